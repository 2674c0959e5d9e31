/*
 * Robolectric tests that build MainActivity through start() and check what it does on launch: the
 * four tabs, the server version check, auto-login from stored credentials, the back key, the
 * permission request, the home banner and cards, and the product tab. Tests read the activity's
 * fields directly and use started() to see which activity it launched. State shared across a test
 * comes from the preferences in sp, the static BaseApplication.isLogin flag and the "stub.version"
 * system property, which tearDown clears.
 */
package com.valtatro.ziguan;

import static com.valtatro.ziguan.TestApp.settle;
import static com.valtatro.ziguan.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.home.AboutActivity;
import com.valtatro.ziguan.home.NewsListActivity;
import com.valtatro.ziguan.home.view.HomeAdvantageDialog;
import com.valtatro.ziguan.home.view.HomeWeDialog;
import com.valtatro.ziguan.home.view.UpdateDialog;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.SPUtils;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up jobs: tabs, version check, auto-login, back key, permissions, home page and product tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Preferences the auto-login tests fill with a username and password before start(), so the
     * new MainActivity finds them on launch.
     */
    private SPUtils sp;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the auto-login test calls it again before building its second
        // activity.
        TestApp.server();
        sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Removes the version set by the update test so that later start() calls run without it.
        System.clearProperty("stub.version");
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume, so its fragments and views
        // exist when the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The class name of the next activity the given one started (past the system's permission request), or null. */
    public static String started(Activity activity) {
        // getNextStartedActivity removes each intent it returns, so this loop consumes the queue.
        // Intents without a component, such as the system permission request, are skipped.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void tab(MainActivity activity, int i) {
        activity.mTabSegment.getChildAt(i).performClick();
    }

    private static boolean tabSelected(MainActivity activity, int i) {
        // A tab's label is its second child, and a tab counts as selected when that label is any
        // colour but Color.GRAY.
        return ((TextView) ((ViewGroup) activity.mTabSegment.getChildAt(i)).getChildAt(1)).getCurrentTextColor() != Color.GRAY;
    }

    @Test
    public void tabsSwitchPagesAndMyAsksForLoginWhileLoggedOut() throws Exception {
        MainActivity activity = start();
        assertEquals(Arrays.asList("首页", "服务", "产品", "我的"), TestApp.texts(activity.mTabSegment));
        tab(activity, 1);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        tab(activity, 2);
        assertEquals(2, activity.mViewPager.getCurrentItem());
        tab(activity, 3);
        // While logged out, the "我的" tab opens LoginActivity instead of switching pages. The pager
        // stays on 2, and tab 2 stays highlighted while tab 3 stays gray.
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertTrue(tabSelected(activity, 2));
        assertFalse(tabSelected(activity, 3));
    }

    @Test
    public void productTabShowsItsCollapsingTitle() throws Exception {
        MainActivity activity = start();
        tab(activity, 2);
        assertEquals("产品", ((ProductFragment) activity.productFragment).collapsingTopBarLayout.getTitle());
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServersVersionDiffers() throws Exception {
        start();
        // With no "stub.version" set, no update dialog appears.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        for (String version : new String[]{"v2.0", "v1.1"}) {
            System.setProperty("stub.version", version);
            // Clearing the recorded dialogs makes getLatestDialog report only this launch's
            // dialog. The version is passed as the message so a failure names the case.
            ShadowDialog.reset();
            start();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(version, dialog instanceof UpdateDialog && dialog.isShowing());
        }
    }

    @Test
    public void autoLoginGivesMyPageTheStoredUsersPages() throws Exception {
        sp.put("username", "13800000001");
        // The password is stored as md5Password returns it, unlike the raw "wrong1" in the next
        // test.
        sp.put("password", MD5tuils.md5Password("abc123"));
        MainActivity activity = start();
        // Login completes in the background, so the test waits for the static flag to become true.
        TestApp.idleUntil(() -> BaseApplication.isLogin);
        ProfileFragment profile = (ProfileFragment) activity.profileFragment;
        assertEquals(Arrays.asList("个人中心", "我的项目", "意向资金"), TestApp.texts(profile.segment));
        tab(activity, 3);
        settle();
        assertEquals(3, activity.mViewPager.getCurrentItem());
        // When logged in, tab 3 switches the pager itself and starts no login activity.
        assertNull(started(activity));
        assertEquals("项目方", profile.typeBtn.getText().toString());

        // Only the username changes for the second launch, and the stored password is reused. The
        // second account gets different segment labels and a three-page serviceVp.
        TestApp.server();
        sp.put("username", "13800000002");
        profile = (ProfileFragment) start().profileFragment;
        TestApp.idleUntil(() -> BaseApplication.isLogin);
        assertEquals(Arrays.asList("个人中心", "我的资金", "意向项目"), TestApp.texts(profile.segment));
        assertEquals(3, profile.serviceVp.getAdapter().getCount());
    }

    @Test
    public void autoLoginWithAWrongStoredPasswordOpensLogin() throws Exception {
        sp.put("username", "13800000001");
        sp.put("password", "wrong1");
        MainActivity activity = start();
        settle();
        // After the login with the raw password fails, isLogin stays false and LoginActivity is
        // started.
        assertFalse(BaseApplication.isLogin);
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void backKeyAsksForASecondPress() throws Exception {
        MainActivity activity = start();
        // a held key's repeats are not a press
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertNull(ShadowToast.getTextOfLatestToast());
        // A fresh press with no repeat count shows the toast. The activity does not finish after
        // only one press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void declaredPermissionsAreRequestedThroughTheProxy() throws Exception {
        // The permission request recorded last holds the three permissions in this order, under
        // MainActivity.CAMERA_CODE.
        ShadowActivity.PermissionsRequest request = shadowOf(start()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertEquals(MainActivity.CAMERA_CODE, request.requestCode);
    }

    @Test
    public void homeBannerPlaysByItselfAndTheCardsOpenTheirPages() throws Exception {
        MainActivity activity = start();
        HomeFragment home = (HomeFragment) activity.homeFragement;
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The first page's image loads asynchronously, so the test waits until it has a drawable.
        TestApp.idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        assertEquals(0, pager.getCurrentItem());
        // Each 3-second idle of the main looper turns the banner one page. With two pages it goes
        // from 0 to 1 and then wraps back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, pager.getCurrentItem());

        // Cards 0 and 1 open dialogs that close with their R.id.close view, while cards 2 and 3
        // start activities.
        tap(home.mrv, 0);
        Dialog we = ShadowDialog.getLatestDialog();
        assertTrue(we instanceof HomeWeDialog && we.isShowing());
        we.findViewById(R.id.close).performClick();
        assertFalse(we.isShowing());
        tap(home.mrv, 1);
        Dialog advantage = ShadowDialog.getLatestDialog();
        assertTrue(advantage instanceof HomeAdvantageDialog && advantage.isShowing());
        advantage.findViewById(R.id.close).performClick();
        assertFalse(advantage.isShowing());
        tap(home.mrv, 2);
        assertEquals(AboutActivity.class.getName(), started(activity));
        tap(home.mrv, 3);
        assertEquals(NewsListActivity.class.getName(), started(activity));
    }
}
