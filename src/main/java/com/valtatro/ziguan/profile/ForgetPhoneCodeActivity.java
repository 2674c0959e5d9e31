/*
 * Changes the account's mobile number in two steps: first it asks the server to text a code to the
 * new number, then it submits that number and code. Requesting a code disables its button for a
 * 60-second countdown held in a field that onDestroy disposes. Both requests carry the session
 * token, and the update also carries the cached user id. A success status on the update closes the
 * screen.
 */
package com.valtatro.ziguan.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.utils.RegularUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 忘记手机号验证码
 */
public class ForgetPhoneCodeActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.phone_et)
    EditText   phoneEt;
    @BindView(R.id.code_et)
    EditText   codeEt;
    @BindView(R.id.code_tv)
    TextView   codeTv;
    @BindView(R.id.next_btn)
    QMUIAlphaButton  nextBtn;

    @Override
    protected int setLayout() {
        return R.layout.activity_edit_phonecode;
    }

    /**
     * Holds the latest countdown subscription; set in onSubscribe and disposed in onDestroy.
     */
    private Disposable countDown;

    @Override
    protected void onDestroy() {
        // the code countdown ends with the screen
        if (countDown != null) {
            // Stops further ticks from updating the label once the screen is destroyed; null if no
            // code was requested.
            countDown.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topbar.setTitle("修改手机号");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.next_btn,R.id.code_tv})
    public void onViewClicked(View view) {
        // One handler serves both buttons and branches on the view id.
        if( view.getId() == R.id.code_tv ){
            final String mPhone = "" + phoneEt.getText().toString();
            // The phone must be non-empty and pass the mobile check before the countdown or the
            // code request starts.
            if( TextUtils.isEmpty(mPhone) || !RegularUtils.checkMobile(mPhone) ){
                BaseApplication.getInstance()
                        .toastShowByBuilder(getString(R.string.please_check_phone));
            }else {
                // Emits 0..60 once a second (61 values), mapped to 60..0, so the label counts
                // "等待60秒" down to "等待0秒". The values are delivered on the main thread for the view
                // updates.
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
                                // Disabling on subscribe, before the first tick, keeps a second
                                // request from starting during the countdown.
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
                                if (codeTv != null) {
                                    codeTv.setText("等待" + aLong + "秒");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // The button comes back only when the countdown completes; onError
                                // is empty.
                                if (codeTv != null) {
                                    codeTv.setEnabled(true);
                                    codeTv.setText("获取验证码");
                                }
                            }
                        });
                // Sent to the new number with the session token, independent of the countdown. The
                // server message is toasted whatever the status; parse or transport failures show
                // "发送验证码失败".
                NetClient.getInstance().editPhoneCode(mPhone,BaseApplication.TOKEN,new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ComBean comBean = gson.fromJson(response.body(),ComBean.class);
                            BaseApplication.getInstance()
                                    .toastShowByBuilder(""+comBean.message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApplication.getInstance()
                                    .toastShowByBuilder("发送验证码失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        BaseApplication.getInstance()
                                .toastShowByBuilder("发送验证码失败");
                    }
                });
            }
        }else if( view.getId() == R.id.next_btn ){
            // Reading the fields again here means the submitted number is whatever is typed now,
            // which may differ from the number the code went to. A code request is not required
            // before this step.
            String mPhone =  "" + phoneEt.getText();
            String mCode =  "" + codeEt.getText();
            if( !RegularUtils.checkMobile(mPhone) ){
                BaseApplication.getInstance()
                        .toastShowByBuilder(getString(R.string.please_check_phone));
            }else if( TextUtils.isEmpty(mCode) ){
                BaseApplication.getInstance()
                        .toastShowByBuilder(getString(R.string.please_input_code));
            }else{
                // Sends the cached user id, token, new phone and code; only a success status
                // closes the screen, and other statuses just show the server message.
                NetClient.getInstance().updateMobile(BaseApplication.userInfoBean.getUserid(),
                        BaseApplication.TOKEN,mPhone,mCode, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ComBean bean = gson.fromJson(response.body(),ComBean.class);
                                    BaseApplication.getInstance()
                                            .toastShowByBuilder(""+bean.message);
                                    if( NetConstant.SUCCESS == bean.status ){
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BaseApplication.getInstance()
                                            .toastShowByBuilder("手机号验证失败");
                                }
                            }
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                BaseApplication.getInstance()
                                        .toastShowByBuilder("手机号验证失败");
                            }
                });
            }
        }
    }


    /**
     * Resolves the context from the weak reference once to build the intent and again to start it.
     */
    public static void startActivity(WeakReference<Context> mContext){
        Intent intent = new Intent(mContext.get(), ForgetPhoneCodeActivity.class);
        mContext.get().startActivity(intent);
    }
}
