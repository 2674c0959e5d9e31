/*
 * Connects LoginActivity to its layout. Five plain fields are looked up by id. Four more views are
 * looked up, stored in both the activity and this binding, and given a debounced listener that
 * passes the clicked view to onViewClicked. Because onViewClicked receives the view itself, it
 * tells the four apart by id. unbind nulls all nine activity fields, then removes the four
 * listeners and drops its own references; calling it twice throws.
 */
package com.valtatro.ziguan.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.view.SubmitButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Wires LoginActivity's fields and routes clicks on the four clickable views to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept here, apart from the activity's fields, so that unbind can still detach the listeners
   * after those fields have been nulled.
   */
  private View forgetPassTvView;
  private View loadButtonView;
  private View registLlView;
  private View editPassView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'tilAccount'", TextInputLayout.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    // The description names both the field and the method, so if forget_pass_tv is missing the
    // error reports both.
    view = Utils.findRequiredView(source, R.id.forget_pass_tv, "field 'forgetPassTv' and method 'onViewClicked'");
    target.forgetPassTv = Utils.castView(view, R.id.forget_pass_tv, "field 'forgetPassTv'", TextView.class);
    forgetPassTvView = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable task posted by
    // the previous click has run on the main thread, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loadButton' and method 'onViewClicked'");
    // Cast after the lookup: the view must be a SubmitButton, or the cast check throws and names
    // loadButton.
    target.loadButton = Utils.castView(view, R.id.login_btn, "field 'loadButton'", SubmitButton.class);
    loadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_ll, "field 'registLl' and method 'onViewClicked'");
    target.registLl = Utils.castView(view, R.id.regist_ll, "field 'registLl'", LinearLayout.class);
    registLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_pass, "field 'editPass' and method 'onViewClicked'");
    target.editPass = Utils.castView(view, R.id.edit_pass, "field 'editPass'", TextView.class);
    editPassView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.accountEt = null;
    target.tilAccount = null;
    target.passwordEt = null;
    target.tilPassword = null;
    target.forgetPassTv = null;
    target.loadButton = null;
    target.registLl = null;
    target.editPass = null;

    // Removing the listener breaks the view's link to the anonymous listener, which still holds
    // the activity captured at bind time.
    forgetPassTvView.setOnClickListener(null);
    forgetPassTvView = null;
    loadButtonView.setOnClickListener(null);
    loadButtonView = null;
    registLlView.setOnClickListener(null);
    registLlView = null;
    editPassView.setOnClickListener(null);
    editPassView = null;
  }
}
