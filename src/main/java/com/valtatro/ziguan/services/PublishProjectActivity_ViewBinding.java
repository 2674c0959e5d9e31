/*
 * Looks up PublishProjectActivity's views by id, stores them in its fields and sends clicks on the
 * publish button to onViewClicked. The constructor does all the lookups at once. unbind clears the
 * fields and the click listener, and it may run only once.
 */
package com.valtatro.ziguan.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PublishProjectActivity_ViewBinding implements Unbinder {
  private PublishProjectActivity target;

  private View publishBtnView;

  @UiThread
  public PublishProjectActivity_ViewBinding(PublishProjectActivity target) {
    // This constructor uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProjectActivity_ViewBinding(final PublishProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBar.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", EditText.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", EditText.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", QMUIRoundButton.class);
    // The button is kept so that unbind can remove its click listener later.
    publishBtnView = view;
    // The debouncing listener drops a click that arrives right after another one, so one quick
    // double tap does not send two publish requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProjectActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.projectName = null;
    target.personName = null;
    target.personPhone = null;
    target.publishBtn = null;
    target.mTips = null;

    // Removing the listener drops the button's last reference to the activity through this
    // binding.
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
  }
}
