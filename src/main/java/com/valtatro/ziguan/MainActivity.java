/*
 * Hosts the app's four-tab shell: a non-swipeable pager holding the home, service, product and
 * profile fragments, driven by a bottom tab bar. On creation it requests permissions and builds
 * the fragments, tabs and pager. It then checks the server version and, if credentials are stored,
 * logs in silently. A successful login fills shared state in BaseApplication and posts a LOGIN
 * event over EventBus, while an EXIT event sends the UI back to the home tab. The profile tab is
 * gated on BaseApplication.isLogin, and two back presses within two seconds end the process.
 */
package com.valtatro.ziguan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.joker.annotation.PermissionsRequestSync;
import com.joker.api.Permissions4M;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.MessageEvent;
import com.valtatro.ziguan.home.bean.TabEntity;
import com.valtatro.ziguan.home.view.UpdateDialog;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.LoginBean;
import com.valtatro.ziguan.http.bean.VersionBean;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.profile.bean.UserInfoBean;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.utils.SPUtils;
import com.valtatro.ziguan.utils.VersionUtils;
import com.valtatro.ziguan.http.NetConstant;
import com.valtatro.ziguan.base.EventCode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The permission and code arrays are read at runtime by MainActivity$$PermissionsProxy, which uses
 * only the first code for the request.
 */
@PermissionsRequestSync(
        permission = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},

        value = {MainActivity.CAMERA_CODE, MainActivity.WRITE_CODE, MainActivity.READ_CODE})
public class MainActivity extends BaseActivity {
    public static final int CAMERA_CODE = 0x10;
    public static final int WRITE_CODE = 0x11;
    public static final int READ_CODE = 0x12;

    @BindView(R.id.pager)
    QMUIViewPager mViewPager;
    @BindView(R.id.tabs)
    CommonTabLayout mTabSegment;
    private MainFragmentAdapter fragmentAdapter;
    // Filled once by initFragment in tab order; the adapter serves pages straight from this list.
    private List<Fragment> mFragments = new ArrayList<>();

    Fragment homeFragement;
    Fragment serviceFragment;
    Fragment profileFragment;
    Fragment productFragment;

    // Titles, unselected icons and selected icons are parallel arrays indexed by tab position,
    // matching the fragment order; index 3 is the profile tab that requires login.
    private String[] mTitles = {"首页", "服务", "产品", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.main_home, R.mipmap.main_service,
            R.mipmap.main_product, R.mipmap.main_profile};
    private int[] mIconSelectIds = {
            R.mipmap.home1_sel, R.mipmap.home2_sel,
            R.mipmap.home3_sel, R.mipmap.home4_sel};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        // Registering before any network call is sent lets the LOGIN event posted from the login
        // callback reach onMessageEvent.
        EventBus.getDefault().register(this);
        Permissions4M.syncRequestPermissions(this);
        // initFragment must run before initPagers, because the adapter attached there reads
        // mFragments for its count and pages.
        initFragment();
        initTabs();
        initPagers();
        // Credentials saved by an earlier successful login; auto-login runs only when both are
        // non-empty.
        String name = SPUtils.getInstance(MainActivity.this).getString("username");
        String password = SPUtils.getInstance(MainActivity.this).getString("password");

