/*
 * Shows one project's details on a single screen. onCreate reads a project id and an ownership
 * flag from the launching Intent, then getProjectData fetches the record and setText fills the
 * views, while the QMUIEmptyView covers the loading and failure states. setText also uses the
 * project status and the logged-in user's type to decide whether the bottom button is hidden,
 * reads 联系我们 or reads 下线, and it records canOffLine. The button's click handler reads canOffLine
 * to choose between projectOff and opening LikeMeActivity. startActivity is the entry point that
 * writes both extras under the ID and FROMMY keys.
 */
package com.valtatro.ziguan.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valtatro.ziguan.http.bean.ProjectDetailBean;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

/**
 * onCreate touches topBar right after super.onCreate, so the BindView fields must already be bound
 * when that call returns.
 */
public class ProjectDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topBar;
    @BindView(R.id.title_tv)
    TextView  titleTv;
    @BindView(R.id.time_tv)
    TextView  timeTv;
    @BindView(R.id.look_num)
    TextView  lookNum;
    @BindView(R.id.like_num)
    TextView  likeNum;
    @BindView(R.id.area_tv)
    TextView  areaTv;
    @BindView(R.id.type_tv)
    TextView  typeTv;
    @BindView(R.id.use_tv)
    TextView  useTv;
    //融资构成
    @BindView(R.id.sum_money)
    TextView sumMoney;
    @BindView(R.id.money_type)
    TextView moneyType;
    //资方
    @BindView(R.id.main_tv)
    TextView mainTv;
    @BindView(R.id.industry_tv)
    TextView industryTv;
    @BindView(R.id.amount_count)
    TextView amountCount;
    @BindView(R.id.intention_money)
    TextView intentionMoney;
    @BindView(R.id.information_tv)
    TextView informationTv;
    //    描述
    @BindView(R.id.amount_type)
    TextView amountType;
    @BindView(R.id.desc_tv)
    TextView descTv;

    @BindView(R.id.contact_us)
    TextView      contactUs;
    @BindView(R.id.empty)
    QMUIEmptyView empty;
    @BindView(R.id.scrollView)
    ScrollView    scrollView;
    @BindView(R.id.tv_1)
    TextView      tv1;
    @BindView(R.id.tv_2)
    TextView      tv2;
    @BindView(R.id.tv_3)
    TextView      tv3;
    @BindView(R.id.tv_4)
    TextView      tv4;
    /**
     * Set from the FROMMY extra. Together with the user type, it selects the bottom button's
     * label, its visibility and its click action.
     */
    boolean fromMyPro;
    /**
     * Project id from the ID extra. 0 means the extra was missing, and onCreate then stops before
     * any request is made.
     */
    int     mId;

    @BindView(R.id.temp1)
    View temp1;
    @BindView(R.id.view2_ll)
    LinearLayout view2Ll;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.company_ll)
    LinearLayout companyLl;
    @BindView(R.id.desc_ll)
    LinearLayout descLl;
    @BindView(R.id.advantage_tv)
    TextView advantageTv;
    @BindView(R.id.advantage_ll)
    LinearLayout advantageLl;
    @BindView(R.id.team_ll)
    LinearLayout teamLl;
    @BindView(R.id.team_tv)
    TextView teamTv;
    @BindView(R.id.progress_tv)
    TextView progressTv;
    @BindView(R.id.progress_ll)
    LinearLayout progressLl;

    /**
     * Intent extra keys, written by startActivity and read back in onCreate.
     */
    public static final String ID       = "id";
    public static final String FROMMY   = "from_my";
    /**
     * Starts false and is changed only by setText. It becomes true when the status is 4, and the
     * money-side branches and the project-side branch for another user's project then reset it to
     * false.
     */
    boolean canOffLine;

    @Override
    protected int setLayout() {
        // Every view id bound in this class must exist in this layout.
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectDetailActivity.this.onBackPressed();
            }
        });
        topBar.setTitle("项目详情");
        // The button stays hidden until a load succeeds and setText has settled its text.
        contactUs.setVisibility(View.GONE);
        // A missing extra defaults to 0, which the next check treats as an invalid project.
        mId = getIntent().getIntExtra(ID, 0);
        fromMyPro = getIntent().getBooleanExtra(FROMMY,false);
        // Returns before any request is made and before the click listener is attached, so the
        // button has no action on this path.
        if (mId == 0) {
            empty.show(false, "无效项目", null, null, null);
            scrollView.setVisibility(View.GONE);
            return;
        }
        // The content stays hidden until onSuccess reveals it. getProjectData shows the loading
        // view in the meantime.
        scrollView.setVisibility(View.GONE);
        getProjectData();
        contactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canOffLine is meaningful only after setText has run. For example, a project-side
                // user viewing their own project with status 4 has both flags true and reaches
                // projectOff. A money-side user has canOffLine cleared, so the click opens
                // LikeMeActivity for this id.
                if (fromMyPro && canOffLine) {
                    projectOff();
                } else {
                    LikeMeActivity.startActivity(true,mId,new WeakReference<Context>(ProjectDetailActivity.this));
                }
            }
        });
    }

    /**
     * Kept in a field so the delayed runnable can dismiss whichever dialog, success or failure,
     * was shown.
     */
    QMUITipDialog tipDialog;
    /**
     * Sends the offline request with the stored user id, mId and BaseApplication.TOKEN. A parsed
     * response shows a success or failure dialog depending on status. A parse exception or an HTTP
     * error shows only a toast and leaves the screen open.
     */
    private void projectOff() {
        NetClient.getInstance().projectOff(BaseApplication.userInfoBean.getUserid(), mId,

                BaseApplication.TOKEN, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                            if (comBean.status ==NetConstant.SUCCESS){
                                tipDialog = new QMUITipDialog.Builder(ProjectDetailActivity.this)
                                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                        .setTipWord("下线成功")
                                        .create();
                                tipDialog.show();
                            }else{
                                tipDialog = new QMUITipDialog.Builder(ProjectDetailActivity.this)
                                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                        .setTipWord("下线失败")
                                        .create();
                                tipDialog.show();
                            }
                            // After two seconds the dialog is dismissed and the activity finishes,
                            // whether or not the offline status succeeded. That gives the user
                            // time to read the result.
                            typeTv.postDelayed(new Runnable() {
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
     * Shows the loading state and then requests the detail for mId. The token for this request is
     * read from SPUtils under the key TOKEN. The retry button on the error view calls this method
     * again, so each retry starts from the loading state.
     */
    private void getProjectData() {
        empty.show(true, null, "加载中...", null, null);
        String token = SPUtils.getInstance(this).getString("TOKEN");
        NetClient.getInstance().getProjectDetail(mId, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Content and button become visible for any successful HTTP response. If status is
                // not 1 or parsing fails, onError hides them again and offers the retry.
                empty.hide();
                contactUs.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                try {
                    ProjectDetailBean projectDetailBean = gson.fromJson(response.body(), ProjectDetailBean.class);
                    if (projectDetailBean.getStatus() == NetConstant.SUCCESS) {
                        // setText catches its own exceptions. A failure inside it therefore leaves
                        // the content partly filled and never reaches onError.
                        setText(projectDetailBean);
                    } else {
                        // Calling onError directly reuses the same hide-and-retry path as an HTTP
                        // failure.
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
                // The button and the content are hidden while only the error view is shown.
                contactUs.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                empty.show(false, "获取失败", "", "点击重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getProjectData();
                    }
                });
            }
        });
    }

    /**
     * Fills every section from the detail bean and settles the bottom button. The whole body sits
     * in one try block, so an exception stops filling at the point where it occurs and keeps
     * whatever was already set.
     */
    private void setText(ProjectDetailBean projectDetailBean) {
        try {
            ProjectDetailBean.DetailBean detail = projectDetailBean.getDetail();
            titleTv.setText(TextUtils.isEmpty(detail.get_projname()) ? "" : detail.get_projname());

            // Status 4 is the only value that allows the project to go offline. The type branches
            // below may still clear the flag.
            if (detail.get_status() == 4) {
                canOffLine = true;
            } else {
                canOffLine =  false;
            }

            // There are four branches, chosen by fromMyPro and the user type. Money-side users see
            // 联系我们 only when the status is 4, with canOffLine cleared so a click opens
            // LikeMeActivity. A type matching none of the four leaves the button visible with its
            // current text and keeps canOffLine.
            if(fromMyPro && (BaseApplication.userInfoBean.getType()==UserType.MONEY.ordinal()||BaseApplication.userInfoBean.getType()==UserType.MONEY_TEAM.ordinal())){
                if (canOffLine){
                    canOffLine = false;
                    contactUs.setText("联系我们");
                    contactUs.setVisibility(View.VISIBLE);
                }else {
                    contactUs.setVisibility(View.GONE);
                }
            }else if(fromMyPro && (BaseApplication.userInfoBean.getType()==UserType.PROJECT.ordinal()||BaseApplication.userInfoBean.getType()==UserType.PROJECT_TEAM.ordinal())){
                // This is the only branch that keeps canOffLine true, which makes the 下线 button
                // call projectOff.
                if (canOffLine){
                    contactUs.setText("下线");
                    contactUs.setVisibility(View.VISIBLE);
                }else{
                    contactUs.setVisibility(View.GONE);
                }
            }else if(!fromMyPro && (BaseApplication.userInfoBean.getType()==UserType.MONEY.ordinal()||BaseApplication.userInfoBean.getType()==UserType.MONEY_TEAM.ordinal())){
                if (canOffLine){
                    canOffLine = false;
                    contactUs.setText("联系我们");
                    contactUs.setVisibility(View.VISIBLE);
                }else {
                    contactUs.setVisibility(View.GONE);
                }
            }else if(!fromMyPro && (BaseApplication.userInfoBean.getType()==UserType.PROJECT.ordinal()||BaseApplication.userInfoBean.getType()==UserType.PROJECT_TEAM.ordinal())){
                // Project-side users never get the button on someone else's project.
                canOffLine = false;
                    contactUs.setVisibility(View.GONE);
            }

            // Keeps only the text before the first "T" of the timestamp. An empty or missing value
            // shows 未知 instead.
            String arr[] = TextUtils.isEmpty(detail.get_checktime()) ? null : detail.get_checktime().split("T");
            timeTv.setText(String.format("发布时间:  %1$s", TextUtils.isEmpty(detail.get_checktime()) ? "未知" : arr[0]));

            // Appending an empty string turns the count into a String, so it goes through the text
            // overload of setText.
            lookNum.setText(detail.get_pvcount() + "");
            likeNum.setText(detail.get_collectcount() + "");
            areaTv.setText(TextUtils.isEmpty(detail.get_projarea()) ? "" : detail.get_projarea());
            //类型
            typeTv.setText(TextUtils.isEmpty(detail.get_industry()) ?
                    ""
                    : detail.get_industry());
            //用途
            useTv.setText(TextUtils.isEmpty(detail.get_capitaluse()) ? "" : detail.get_capitaluse());
            sumMoney.setText(TextUtils.isEmpty(detail.get_totalmoney()) ? "" : detail.get_totalmoney());
            moneyType.setText(TextUtils.isEmpty(detail.get_financingmethod()) ? "" : detail.get_financingmethod());

            //资方
            mainTv.setText(TextUtils.isEmpty(detail.get_financingmain()) ? "" : detail.get_financingmain());
            industryTv.setText(TextUtils.isEmpty(detail.get_compnature()) ? "" : detail.get_compnature());
            amountCount.setText(TextUtils.isEmpty(detail.get_financingmoney()) ? "" : detail.get_financingmoney());
            // Always shows 不限, and no field of the bean is read for it.
            intentionMoney.setText("不限");
            informationTv.setText(TextUtils.isEmpty(detail.get_availableinfo()) ? "" : detail.get_availableinfo());
            // Kept in a local variable for the 其他 check below. The branches further down call the
            // getter again.
            String financingMethod = detail.get_financingmethod();
            //公司描述
            if (TextUtils.isEmpty(detail.get_compoverview())) companyLl.setVisibility(View.GONE);
            else companyTv.setText(Html.fromHtml(detail.get_compoverview(), null, null));
            //项目描述
            if (TextUtils.isEmpty(detail.get_projoverview())) descLl.setVisibility(View.GONE);
            else descTv.setText(Html.fromHtml(detail.get_projoverview(), null, null));
            //优势
            if (TextUtils.isEmpty(detail.get_projadvantage())) advantageLl.setVisibility(View.GONE);
            else advantageTv.setText(Html.fromHtml(detail.get_projadvantage(), null, null));
            //团队
            if (TextUtils.isEmpty(detail.get_teamoverview())) teamLl.setVisibility(View.GONE);
            else teamTv.setText(Html.fromHtml(detail.get_teamoverview(), null, null));
            //进度
            if (TextUtils.isEmpty(detail.get_projectprogress())) progressLl.setVisibility(View.GONE);
            else progressTv.setText(Html.fromHtml(detail.get_projectprogress(), null, null));

            //其他
            if (TextUtils.isEmpty(financingMethod) || financingMethod.equals("其他")) {
                // When the financing method is missing or 其他, the whole extra-terms block is
                // hidden.
                temp1.setVisibility(View.GONE);
                view2Ll.setVisibility(View.GONE);
            } else {
                // For example, 股权 becomes 股权融资.
                amountType.setText(detail.get_financingmethod() + "融资");
                // Only the 股权 and 债权 branches touch tv1 to tv4. Any other method shows the heading
                // but leaves those rows in their layout state.
                if (detail.get_financingmethod().equals("股权")) {
                    //股权: 占股比例|最短退出年限|投资退出方式
                    String temp = TextUtils.isEmpty(detail.get_stockfinacing()) ? "" : detail.get_stockfinacing();
                    // Expected layout is 占股比例|最短退出年限|投资退出方式. For example, "30%|3|回购" gives t =
                    // {"30%", "3", "回购"}. An empty, "-1" or missing part hides its line.
                    String t[] = temp.split("\\|");
                    // When the stock string is empty, none of the four rows is touched. tv1 shows
                    // the project stage, which comes from its own field rather than from the
                    // split.
                    if (!TextUtils.isEmpty(temp)) {
                        if (TextUtils.isEmpty(detail.get_projectaffiliation())) tv1.setVisibility(View.GONE);
                        else tv1.setText(String.format("项目所处阶段：%1$s", detail.get_projectaffiliation()));
                        // t[0] always exists, because split returns the whole string when it
                        // contains no bar.
                        if (TextUtils.isEmpty(t[0]) || t[0].equals("-1")) tv2.setVisibility(View.GONE);
                        else tv2.setText(String.format("资金方占股比例：%1$s", t[0]));
                        if (t.length < 2 || TextUtils.isEmpty(t[1]) || t[1].equals("-1")) tv3.setVisibility(View.GONE);
                        else tv3.setText(String.format("最短退出年限：%1$s", t[1]));
                        if (t.length < 3 || TextUtils.isEmpty(t[2]) || t[2].equals("-1")) tv4.setVisibility(View.GONE);
                        else {
                            // tv4 is the only row made visible explicitly here. The other rows
                            // rely on their layout state when shown.
                            tv4.setVisibility(View.VISIBLE);
                            tv4.setText(String.format("投资退出方式：%1$s", t[2]));
                        }
                    }
                } else if (detail.get_financingmethod().equals("债权")) {
                    //可承担最高利息：债权模式需要展示
                    String temp = TextUtils.isEmpty(detail.get_debtfinacing()) ? "" : detail.get_debtfinacing();
                    // Uses the same bar-separated layout: 最高利息|占用时长|还款来源. For example, "8%|12|租金"
                    // fills tv1 to tv3, and tv4 is never touched in this branch.
                    String t[] = temp.split("\\|");
                    if (!TextUtils.isEmpty(temp)) {
                        //可承担最高利息
                        if (TextUtils.isEmpty(t[0]) || t[0].equals("-1")) tv1.setVisibility(View.GONE);
                        else tv1.setText(String.format("可承担最高利息：%1$s", t[0]));
                        // Returning ends setText early. Nothing follows this branch, so the only
                        // effect is that the later rows keep their layout state.
                        if (t.length <= 1) return;
                        //资金占用时长
                        if (TextUtils.isEmpty(t[1]) || t[1].equals("-1")) tv2.setVisibility(View.GONE);
                        else tv2.setText(String.format("资金占用时长：%1$s", t[1]));
                        if (t.length <= 2) return;
                        //还款来源
                        if (TextUtils.isEmpty(t[2]) || t[2].equals("-1")) tv3.setVisibility(View.GONE);
                        else tv3.setText(String.format("还款来源     : %1$s", t[2]));
                    }
                }
            }

        } catch (Exception e) {
            // The exception is only printed. The views keep whatever was set before it was thrown.
            e.printStackTrace();
        }
    }

    /**
     * Builds the Intent with both extras and starts it from the referenced context. get() is used
     * without a null check, so the context must still be alive when this is called.
     */
    public static void startActivity(WeakReference<Context> mContext, int id, boolean isMypro) {
        Intent intent = new Intent(mContext.get(), ProjectDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(FROMMY,isMypro);
        mContext.get().startActivity(intent);
    }
}
