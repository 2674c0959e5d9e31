/*
 * Screen where a signed-in user changes their password by entering the old password and the new
 * one twice. The button handler checks the inputs in a fixed order, hashes the old and new
 * passwords with MD5tuils.md5Password, and sends them along with the stored user id and token
 * through NetClient.editPassword. A successful reply opens the login screen, clears the shared
 * login state in BaseApplication and the saved "password" preference, posts an EXIT event on the
 * default EventBus, and closes this screen. Any network error shows a failure toast and also
 * closes the screen.
 */
package com.valtatro.ziguan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * The view fields are assigned by the matching _ViewBinding class and must be bound before
 * onCreate touches them.
 */
public class EditPassActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.pass_old_et)
    EditText passOldEt;
    @BindView(R.id.pass_new_et)
    EditText passNewEt;
    @BindView(R.id.pass_new_again_et)
    EditText passNewAgainEt;
    @BindView(R.id.edit_btn)
    QMUIAlphaButton editBtn;

    /**
     * Intent extra keys written by the three-argument startActivity below.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";

    /**
     * Layout resource id handed back to BaseActivity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_editpass;
    }

    /**
     * topbar is used right after super.onCreate, so the views must already be bound by the time
     * the base class returns.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topbar.setTitle("修改密码");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The context held by the WeakReference must still be alive; if get() returns null, the Intent
     * constructor or startActivity throws.
     */
    public static void startActivity(WeakReference<Context> mContext, String code, String phone) {
        Intent intent = new Intent(mContext.get(), EditPassActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(PHONE, phone);
        mContext.get().startActivity(intent);
    }


    /**
     * Checks run in this order: old password, new password, repeated new password, then whether
     * the two new entries match. Only the first failing check shows a toast, and no request is
     * sent until all of them pass.
     */
    @OnClick(R.id.edit_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                // Appending "" turns the Editable into a String so TextUtils.isEmpty and equals
                // work on plain text.
                String oldPass = passOldEt.getText() + "";
                String password = passNewEt.getText() + "";
                String passwordAgain = passNewAgainEt.getText() + "";
                if (TextUtils.isEmpty(oldPass)) {
                    BaseApplication.getInstance().toastShowByBuilder("请输入旧密码");
                } else if (TextUtils.isEmpty(password)) {
                    BaseApplication.getInstance().toastShowByBuilder("请输入新密码");
                } else {
                    if (TextUtils.isEmpty(passwordAgain)) {
                        BaseApplication.getInstance().toastShowByBuilder("请再次输入新密码");
                        // Returning early skips the match check; it ends the handler the same way
                        // the else branches would.
                        return;
                    }
                    if (!password.equals(passwordAgain)) {
                        BaseApplication.getInstance().toastShowByBuilder("两次密码不一致");
                    } else {
                        // Both passwords are replaced by their MD5tuils hashes before the call, so
                        // the request carries the hashed values and not the typed text.
                        oldPass = MD5tuils.md5Password(oldPass);
                        password = MD5tuils.md5Password(password);
                        // Reads the user id from BaseApplication.userInfoBean, which must be
                        // non-null here; the success path below sets it to null.
                        NetClient.getInstance().editPassword(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN,
                                oldPass
                                , password, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            // A body that fails to parse, or a null result that
                                            // makes the next line throw, lands in the catch block
                                            // and shows the generic failure toast.
                                            ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                                            // The server's message is shown for every parsed
                                            // reply, whether or not the status is success.
                                            BaseApplication.getInstance().toastShowByBuilder(comBean.message);
                                            // Only a status equal to NetConstant.SUCCESS ends the
                                            // session. Any other status leaves the user on this
                                            // screen with the inputs intact.
                                            if (NetConstant.SUCCESS == comBean.status) {
                                                // The login screen is started before the session
                                                // fields are cleared, so it opens while this
                                                // activity is still alive to serve as its context.
                                                LoginActivity.startActivity(new WeakReference<Context>(EditPassActivity.this));
                                                BaseApplication.isLogin = false;
                                                BaseApplication.TOKEN = "";
                                                BaseApplication.userInfoBean = null;
                                                // Clearing the stored password means a saved
                                                // password will not be reused to sign in with the
                                                // old credentials.
                                                SPUtils.getInstance(EditPassActivity.this).put("password", "");
                                                // Lets other subscribers on the default EventBus
                                                // react to the logout.
                                                EventBus.getDefault().post(new MessageEvent(EventCode.EXIT, ""));
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            BaseApplication.getInstance().toastShowByBuilder("修改密码失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        BaseApplication.getInstance().toastShowByBuilder("修改密码失败");
                                        finish();
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Starts the screen with no extras; this screen's own code never reads the CODE or PHONE
     * extras.
     */
    public static void startActivity(WeakReference<Context> context) {
        Intent intent = new Intent(context.get(), EditPassActivity.class);
        context.get().startActivity(intent);
    }
}