        // The version check is sent before, and independently of, the login request and runs
        // whether or not credentials exist.
        getVersion();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {

            login(name, password);
        }


    }

    private void getVersion() {
        NetClient.getInstance().getVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    LogUtil.e("获取版本号");
                    VersionBean versionBean = gson.fromJson(response.body(), VersionBean.class);
                    // Only type "1" leads to the comparison; any other type leaves the app running
                    // without a dialog, and any exception here is caught and printed.
                    if (versionBean.getType().equals("1")) {
                        UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                        // substring(1) drops the first character of the server's version, e.g.
                        // "v2.1.0" becomes "2.1.0", before comparing it with the installed version
                        // name; any mismatch, older or newer, shows the dialog.
                        String verion = versionBean.getVersion().substring(1, versionBean.getVersion().length());
                        if (!verion.equals(VersionUtils.getLocalVersionName(MainActivity.this))) {
                            updateDialog.show();
                            // Closing the update dialog dismisses it and then ends the whole
                            // process, so the app cannot be used past this dialog.
                            updateDialog.setOnCloseListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                    System.exit(0);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // The null checks keep existing instances, but the four add calls run on every invocation,
        // so the list stays four long only because onCreate calls this once.
        if (homeFragement == null) {
            homeFragement = new HomeFragment();
        }
        if (serviceFragment == null) {
            serviceFragment = new ServiceFragment();
        }
        if (productFragment == null) {
            productFragment = new ProductFragment();
        }
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
        }
        mFragments.add(homeFragement);
        mFragments.add(serviceFragment);
        mFragments.add(productFragment);
        mFragments.add(profileFragment);
    }

    /**
     * 初始化viewPager
     */
    private void initPagers() {
        // A limit of 4 covers the three neighbours that four pages can have, so every page stays
        // retained while another tab is shown.
        mViewPager.setOffscreenPageLimit(4);
        // Swiping is off, so pages change only through the tab listener below.
        mViewPager.setSwipeable(false);
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        mTabSegment.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Selecting the profile tab while logged out snaps the tab bar back to lastSelect
                // and opens the login screen without moving the pager; e.g. from tab 1, tapping
                // tab 3 leaves both tab and page at 1.
                if(position==3&&!BaseApplication.isLogin){
                    mTabSegment.setCurrentTab(lastSelect);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    lastSelect = position;
                    // Passing false switches the page without the scroll animation.
                    mViewPager.setCurrentItem(position, false);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initTabs() {

        // The loop is bounded by mTitles.length, so both icon arrays must be at least that long.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabSegment.setTabData(mTabEntities);
    }

    // Inner rather than static so it can read the activity's mFragments; getItem returns the
    // prebuilt instances instead of creating new ones.
    public class MainFragmentAdapter extends FragmentPagerAdapter {

        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private void login(String mPhone, String mPass) {

        // the stored password is already the MD5 that the server takes
        NetClient.getInstance().login(mPhone, mPass, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    LoginBean loginBean = gson.fromJson(response.body(), LoginBean.class);
                    // On success the login flag, stored credentials, token, phone and parsed user
                    // object are all set before the LOGIN event is posted, so subscribers see them
                    // filled in.
                    if (loginBean.status == NetConstant.SUCCESS) {
                        BaseApplication.isLogin = true;
                        SPUtils.getInstance(MainActivity.this).put("username", mPhone);
                        SPUtils.getInstance(MainActivity.this).put("password", mPass);
                        // The token comes in the response's message field and is kept both in
                        // preferences and in BaseApplication.TOKEN.
                        SPUtils.getInstance(MainActivity.this).put("TOKEN", loginBean.message);
                        BaseApplication.userInfoBean = gson.fromJson(loginBean.user, UserInfoBean.class);

                        BaseApplication.TOKEN = loginBean.message;
                        BaseApplication.PHONE = mPhone;
                        EventBus.getDefault().post(new MessageEvent(EventCode.LOGIN, ""));

                    } else {
                        // A non-success status, a parse failure or a network error all send the
                        // user to the login screen.
                        LoginActivity.startActivity(new WeakReference<Context>(MainActivity.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginActivity.startActivity(new WeakReference<Context>(MainActivity.this));
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LoginActivity.startActivity(new WeakReference<Context>(MainActivity.this));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    // The caller's context must still be alive: if the reference has been cleared, get() returns
    // null and the second line throws.
    public static void startActivity(WeakReference<Context> mContent) {
        Intent intent = new Intent(mContent.get(), MainActivity.class);
        mContent.get().startActivity(intent);
    }

    // Runs on the main thread so it can touch views, and only EXIT is handled; resetting
    // lastSelect to 0 makes a later rejected profile tap fall back to home.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.REQUEST_CODE == EventCode.EXIT) {
            LogUtil.e("退出登录");
            mTabSegment.setCurrentTab(0);
            mViewPager.setCurrentItem(0);
            lastSelect = 0;
        }

    }

    // Index of the tab the pager last showed; starts at 0, the home tab.
    int lastSelect;

    // Time of the last back press that showed the exit hint; it is 0 at start, so the first press
    // always shows the hint.
    long mExitTime;

    //对返回键进行监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held key, so only separate presses
        // count.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Example: a press at 10,000 ms shows the hint; one at 11,500 ms (1,500 apart)
            // finishes and exits; one at 12,500 ms (2,500 apart) would instead show the hint again
            // and restart the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                mExitTime = System.currentTimeMillis();
                BaseApplication.getInstance().toastShowByBuilder("再按一次退出应用");
            } else {
                finish();
                System.exit(0);

            }
            // Consuming the key stops the default back handling from finishing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
