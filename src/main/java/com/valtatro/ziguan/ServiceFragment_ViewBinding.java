/*
 * Binds the seven view fields of ServiceFragment from a root view by resource id, and clears them
 * again in unbind. Butterknife's findRequiredViewAsType throws when an id is not found or the view
 * has a different type, so a layout change that drops any of these ids fails at bind time. After
 * unbind the fragment's view fields are null, and a second unbind is rejected.
 */
package com.valtatro.ziguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    // The target is kept so unbind can null the same fields later.
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar1, "field 'topbar'", QMUITopBar.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", QMUITabSegment.class);
    target.serciceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serciceVp'", ViewPager.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", QMUIAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes any later unbind call hit the check
    // above.
    this.target = null;

    target.topbar = null;
    target.segment = null;
    target.serciceVp = null;
    target.collapsingTopbarLayout = null;
    target.fab = null;
    target.scrollView = null;
    target.appBarLayout = null;
  }
}
