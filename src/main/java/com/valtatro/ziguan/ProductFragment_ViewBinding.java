/*
 * Looks up ProductFragment's top bar, collapsing top bar layout and app bar layout under a given
 * root view and stores them in the fragment's fields; unbind reverses this. Each lookup checks
 * both that the view exists and its type, so a layout that lacks one of the three ids or uses
 * another widget class fails in the constructor.
 */
package com.valtatro.ziguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds ProductFragment's top bar and collapsing app bar, and clears them on unbind.
 */
public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.collapsingTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopBarLayout'", QMUICollapsingTopBarLayout.class);
    // The quoted description only shapes the error message when a lookup fails; it is not stored.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", QMUIAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.collapsingTopBarLayout = null;
    target.appBarLayout = null;
  }
}
