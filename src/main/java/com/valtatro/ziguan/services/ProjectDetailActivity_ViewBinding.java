/*
 * Connects each view field of ProjectDetailActivity to the view with the matching id in the
 * layout, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor searches any given root, so the layout must
 * already be set when either is called. unbind can succeed only once.
 */
package com.valtatro.ziguan.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is also the marker of whether unbind has already run.
   */
  private ProjectDetailActivity target;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not the given class. The quoted field
    // text is used in that exception's message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.lookNum = Utils.findRequiredViewAsType(source, R.id.look_num, "field 'lookNum'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.useTv = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'useTv'", TextView.class);
    target.sumMoney = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'sumMoney'", TextView.class);
    target.moneyType = Utils.findRequiredViewAsType(source, R.id.money_type, "field 'moneyType'", TextView.class);
    target.mainTv = Utils.findRequiredViewAsType(source, R.id.main_tv, "field 'mainTv'", TextView.class);
    target.industryTv = Utils.findRequiredViewAsType(source, R.id.industry_tv, "field 'industryTv'", TextView.class);
    target.amountCount = Utils.findRequiredViewAsType(source, R.id.amount_count, "field 'amountCount'", TextView.class);
    target.intentionMoney = Utils.findRequiredViewAsType(source, R.id.intention_money, "field 'intentionMoney'", TextView.class);
    target.informationTv = Utils.findRequiredViewAsType(source, R.id.information_tv, "field 'informationTv'", TextView.class);
    target.amountType = Utils.findRequiredViewAsType(source, R.id.amount_type, "field 'amountType'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", QMUIEmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    // temp1 is declared as a plain View, so it is looked up without any type check.
    target.temp1 = Utils.findRequiredView(source, R.id.temp1, "field 'temp1'");
    target.view2Ll = Utils.findRequiredViewAsType(source, R.id.view2_ll, "field 'view2Ll'", LinearLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.companyLl = Utils.findRequiredViewAsType(source, R.id.company_ll, "field 'companyLl'", LinearLayout.class);
    target.descLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'descLl'", LinearLayout.class);
    target.advantageTv = Utils.findRequiredViewAsType(source, R.id.advantage_tv, "field 'advantageTv'", TextView.class);
    target.advantageLl = Utils.findRequiredViewAsType(source, R.id.advantage_ll, "field 'advantageLl'", LinearLayout.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.team_tv, "field 'teamTv'", TextView.class);
    target.teamLl = Utils.findRequiredViewAsType(source, R.id.team_ll, "field 'teamLl'", LinearLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressLl = Utils.findRequiredViewAsType(source, R.id.progress_ll, "field 'progressLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, and it must run on the UI thread like
   * the constructors.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its reference to the activity even if a
    // later line fails.
    this.target = null;

    // After this, every bound field is null, so any later access from the activity, such as a
    // delayed network callback, finds null.
    target.topBar = null;
    target.titleTv = null;
    target.timeTv = null;
    target.lookNum = null;
    target.likeNum = null;
    target.areaTv = null;
    target.typeTv = null;
    target.useTv = null;
    target.sumMoney = null;
    target.moneyType = null;
    target.mainTv = null;
    target.industryTv = null;
    target.amountCount = null;
    target.intentionMoney = null;
    target.informationTv = null;
    target.amountType = null;
    target.descTv = null;
    target.contactUs = null;
    target.empty = null;
    target.scrollView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.temp1 = null;
    target.view2Ll = null;
    target.companyTv = null;
    target.companyLl = null;
    target.descLl = null;
    target.advantageTv = null;
    target.advantageLl = null;
    target.teamTv = null;
    target.teamLl = null;
    target.progressTv = null;
    target.progressLl = null;
  }
}
