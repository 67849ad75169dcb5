package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.a_2;

import com.wallpaper.ronaldo.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
  public SubCategoryActivity activity;

  public SubCategoryActivity_ViewBinding(SubCategoryActivity activity, View view) {
    this.activity = activity;
    activity.mRecyclerView = a_2.a(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mTxtName = a_2.a(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
  }
}
