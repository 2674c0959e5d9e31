/*
 * Of the thirteen view fields it fills, eight are plain typed lookups. The other five are also
 * kept in binding fields so that unbind can detach their listeners. Each listener passes the
 * tapped view on, so onViewClicked tells them apart by id. Lookups run top to bottom and stop at
 * the first missing or mistyped id, leaving the earlier fields assigned. unbind nulls all thirteen
 * fields first, then removes the five listeners; a second call throws.
 */
package com.valtatro.ziguan.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Wires RegistActivity's fields and routes clicks on the type row, button, code and agreement links
 * to onViewClicked.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * One reference per clickable view. These are needed because the activity's fields are nulled
   * before the listeners are removed.
   */
  private View registTypeRlView;
  private View codeTvView;
  private View registBtnView;
  private View webView1View;
  private View webView2View;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
    target.tilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'tilAccount'", TextInputLayout.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.registTypeTv = Utils.findRequiredViewAsType(source, R.id.regist_type_tv, "field 'registTypeTv'", TextView.class);
    // Looked up untyped first, so the same view serves the cast, the stored reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.regist_type_rl, "field 'registTypeRl' and method 'onViewClicked'");
    target.registTypeRl = Utils.castView(view, R.id.regist_type_rl, "field 'registTypeRl'", RelativeLayout.class);
    registTypeRlView = view;
    // Debounced: a second click that reaches it before the first click's re-enable has run on the
    // main thread is dropped, so one tap sends one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passTil = Utils.findRequiredViewAsType(source, R.id.pass_til, "field 'passTil'", TextInputLayout.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.pass_et, "field 'passEt'", EditText.class);
    target.codeTil = Utils.findRequiredViewAsType(source, R.id.code_til, "field 'codeTil'", TextInputLayout.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // The error text names both the field and the method, so a missing code_tv also reports that
    // onViewClicked's wiring failed.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_btn, "field 'registBtn' and method 'onViewClicked'");
    // The register button must be a QMUIRoundButton, or the cast fails and names registBtn.
    target.registBtn = Utils.castView(view, R.id.regist_btn, "field 'registBtn'", QMUIRoundButton.class);
    registBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web1, "field 'webView1' and method 'onViewClicked'");
    // Cast to TextView, so the views under web1 and web2 must be TextViews or subclasses of it.
    target.webView1 = Utils.castView(view, R.id.web1, "field 'webView1'", TextView.class);
    webView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web2, "field 'webView2' and method 'onViewClicked'");
    target.webView2 = Utils.castView(view, R.id.web2, "field 'webView2'", TextView.class);
    webView2View = view;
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
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws at the null check.
    this.target = null;

    target.topBar = null;
    target.tilAccount = null;
    target.accountEt = null;
    target.registTypeTv = null;
    target.registTypeRl = null;
    target.passTil = null;
    target.passEt = null;
    target.codeTil = null;
    target.codeEt = null;
    target.codeTv = null;
    target.registBtn = null;
    target.webView1 = null;
    target.webView2 = null;

    // Each setOnClickListener(null) drops the listener that captured the activity, so a view that
    // outlives the activity does not keep it reachable.
    registTypeRlView.setOnClickListener(null);
    registTypeRlView = null;
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    registBtnView.setOnClickListener(null);
    registBtnView = null;
    webView1View.setOnClickListener(null);
    webView1View = null;
    webView2View.setOnClickListener(null);
    webView2View = null;
  }
}
