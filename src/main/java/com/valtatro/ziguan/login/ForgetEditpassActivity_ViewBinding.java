/*
 * Binding class that assigns ForgetEditpassActivity's four view fields from the source view and
 * clears them in unbind. No click handler is bound here; the activity sets the button's listener
 * itself in onCreate.
 */
package com.valtatro.ziguan.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ForgetEditpassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ForgetEditpassActivity target;

  @UiThread
  public ForgetEditpassActivity_ViewBinding(ForgetEditpassActivity target) {
    // With no root given, the binding searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetEditpassActivity_ViewBinding(ForgetEditpassActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type, so a layout
    // change surfaces at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.pass_et, "field 'passEt'", EditText.class);
    target.passagainEt = Utils.findRequiredViewAsType(source, R.id.passagain_et, "field 'passagainEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", QMUIAlphaButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetEditpassActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.passEt = null;
    target.passagainEt = null;
    target.nextBtn = null;
  }
}
