/*
 * Binding class that wires EditPassActivity's views and button click. The constructor looks up
 * each required view in the source view and assigns it to the activity's fields. It then sets a
 * click listener on the edit button that calls onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.valtatro.ziguan.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EditPassActivity_ViewBinding implements Unbinder {
  private EditPassActivity target;

  /**
   * Kept so unbind can detach the click listener after the field on the activity has been cleared.
   */
  private View editBtnView;

  @UiThread
  public EditPassActivity_ViewBinding(EditPassActivity target) {
    // With no root given, the binding searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPassActivity_ViewBinding(final EditPassActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.passOldEt = Utils.findRequiredViewAsType(source, R.id.pass_old_et, "field 'passOldEt'", EditText.class);
    target.passNewEt = Utils.findRequiredViewAsType(source, R.id.pass_new_et, "field 'passNewEt'", EditText.class);
    target.passNewAgainEt = Utils.findRequiredViewAsType(source, R.id.pass_new_again_et, "field 'passNewAgainEt'", EditText.class);
    // The view is fetched once and used both for the field and for the click listener, so a
    // missing view fails here before any wiring happens.
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", QMUIAlphaButton.class);
    editBtnView = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so one burst of clicks does not send
    // several password requests.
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
    EditPassActivity target = this.target;
    // A second unbind call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.passOldEt = null;
    target.passNewEt = null;
    target.passNewAgainEt = null;
    target.editBtn = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
