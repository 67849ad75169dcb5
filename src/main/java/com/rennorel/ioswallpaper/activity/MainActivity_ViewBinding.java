/*
 * Attaches MainActivity's toolbar, layout, tab and pager fields to views looked up by id in a
 * source view, and sets them to null on unbind. A lookup throws if its id is absent or the view
 * has another class. A second unbind throws IllegalStateException because target is cleared first.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.util.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.wallpaper.ronaldo.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mLLToolbar = Utils.findRequiredViewAsType(source, R.id.mLLToolbar, "field 'mLLToolbar'", LinearLayout.class);
    target.mRLayout = Utils.findRequiredViewAsType(source, R.id.mRLayout, "field 'mRLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The pager view must be a CustomViewPager, since MainActivity calls setPagingEnabled on it.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLToolbar = null;
    target.mRLayout = null;
    target.tabLayout = null;
    target.pager = null;
  }
}
