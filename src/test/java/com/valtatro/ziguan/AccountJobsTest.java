/*
 * Drives the account flows under Robolectric against the StubServer from TestApp.server():
 * register, log in, forgotten password, the 我的 page and its edits, phone and password changes,
 * avatar upload and log out. Each test builds real activities with build, fills fields with type
 * and taps with click, clickRow or pick, then waits with TestApp.idleUntil for answers that arrive
 * on the main looper. Results are checked through toasts, the intents that started reads,
 * BaseApplication's static login state, SPUtils preferences and the server's own record, read
 * through call and serverUser. NetClient's url field is cleared before steps that must stay local,
 * so an assertNull afterwards shows that no request went out.
 */
package com.valtatro.ziguan;

import static com.valtatro.ziguan.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.sun.net.httpserver.HttpServer;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.home.NesWebActivity;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.GetUserBean;
import com.valtatro.ziguan.login.EditPassActivity;
import com.valtatro.ziguan.login.ForgetEditpassActivity;
import com.valtatro.ziguan.login.ForgetPasswordActivity;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.login.RegistActivity;
import com.valtatro.ziguan.profile.EditActivity;
import com.valtatro.ziguan.profile.ForgetPhoneCodeActivity;
import com.valtatro.ziguan.profile.MyCenterFragment;
import com.valtatro.ziguan.profile.MyProjectFragment;
import com.valtatro.ziguan.profile.PurposeMoneyFragment;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.SPUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account jobs, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Password of the seeded users and of every user newUser registers; "abc124" is used in the
     * tests as the wrong one.
     */
    private static final String PASS = "abc123";
    /**
     * Seed for fresh(); the cast applies to the remainder before the multiply, so the value stays
     * below 10000000 and fits seven digits, e.g. a remainder of 123456 gives 1234560.
     */
    private static int next = (int) (System.currentTimeMillis() % 1000000) * 10;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Kept in a field so tests can read issued codes with lastCode; tests that break the
        // server replace it with TestApp.freshServer().
        server = TestApp.server();
        // Starts each test with no recorded request, so the later assertNull checks only see this
        // test's steps.
        NetClient.getInstance().url = null;
    }

    // ---- register

    @Test
    public void registersWithTypeAndCodeThenOpensLogin() throws Exception {
        // Checks both agreement links, picks the member type, sends a code, watches the countdown,
        // registers, and finally logs in to confirm the stored type.
        RegistActivity a = build(RegistActivity.class, null);
        click(a, R.id.web1);
        assertWeb(started(a, NesWebActivity.class), "网站注册协议", "regisrAgreement.html");
        click(a, R.id.web2);
        assertWeb(started(a, NesWebActivity.class), "网站服务协议", "serviceAgreement.html");
        click(a, R.id.regist_type_rl);
        pick("资金方");
        String mobile = fresh();
        type(a, R.id.account_et, mobile);
        click(a, R.id.code_tv);
        TextView codeTv = a.findViewById(R.id.code_tv);
        // Waits for two things at once: the server has issued a code for this mobile and the
        // button has switched to its countdown text.
        TestApp.idleUntil(() -> server.lastCode(mobile) != null && codeTv.getText().toString().startsWith("等待"));
        assertEquals("等待60秒", codeTv.getText().toString());
        assertFalse(codeTv.isEnabled());
        // Waiting for the next second's text proves the countdown keeps running, not just that it
        // was set once.
        TestApp.idleUntil(() -> codeTv.getText().toString().equals("等待59秒"));
        assertEquals("等待59秒", codeTv.getText().toString());
        type(a, R.id.pass_et, "pw1234");
        // The real code is read from the server's record for this mobile, so registration goes
        // through.
        type(a, R.id.code_et, server.lastCode(mobile));
        click(a, R.id.regist_btn);
        started(a, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Registration stores the mobile and the MD5 hash from MD5tuils.md5Password, not the plain
        // password.
        assertEquals(mobile, SPUtils.getInstance(a).getString("username"));
        assertEquals(MD5tuils.md5Password("pw1234"), SPUtils.getInstance(a).getString("password"));
        SPUtils.getInstance(a).put("password", "");
        TestApp.logIn(mobile, "pw1234");
        // Type 2 is the 资金方 entry picked above; the profile test shows a type 2 user labelled 资金方.
        assertEquals(2, BaseApplication.userInfoBean.getType());
    }

    @Test
    public void registerRefusesMissingOrBadInputWithoutSending() throws Exception {
        // The refusals come in the order the screen checks them; each one must show its toast and
        // send nothing.
        RegistActivity a = build(RegistActivity.class, null);
        String mobile = fresh();
        type(a, R.id.account_et, "1375");
        click(a, R.id.code_tv);
        assertToast("请输入正确的手机号");
        type(a, R.id.account_et, mobile);
        type(a, R.id.pass_et, "pw1234");
        type(a, R.id.code_et, "123456");
        click(a, R.id.regist_btn);
        assertToast("请选择会员类型");
        click(a, R.id.regist_type_rl);
        pick("项目合伙人");
        // Swaps only the "1375" prefix for "2375" and keeps the eleven digits, so the leading
        // digit alone is what fails the phone check.
        type(a, R.id.account_et, "2375" + mobile.substring(4));
        click(a, R.id.regist_btn);
        assertToast("请输入正确的手机号");
        type(a, R.id.account_et, mobile);
        // "pw 12" is five characters and holds a space, so it breaks the 6 to 16 letters-or-digits
        // rule both ways.
        type(a, R.id.pass_et, "pw 12");
        click(a, R.id.regist_btn);
        assertToast("密码为6-16位字母或数字");
        type(a, R.id.pass_et, "pw1234");
        type(a, R.id.code_et, "");
        click(a, R.id.regist_btn);
        assertToast("请输入验证码");
        // Still null after every refusal above, proving none of them reached NetClient.
        assertNull(NetClient.getInstance().url);
        // a wrong code goes to the server, which refuses it
        type(a, R.id.code_et, "0");
        click(a, R.id.regist_btn);
        // The server's answer comes back asynchronously, so awaitToast waits for it instead of
        // asserting at once.
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    // ---- log in

    @Test
    public void logsInKeepsTokenTellsProfileAndReturnsToMain() throws Exception {
        // Opening the 我的 tab (index 3) while logged out starts LoginActivity, and that intent is
        // used to build the login screen.
        MainActivity main = build(MainActivity.class, null);
        tab(main, 3);
        LoginActivity login = build(LoginActivity.class, started(main, LoginActivity.class));
        type(login, R.id.account_et, "13800000002");
        type(login, R.id.password_et, PASS);
        TextView button = login.findViewById(R.id.login_btn);
        button.performClick();
        // Read straight after the tap, before any answer arrives, so it shows the first progress
        // text.
        assertEquals("请稍候… 10%", button.getText().toString());
        TestApp.idleUntil(() -> BaseApplication.isLogin);
        assertEquals("✓ 成功", button.getText().toString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The seeded account 13800000002 has user id 2.
        assertEquals(2, BaseApplication.userInfoBean.getUserid());
        assertEquals("13800000002", BaseApplication.PHONE);
        assertFalse(BaseApplication.TOKEN.isEmpty());
        // The token kept in memory is also written to preferences under "TOKEN".
        assertEquals(BaseApplication.TOKEN, SPUtils.getInstance(login).getString("TOKEN"));
        assertEquals(MD5tuils.md5Password(PASS), SPUtils.getInstance(login).getString("password"));
        // This user sees 我的资金 before 意向项目, the same order the profile test shows for a 资金方 user.
        assertEquals(Arrays.asList("个人中心", "我的资金", "意向项目"), TestApp.texts(profile(main).segment));
        // A successful login starts MainActivity and finishes the login screen.
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesBadInputLocallyAndWrongPasswordFromServer() throws Exception {
        LoginActivity login = build(LoginActivity.class, null);
        TextView button = login.findViewById(R.id.login_btn);
        // Nine digits, so the phone check fails before the password is looked at.
        type(login, R.id.account_et, "138000000");
        type(login, R.id.password_et, PASS);
        click(login, R.id.login_btn);
        assertToast("请输入正确的手机号");
        type(login, R.id.account_et, "13800000001");
        type(login, R.id.password_et, "abc");
        // The button is not always clickable right after a refused attempt, so the test waits
        // before tapping again.
        TestApp.idleUntil(() -> button.isClickable());
        click(login, R.id.login_btn);
        assertToast("密码为6-16位字母或数字");
        assertNull(NetClient.getInstance().url);
        // "abc124" passes the format check, so this time the request goes out and the server
        // refuses it.
        type(login, R.id.password_et, "abc124");
        TestApp.idleUntil(() -> button.isClickable());
        click(login, R.id.login_btn);
        awaitToast("手机号或密码错误");
        // The button shows a failure mark first and later returns to its plain label; both states
        // are checked.
        assertEquals("✗ 失败", button.getText().toString());
        TestApp.idleUntil(() -> "登录".equals(button.getText().toString()));
        assertEquals("登录", button.getText().toString());
        assertFalse(BaseApplication.isLogin);
    }

    // ---- forgotten password

    @Test
    public void forgottenPasswordSetsANewOneThatLogsIn() throws Exception {
        // A type 1 user with password PASS, registered through NetClient, so it already holds one
        // issued code.
        String mobile = newUser(1);
        LoginActivity login = build(LoginActivity.class, null);
        click(login, R.id.forget_pass_tv);
        ForgetPasswordActivity forget = build(ForgetPasswordActivity.class, started(login, ForgetPasswordActivity.class));
        // The code left over from registration lets the wait below tell when a new code for the
        // same mobile has been issued.
        String registerCode = server.lastCode(mobile);
        type(forget, R.id.phone_et, mobile);
        click(forget, R.id.code_tv);
        TestApp.idleUntil(() -> !registerCode.equals(server.lastCode(mobile)));
        type(forget, R.id.code_et, server.lastCode(mobile));
        click(forget, R.id.next_btn);
        // Next starts ForgetEditpassActivity, built from its own intent so it receives what the
        // forget screen passed on.
        ForgetEditpassActivity edit = build(ForgetEditpassActivity.class, started(forget, ForgetEditpassActivity.class));
        type(edit, R.id.pass_et, "new987");
        type(edit, R.id.passagain_et, "new987");
        click(edit, R.id.next_btn);
        started(edit, LoginActivity.class);
        assertToast("密码修改成功");
        // Logging in with the new password proves the server stored it.
        TestApp.logIn(mobile, "new987");
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void forgottenPasswordRefusesWrongCodeAndUnequalPasswords() throws Exception {
        ForgetPasswordActivity forget = build(ForgetPasswordActivity.class, null);
        // A fresh number was never registered, so the server refuses to send a code.
        type(forget, R.id.phone_et, fresh());
        click(forget, R.id.code_tv);
        awaitToast("该手机号未注册");
        String mobile = newUser(2);
        type(forget, R.id.phone_et, mobile);
        // Code "0" goes out with next and the server refuses it, leaving the screen open.
        type(forget, R.id.code_et, "0");
        click(forget, R.id.next_btn);
        awaitToast("验证码错误");
        assertFalse(forget.isFinishing());

        // The edit screen is built directly with a phone and code "0" in its extras, because the
        // checks tested here run before any request.
        Intent intent = new Intent(BaseApplication.getInstance(), ForgetEditpassActivity.class)
                .putExtra(ForgetEditpassActivity.PHONE, mobile).putExtra(ForgetEditpassActivity.CODE, "0");
        ForgetEditpassActivity edit = build(ForgetEditpassActivity.class, intent);
        // Cleared after the screen is built, so the assertNull below covers only the two taps.
        NetClient.getInstance().url = null;
        type(edit, R.id.pass_et, "new987");
        click(edit, R.id.next_btn);
        assertToast("请再次输入新密码");
        type(edit, R.id.passagain_et, "new988");
        click(edit, R.id.next_btn);
        assertToast("两次密码不一致");
        assertNull(NetClient.getInstance().url);
    }

    // ---- 我的 page

    @Test
    public void profileShowsUserAndPagesInTheTypesOrder() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        // The seeded 13800000001 user has a name and is a 项目方, whose pages are 我的项目 then 意向资金.
        ProfileFragment profile = showProfile(main, "13800000001");
        assertEquals("李明", profile.nameTv.getText().toString());
        assertEquals("项目方", profile.typeBtn.getText().toString());
        assertTrue(profile.avart.isShown() && profile.passBtn.isShown());
        assertEquals(Arrays.asList("个人中心", "我的项目", "意向资金"), TestApp.texts(profile.segment));
        assertPages(profile, MyCenterFragment.class, MyProjectFragment.class, PurposeMoneyFragment.class);

        // Registered before logging out, since newUser talks to the server through NetClient, not
        // through the screens.
        String mobile = newUser(2);
        clickRow(profile, "退出登录");
        TestApp.idleUntil(() -> !BaseApplication.isLogin);
        showProfile(main, mobile);
        // A user without a name shows the masked mobile: first three digits, "****", then the
        // digits from index 7, e.g. 13751234560 becomes 137****4560.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), profile.nameTv.getText().toString());
        assertEquals("资金方", profile.typeBtn.getText().toString());
        assertEquals(Arrays.asList("个人中心", "我的资金", "意向项目"), TestApp.texts(profile.segment));
        // For a type 2 user the last two pages swap, both in the segment titles and in the
        // fragment classes.
        assertPages(profile, MyCenterFragment.class, PurposeMoneyFragment.class, MyProjectFragment.class);
    }

    // ---- edit profile

    @Test
    public void editsProfileFieldsThatShowAndAreStored() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        ProfileFragment profile = showProfile(main, newUser(1));
        // Sex and working years are picked from bottom sheets; the test waits for the row's detail
        // text, which changes only once the save is answered.
        clickRow(profile, "性别");
        pick("女");
        TestApp.idleUntil(() -> "女".equals(detail(profile, "性别")));
        assertToast("保存成功");
        clickRow(profile, "从业年限");
        pick("3-5年");
        TestApp.idleUntil(() -> "3-5年".equals(detail(profile, "从业年限")));

        // Row title and new value for each field edited through EditActivity.
        String[][] edits = {{"姓名", "张三"}, {"邮箱", "zs@example.com"}, {"公司", "某某科技"}, {"职位", "经理"}};
        for (String[] e : edits) {
            clickRow(profile, e[0]);
            // Each of these rows starts EditActivity with the row title in the TITLE extra.
            Intent intent = started(main, EditActivity.class);
            assertEquals(e[0], intent.getStringExtra(EditActivity.TITLE));
            EditActivity edit = build(EditActivity.class, intent);
            View save = edit.findViewById(R.id.save);
            // An empty value is refused locally with a toast and the screen stays open.
            type(edit, R.id.et, "");
            save.performClick();
            assertToast("请填写内容");
            type(edit, R.id.et, e[1]);
            save.performClick();
            // The screen finishes once the save is answered; the row on the profile then shows the
            // new value.
            TestApp.idleUntil(edit::isFinishing);
            assertToast("保存成功");
            assertEquals(e[1], detail(profile, e[0]));
        }
        // Reads the user back from the server, so the asserts check what was stored, not only what
        // the screen shows.
        JsonObject user = serverUser();
        assertEquals("张三", user.get("name").getAsString());
        assertEquals("zs@example.com", user.get("email").getAsString());
        assertEquals("某某科技", user.get("company").getAsString());
        assertEquals("经理", user.get("job").getAsString());
        assertEquals("女", user.get("sex").getAsString());
        assertEquals("3-5年", user.get("working").getAsString());
        // The later text edits have not overwritten the sex chosen at the start.
        assertEquals("女", detail(profile, "性别"));
    }

    @Test
    public void aFailedProfileSaveClosesTheDialogAndSaysSo() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        ProfileFragment profile = showProfile(main, newUser(1));
        // Kept to prove that a failed save leaves the shown sex unchanged.
        String sex = detail(profile, "性别");
        clickRow(profile, "公司");
        EditActivity edit = build(EditActivity.class, started(main, EditActivity.class));
        type(edit, R.id.et, "某某科技");
        // According to the loop's comment, the first pass gets an answer that does not parse and
        // the second, after empty.stop(0), gets no server at all.
        HttpServer empty = TestApp.emptyAnswers();
        try {
            for (int i = 0; i < 2; i++) {   // an answer that does not parse, then no server
                // Resetting toasts before each save keeps awaitToast from matching the toast of
                // the pass before.
                ShadowToast.reset();
                edit.findViewById(R.id.save).performClick();
                awaitToast("保存失败");
                // After a failure the progress dialog is closed and the edit screen stays open.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertFalse(edit.isFinishing());
                ShadowToast.reset();
                clickRow(profile, "性别");
                pick("女");
                awaitToast("保存失败");
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals(sex, detail(profile, "性别"));
                empty.stop(0);
            }
        } finally {
            empty.stop(0);
            // Later tests get a working server again, stored in the field.
            server = TestApp.freshServer();
        }
    }

    // ---- change phone

    @Test
    public void changesThePhoneWithACodeSentToIt() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        ProfileFragment profile = showProfile(main, newUser(1));
        clickRow(profile, "手机");
        ForgetPhoneCodeActivity phone = build(ForgetPhoneCodeActivity.class, started(main, ForgetPhoneCodeActivity.class));
        // Ten digits, so it is refused locally and nothing is sent.
        type(phone, R.id.phone_et, "1380000000");
        click(phone, R.id.code_tv);
        assertToast("请输入正确的手机号");
        assertNull(NetClient.getInstance().url);
        type(phone, R.id.phone_et, "13800000001");
        click(phone, R.id.code_tv);
        // 13800000001 is a seeded account, so the server refuses to send a code to it.
        awaitToast("该手机号已注册");

        String mobile = fresh();
        type(phone, R.id.phone_et, mobile);
        click(phone, R.id.code_tv);
        awaitToast("验证码已发送");
        assertFalse(phone.isFinishing());
        // The code comes from the server's record for the new mobile.
        type(phone, R.id.code_et, server.lastCode(mobile));
        click(phone, R.id.next_btn);
        TestApp.idleUntil(phone::isFinishing);
        assertToast("手机号修改成功");
        // Logging in with the new mobile and the old password through NetClient proves the server
        // moved the account; a status of 1 means success.
        String login = call(cb -> NetClient.getInstance().login(mobile, MD5tuils.md5Password(PASS), cb));
        assertTrue(login, login.contains("\"status\":1"));
    }

    // ---- change password

    @Test
    public void changesPasswordThenLogsOutToLogin() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        String mobile = newUser(2);
        ProfileFragment profile = showProfile(main, mobile);
        profile.passBtn.performClick();
        EditPassActivity edit = build(EditPassActivity.class, started(main, EditPassActivity.class));
        // "abc124" is not this user's password, so after both local checks pass the server refuses
        // the change and the user stays logged in.
        type(edit, R.id.pass_old_et, "abc124");
        type(edit, R.id.pass_new_et, "new555");
        type(edit, R.id.pass_new_again_et, "");
        click(edit, R.id.edit_btn);
        assertToast("请再次输入新密码");
        type(edit, R.id.pass_new_again_et, "new556");
        click(edit, R.id.edit_btn);
        assertToast("两次密码不一致");
        type(edit, R.id.pass_new_again_et, "new555");
        click(edit, R.id.edit_btn);
        awaitToast("原密码错误");
        assertTrue(BaseApplication.isLogin);

        // With the right old password the change succeeds, logs the user out, clears the stored
        // password and sends the main pager back to item 0.
        type(edit, R.id.pass_old_et, PASS);
        click(edit, R.id.edit_btn);
        started(edit, LoginActivity.class);
        assertToast("密码修改成功");
        assertFalse(BaseApplication.isLogin);
        assertEquals("", SPUtils.getInstance(edit).getString("password"));
        assertEquals(0, main.mViewPager.getCurrentItem());
        // Logging in with "new555" proves the server stored the new password.
        TestApp.logIn(mobile, "new555");
        assertTrue(BaseApplication.isLogin);
    }

    // ---- avatar

    @Test
    public void uploadsTheCroppedPickedPictureAsAvatar() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        ProfileFragment profile = showProfile(main, newUser(1));
        // A 40×30 PNG in external storage gives the picker a picture to list.
        File png = new File(Environment.getExternalStorageDirectory(), "me.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.avart.performClick();
        // Cancelling the picker must not start an upload, so url stays null.
        shadowOf(main).receiveResult(started(main, ISListActivity.class), Activity.RESULT_CANCELED, null);
        assertNull(NetClient.getInstance().url);
        profile.avart.performClick();
        Intent request = started(main, ISListActivity.class);
        ISListActivity picker = build(ISListActivity.class, request);
        // The picker's grid is found by walking its view tree, since the test looks it up by type.
        GridView grid = findGrid(picker.getWindow().getDecorView());
        TestApp.idleUntil(() -> grid.getAdapter().getCount() > 0);
        // Tapping the first picture sets the picker's result; its "result" list holds the path of
        // the cropped file, which is 500×500 whatever the source size.
        grid.performItemClick(null, 0, 0);
        Intent result = shadowOf(picker).getResultIntent();
        String cropped = result.getStringArrayListExtra("result").get(0);
        Bitmap b = BitmapFactory.decodeFile(cropped);
        assertEquals(500, b.getWidth());
        assertEquals(500, b.getHeight());

        // Handing that result to MainActivity starts the upload; the wait ends once headpath holds
        // a server path containing "/avatar/".
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        TestApp.idleUntil(() -> BaseApplication.userInfoBean.getHeadpath().contains("/avatar/"));
        assertToast("头像上传成功");
        String head = BaseApplication.userInfoBean.getHeadpath();
        // The head path the app keeps matches the one on the server.
        assertEquals(head, serverUser().get("headpath").getAsString());
    }

    // ---- log out

    @Test
    public void logsOutEndingTheTokenAndForgettingThePassword() throws Exception {
        MainActivity main = build(MainActivity.class, null);
        ProfileFragment profile = showProfile(main, newUser(1));
        // The id and token are kept so the server can be asked afterwards with the token the
        // logout ended.
        int uid = BaseApplication.userInfoBean.getUserid();
        String token = BaseApplication.TOKEN;
        // showProfile left the pager on the 我的 tab.
        assertEquals(3, main.mViewPager.getCurrentItem());
        clickRow(profile, "退出登录");
        TestApp.idleUntil(() -> !BaseApplication.isLogin);
        assertEquals("", BaseApplication.TOKEN);
        assertEquals("", SPUtils.getInstance(main).getString("password"));
        assertEquals(0, main.mViewPager.getCurrentItem());
        String body = call(cb -> NetClient.getInstance().getUserInfo(uid, token, cb));
        // A status of 0 shows the server no longer accepts the old token.
        assertEquals(0, new Gson().fromJson(body, GetUserBean.class).getStatus());
    }

    // ---- helpers

    private static String fresh() {
        // Builds "1375" plus seven digits of next, then advances next, so every call in a run
        // gives a different mobile; next = 1234560 gives 13751234560.
        return String.format("1375%07d", next++ % 10000000);
    }

    /** Registers a fresh user of the type with the password abc123 and returns the mobile. */
    private String newUser(int type) throws Exception {
        String mobile = fresh();
        call(cb -> NetClient.getInstance().authCode(mobile, cb));
        call(cb -> NetClient.getInstance().regist(mobile, MD5tuils.md5Password(PASS), server.lastCode(mobile), type, "t", cb));
        // Clears the recorded request so these calls don't count in a test's later assertNull.
        NetClient.getInstance().url = null;
        return mobile;
    }

    /**
     * Turns a NetClient callback call into a blocking one: the one-element array lets the callback
     * hand the body out, and the test waits until onSuccess has filled it.
     */
    private static String call(Consumer<StringCallback> request) throws Exception {
        String[] body = {null};
        request.accept(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body[0] = response.body();
            }
        });
        TestApp.idleUntil(() -> body[0] != null);
        return body[0];
    }

    /**
     * Parses the answer into GetUserBean, then turns its user part into a JsonObject so fields can
     * be read by their server keys.
     */
    private static JsonObject serverUser() throws Exception {
        String body = call(cb -> NetClient.getInstance().getUserInfo(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN, cb));
        return new Gson().fromJson(new Gson().fromJson(body, GetUserBean.class).getUser(), JsonObject.class);
    }

    /** Logs in and opens the 我的 tab, waiting for the user's data. */
    private static ProfileFragment showProfile(MainActivity main, String mobile) throws Exception {
        TestApp.logIn(mobile, PASS);
        Object loggedIn = BaseApplication.userInfoBean;
        tab(main, 3);
        TestApp.idleUntil(() -> BaseApplication.userInfoBean != loggedIn);
        // Cleared so requests made while loading the page don't count in the calling test's
        // assertNull.
        NetClient.getInstance().url = null;
        return profile(main);
    }

    private static ProfileFragment profile(MainActivity main) {
        return (ProfileFragment) main.profileFragment;
    }

    /**
     * Checks both the page count and the fragment class at each position.
     */
    private static void assertPages(ProfileFragment profile, Class<?>... pages) {
        assertEquals(pages.length, profile.serviceVp.getAdapter().getCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], profile.fragments.get(i).getClass());
        }
    }

    /**
     * Scans the group list by title; every child is cast to QMUICommonListItemView, and a missing
     * title fails with an AssertionError naming it.
     */
    private static QMUICommonListItemView row(ProfileFragment profile, String title) {
        ViewGroup list = (ViewGroup) profile.myCenterFragment.getView().findViewById(R.id.groupListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            QMUICommonListItemView row = (QMUICommonListItemView) list.getChildAt(i);
            if (title.equals(row.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String detail(ProfileFragment profile, String title) {
        // String.valueOf turns an empty detail into the text "null" rather than throwing.
        return String.valueOf(row(profile, title).getDetailText());
    }

    private static void clickRow(ProfileFragment profile, String title) {
        row(profile, title).performClick();
        // Idling the main looper lets the dialog or activity start that the click caused take
        // place before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tab(MainActivity main, int position) {
        // The tab segment's children are the tabs in order, so position 3 is the 我的 tab.
        main.mTabSegment.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the shown bottom sheet. */
    private static void pick(String item) {
        // The latest dialog is taken as the bottom sheet; its content's first child holds the
        // items as TextViews.
        View sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) ((ViewGroup) sheet).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (item.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /**
     * Depth-first search that returns the first GridView found, or null when the tree has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so views exist when the test
        // reads them; a null intent is passed on as it is.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The next activity of that type that was started (others started before it are passed over). */
    private static Intent started(Activity a, Class<?> type) throws Exception {
        Intent[] found = {null};
        TestApp.idleUntil(() -> {
            // Checking found[0] first stops the loop from taking any intent after the match.
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                found[0] = i.intent.getComponent() != null && type.getName().equals(i.intent.getComponent().getClassName()) ? i.intent : null;
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    private static void awaitToast(String text) throws Exception {
        // Waits until the latest toast has this text, then asserts it so a mismatch is reported
        // with both texts.
        TestApp.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertToast(text);
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Only the end of the url is checked, so any base address passes as long as the page name
     * matches.
     */
    private static void assertWeb(Intent intent, String title, String page) {
        assertEquals(NesWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").endsWith(page));
    }
}
