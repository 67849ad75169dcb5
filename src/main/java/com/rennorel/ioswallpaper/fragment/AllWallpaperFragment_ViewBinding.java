/*
 * Binds and unbinds AllWallpaperFragment's mRecyclerView field. The constructor looks up
 * R.id.mRecyclerView in the given view and stores it on the target. unbind() clears the field
 * again.
 */
package com.rennorel.ioswallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class AllWallpaperFragment_ViewBinding implements Unbinder {
    private AllWallpaperFragment target;

    public AllWallpaperFragment_ViewBinding(AllWallpaperFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AllWallpaperFragment target = this.target;
        // A second unbind() throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
