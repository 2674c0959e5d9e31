/*
 * Registers a new account: the user picks a member type, enters phone, password and an SMS code,
 * and the form posts them to the server. The code button starts a 60-second on-screen countdown
 * and asks the server to text a code to the phone. A successful registration saves the account
 * name and hashed password locally, opens the login screen and closes this one. The countdown
 * subscription lives in a field so that onDestroy can stop it.
 */
package com.valtatro.ziguan.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.home.NesWebActivity;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.utils.Installation;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.RegularUtils;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * @Description 注册
 */

public class RegistActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topBar;
    @BindView(R.id.til_account)
    TextInputLayout tilAccount;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.regist_type_tv)
    TextView registTypeTv;
    @BindView(R.id.regist_type_rl)
    RelativeLayout registTypeRl;
    @BindView(R.id.pass_til)
    TextInputLayout passTil;
    @BindView(R.id.pass_et)
    EditText passEt;
    @BindView(R.id.code_til)
    TextInputLayout codeTil;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.regist_btn)
    QMUIRoundButton registBtn;
    @BindView(R.id.web1)
    TextView webView1;
    @BindView(R.id.web2)
    TextView webView2;
    /**
     * Stays 0 until an item is picked in the member-type sheet, then holds position + 1, so it
     * ranges 1..4; it is the type sent with the registration.
     */
    int mType;//注册用户类型
    /**
     * Array order fixes the type numbers: the label at index i becomes type i + 1 when picked from
     * the sheet.
     */
    String[] mStrings = {"项目方", "资金方", "项目合伙人", "资金合伙人"};
    QMUITipDialog tipDialog;
    @Override
    protected int setLayout() {
        return R.layout.activity_regist;
    }

    /**
     * Set in onSubscribe of the countdown; each new code request replaces it with the newest
     * subscription.
     */
    private Disposable countDown;

    @Override
    protected void onDestroy() {
        // the code countdown ends with the screen
        if (countDown != null) {
            // Disposing stops the interval timer so it posts no more text updates after the screen
            // is gone; null means no code was requested.
            countDown.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitle(getString(R.string.register));
        // The back button goes through onBackPressed, which behaves the same as the system back
        // key.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * One handler serves five views and branches on the clicked view's id.
     */
    @OnClick({R.id.regist_type_rl, R.id.regist_btn, R.id.code_tv,R.id.web1,R.id.web2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regist_type_rl:
                showMenuDialog();
                break;
            case R.id.regist_btn:
                String mAccount = "" + accountEt.getText().toString();
                String mPassWord = "" + passEt.getText().toString();
                String mRegistType = "" + registTypeTv.getText().toString();
                String mCode = "" + codeEt.getText().toString();
                // Checks run in a fixed order (type, phone, password, code), and the first failure
                // shows its toast and stops, so only one message appears at a time. The type check
                // tests the displayed label, not mType.
                if (TextUtils.isEmpty(mRegistType)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.select_member_type));
                } else if (!RegularUtils.checkMobile(mAccount)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_check_phone));
                } else if (!RegularUtils.checkPass(mPassWord)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_check_password));
                } else if (TextUtils.isEmpty(mCode)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_input_code));
                } else {
                    // The installation id is sent with the registration alongside the form values.
                    String uuid = Installation.id(this);
                    LogUtil.d("UUID:" + uuid);
                    LogUtil.d("用户类型:" + mType);
                    // The hash is computed once and used both in the request and in the saved
                    // copy, so the locally stored "password" is the hashed value, not the typed
                    // text.
                    String pass = MD5tuils.md5Password(mPassWord);
                    NetClient.getInstance().regist(mAccount, pass, mCode,
                            mType, uuid, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        // The server's message is toasted whatever the status; a
                                        // body that fails to parse, or a null bean, drops into the
                                        // catch and shows the generic failure toast.
                                        ComBean bean = gson.fromJson(response.body(), ComBean.class);
                                        BaseApplication.getInstance().toastShowByBuilder("" + bean.message);
                                        // Only a success status saves the credentials, opens login
                                        // and closes this screen; any other status leaves the form
                                        // open for correction.
                                        if (NetConstant.SUCCESS == bean.status) {
                                            //保存用户名和密码
                                            SPUtils.getInstance(RegistActivity.this).put("username",
                                                    mAccount);
                                            SPUtils.getInstance(RegistActivity.this).put("password",
                                                    pass);
                                            LoginActivity.startActivity(new WeakReference<Context>(RegistActivity.this));
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        BaseApplication.getInstance().toastShowByBuilder("抱歉,注册失败");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // Transport or HTTP failure: the same generic failure toast as
                                    // a parse error.
                                    BaseApplication.getInstance().toastShowByBuilder("抱歉,注册失败");
                                }
                            });
                }
                break;
            case R.id.code_tv:
                String mPhone = "" + accountEt.getText().toString();
                // The phone must pass the same mobile check as registration before any countdown
                // or request starts.
                if (TextUtils.isEmpty(mPhone) || !RegularUtils.checkMobile(mPhone)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_check_phone));
                } else {
                    // interval emits 0, 1, 2… every second and take(61) stops after 0..60. map
                    // turns these into 60..0, so the label runs from "等待60秒" down to "等待0秒" over
                    // about a minute. The ticks arrive off the main thread, and observeOn moves
                    // them to the main thread before any view is touched.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(61).map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            return 60 - aLong;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    // The button is disabled as soon as the subscription starts,
                                    // before the first tick, so a second countdown and request
                                    // cannot be started while one runs.
                                    codeTv.setEnabled(false);
                                }
                            })
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    countDown = d;
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    // Null check before touching the bound view, since ticks can
                                    // still arrive while the screen is going away.
                                    if (codeTv != null) {
                                        codeTv.setText("等待" + aLong + "秒");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    // The button is re-enabled and the label restored only after
                                    // all 61 ticks; onError does nothing.
                                    if (codeTv != null) {
                                        codeTv.setEnabled(true);
                                        codeTv.setText("获取验证码");
                                    }
                                }
                            });
                    // The countdown starts before this request and runs on its own, so it
                    // continues even if sending fails. A success gives no toast; only an ERROR
                    // status, a parse failure or a transport error shows "验证码发送失败".
                    NetClient.getInstance().authCode(mPhone, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ComBean bean = gson.fromJson(response.body(), ComBean.class);
                                if (bean.status ==  NetConstant.ERROR) {
                                    BaseApplication.getInstance().toastShowByBuilder("验证码发送失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseApplication.getInstance().toastShowByBuilder("验证码发送失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            BaseApplication.getInstance().toastShowByBuilder("验证码发送失败");
                        }
                    });
                }
                break;
            case R.id.web1:    // 网站注册协议
                String url =  "http://m.portal.example/regisrAgreement.html";
                // Opens the in-app web screen with this page and its title.
                NesWebActivity.startActivity(new WeakReference<Activity>(this), url,"网站注册协议");
                break;
            case R.id.web2:   // 网站服务协议
                String url2 =  "http://m.portal.example/serviceAgreement.html";
                // Same as the first agreement link, but for the service agreement page.
                NesWebActivity.startActivity(new WeakReference<Activity>(this), url2,"网站服务协议");
                break;
        }
        if( tipDialog != null &&  tipDialog.isShowing() ){
            topBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipDialog.dismiss();
                }
            }, 1500);
        }
    }

    /**
     * 显示选择会员类型的弹框
     */
    private void showMenuDialog() {
        // Each item uses its own label as its tag, so the click callback gets the label text back
        // as tag.
        QMUIBottomSheet qmuiBottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setTitle(getString(R.string.select_member_type))
                .addItem(mStrings[0], mStrings[0])
                .addItem(mStrings[1], mStrings[1])
                .addItem(mStrings[2], mStrings[2])
                .addItem(mStrings[3], mStrings[3])
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // Position maps to type: picking "项目合伙人" (position 2) gives mType 3 and
                        // shows that label in the type field.
                        mType = (position + 1);
                        registTypeTv.setText((tag));
                        dialog.dismiss();
                    }
                }).build();
        qmuiBottomSheet.show();
    }
}
