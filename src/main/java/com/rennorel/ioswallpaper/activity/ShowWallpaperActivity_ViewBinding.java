/*
 * Connects ShowWallpaperActivity's five view fields to the inflated layout. The constructor looks
 * each one up by id and fails if it is missing or of the wrong type, and unbind sets them back to
 * null.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class ShowWallpaperActivity_ViewBinding implements Unbinder {
  public ShowWallpaperActivity activity;

  public ShowWallpaperActivity_ViewBinding(ShowWallpaperActivity activity, View view) {
    this.activity = activity;
    activity.mIvWallpaper = Utils.findRequiredViewAsType(view, R.id.mIvWallpaper, "field 'mIvWallpaper'", ImageView.class);
    activity.mProgress = Utils.findRequiredViewAsType(view, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    activity.mLLBottomView = Utils.findRequiredViewAsType(view, R.id.mLLBottomView, "field 'mLLBottomView'", LinearLayout.class);
    activity.ivProgress = Utils.findRequiredViewAsType(view, R.id.ivProgress, "field 'ivProgress'", ProgressBar.class);
    activity.lv_nativeads = Utils.findRequiredViewAsType(view, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowWallpaperActivity activity = this.activity;
    // The activity reference is cleared before the views, so a second unbind finds it null and
    // throws instead of clearing twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mIvWallpaper = null;
    activity.mProgress = null;
    activity.mLLBottomView = null;
    activity.ivProgress = null;
    activity.lv_nativeads = null;
  }
}
