/*
 * Shows the detail page of one money listing whose id arrives in the launch Intent, fetching it
 * with the stored token and filling the views once the reply parses. onCreate reads the id and the
 * from-my-money flag, hides the content and calls getMoneyDetail, whose callback reveals the views
 * and hands a successful bean to setText or falls back to a retry view. setText uses the listing
 * status, the entry route and the user type to decide whether the bottom button shows, and leaves
 * canOffLine set for the click handler to read later. That handler either runs moneyOff, which
 * closes the screen two seconds after showing its result, or opens LikeMeActivity.
 */
package com.valtatro.ziguan.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.UserType;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.http.bean.MoneyDetailBean;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.lang.ref.WeakReference;

public class MoneyDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.empty)
    QMUIEmptyView empty;
    @BindView(R.id.contact_us)
    TextView contactUs;
    /**
     * Listing id from the ID extra; getIntExtra falls back to 0, which onCreate treats as no
     * listing at all.
     */
    int mId;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.amount_type)
    QMUIRoundButton amountType;
    @BindView(R.id.industry_tv)
    TextView industryTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.look_num)
    TextView lookNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.money_main_tv)
    TextView moneyMainTv;
    @BindView(R.id.temp1)
    View temp1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.view2_ll)
    LinearLayout view2Ll;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.before_money_tv)
    TextView beforeMoneyTv;
    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.view3_ll)
    LinearLayout view3Ll;

    /**
     * Intent extra keys, written by startActivity and read back in onCreate.
     */
    public static final String ID = "id";
    public static final String IS_FROMMONEY = "isFromMoney";
    /**
     * Token read from preferences in onCreate and passed to getMoneyDetail; moneyOff sends
     * BaseApplication.TOKEN instead of this field.
     */
    String token;
    /**
     * Kept in a field so the delayed runnable in moneyOff can dismiss whichever dialog was last
     * shown.
     */
    QMUITipDialog tipDialog;
    /**
     * From the IS_FROMMONEY extra, false when absent; selects which pair of branches in setText
     * can match.
     */
    boolean fromMyMoney;
    /**
     * Set by setText; the button click runs moneyOff only when this and fromMyMoney are both true.
     */
    boolean canOffLine;

    @Override
    protected int setLayout() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        topbar.setTitle("资金详情");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The button stays hidden until a detail reply arrives; onSuccess makes it visible.
        contactUs.setVisibility(View.GONE);
        mId = getIntent().getIntExtra(ID, 0);
        fromMyMoney = getIntent().getBooleanExtra(IS_FROMMONEY, false);
        // With no id no request is sent and no click listener is attached, so the button stays
        // hidden for good.
        if (mId == 0) {
            empty.show(false, "无效项目", null, null, null);
            scrollView.setVisibility(View.GONE);
            return;
        }
        // Content stays hidden while loading; getMoneyDetail puts the loading state into the empty
        // view.
        scrollView.setVisibility(View.GONE);
        // Token stored in shared preferences under the key "TOKEN".
        token = SPUtils.getInstance(this).getString("TOKEN");

        getMoneyDetail(token);

        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Otherwise the listing id goes to LikeMeActivity with false as its first
                // argument, so this path is also taken when setText cleared canOffLine.
                if (fromMyMoney && canOffLine) {
                    moneyOff();
                } else {
                    LikeMeActivity.startActivity(false, mId, new WeakReference<Context>(MoneyDetailActivity.this));
                }
            }
        });
    }

    /**
     * Sends the user id, the listing id and BaseApplication.TOKEN. Once the reply parses, a
     * success or failure dialog is shown and the screen closes 2000 ms later in both cases; a
     * parse exception or network error shows only a toast and leaves the screen open.
     */
    private void moneyOff() {
        NetClient.getInstance().moneyOff(BaseApplication.userInfoBean.getUserid(), mId, BaseApplication.TOKEN, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                    if (comBean.status == NetConstant.SUCCESS) {
                        tipDialog = new QMUITipDialog.Builder(MoneyDetailActivity.this)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                .setTipWord("下线成功")
                                .create();
                        tipDialog.show();
                    } else {
                        tipDialog = new QMUITipDialog.Builder(MoneyDetailActivity.this)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                .setTipWord("下线失败")
                                .create();
                        tipDialog.show();
                    }
                    // The delay is posted on a bound view, so the dialog stays up for two seconds
                    // before the dismiss and finish run.
                    industryTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                            finish();
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.getInstance().toastShowByBuilder("下线失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                BaseApplication.getInstance().toastShowByBuilder("下线失败");
            }
        });
    }

    /**
     * The token is a final parameter so the retry listener in onError can repeat the same call.
     */
    private void getMoneyDetail(final String token) {
        empty.show(true, null, "加载中...", null, null);

        NetClient.getInstance().getMoneyDetail(mId, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Views are revealed before the body is parsed. setText runs only when status is
                // 1; any other status or a body that does not parse goes to onError's retry view.
                empty.hide();
                contactUs.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                try {
                    MoneyDetailBean moneyDetailBean = gson.fromJson(response.body(), MoneyDetailBean.class);
                    if (moneyDetailBean.getStatus() == NetConstant.SUCCESS) {
                        setText(moneyDetailBean);
                    } else {
                        onError(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the button and the content are hidden again, and the retry link
                // repeats the request with the same token.
                contactUs.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                empty.show(false, "获取详情失败", "", "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMoneyDetail(token);
                    }
                });
            }
        });
    }

    /**
     * Everything runs inside one try block, so an exception part way through leaves the fields
     * already filled in place and hides the button.
     */
    private void setText(MoneyDetailBean moneyDetailBean) {
        try {
            MoneyDetailBean.DetailBean detailBean = moneyDetailBean.getDetail();

            // Only a status of exactly 4 allows going offline; for example status 4 sets the flag,
            // status 3 clears it.
            if (detailBean.get_status() == 4) {
                canOffLine = true;
            } else {
                canOffLine = false;
            }

            // User types are compared by enum ordinal, so reordering the UserType constants changes
            // which branch matches. Each branch takes one entry route (fromMyMoney or not) and one
            // side (project or money). If no branch matches, the button keeps the visibility set
            // in onSuccess.
            if (fromMyMoney && (BaseApplication.userInfoBean.getType() == UserType.PROJECT_TEAM.ordinal() ||
                    BaseApplication.userInfoBean.getType() == UserType.PROJECT.ordinal())) {
                //从我的资金进入的项目团队，或项目方
                if (canOffLine) {
                    // Clearing the flag here keeps the button visible while its click opens
                    // LikeMeActivity instead of calling moneyOff.
                    canOffLine = false; //这个类型不能去下线
                    contactUs.setText("联系我们");
                    contactUs.setVisibility(View.VISIBLE);
                } else {
                    contactUs.setVisibility(View.GONE);
                }
            } else if (fromMyMoney && (BaseApplication.userInfoBean.getType() == UserType.MONEY.ordinal() ||
                    BaseApplication.userInfoBean.getType() == UserType.MONEY_TEAM.ordinal())) {
                //从我的资金进入的资金方，或资金团队
                if (canOffLine) {
                    // This is the only branch that keeps canOffLine true, so here the click runs
                    // moneyOff.
                    contactUs.setText("下线");
                    contactUs.setVisibility(View.VISIBLE);
                } else {
                    contactUs.setVisibility(View.GONE);
                }
            } else if (!fromMyMoney && (BaseApplication.userInfoBean.getType() == UserType.PROJECT.ordinal() ||
                    BaseApplication.userInfoBean.getType() == UserType.PROJECT_TEAM.ordinal())) { //非从我的资金进入的项目方，或项目团队
                if (canOffLine) {
                    canOffLine = false;
                    contactUs.setText("联系我们");
                    contactUs.setVisibility(View.VISIBLE);
                } else {
                    contactUs.setVisibility(View.GONE);
                }
            } else if (!fromMyMoney && (BaseApplication.userInfoBean.getType() == UserType.MONEY.ordinal() ||
                    BaseApplication.userInfoBean.getType() == UserType.MONEY_TEAM.ordinal())) { //非从我的资金进入的资金方，或资金团队
                // For this route and side the flag is always cleared and the button hidden,
                // whatever the status.
                canOffLine = false;
                contactUs.setVisibility(View.GONE);
            }


            titleTv.setText(TextUtils.isEmpty(detailBean.get_investname()) ? "" : detailBean.get_investname());
            // Only the text before the first "T" is shown; for example "abcTdef" shows as "abc".
            // An empty check time leaves time null and shows the fallback text instead.
            String[] time = TextUtils.isEmpty(detailBean.get_checktime()) ? null : detailBean.get_checktime().split("T");
            timeTv.setText(String.format("发布时间:  %1$s", TextUtils.isEmpty(detailBean.get_checktime()) ? "未知" : time[0]));
            // Appending "" turns the count into a String, so setText receives text rather than a
            // resource id.
            lookNum.setText(detailBean.get_pvcount() + "");
            likeNum.setText(detailBean.get_collectcount() + "");
            moneyMainTv.setText(TextUtils.isEmpty(detailBean.get_capitalmain()) ? "" : detailBean.get_capitalmain());
            industryTv.setText(TextUtils.isEmpty(detailBean.get_investbusiness()) ? "" : detailBean.get_investbusiness());
            moneyTv.setText(TextUtils.isEmpty(detailBean.get_investmoney()) ? "" : detailBean.get_investmoney());
            areaTv.setText(TextUtils.isEmpty(detailBean.get_investarea()) ? "" : detailBean.get_investarea());
            beforeMoneyTv.setText(TextUtils.isEmpty(detailBean.get_lupfrontfee()) ? "" : detailBean.get_lupfrontfee());
            dataTv.setText(TextUtils.isEmpty(detailBean.get_availableinfo()) ? "" : detailBean.get_availableinfo());
            // An empty requirement hides the whole view3Ll section; otherwise the text is parsed
            // as HTML with no image getter and no tag handler.
            if (TextUtils.isEmpty(detailBean.get_investrequire())) {
                view3Ll.setVisibility(View.GONE);
            } else {
                descTv.setText(Html.fromHtml(detailBean.get_investrequire(), null, null));
            }

            // With no investment method, both the divider temp1 and the view2Ll block are hidden.
            if (TextUtils.isEmpty(detailBean.get_investmethed())) { //资金类型为空
                temp1.setVisibility(View.GONE);
                view2Ll.setVisibility(View.GONE);
            } else {
                //资金类型存在
                amountType.setText(detailBean.get_investmethed());
                // Only the two method strings compared here fill tv1 to tv5; any other value shows
                // just the label and leaves those views as the layout set them.
                if ("股权投资".equals(detailBean.get_investmethed())) {
                    if (!TextUtils.isEmpty(detailBean.get_stockfinacing())) {
                        // Fields are split on a literal pipe: slot 0 feeds tv2, 1 feeds tv3, 2
                        // feeds tv4, while tv1 comes from the affiliation field and tv5 is
                        // untouched. An empty slot or "-1" hides its view, so "A|-1|3" shows tv2
                        // "A", hides tv3 and shows tv4 "3". Java's split drops trailing empty
                        // parts, so "A||" has length 1 and tv3 and tv4 keep their previous
                        // visibility.
                        String[] stocks = detailBean.get_stockfinacing().split("\\|");
                        if (TextUtils.isEmpty(detailBean.get_investaffiliation())) {
                            tv1.setVisibility(View.GONE);
                        } else {
                            tv1.setVisibility(View.VISIBLE);
                            tv1.setText(String.format("投资阶段：%1$s", detailBean.get_investaffiliation()));
                        }
                        if (TextUtils.isEmpty(stocks[0]) || stocks[0].equals("-1")) {
                            tv2.setVisibility(View.GONE);
                        } else {
                            tv2.setVisibility(View.VISIBLE);
                            tv2.setText(String.format("股权投资类型：%1$s", stocks[0]));
                        }
                        if (stocks.length > 1) {
                            if (TextUtils.isEmpty(stocks[1]) || stocks[1].equals("-1")) {
                                tv3.setVisibility(View.GONE);
                            } else {
                                tv3.setVisibility(View.VISIBLE);
                                tv3.setText(String.format("参股比例：%1$s", stocks[1]));
                            }
                            if (stocks.length > 2) {
                                if (TextUtils.isEmpty(stocks[2]) || stocks[2].equals("-1")) {
                                    tv4.setVisibility(View.GONE);
                                } else {
                                    tv4.setVisibility(View.VISIBLE);
                                    tv4.setText(String.format("投资期限：%1$s", stocks[2]));
                                }
                            }
                        }
                    }
                } else if ("债权投资".equals(detailBean.get_investmethed())) {
                    if (!TextUtils.isEmpty(detailBean.get_debtfinacing())) {
                        // Up to five pipe-separated slots map in order onto tv1 to tv5; for
                        // example "5|-1" shows tv1 with 5, hides tv2 and leaves tv3 to tv5
                        // untouched because the length checks stop there.
                        String[] debs = detailBean.get_debtfinacing().split("\\|");
                        if (TextUtils.isEmpty(debs[0]) || debs[0].equals("-1")) {
                            tv1.setVisibility(View.GONE);
                        } else {
                            tv1.setVisibility(View.VISIBLE);
                            tv1.setText(String.format("最低回报要求：%1$s", debs[0]));
                        }
                        if (debs.length > 1) {
                            if (TextUtils.isEmpty(debs[1]) || debs[1].equals("-1")) {
                                tv2.setVisibility(View.GONE);
                            } else {
                                tv2.setVisibility(View.VISIBLE);
                                tv2.setText(String.format("风控要求：%1$s", debs[1]));
                            }
                            if (debs.length > 2) {
                                if (TextUtils.isEmpty(debs[2]) || debs[2].equals("-1")) {
                                    tv3.setVisibility(View.GONE);
                                } else {
                                    tv3.setVisibility(View.VISIBLE);
                                    tv3.setText(String.format("投资期限：%1$s", debs[2]));
                                }
                                if (debs.length > 3) {
                                    if (TextUtils.isEmpty(debs[3]) || debs[3].equals("-1")) {
                                        tv4.setVisibility(View.GONE);
                                    } else {
                                        tv4.setVisibility(View.VISIBLE);
                                        tv4.setText(String.format("抵押物类型：%1$s", debs[3]));
                                    }
                                    if (debs.length > 4) {
                                        if (TextUtils.isEmpty(debs[4]) || debs[4].equals("-1")) {
                                            tv5.setVisibility(View.GONE);
                                        } else {
                                            tv5.setVisibility(View.VISIBLE);
                                            tv5.setText(String.format("抵押物折扣率：%1$s", debs[4]));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while filling the views also hides the button, even if an earlier branch
            // made it visible.
            contactUs.setVisibility(View.GONE);
        }
    }

    /**
     * The context is read from the weak reference twice, once to build the Intent and once to
     * start it; the id and the entry flag travel as the ID and IS_FROMMONEY extras.
     */
    public static void startActivity(WeakReference<Context> mContext, int id, boolean isFromMyMoney) {
        Intent intent = new Intent(mContext.get(), MoneyDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(IS_FROMMONEY, isFromMyMoney);
        mContext.get().startActivity(intent);
    }

}
