/*
 * Connects ShowDownloadWPActivity's seven view fields to views looked up by id in a source view,
 * and releases them on unbind. Each lookup goes through findRequiredViewAsType, which throws with
 * the field's name if an id is absent or the view's class does not match, so the layout must
 * contain every one of these ids. unbind throws IllegalStateException if called a second time,
 * since it sets target to null before clearing the fields.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.wallpaper.ronaldo.R;

public class ShowDownloadWPActivity_ViewBinding implements Unbinder {
  public ShowDownloadWPActivity target;

  public ShowDownloadWPActivity_ViewBinding(ShowDownloadWPActivity target, View source) {
    this.target = target;

    // Both buttons are bound here even though the activity hides them right after binding.
    target.mMBDownload = Utils.findRequiredViewAsType(source, R.id.mMBDownload, "field 'mMBDownload'", MaterialButton.class);
    target.mMBShare = Utils.findRequiredViewAsType(source, R.id.mMBShare, "field 'mMBShare'", MaterialButton.class);
    target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.mIvWallpaper, "field 'mIvWallpaper'", ImageView.class);
    target.mLLBottomView = Utils.findRequiredViewAsType(source, R.id.mLLBottomView, "field 'mLLBottomView'", LinearLayout.class);
    target.lv_nativeads = Utils.findRequiredViewAsType(source, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ProgressBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShowDownloadWPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMBDownload = null;
    target.mMBShare = null;
    target.mIvWallpaper = null;
    target.mLLBottomView = null;
    target.lv_nativeads = null;
    target.ivProgress = null;
    target.mProgress = null;
  }
}
