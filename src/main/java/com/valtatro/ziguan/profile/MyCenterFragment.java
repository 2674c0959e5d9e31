/*
 * Shows the logged-in user's profile as a grouped list of rows and lets the user change it or log
 * out. initGroupListView builds the rows when the view is made. setUserInfo fills their detail
 * text from BaseApplication.userInfoBean whenever the fragment becomes visible or a
 * REFRESH_USERINFO event arrives. Taps go through the shared onClickListener, which matches each
 * row's label against mStrings. Sex and work years are picked in a bottom sheet and saved here
 * through saveUserInfo; the other rows open other screens or log out. Logout and saving both go
 * through NetClient and share the tipDialog field for their loading spinner.
 */
package com.valtatro.ziguan.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.profile.bean.UpUserBean;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.utils.RegularUtils;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCenterFragment extends BaseFragment {

    @BindView(R.id.groupListView)
    QMUIGroupListView groupListView;
    QMUICommonListItemView nameItem;
    QMUICommonListItemView mailItem;
    QMUICommonListItemView phoneItem;
    QMUICommonListItemView sexItem;
    QMUICommonListItemView postItem;
    QMUICommonListItemView companyItem;
    QMUICommonListItemView yearItem;
    /**
     * Row labels. onClickListener decides what a tap does by comparing the tapped row's text with
     * these entries, so the same text drives both display and dispatch, and each entry must stay
     * distinct.
     */
    String mStrings[] = {"姓名","手机","邮箱", "性别", "公司", "职位", "从业年限"};
    /**
     * Loading dialog shared by exitLogin and saveUserInfo. Each call replaces it, and the network
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    QMUITipDialog tipDialog;
    Gson gson = new Gson();


    @Override
    protected int setLayout() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initView(View view) {
        initGroupListView();
    }

    /**
     * Takes no arguments; every value the fragment shows comes from BaseApplication.
     */
    public static MyCenterFragment newInstance() {
        MyCenterFragment myCenterFragment = new MyCenterFragment();
        return myCenterFragment;
    }

    /**
     * Rows are built from mStrings by index. Phone uses index 1 and mail uses index 2; the
     * sections below set the order.
     */
    private void initGroupListView() {
        nameItem = groupListView.createItemView(mStrings[0]);
        nameItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        phoneItem = groupListView.createItemView(mStrings[1]);
        phoneItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mailItem = groupListView.createItemView(mStrings[2]);
        mailItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        sexItem = groupListView.createItemView(mStrings[3]);
        sexItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        companyItem = groupListView.createItemView(mStrings[4]);
        companyItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        postItem = groupListView.createItemView(mStrings[5]);
        postItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        yearItem = groupListView.createItemView(mStrings[6]);
        yearItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The logout row has no chevron and its label is not in mStrings. onClickListener compares
        // against the same literal text, so both places must change together.
        QMUICommonListItemView logout = groupListView.createItemView("退出登录");

        // Three sections in order: personal fields, work fields, then logout. Every row, including
        // logout, uses the one onClickListener.
        QMUIGroupListView.newSection(getContext())
                .addItemView(nameItem, onClickListener)
                .addItemView(phoneItem, onClickListener)
                .addItemView(mailItem, onClickListener)
                .addItemView(sexItem, onClickListener)
                .addTo(groupListView);

        QMUIGroupListView.newSection(getContext())
                .addItemView(companyItem, onClickListener)
                .addItemView(postItem, onClickListener)
                .addItemView(yearItem, onClickListener)
                .addTo(groupListView);

        QMUIGroupListView.newSection(getContext())
                .addItemView(logout, onClickListener)
                .addTo(groupListView);

    }
    /**
     * Routes a tap by row label. Sex (index 3) and work years (index 6) open a bottom sheet whose
     * item tag is the value saved. The phone label (index 1) opens ForgetPhoneCodeActivity. Name,
     * mail, company and job open EditActivity, and the logout label calls exitLogin. Views that
     * are not QMUICommonListItemView, and labels matching none of these, do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof QMUICommonListItemView) {
                QMUICommonListItemView temp = (QMUICommonListItemView) v;
                CharSequence text = temp.getText();
                if (mStrings[3].equals(text)) {
                    QMUIBottomSheet qmuiBottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                            .setTitle("请选择性别")
                            .addItem("男", "男")
                            .addItem("女", "女")
                            .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                    // true makes saveUserInfo write the tag into the sex field.
                                    // The sheet closes at once while the request continues in the
                                    // background.
                                    saveUserInfo(true, tag);
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    qmuiBottomSheet.show();
                }else if (mStrings[6].equals(text)) {
                    QMUIBottomSheet qmuiBottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                            .setTitle("请选择从业年限")
                            .addItem("1年以内", "1年以内")
                            .addItem("1-3年", "1-3年")
                            .addItem("3-5年", "3-5年")
                            .addItem("5年以上", "5年以上")
                            .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                    // false makes saveUserInfo write the tag into the work-years
                                    // field instead.
                                    saveUserInfo(false, tag);
                                    dialog.dismiss();
                                }
                            })
                            .build();
                    qmuiBottomSheet.show();
                }else if (text.equals("退出登录")) {
                    exitLogin();
                }else if (text.equals(mStrings[1])) {
                    ForgetPhoneCodeActivity.startActivity(new WeakReference<Context>(getContext()));
                }else if (mStrings[0].equals(text) ||
                        mStrings[2].equals(text) ||
                        mStrings[4].equals(text) ||
                        mStrings[5].equals(text)
                        ) {

                    // The label tells EditActivity which field is being edited. The row's current
                    // detail text goes along as the starting value, cast to String.
                    EditActivity.startActivity(getContext(),
                            text.toString(),
                            (String) temp.getDetailText());
                }
            }
        }
    };


    /**
     * 退出登录
     */
    private void exitLogin() {
        // When not logged in nothing happens: no dialog is shown and no request is sent.
        if (BaseApplication.isLogin) {
            tipDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在退出账号...")
                    .create();
            tipDialog.show();
            // The logout request carries only the user id taken from the cached profile.
            NetClient.getInstance().exit(BaseApplication.userInfoBean.getUserid(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The spinner is dismissed before parsing, so it closes even when the body
                    // cannot be parsed.
                    tipDialog.dismiss();
                    try {
                        ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                        // Status 1 means the server accepted the logout. The in-memory session and
                        // the stored password are cleared, then the EXIT event is posted for other
                        // subscribers.
                        if (comBean.status == NetConstant.SUCCESS) {
                            BaseApplication.isLogin = false;
                            BaseApplication.TOKEN = "";
                            BaseApplication.userInfoBean = null;
                            // Only the stored password is blanked; other SPUtils keys are left as
                            // they are.
                            SPUtils.getInstance(getContext()).put("password", "");
                            EventBus.getDefault().post(new MessageEvent(EventCode.EXIT, ""));
                        }else {
                            BaseApplication.getInstance().toastShowByBuilder("退出失败");
                        }
                    }catch (Exception e) {
                        // A body that Gson cannot parse, or a null result, ends here and shows the
                        // same message as a refused logout.
                        e.printStackTrace();
                        BaseApplication.getInstance().toastShowByBuilder("退出失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    tipDialog.dismiss();
                    BaseApplication.getInstance().toastShowByBuilder("退出失败");
                }
            });
        }

    }

    /**
     * Sends the whole profile with one field replaced: isSex true puts mText into sex, false puts
     * it into workyear. Every other field is copied from the cached userInfoBean, so the request
     * carries the current values. The row and the cache change only when the reply has status
     * SUCCESS. userInfoBean must be non-null when this is called.
     */
    public void saveUserInfo(boolean isSex, String mText) {
        UpUserBean upUserBean = new UpUserBean();
        // Prefixing "" turns each value into a String. A null field becomes the text null.
        upUserBean.name = ""+ BaseApplication.userInfoBean.getName();
        upUserBean.email = ""+ BaseApplication.userInfoBean.getEmail();
        upUserBean.sex = ""+ BaseApplication.userInfoBean.getSex();
        upUserBean.company = ""+ BaseApplication.userInfoBean.getCompany();
        // The cached working value is sent under the workyear name.
        upUserBean.workyear = ""+ BaseApplication.userInfoBean.getWorking();
        upUserBean.job = ""+ BaseApplication.userInfoBean.getJob();
        upUserBean.token = BaseApplication.TOKEN;
        upUserBean.uid = BaseApplication.userInfoBean.getUserid();
        if (isSex) {
            upUserBean.sex = mText;
        }else {
            upUserBean.workyear = mText;
        }

        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("保存中...")
                .create();
        tipDialog.show();

        NetClient.getInstance().editUserInfo(upUserBean, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                    tipDialog.dismiss();
                    // The server's message is shown for every parsed reply, whatever its status.
                    BaseApplication.getInstance().toastShowByBuilder(""+comBean.message);
                    if (comBean.status == NetConstant.SUCCESS) {
                        // The row and the cache are updated only after the server confirms. For
                        // example, picking 3-5年 and getting a failure status leaves yearItem and
                        // getWorking at their old value.
                        if (isSex) {
                            sexItem.setDetailText(mText);
                            BaseApplication.userInfoBean.setSex(mText);
                        }else {
                            yearItem.setDetailText(mText);
                            BaseApplication.userInfoBean.setWorking(mText);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tipDialog.dismiss();
                    BaseApplication.getInstance().toastShowByBuilder("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tipDialog.dismiss();
                BaseApplication.getInstance().toastShowByBuilder("保存失败");
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so an event can arrive before initView
        // has made the rows. setUserInfo's null checks cover that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // REFRESH_USERINFO requests a refresh. It is honoured only while logged in. MAIN mode is needed
        // because the handler updates views.
        if (event.REQUEST_CODE == EventCode.REFRESH_USERINFO) {
            if (BaseApplication.isLogin) {
                LogUtil.e("刷新用户信息");
                setUserInfo();
            }
        }
    }

    /**
     * Copies the cached profile into the rows' detail text. Nothing happens when there is no
     * profile or the rows are not built yet. Checking nameItem and mailItem is enough because
     * initGroupListView creates all the rows together. The phone row is filled from
     * BaseApplication.PHONE through RegularUtils.hidePhone, not from the profile.
     */
    public void setUserInfo() {
        LogUtil.d("设置用户数据");
        if (BaseApplication.userInfoBean != null
                && nameItem != null
                && mailItem != null
                ) {
            nameItem.setDetailText(BaseApplication.userInfoBean.getName());
            mailItem.setDetailText(BaseApplication.userInfoBean.getEmail());
            sexItem.setDetailText(BaseApplication.userInfoBean.getSex());
            companyItem.setDetailText(BaseApplication.userInfoBean.getCompany());
            postItem.setDetailText(BaseApplication.userInfoBean.getJob());
            yearItem.setDetailText(BaseApplication.userInfoBean.getWorking());
            phoneItem.setDetailText(RegularUtils.hidePhone(BaseApplication.PHONE));
        }
    }

    /**
     * Refreshes the rows each time the page is reported visible while logged in. If this runs
     * before the view exists, setUserInfo finds no rows and does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (BaseApplication.isLogin) {
                setUserInfo();
            }
        }

    }
}
