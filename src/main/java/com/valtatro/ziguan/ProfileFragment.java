/*
 * Profile page: it shows the signed-in user's avatar, name and type badge above a tabbed ViewPager
 * of three child pages, whose order depends on the user type. Tabs are built only once a login is
 * known, either in initView when BaseApplication.isLogin is already set or when a LOGIN
 * MessageEvent arrives through EventBus. EventBus registration is held from onCreate to onDestroy.
 * Whenever the fragment becomes visible to a logged-in user, it refetches user info, replaces the
 * shared BaseApplication.userInfoBean and refreshes the header views. Tapping the avatar opens a
 * single-image picker with a square crop; the result comes back through onActivityResult, is
 * encoded off the main thread and uploaded, and a successful upload updates both the avatar view
 * and the stored head path.
 */
package com.valtatro.ziguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.base.GlideApp;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.base.UserType;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.GetUserBean;
import com.valtatro.ziguan.http.bean.UpAvartBean;
import com.valtatro.ziguan.login.EditPassActivity;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.profile.EditActivity;
import com.valtatro.ziguan.profile.MyCenterFragment;
import com.valtatro.ziguan.profile.MyProjectFragment;
import com.valtatro.ziguan.profile.PurposeMoneyFragment;
import com.valtatro.ziguan.profile.adapter.ProfilePagerAdapter;
import com.valtatro.ziguan.profile.bean.UserInfoBean;
import com.valtatro.ziguan.services.CollapsingToolbarLayoutState;
import com.valtatro.ziguan.utils.GlideCircleTransform;
import com.valtatro.ziguan.utils.ImageUtils;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.utils.RegularUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Injected by ProfileFragment_ViewBinding when the layout is bound and set back to null on
     * unbind; avart, nameTv, passBtn and appBarLayout also route their clicks to onViewClicked.
     */
    @BindView(R.id.avart)
    ImageView avart;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.type_btn)
    QMUIRoundButton typeBtn;
    @BindView(R.id.pass_btn)
    Button passBtn;
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.segment)
    QMUITabSegment segment;
    @BindView(R.id.service_vp)
    ViewPager serviceVp;
    @BindView(R.id.appbar_layout)
    QMUIAppBarLayout appBarLayout;
    /**
     * Refilled in place by initTabAndViewPager on every call; this same list instance is the one
     * handed to ProfilePagerAdapter when the adapter is first built.
     */
    List<Fragment> fragments = new ArrayList<>();
    ProfilePagerAdapter profilePagerAdapter;
    /**
     * Child pages are created once and reused across rebuilds, so a later login only reorders the
     * existing instances instead of making new ones.
     */
    MyProjectFragment myProjectFragment;
    PurposeMoneyFragment purposeMoneyFragment;
    MyCenterFragment myCenterFragment;
    /**
     * Last collapse state seen by the offset listener; it starts null, so the first offset event
     * always sets the title whichever branch it takes.
     */
    CollapsingToolbarLayoutState state;
    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    public static final int REQUEST_LIST_CODE = 18;
    ISListConfig config;
    /**
     * Upload progress dialog, created lazily on the first picker result and then reused; every
     * outcome path in upAvatar dismisses it.
     */
    QMUITipDialog tipDialog;
    /**
     * Badge labels indexed by getType() - 1 in getUserData, so type 1 maps to the first entry.
     */
    String[] mStrings = {"项目方", "资金方", "项目合伙人", "资金合伙人"};
    Gson gson = new Gson();

    @Override
    protected int setLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View view) {
        // Registers a Glide-backed loader with the picker singleton so the picker can draw its
        // thumbnails; this runs before any avatar click can reach toListActivity.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideApp.with(context).load(path).into(imageView);

            }
        });
        // Built once and reused for every avatar pick: one image, a camera entry first, and a 1:1
        // crop written out at 500 by 500.
        config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 按钮背景色
                .btnBgColor(Color.GRAY)
                // 按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.colorPrimary))
                // 返回图标ResId
                .backResId(R.drawable.qmui_icon_topbar_back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                // 裁剪比例与输出尺寸
                .cropSize(1, 1, 500, 500)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // Touches the top bar title only when the state changes, so the many offset callbacks
        // during a scroll do not reset it each time. verticalOffset is 0 when fully expanded and
        // falls to minus the total scroll range when fully collapsed; with a range of 300, an
        // offset of -300 gives COLLAPSED and -120 gives INTERNEDIATE.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        topbar.setTitle("");
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        topbar.setTitle("我的");
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        }

                        topbar.setTitle("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
        // A login that finished before this page was created (auto-login at start) sent its event unheard.
        if (BaseApplication.isLogin) {
            initTabAndViewPager();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds tabs and pages for the current BaseApplication.userInfoBean. It is reached from
     * initView and from every LOGIN event, so it can run repeatedly; clearing the list and
     * resetting the segment first stops tabs from piling up.
     */
    private void initTabAndViewPager() {
        fragments.clear();
        segment.reset();
        if (myCenterFragment == null) {
            myCenterFragment = MyCenterFragment.newInstance();
        }
        if (myProjectFragment == null) {
            myProjectFragment = MyProjectFragment.newInstance();
        }
        if (purposeMoneyFragment == null) {
            purposeMoneyFragment = PurposeMoneyFragment.newInstance();
        }
        // Page order and tab labels depend on the user type. Money-side users get the same three
        // fragments with the last two swapped. Any other type leaves the list and the tabs empty.
        if (BaseApplication.userInfoBean.getType() == UserType.PROJECT.ordinal() || BaseApplication.userInfoBean.getType() == UserType.PROJECT_TEAM.ordinal()) {
            fragments.add(myCenterFragment);
            fragments.add(myProjectFragment);
            fragments.add(purposeMoneyFragment);
            segment.addTab(new QMUITabSegment.Tab("个人中心"));
            segment.addTab(new QMUITabSegment.Tab("我的项目"));
            segment.addTab(new QMUITabSegment.Tab("意向资金"));
        } else if (BaseApplication.userInfoBean.getType() == UserType.MONEY.ordinal() || BaseApplication.userInfoBean.getType() == UserType.MONEY_TEAM.ordinal()) {
            fragments.add(myCenterFragment);
            fragments.add(purposeMoneyFragment);
            fragments.add(myProjectFragment);
            segment.addTab(new QMUITabSegment.Tab("个人中心"));
            segment.addTab(new QMUITabSegment.Tab("我的资金"));
            segment.addTab(new QMUITabSegment.Tab("意向项目"));
        }
        // The adapter and the pager settings are created on the first call only; later calls just
        // notify the adapter about the refilled list. An offscreen limit of 3 keeps all three
        // pages alive while swiping.
        if (profilePagerAdapter != null) {
            profilePagerAdapter.notifyDataSetChanged();
        } else {
            profilePagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), fragments);
            serviceVp.setCurrentItem(0, false);
            serviceVp.setAdapter(profilePagerAdapter);
            serviceVp.setOffscreenPageLimit(3);
        }
        // Relinked on every call so the segment picks up the changed tabs; the false argument
        // keeps the tabs added above instead of taking titles from the adapter.
        segment.setupWithViewPager(serviceVp, false);
        segment.setMode(QMUITabSegment.MODE_FIXED);
        segment.setHasIndicator(true);
        segment.setIndicatorWidthAdjustContent(true);
        segment.notifyDataChanged();
    }

    public static ProfileFragment newInstance() {
        ProfileFragment profileFragment = new ProfileFragment();
        return profileFragment;
    }

    @OnClick({R.id.appbar_layout, R.id.avart, R.id.name_tv, R.id.pass_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.appbar_layout:
                if (!BaseApplication.isLogin) {
                    LoginActivity.startActivity(new WeakReference<Context>(getContext()));
                }
                break;
            //头像点击事件
            case R.id.avart:
                // The chosen path comes back later through onActivityResult under
                // REQUEST_LIST_CODE.
                ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
                break;
            //姓名点击事件
            case R.id.name_tv:
                EditActivity.startActivity(getContext(), "姓名", "");
                break;
            //修改密码点击事件
            case R.id.pass_btn:
                EditPassActivity.startActivity(new WeakReference<Context>(getContext()));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // fragment对用户可见时加载数据
        if (isVisibleToUser && BaseApplication.isLogin) {
            getUserData();
            LogUtil.d("头像地址：" + BaseApplication.userInfoBean.getHeadpath());
            // Circle-cropped, with the default image used for both loading and failure, so a
            // missing or unreachable head path still shows a picture.
            GlideApp.with(getContext()).load(BaseApplication.userInfoBean.getHeadpath()).placeholder(R.mipmap.def_avart).error(R.mipmap.def_avart).transform(new GlideCircleTransform()).into(avart);
        }
    }

    /**
     * 请求用户信息
     */
    private void getUserData() {
        // On a success status, replaces the shared userInfoBean with the nested user JSON and then
        // updates the header. Non-success statuses and parse exceptions are swallowed, which
        // leaves the previous bean and views in place.
        NetClient.getInstance().getUserInfo(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    GetUserBean getUserBean = gson.fromJson(response.body(), GetUserBean.class);
                    if (getUserBean.getStatus() == NetConstant.SUCCESS) {
                        BaseApplication.userInfoBean = gson.fromJson(getUserBean.getUser(), UserInfoBean.class);
                        passBtn.setVisibility(BaseApplication.isLogin ? View.VISIBLE : View.GONE);
                        // Shows the user's name, or the masked login phone when the name is empty;
                        // the placeholder text applies only when logged out.
                        nameTv.setText(BaseApplication.isLogin ? TextUtils.isEmpty(BaseApplication.userInfoBean.getName()) ? RegularUtils.hidePhone(BaseApplication.PHONE) : BaseApplication.userInfoBean.getName() : "请登录");
                        typeBtn.setVisibility(BaseApplication.isLogin ? View.VISIBLE : View.GONE);
                        if (BaseApplication.isLogin) {
                            typeBtn.setText(mStrings[BaseApplication.userInfoBean.getType() - 1]);
                            // Runs after the bean has been replaced, so the centre page reads the
                            // fresh values.
                            myCenterFragment.setUserInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result is handled, so a cancel leaves the avatar unchanged; just
        // the first path is uploaded, which matches maxNum(1).
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            LogUtil.e("返回图片地址：" + pathList);
            if (tipDialog == null) {
                tipDialog = new QMUITipDialog.Builder(getContext())
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("上传中...")
                        .create();
            }
            tipDialog.show();
            upAvatar(pathList.get(0));
        }
    }

    private void upAvatar(String path) {
        // Encodes the image to a string on an IO thread, then starts the upload from the main
        // thread. Success, an HTTP error, and an error raised during encoding each dismiss
        // tipDialog and show a toast.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(ImageUtils.bitmapToString(path));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String mData) throws Exception {
                        NetClient.getInstance().upAvatar(BaseApplication.userInfoBean.getUserid(), mData, BaseApplication.TOKEN, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                tipDialog.dismiss();
                                try {
                                    UpAvartBean upAvartBean = gson.fromJson(response.body(), UpAvartBean.class);
                                    // The server message is shown whatever the status; the avatar
                                    // view and the stored head path change only on success.
                                    BaseApplication.getInstance().toastShowByBuilder(upAvartBean.getMessage() + "");
                                    if (upAvartBean.getStatus() == NetConstant.SUCCESS) {
                                        GlideApp.with(getContext()).load(upAvartBean.getImgpath()).error(R.mipmap.def_avart).placeholder(R.mipmap.def_avart).transform(new GlideCircleTransform()).into(avart);
                                        // Keeping userInfoBean in step means the next visibility
                                        // load shows the new image instead of the old path.
                                        BaseApplication.userInfoBean.setHeadpath(upAvartBean.getImgpath());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    BaseApplication.getInstance().toastShowByBuilder("上传头像失败");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                tipDialog.dismiss();
                                BaseApplication.getInstance().toastShowByBuilder("上传头像失败");
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tipDialog.dismiss();
                        BaseApplication.getInstance().toastShowByBuilder("上传头像失败");
                    }
                });

    }

    /*********************** EventBus ***********************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two, onMessageEvent receives events
        // on the main thread.
        EventBus.getDefault().register(this); // 注册
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 反注册
    }

    // EventBus 在主线程接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // LOGIN marks a completed login. Tabs and pages exist only after a login: this event, or initView.
        if (event.REQUEST_CODE == EventCode.LOGIN) {
            LogUtil.e("登录成功");
            // Reads userInfoBean.getType(), so the bean must already hold the logged-in user when
            // LOGIN is posted.
            initTabAndViewPager();
        }
    }
}
