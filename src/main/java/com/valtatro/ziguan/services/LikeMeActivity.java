/*
 * Lets the user send a contact request for one project or one funding entry, identified by intent
 * extras read in onCreate. The user types a name and phone and picks a contact type from a bottom
 * sheet; submit checks all three values, and linkMe sends them with the stored user id and token
 * through NetClient. The shared callback shows a success or failure tip for two seconds and then
 * closes the screen, while parse or network errors only show a toast and leave it open.
 */
package com.valtatro.ziguan.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.view.ClearEditText;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

public class LikeMeActivity extends BaseActivity {
    /**
     * Intent extra keys written by startActivity and read in onCreate; both sides must use these
     * same constants.
     */
    public static final String IS_PROJECT = "isproject";
    public static final String PRO_ID = "pro_id";
    boolean isProject;
    int proID;

    @BindView(R.id.name_et)
    ClearEditText nameEt;
    @BindView(R.id.phone_et)
    ClearEditText phoneEt;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.submit_btn)
    QMUIAlphaButton submitBtn;
    @BindView(R.id.topbar)
    QMUITopBar topBar;

    /**
     * Contact type chosen in the bottom sheet; it stays null until the user picks one, and
     * submission is refused until then.
     */
    String mType;
    QMUITipDialog tipDialog;


    @Override
    protected int setLayout() {
        return R.layout.activity_link_me;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topBar is used right after super.onCreate, so the bound views must be available once
        // that call returns.
        topBar.setTitle("联系我们");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Missing extras fall back to true and 0, so a bare intent is treated as a project with id
        // 0.
        isProject = getIntent().getBooleanExtra(IS_PROJECT, true);
        proID = getIntent().getIntExtra(PRO_ID, 0);
    }

    @OnClick({R.id.submit_btn, R.id.type_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit_btn) {
            String name = nameEt.getText().toString();
            String phone = phoneEt.getText().toString();
            // Checks run in order and only the first missing value is reported; for example, an
            // empty name hides a missing phone.
            if (TextUtils.isEmpty(name)) {
                BaseApplication.getInstance().toastShowByBuilder("请填写联系人姓名");
            } else if (TextUtils.isEmpty(phone)) {
                BaseApplication.getInstance().toastShowByBuilder("请填写联系电话");
            } else if (TextUtils.isEmpty(mType)) {
                BaseApplication.getInstance().toastShowByBuilder("请选择联系类型");
            } else {
                linkMe(name, phone, mType);
            }
        } else if (view.getId() == R.id.type_tv) {
            // Each item's tag equals its label, so the stored type, the text shown in typeTv and
            // the value sent to the server are the same string.
            final QMUIBottomSheet qmuiBottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(this)
                    .setTitle("请选择联系类型")
                    .addItem("机构", "机构")
                    .addItem("个人", "个人")
                    .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(QMUIBottomSheet dialog, View itemView, int position, final String tag) {
                            mType = tag;
                            typeTv.setText(tag);
                            dialog.dismiss();
                        }
                    })
                    .build();
            qmuiBottomSheet.show();
        }
    }

    /**
     * The weak reference is read twice, so the caller must keep the context reachable until the
     * activity has been started.
     */
    public static void startActivity(boolean isProject, int proID, WeakReference<Context> mContext) {
        Intent intent = new Intent(mContext.get(), LikeMeActivity.class);
        intent.putExtra(IS_PROJECT, isProject);
        intent.putExtra(PRO_ID, proID);
        mContext.get().startActivity(intent);
    }

    /**
     * Created with the activity and passed to both endpoints in linkMe, so both requests share
     * this result handling.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            try {
                ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                // Any status other than NetConstant.SUCCESS, even in a reply that parsed fine, is
                // shown as a failure tip.
                if (comBean.status == NetConstant.SUCCESS) {
                    tipDialog = new QMUITipDialog.Builder(LikeMeActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                            .setTipWord("提交成功")
                            .create();
                    tipDialog.show();

                } else {
                    tipDialog = new QMUITipDialog.Builder(LikeMeActivity.this)
                            .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                            .setTipWord("提交失败")
                            .create();
                    tipDialog.show();
                }

                // Posted on the view's handler, so after 2000 ms the tip is dismissed and the
                // screen closes whether the submit succeeded or failed.
                typeTv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tipDialog.dismiss();
                        finish();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
                BaseApplication.getInstance().toastShowByBuilder("提交失败");
            }

        }


        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            BaseApplication.getInstance().toastShowByBuilder("提交失败");
        }
    };

    private void linkMe(String name, String phone, String type) {
        // isProject picks the endpoint; both calls need BaseApplication.userInfoBean to be set,
        // because getUserid is called on it directly.
        if (isProject) {
            NetClient.getInstance().projectLinkMe(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN, proID, name, phone, type, callback);
        } else {
            NetClient.getInstance().moneyLinkMe(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN, proID, name, phone, type, callback);
        }
    }


}
