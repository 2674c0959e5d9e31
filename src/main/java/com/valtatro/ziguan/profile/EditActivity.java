/*
 * Edits one field of the signed-in user's profile. The field is chosen by the title passed in the
 * launch intent, and the current value is prefilled. On save, it sends the whole cached profile
 * with that single field replaced. On a success status it writes the same change into the cached
 * profile, posts a refresh event and closes. Any other result leaves the screen open.
 */
package com.valtatro.ziguan.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.profile.bean.UpUserBean;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑单项用户资料
 */

public class EditActivity extends BaseActivity {
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    QMUITipDialog tipDialog;
    /**
     * Decides which profile field is edited; it must equal one of the mStrings labels exactly.
     */
    String titleName;
    /**
     * Labels matched against the title; index order fixes the field: 0 name, 1 email, 2 sex, 3
     * company, 4 job, 5 working years.
     */
    String[]      mStrings   = {"姓名", "邮箱", "性别", "公司", "职位", "从业年限"};
    /**
     * Intent extra keys shared by startActivity, which writes them, and onCreate, which reads
     * them.
     */
    public static final String TITLE = "mTitle";
    public static final String CONTENT = "content";
    @Override
    protected int setLayout() {
        return R.layout.activity_edit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleName = getIntent().getStringExtra(TITLE);
        String content = getIntent().getStringExtra(CONTENT);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-hand "保存" button gets id R.id.save and sends its clicks to saveOnClick.
        topbar.addRightTextButton("保存",R.id.save).setOnClickListener(saveOnClick);
        topbar.setTitle("编辑" + titleName);
        mEt.setHint("请输入" + titleName);
        // The field is prefilled and fully selected, so typing replaces the old value instead of
        // appending to it.
        mEt.setText(content);
        mEt.selectAll();
    }

    /**
     * Created with the activity but reads the edit text and titleName only when clicked, after
     * onCreate has set them.
     */
    View.OnClickListener    saveOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String mText = mEt.getText().toString();
            // Only an empty field is rejected; whitespace-only text passes and is saved.
            if( TextUtils.isEmpty(mText) ){
                BaseApplication.getInstance().
                        toastShowByBuilder("请填写内容");
            }else {
                //保存-和用户修改 资料不相干的字段
                UpUserBean upUserBean = new UpUserBean();
                // Every field is first copied from the cached profile, so the request carries the
                // whole profile and differs only in the one edited field.
                upUserBean.name = "" + BaseApplication.userInfoBean.getName();
                upUserBean.email = "" + BaseApplication.userInfoBean.getEmail();
                upUserBean.sex = "" + BaseApplication.userInfoBean.getSex();
                upUserBean.company = "" + BaseApplication.userInfoBean.getCompany();
                upUserBean.workyear = "" + BaseApplication.userInfoBean.getWorking();
                upUserBean.job = "" + BaseApplication.userInfoBean.getJob();
                upUserBean.token = BaseApplication.TOKEN;
                upUserBean.uid =  BaseApplication.userInfoBean.getUserid();
                // Exactly one branch replaces a field. For example, the title "邮箱" matches
                // mStrings[1] and only email changes. A title that matches no label sends the
                // cached values unchanged.
                if (titleName.equals(mStrings[0])) {            // 名字
                    upUserBean.name = mText;
                } else if (titleName.equals(mStrings[1])) { // 邮箱
                    upUserBean.email = mText;
                } else if (titleName.equals(mStrings[2])) {    // 性别
                    upUserBean.sex = mText;
                } else if (titleName.equals(mStrings[3])) {
                    // 公司
                    upUserBean.company = mText;
                } else if (titleName.equals(mStrings[4])) {
                    // 职位
                    upUserBean.job = mText;
                } else if (titleName.equals(mStrings[5])) {
                    // 从业
                    upUserBean.workyear = mText;
                }
                // The loading dialog is shown before the request; each callback path (success,
                // parse failure, error) dismisses it.
                tipDialog = new QMUITipDialog.Builder(EditActivity.this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("保存中...")
                        .create();
                tipDialog.show();
                NetClient.getInstance().editUserInfo(upUserBean, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Parsing comes before dismiss, so if it throws, the catch block
                            // dismisses the dialog instead.
                            ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                            tipDialog.dismiss();
                            BaseApplication.getInstance().
                                    toastShowByBuilder("" + comBean.message);
                            // Only on success is the same title-to-field choice applied to the
                            // cached profile, keeping it in step with what was sent. Working years
                            // maps to setWorking, matching workyear in the request.
                            if( comBean.status==NetConstant.SUCCESS ){
                                if (titleName.equals(mStrings[0])) {            // 名字
                                    BaseApplication.userInfoBean.setName(mText);
                                } else if (titleName.equals(mStrings[1])) { // 邮箱
                                    BaseApplication.userInfoBean.setEmail(mText);
                                } else if (titleName.equals(mStrings[2])) {    // 性别
                                    BaseApplication.userInfoBean.setSex(mText);
                                } else if (titleName.equals(mStrings[3])) {
                                    // 公司
                                    BaseApplication.userInfoBean.setCompany(mText);
                                } else if (titleName.equals(mStrings[4])) {
                                    // 职位
                                    BaseApplication.userInfoBean.setJob(mText);
                                } else if (titleName.equals(mStrings[5])) {
                                    // 从业
                                    BaseApplication.userInfoBean.setWorking(mText);
                                }
                                // Listeners for REFRESH_USERINFO get a signal to redraw profile
                                // data before this screen closes.
                                EventBus.getDefault().post(new MessageEvent(EventCode.REFRESH_USERINFO,null));
                                finish();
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
        }
    };

    /**
     * The title should be one of the mStrings labels, or saving changes nothing; the content
     * becomes the prefilled text.
     */
    public static void startActivity(Context context, String mTitle, String content) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(TITLE, mTitle);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }
}
