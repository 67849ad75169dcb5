/*
 * Binds DownloadActivity's five view fields to views found by id in a source view, and clears them
 * on unbind. unbind works only once: a second call throws IllegalStateException because target has
 * already been set to null.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  public DownloadActivity target;

  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // quoted field name appears in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.mIVCamera = Utils.findRequiredViewAsType(source, R.id.mIVCamera, "field 'mIVCamera'", ImageView.class);
    target.mPBar = Utils.findRequiredViewAsType(source, R.id.mPBar, "field 'mPBar'", ProgressBar.class);
    target.mTxtNoData = Utils.findRequiredViewAsType(source, R.id.mTxtNoData, "field 'mTxtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtName = null;
    target.mIVCamera = null;
    target.mPBar = null;
    target.mTxtNoData = null;
  }
}
