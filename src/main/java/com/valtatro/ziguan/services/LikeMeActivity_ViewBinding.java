/*
 * Connects LikeMeActivity's annotated fields and its click handler to views in its layout, and
 * later releases them. The constructor looks up each view by id, failing at once if one is missing
 * or has the wrong type, and installs debouncing click listeners that forward to onViewClicked.
 * unbind reverses this a single time: it clears the target's fields and removes the listeners
 * installed here.
 */
package com.valtatro.ziguan.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.view.ClearEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class LikeMeActivity_ViewBinding implements Unbinder {
  private LikeMeActivity target;

  private View typeTvView;
  private View submitBtnView;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    // With no explicit source, the window's decor view is searched, so the layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(final LikeMeActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", ClearEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    // The raw view is kept so unbind can remove its listener after the target's field has been
    // cleared.
    typeTvView = view;
    // The debouncing listener drops clicks that arrive before the current one is handled, so a
    // double tap calls onViewClicked once; both views forward to the same method, which tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", QMUIAlphaButton.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;
    target.typeTv = null;
    target.submitBtn = null;
    target.topBar = null;

    typeTvView.setOnClickListener(null);
    typeTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
