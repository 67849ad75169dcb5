package com.rennorel.ioswallpaper.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.a_2;

import com.wallpaper.ronaldo.R;

/**
 * Assigns each MovieVH field from the view with the matching id, checked against the given class,
 * with the quoted field name labelling each lookup.
 */
public class CategoryAdapter$MovieVH_ViewBinding implements Unbinder {
    public CategoryAdapter$MovieVH_ViewBinding(CategoryAdapter.MovieVH movieVH, View view) {
        movieVH.mTxtName = a_2.a(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        movieVH.mProgress = a_2.a(view, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
        movieVH.lv_nativeads = a_2.a(view, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
        movieVH.mLLCat = a_2.a(view, R.id.mLLCat, "field 'mLLCat'", LinearLayout.class);
        movieVH.mIvBanner = a_2.a(view, R.id.mIvBanner, "field 'mIvBanner'", ImageView.class);
    }
}
