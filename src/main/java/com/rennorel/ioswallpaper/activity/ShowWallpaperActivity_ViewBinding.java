package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import c.b.a_2;

import com.wallpaper.ronaldo.R;

public class ShowWallpaperActivity_ViewBinding implements Unbinder {
  public ShowWallpaperActivity activity;

  public ShowWallpaperActivity_ViewBinding(ShowWallpaperActivity activity, View view) {
    this.activity = activity;
    activity.mIvWallpaper = a_2.a(view, R.id.mIvWallpaper, "field 'mIvWallpaper'", ImageView.class);
    activity.mProgress = a_2.a(view, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
    activity.mLLBottomView = a_2.a(view, R.id.mLLBottomView, "field 'mLLBottomView'", LinearLayout.class);
    activity.ivProgress = a_2.a(view, R.id.ivProgress, "field 'ivProgress'", ProgressBar.class);
    activity.lv_nativeads = a_2.a(view, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
  }
}
