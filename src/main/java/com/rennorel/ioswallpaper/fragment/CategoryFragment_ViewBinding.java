/*
 * Binds and unbinds CategoryFragment's recyclerView field. The view is looked up by
 * R.id.mRecyclerView in the given view, and the lookup fails at bind time if that view is missing.
 * unbind() clears the field again.
 */
package com.rennorel.ioswallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the fragment's reference to the destroyed view.
        target.recyclerView = null;
    }
}
