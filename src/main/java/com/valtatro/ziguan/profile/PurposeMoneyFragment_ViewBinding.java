package com.valtatro.ziguan.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;

/**
 * Binds PurposeMoneyFragment's list and clears it on unbind.
 */
public class PurposeMoneyFragment_ViewBinding implements Unbinder {
  private PurposeMoneyFragment target;

  @UiThread
  public PurposeMoneyFragment_ViewBinding(PurposeMoneyFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurposeMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
