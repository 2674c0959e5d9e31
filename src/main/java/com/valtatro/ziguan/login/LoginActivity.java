/*
 * Runs the login screen: it fills in the last saved username and checks the phone and password
 * locally. It then sends the MD5-hashed password to the server and shows the request's state on a
 * SubmitButton. On success it saves the username, hashed password and token with SPUtils and sets
 * BaseApplication's session fields. It also posts a LOGIN event on EventBus, then opens
 * MainActivity one second later and finishes. Every failure path calls loginFailure, which shows
 * the failed state and resets the button a second later. Links also lead to the forgot-password
 * and registration screens.
 */
package com.valtatro.ziguan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtatro.ziguan.MainActivity;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.LoginBean;
import com.valtatro.ziguan.profile.bean.UserInfoBean;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.RegularUtils;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.view.SubmitButton;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.til_account)
    TextInputLayout tilAccount;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.forget_pass_tv)
    TextView forgetPassTv;
    /**
     * The login button; setProgress, doResult and reset show whether a request is in progress,
     * succeeded or failed.
     */
    @BindView(R.id.login_btn)
    SubmitButton loadButton;
    @BindView(R.id.regist_ll)
    LinearLayout registLl;
    @BindView(R.id.edit_pass)
    TextView editPass;

    /**
     * Opens this screen. The referenced context must still be alive, because get() is used without
     * a null check.
     */
    public static void startActivity(WeakReference<Context> mContext) {
        Intent intent = new Intent(mContext.get(), LoginActivity.class);
        mContext.get().startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加头部;
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        topbar.setTitle(getString(R.string.login));
        // Reads the username that a successful login stored, so the account field comes back
        // filled in.
        String name = SPUtils.getInstance(LoginActivity.this).getString("username");
        if (!TextUtils.isEmpty(name)) {
            accountEt.setText(name);
        }
    }


    @OnClick({R.id.forget_pass_tv, R.id.login_btn, R.id.regist_ll, R.id.edit_pass})
    public void onViewClicked(View view) {
        // Dispatches by view id; ids with no case here do nothing.
        switch (view.getId()) {
            case R.id.forget_pass_tv:
                ForgetPasswordActivity.startActivity(new WeakReference<Context>(this));
                break;
            case R.id.login_btn:
                String mAccount = "" + accountEt.getText().toString();
                String mPassWord = "" + passwordEt.getText().toString();
                // Each local check that fails calls loginFailure, so the button goes through the
                // same failure-and-reset cycle as a server rejection.
                if (!RegularUtils.checkMobile(mAccount)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_check_phone));
                    loginFailure();
                    return;
                }
                if (!RegularUtils.checkPass(mPassWord)) {
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.please_check_password));
                    loginFailure();
                    return;
                }
                // Hides the keyboard and sets the button's progress before the request starts, so
                // the button shows that a request is under way.
                hideSoftinput();
                loadButton.setProgress(10);
                login(mAccount, mPassWord);
                break;
            case R.id.regist_ll:
                startActivity(new Intent(this, RegistActivity.class));
                break;
        }
    }

    private void login(final String mPhone, final String mPass) {
        // Only the hash is sent to the server, and that same hash, not the typed password, is what
        // gets saved after success.
        String pass = MD5tuils.md5Password(mPass);
        NetClient.getInstance().login(mPhone, pass, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    // The button's result animation is set from the status before branching, so it
                    // runs on both success and rejection.
                    loadButton.doResult(loginBean.status == NetConstant.SUCCESS);
                    if (loginBean.status == NetConstant.SUCCESS) {
                        BaseApplication.isLogin = true;
                        BaseApplication.getInstance().toastShowByBuilder(getString(R.string.login_success));
                        SPUtils.getInstance(LoginActivity.this).put("username", mPhone);
                        SPUtils.getInstance(LoginActivity.this).put("password", pass);
                        // On success the reply's message field holds the token. It is saved here
                        // and also kept in BaseApplication.TOKEN below.
                        SPUtils.getInstance(LoginActivity.this).put("TOKEN", loginBean.message);
                        // The user field of the reply is parsed a second time, into UserInfoBean,
                        // for app-wide use.
                        BaseApplication.userInfoBean = gson.fromJson(loginBean.user, UserInfoBean.class);
                        BaseApplication.TOKEN = loginBean.message;
                        BaseApplication.PHONE = mPhone;
                        // Lets EventBus subscribers elsewhere react to the new login without
                        // holding a reference to this screen.
                        EventBus.getDefault().post(new MessageEvent(EventCode.LOGIN, ""));

                        // Waits one second on the main thread, then opens MainActivity and
                        // finishes, so this screen leaves the back stack.
                        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                MainActivity.startActivity(new WeakReference<Context>(LoginActivity.this));
                                finish();
                            }
                        });
                    } else {
                        // On any status other than SUCCESS, the server's message is shown and the
                        // button is reset.
                        BaseApplication.getInstance().toastShowByBuilder("" + loginBean.message);
                        loginFailure();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or a failure while saving the session, counts
                    // as a failed login.
                    e.printStackTrace();
                    BaseApplication.getInstance().toastShowByBuilder(getString(R.string.login_failure));
                    loginFailure();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                BaseApplication.getInstance().toastShowByBuilder(getString(R.string.login_failure));
                loginFailure();
            }
        });

    }

    /**
     * Marks the button as failed at once, then resets it one second later on the main thread. The
     * null checks cover views that are already gone when this runs.
     */
    private void loginFailure() {
        if (loadButton != null) {
            loadButton.doResult(false);
        }
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (loadButton != null) {
                    loadButton.reset();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the top bar's back arrow and the system back key come through here.
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 隐藏软键盘
     *
     */
    public void hideSoftinput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the login button's window token to find the window whose keyboard should close; the
        // flags are 0.
        imm.hideSoftInputFromWindow(loadButton.getWindowToken(), 0);
    }

}
