/*
 * Wires the five view fields of a CategoryAdapter.MovieVH to views in its item layout by resource
 * id, and clears them again on unbind. ButterKnife.bind creates this class with the holder and its
 * root view, and unbind can run only once because the target is nulled first.
 */
package com.rennorel.ioswallpaper.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class CategoryAdapter$MovieVH_ViewBinding implements Unbinder {
    private CategoryAdapter.MovieVH target;

    /**
     * Each lookup throws if the id is absent from the view or the view is not of the requested
     * class, so the item layout must contain all five ids.
     */
    public CategoryAdapter$MovieVH_ViewBinding(CategoryAdapter.MovieVH movieVH, View view) {
        this.target = movieVH;
        movieVH.mTxtName = Utils.findRequiredViewAsType(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        movieVH.mProgress = Utils.findRequiredViewAsType(view, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
        movieVH.lv_nativeads = Utils.findRequiredViewAsType(view, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
        movieVH.mLLCat = Utils.findRequiredViewAsType(view, R.id.mLLCat, "field 'mLLCat'", LinearLayout.class);
        movieVH.mIvBanner = Utils.findRequiredViewAsType(view, R.id.mIvBanner, "field 'mIvBanner'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.MovieVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtName = null;
        target.mProgress = null;
        target.lv_nativeads = null;
        target.mLLCat = null;
        target.mIvBanner = null;
    }
}
