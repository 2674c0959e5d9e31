/*
 * Shows a form for publishing either a project or funding information. The mode is chosen by the
 * boolean TYPE extra, which is true for a project and is also the default. onCreate sets the
 * title, the hint and the tip text from the mode. The publish button checks the three fields in
 * order, reads the stored token, hides the keyboard and sends the entry to the matching NetClient
 * call. Each reply is shown only as a toast, and the form and screen stay as they are.
 */
package com.valtatro.ziguan.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.valtatro.ziguan.utils.SPUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.lang.ref.WeakReference;

public class PublishProjectActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.person_name)
    EditText personName;
    @BindView(R.id.person_phone)
    EditText personPhone;
    @BindView(R.id.publish_btn)
    QMUIRoundButton publishBtn;
    @BindView(R.id.tips)
    TextView mTips;
    /**
     * This is the extra key for the mode: true selects project, false selects funding.
     */
    public static  String TYPE ="type";
    boolean isProject;
    String token;
    @Override
    protected int setLayout() {
        return R.layout.activity_publish_project;
    }

    /**
     * The intent is built from and started with the context held by the weak reference.
     */
    public static void startActivity(boolean type, WeakReference<Context> context){
        Intent intent = new Intent(context.get(), PublishProjectActivity.class);
        intent.putExtra(TYPE,type);
        context.get().startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, the screen opens in project mode.
        isProject=getIntent().getBooleanExtra(TYPE,true);
        topbar.setTitle(isProject?"发布项目信息":"发布资金信息");
        projectName.setHint(isProject?"项目信息":"资金信息");
        mTips.setText(isProject?"请填写真实信息，以便资金方与您取得联系":"请填写真实信息，以便项目方与您取得联系");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.publish_btn)
    public void onViewClicked(View view) {
        String name = projectName.getText().toString();
        String person = personName.getText().toString();
        String phone = personPhone.getText().toString();
        // The checks run in order and stop at the first failure with its own toast. An empty phone
        // and a phone rejected by RegularUtils.checkMobile get the same message.
        if (TextUtils.isEmpty(name)) {
            BaseApplication.getInstance().toastShowByBuilder(isProject?"请填写项目信息":"请填写资金信息");
            return;
        }
        if (TextUtils.isEmpty(person)) {
            BaseApplication.getInstance().toastShowByBuilder("请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(phone) || !RegularUtils.checkMobile(phone)) {
            BaseApplication.getInstance().toastShowByBuilder("请填写正确的手机号");
            return;
        }

        // The token is read from SPUtils on each publish, not when the screen opens.
        token= SPUtils.getInstance(this).getString("TOKEN");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden from the focused view's window before the request is sent.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

        if(isProject){
            publishProject(token,name,person,phone);
        }else{
            publishMoney(token,name,person,phone);
        }
    }

    private void publishMoney(String token, String investmentInfo, String contacts, String mobile) {
        NetClient.getInstance().publishMoney(BaseApplication.userInfoBean.getUserid(),token,investmentInfo,contacts,mobile,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try{
                    ComBean comBean=gson.fromJson(response.body(), ComBean.class);
                    // Any reply that parses shows the server's message, whether or not its status
                    // reports success. The status field is never checked.
                    BaseApplication.getInstance().toastShowByBuilder(comBean.message);


                }catch (Exception e){
                    e.printStackTrace();
                    BaseApplication.getInstance().toastShowByBuilder("发布资金失败");

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows a fixed failure text for the funding mode.
                BaseApplication.getInstance().toastShowByBuilder("发布资金失败");


            }
        });
    }

    private void publishProject(String token, String projectInfo, String contacts, String mobile) {
        // Follows the same flow as publishMoney, but through the project endpoint and with project
        // failure texts.
        NetClient.getInstance().publishProject(BaseApplication.userInfoBean.getUserid(),token,projectInfo,contacts,mobile,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try{
                    ComBean comBean=gson.fromJson(response.body(), ComBean.class);
                    BaseApplication.getInstance().toastShowByBuilder(comBean.message);

                }catch (Exception e){
                    e.printStackTrace();
                    BaseApplication.getInstance().toastShowByBuilder("发布项目失败");
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                BaseApplication.getInstance().toastShowByBuilder("发布项目失败");

            }
        });

    }
}
