/*
 * Binds SubCategoryActivity's recycler and title fields to their views by id, and each must exist
 * with the right type. unbind sets them back to null and throws if it is called a second time.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.wallpaper.ronaldo.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
  public SubCategoryActivity activity;

  public SubCategoryActivity_ViewBinding(SubCategoryActivity activity, View view) {
    this.activity = activity;
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mTxtName = Utils.findRequiredViewAsType(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRecyclerView = null;
    activity.mTxtName = null;
  }
}
