/*
 * ButterKnife binding for ProfileFragment. The constructor looks up each annotated view in the
 * inflated layout, casts it into the fragment's fields, and wires four of them to onViewClicked
 * through debounced listeners. unbind reverses this by nulling the fields and detaching those
 * listeners; it may run only once, and a second call throws.
 */
package com.valtatro.ziguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Keeps the target and the four clickable views so that unbind can still detach their listeners
 * after the fragment's fields are nulled.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View avartView;
  private View nameTvView;
  private View passBtnView;
  private View appBarLayoutView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avart, "field 'avart' and method 'onViewClicked'");
    target.avart = Utils.castView(view, R.id.avart, "field 'avart'", ImageView.class);
    avartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only cast and stored, so unbind has no listener to clear for
    // them.
    target.typeBtn = Utils.findRequiredViewAsType(source, R.id.type_btn, "field 'typeBtn'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.pass_btn, "field 'passBtn' and method 'onViewClicked'");
    target.passBtn = Utils.castView(view, R.id.pass_btn, "field 'passBtn'", Button.class);
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", QMUITabSegment.class);
    target.serviceVp = Utils.findRequiredViewAsType(source, R.id.service_vp, "field 'serviceVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.appbar_layout, "field 'appBarLayout' and method 'onViewClicked'");
    target.appBarLayout = Utils.castView(view, R.id.appbar_layout, "field 'appBarLayout'", QMUIAppBarLayout.class);
    appBarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avart = null;
    target.nameTv = null;
    target.typeBtn = null;
    target.passBtn = null;
    target.topbar = null;
    target.collapsingTopbarLayout = null;
    target.segment = null;
    target.serviceVp = null;
    target.appBarLayout = null;

    // Listeners are cleared through the saved views, not the fragment fields, because those fields
    // were just set to null.
    avartView.setOnClickListener(null);
    avartView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
    appBarLayoutView.setOnClickListener(null);
    appBarLayoutView = null;
  }
}
