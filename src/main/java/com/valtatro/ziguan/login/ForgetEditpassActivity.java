/*
 * Last step of a forgotten-password flow: takes a phone number and code from the launching Intent,
 * lets the user enter a new password twice, and sends the phone, code and MD5 hash to
 * NetClient.editPass. The static startActivity writes the two extras that onCreate reads, so the
 * screen should be opened through it. A successful reply opens the login screen and closes this
 * one. A failed parse keeps the screen open, and a network error closes it.
 */
package com.valtatro.ziguan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.lang.ref.WeakReference;

public class ForgetEditpassActivity extends BaseActivity {
    /**
     * Extra keys shared by startActivity and onCreate; both must use the same strings.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.pass_et)
    EditText passEt;
    @BindView(R.id.passagain_et)
    EditText passagainEt;
    @BindView(R.id.next_btn)
    QMUIAlphaButton nextBtn;
    /**
     * Filled from the Intent in onCreate and captured by the request in the button listener.
     */
    String mPhone, mCode;

    /**
     * The referenced context must still be alive; if get() returns null, launching throws.
     */
    public static void startActivity(WeakReference<Context> mContext, String code, String phone) {
        Intent intent = new Intent(mContext.get(), ForgetEditpassActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(PHONE, phone);
        mContext.get().startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_forget_editpass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCode = getIntent().getStringExtra(CODE);
        mPhone = getIntent().getStringExtra(PHONE);
        // finish() only schedules closing, so the rest of onCreate still runs and the listeners
        // are still set up.
        if (TextUtils.isEmpty(mCode) || TextUtils.isEmpty(mPhone)) {
            finish();
        }
        topbar.setTitle("忘记密码");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns each Editable into a String for the empty and equality
                // checks.
                String password = passEt.getText() + "";
                String passwordAgain = passagainEt.getText() + "";
                // Checks run in order: new password empty, repeat empty, then mismatch; only the
                // first failure is shown.
                if (TextUtils.isEmpty(password)) {
                    BaseApplication.getInstance().toastShowByBuilder("请输入新密码");
                } else {
                    if (TextUtils.isEmpty(passwordAgain)) {
                        BaseApplication.getInstance().toastShowByBuilder("请再次输入新密码");
                        return;
                    }
                    if (!password.equals(passwordAgain)) {
                        BaseApplication.getInstance().toastShowByBuilder("两次密码不一致");
                    } else {
                        // Hashes passwordAgain, which equals password at this point because the
                        // match check passed.
                        password = MD5tuils.md5Password(passwordAgain);
                        NetClient.getInstance().editPass(mPhone, mCode, password, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                                    // The server message is shown for any parsed reply, success or
                                    // not.
                                    BaseApplication.getInstance().toastShowByBuilder(comBean.message);
                                    // On success only the login screen is opened; unlike
                                    // EditPassActivity, no login state is cleared here.
                                    if (NetConstant.SUCCESS == comBean.status) {
                                        LoginActivity.startActivity(new WeakReference<Context>(ForgetEditpassActivity.this));
                                        finish();
                                    }
                                } catch (Exception e) {
                                    // A parse failure or a null body shows the generic toast and
                                    // leaves the screen open for another try.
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
            }
        });
    }


}
