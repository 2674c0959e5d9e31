/*
 * Covers the 服务 screens under Robolectric against the StubServer: the paged public project and
 * funding lists, collecting, the detail screens, the contact form, publishing, taking items
 * offline and the 我的 lists. Each test starts from a fresh MainActivity; the helpers reach screens
 * through its tabs, build the started activities with open, read shown texts with row, screen and
 * text, and wait for answers with TestApp.settle. Server state is checked by plain HTTP calls in
 * api against ziguan.base_url. Tests that stop or change the server replace it through
 * TestApp.freshServer() so the others find their seed data again.
 */
package com.valtatro.ziguan;

import static com.valtatro.ziguan.TestApp.click;
import static com.valtatro.ziguan.TestApp.pull;
import static com.valtatro.ziguan.TestApp.settle;
import static com.valtatro.ziguan.TestApp.tap;
import static com.valtatro.ziguan.TestApp.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.services.LikeMeActivity;
import com.valtatro.ziguan.services.MoneyDetailActivity;
import com.valtatro.ziguan.services.ProjectDetailActivity;
import com.valtatro.ziguan.services.PublishProjectActivity;
import com.valtatro.ziguan.utils.MD5tuils;
import com.valtatro.ziguan.utils.SPUtils;

import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The 服务 jobs: public lists, collect, details, contact, publish, take offline and the user's own lists. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * The texts the lists show when loading fails and when there is nothing to show; both are
     * tappable.
     */
    private static final String ERROR = "加载失败，点击重试", EMPTY = "暂无数据，点击刷新";
    /**
     * Paths of the public list APIs, queried with "?page=N".
     */
    private static final String PROJECTS = "service/GetProjectList", FUNDS = "service/GetCapitalList";
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.server();
        // Every test gets its own MainActivity, so tab and list state does not leak between tests.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void projectListPagesRefreshesAndOpensLoginOrDetail() throws Exception {
        // Tab 0 is 项目库; its rows show the ProjName field and open ProjectDetailActivity.
        publicList(0, PROJECTS, "ProjName", ProjectDetailActivity.class);
    }

    @Test
    public void fundingListPagesRefreshesAndOpensLoginOrDetail() throws Exception {
        publicList(1, FUNDS, "InvestName", MoneyDetailActivity.class);
    }

    @Test
    public void collectCountsOnceForALoggedInUser() throws Exception {
        // Both lists are opened before the login, so the first tap is made while logged out.
        RecyclerView projects = list(tab(0)), funds = list(tab(1));
        String project = "智慧农业大棚", fund = "合众农业产业资金";
        int before = collects(PROJECTS, project);
        assertEquals(asList("♡ 收藏", "" + before), collect(projects, project));   // logged out: the server refuses
        logIn("13800000002");
        assertEquals(asList("♥ 已收藏", "" + (before + 1)), collect(projects, project));
        // A second tap leaves the mark and the count as they were, so a user counts only once.
        assertEquals(asList("♥ 已收藏", "" + (before + 1)), collect(projects, project));
        assertEquals(before + 1, collects(PROJECTS, project));
        before = collects(FUNDS, fund);
        // The first tap on the fund collects it; the asserted tap after it must not add another.
        collect(funds, fund);
        assertEquals(asList("♥ 已收藏", "" + (before + 1)), collect(funds, fund));
        assertEquals(before + 1, collects(FUNDS, fund));
    }

    @Test
    public void projectDetailShowsTermsSectionsAndButtonByUser() throws Exception {
        logIn("13800000002");
        Activity d = project(1, false);
        // The view count shown on first opening; opening the same project again must raise it by
        // one.
        int seen = Integer.parseInt(text(d, R.id.look_num));
        assertTrue(screen(d).containsAll(asList("智能仓储机器人研发项目", "发布时间:  2024-03-02", "浙江杭州", "研发与量产",
                "3000万元", "民营企业", "1000万元", "商业计划书、财务报表", "股权融资", "项目所处阶段：成长期", "资金方占股比例：20%",
                "最短退出年限：3年", "投资退出方式：回购", "公司简介", "项目描述", "项目优势", "团队介绍", "项目进度", "联系我们")));
        assertEquals("" + (seen + 1), text(project(1, false), R.id.look_num));
        d = project(2, false);
        assertTrue(screen(d).containsAll(asList("债权融资", "可承担最高利息：8%", "资金占用时长：12个月", "还款来源     : 经营收入", "项目描述")));
        // A debt-type project hides the company, advantage, team and progress sections.
        gone(d, R.id.company_ll, R.id.advantage_ll, R.id.team_ll, R.id.progress_ll);
        d.findViewById(R.id.contact_us).performClick();
        // The contact button starts LikeMeActivity with the item's id and a flag saying it is a
        // project.
        Intent like = started(LikeMeActivity.class);
        assertEquals(2, like.getIntExtra(LikeMeActivity.PRO_ID, 0));
        assertTrue(like.getBooleanExtra(LikeMeActivity.IS_PROJECT, false));
        d = project(6, false);   // 10%|-1|回购 and no stage: those two lines hidden
        assertTrue(screen(d).containsAll(asList("资金方占股比例：10%", "投资退出方式：回购")));
        gone(d, R.id.tv_1, R.id.tv_3);
        gone(project(3, false), R.id.view2_ll);   // 其他: no terms
        assertTrue(screen(project(4, true)).contains("联系我们"));   // 意向项目 of a money-side user
        logIn("13800000001");
        gone(project(4, false), R.id.contact_us);
        gone(project(12, true), R.id.contact_us);   // one's own project under review
    }

    @Test
    public void fundingDetailShowsTermsSectionsAndButtonByUser() throws Exception {
        logIn("13800000001");
        Activity d = money(1, false);
        int seen = Integer.parseInt(text(d, R.id.look_num));
        assertTrue(screen(d).containsAll(asList("远景成长二期基金", "发布时间:  2024-03-04", "私募基金", "智能制造", "1000-3000万元",
                "华东地区", "基金备案证明", "股权投资", "投资阶段：成长期", "股权投资类型：战略投资", "参股比例：10%-30%", "投资期限：3-5年",
                "投资要求", "联系我们")));
        assertEquals("" + (seen + 1), text(money(1, false), R.id.look_num));
        d = money(2, false);
        assertTrue(screen(d).containsAll(asList("债权投资", "最低回报要求：8%", "风控要求：抵押担保", "投资期限：1-3年",
                "抵押物类型：房产", "抵押物折扣率：七折")));
        d.findViewById(R.id.contact_us).performClick();
        // From a funding detail the flag is false, marking the item as an offer of money.
        Intent like = started(LikeMeActivity.class);
        assertEquals(2, like.getIntExtra(LikeMeActivity.PRO_ID, 0));
        assertFalse(like.getBooleanExtra(LikeMeActivity.IS_PROJECT, true));
        d = money(8, false);   // 6%|-1|2年|土地|五折
        assertTrue(screen(d).containsAll(asList("最低回报要求：6%", "投资期限：2年", "抵押物折扣率：五折")));
        gone(d, R.id.tv_2);
        d = money(5, false);   // 战略投资|-1|3年 and no stage
        assertTrue(screen(d).containsAll(asList("股权投资类型：战略投资", "投资期限：3年")));
        gone(d, R.id.tv_1, R.id.tv_3);
        d = money(3, false);   // 其他 and no requirements
        assertTrue(screen(d).contains("其他"));
        gone(d, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.view3_ll);
        assertTrue(screen(money(4, true)).contains("联系我们"));   // 意向资金 of a project-side user
        logIn("13800000002");
        gone(money(4, false), R.id.contact_us);
        gone(money(12, true), R.id.contact_us);
        logIn("13800000004");   // 资金合伙人: no button on others' offers in 资金库, 下线 on his own from 我的资金
        gone(money(1, false), R.id.contact_us);
        assertEquals("下线", text(money(4, true), R.id.contact_us));
        d = money(99, false);   // no such offer: the server refuses
        assertTrue(screen(d).containsAll(asList("获取详情失败", "点击重试")));
        gone(d, R.id.contact_us, R.id.scrollView);
    }

    @Test
    public void contactFormChecksFieldsAndIsStoredForTheItem() throws Exception {
        // On the first form the three messages come in order: name, phone, contact type.
        logIn("13800000002");
        assertEquals(asList("✓", "提交成功"),
                contact(project(5, false), "王芳", "13912340005", 1, "请填写联系人姓名", "请填写联系电话", "请选择联系类型"));
        // After sending, project 5 appears in the server's list for user 2.
        assertTrue(ids(api("member/GetProjList?uid=2&token=" + BaseApplication.TOKEN)).contains(5));
        logIn("13800000001");
        assertEquals(asList("✓", "提交成功"), contact(money(5, false), "李明", "13912340006", 2));
        assertTrue(ids(api("member/GetCapiList?uid=1&token=" + BaseApplication.TOKEN)).contains(5));
        Activity d = money(6, false);
        api("user/SignOut?uid=1");   // the session ends elsewhere: the server refuses the form
        // The form is sent after the session was ended through the API, so the tip shows failure.
        assertEquals(asList("✗", "提交失败"), contact(d, "李明", "13912340007", 2));
    }

    @Test
    public void publishChecksFieldsAndShowsAsUnderReviewInMyList() throws Exception {
        // A logged-out tap on the publish button opens the login screen instead.
        tab(0);
        ((ServiceFragment) main.serviceFragment).fab.performClick();
        assertNotNull(started(LoginActivity.class));
        // Each user type publishes its own kind of item, with its own title, missing-info message
        // and success message.
        publish("13800000001", "发布项目信息", "请填写项目信息", "项目发布成功，等待审核");
        publish("13800000002", "发布资金信息", "请填写资金信息", "资金发布成功，等待审核");
    }

    @Test
    public void takeOfflineFromMyListsLeavesThePublicList() throws Exception {
        try {
            // Takes one of each user's own items offline, then checks that another user's own
            // offer still offers 下线.
            takeOffline("13800000001", "仓储软件平台扩建", 0, PROJECTS);
            takeOffline("13800000002", "远景供应链债权计划", 1, FUNDS);
            RecyclerView mine = myList(1);
            tap(mine, position(mine, "远景成长二期基金"));
            Activity d = open(MoneyDetailActivity.class);
            assertEquals("下线", text(d, R.id.contact_us));
            // The session ends through the API, so the next 下线 tap is refused.
            api("user/SignOut?uid=2");   // the session ends elsewhere: the server refuses
            d.findViewById(R.id.contact_us).performClick();
            settle();
            assertEquals(asList("✗", "下线失败"), tip());
        } finally {
            server.stop();
            server = TestApp.freshServer();   // back to the seed: the public lists keep their two pages for the other tests
        }
    }

    @Test
    public void myListsShowStateBadgesAndOpenDetails() throws Exception {
        // The seeded 13800000001 user has items in every state, so all three badges can be
        // checked.
        logIn("13800000001");
        assertEquals(asList("个人中心", "我的项目", "意向资金"), texts(((ProfileFragment) main.profileFragment).segment));
        RecyclerView rv = myList(1);
        // The list shows exactly as many rows as the server returns for this user.
        JsonArray mine = api("member/GetProjList?uid=1&token=" + BaseApplication.TOKEN).getAsJsonArray("list");
        assertEquals(mine.size(), rv.getAdapter().getItemCount());
        assertEquals("审核中", row(rv, position(rv, "机器人海外渠道建设")).get(1));
        assertEquals("已发布", row(rv, position(rv, "智能仓储机器人研发项目")).get(1));
        assertEquals("已下线", row(rv, position(rv, "旧款AGV产线升级")).get(1));
        tap(rv, position(rv, "旧款AGV产线升级"));
        Intent i = started(ProjectDetailActivity.class);
        // Opening from 我的 passes the item's id and the FROMMY flag.
        assertEquals(13, i.getIntExtra(ProjectDetailActivity.ID, 0));
        assertTrue(i.getBooleanExtra(ProjectDetailActivity.FROMMY, false));
        RecyclerView wanted = myList(2);
        int pos = position(wanted, "合众新能源基金");
        assertEquals("已发布", row(wanted, pos).get(1));
        tap(wanted, pos);
        i = started(MoneyDetailActivity.class);
        assertEquals(4, i.getIntExtra(MoneyDetailActivity.ID, 0));
        assertTrue(i.getBooleanExtra(MoneyDetailActivity.IS_FROMMONEY, false));
        logIn("13800000002");
        assertEquals(asList("个人中心", "我的资金", "意向项目"), texts(((ProfileFragment) main.profileFragment).segment));
        rv = myList(1);
        assertEquals("已下线", row(rv, position(rv, "远景一期基金（已募满）")).get(1));
        assertEquals("审核中", row(rv, position(rv, "远景硬科技三期基金")).get(1));
        assertEquals("已发布", row(myList(2), position(myList(2), "社区生鲜连锁")).get(1));
    }

    @Test
    public void myListsShowEmptyAndErrorViews() throws Exception {
        // Each pass registers a new user so both lists start empty before the server is broken.
        for (int i = 0; i < 2; i++) {   // no server, then an answer that does not parse
            // "139" plus eight digits of the time, offset by i so the two passes get different
            // mobiles even in the same millisecond.
            String mobile = String.format("139%08d", (System.currentTimeMillis() + i) % 100000000);
            // Registration goes straight through the HTTP API with the code the server recorded.
            api("user/sendCode?mobile=" + mobile);
            api("user/register?type=1&source=test&mobile=" + mobile + "&Password=" + MD5tuils.md5Password("abc123")
                    + "&code=" + server.lastCode(mobile));
            logIn(mobile);
            // A new user's lists both show the empty text.
            assertEquals(asList(EMPTY), texts(myList(1)));
            assertEquals(asList(EMPTY), texts(myList(2)));
            // Pass 0 stops the server so requests fail to connect; pass 1 installs
            // TestApp.emptyAnswers() instead.
            HttpServer empty = i == 0 ? null : TestApp.emptyAnswers();
            if (empty == null) {
                server.stop();
            }
            try {
                assertEquals(asList(ERROR), texts(myList(1)));
                assertEquals(asList(ERROR), texts(myList(2)));
            } finally {
                if (empty != null) {
                    empty.stop(0);
                }
                // Every pass ends with a working server for the next pass and later tests.
                server = TestApp.freshServer();
            }
        }
    }

    @Test
    public void publicListsShowErrorEmptyAndFooterRetry() throws Exception {
        // The server is stopped before MainActivity is built, so the first loads of both lists
        // fail.
        server.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<RecyclerView> lists = asList(list(tab(0)), list(tab(1)));
        for (RecyclerView rv : lists) {
            settle();
            assertEquals(asList(ERROR), texts(rv));
        }
        server = TestApp.freshServer();
        for (RecyclerView rv : lists) {
            ((ViewGroup) rv.getChildAt(0)).getChildAt(0).performClick();
            settle();
            // A full first page gives 10 rows and the footer.
            assertEquals(11, rv.getAdapter().getItemCount());   // 10 rows and the footer
            // Stopping the server before scrolling to the footer makes the page 2 load fail, so
            // the footer shows the error text.
            server.stop();
            rv.scrollToPosition(10);
            settle();
            server = TestApp.freshServer();
            View footer = rv.findViewHolderForAdapterPosition(10).itemView;
            assertEquals(asList(ERROR), texts(footer));
            footer.performClick();
            settle();
            // After the footer's retry the second page is in and the footer, now past every row,
            // says there is no more.
            assertEquals(asList("没有更多了"), row(rv, 11));
        }
        for (int u = 1; u <= 4; u++) {   // each owner takes all his items offline
            // Logging in through the API returns the token in the "message" field.
            String token = api("user/Login?UserName=1380000000" + u + "&Password=" + MD5tuils.md5Password("abc123"))
                    .get("message").getAsString();
            // Ids 1 to 13 are tried for both kinds, so every seeded item of this owner is taken
            // offline.
            for (int id = 1; id <= 13; id++) {
                api("member/delProj?uid=" + u + "&id=" + id + "&token=" + token);
                api("member/delCapi?uid=" + u + "&id=" + id + "&token=" + token);
            }
        }
        for (RecyclerView rv : lists) {
            // With no items left, a pull shows the empty text and leaves pull-to-refresh disabled.
            SwipeRefreshLayout refresh = pull(rv);
            assertEquals(asList(EMPTY), texts(rv));
            assertFalse(refresh.isEnabled());
        }
        // A fresh server brings the seed back; tapping the empty text reloads a full first page.
        server.stop();
        server = TestApp.freshServer();
        for (RecyclerView rv : lists) {
            ((ViewGroup) rv.getChildAt(0)).getChildAt(0).performClick();
            settle();
            assertEquals(11, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void refreshWhileTheNextPageLoadsKeepsPageOne() throws Exception {
        for (RecyclerView rv : asList(list(tab(0)), list(tab(1)))) {
            List<String> first = row(rv, 0);
            // While the test holds the server's monitor the page 2 request can start but not be
            // answered; the wait ends once OkGo has it running.
            synchronized (server) {   // the server holds its answer until the footer's page 2 is asked for
                rv.scrollToPosition(10);
                TestApp.idleUntil(() -> OkGo.CLIENT.dispatcher().runningCallsCount() > 0);
            }
            while (OkGo.CLIENT.dispatcher().runningCallsCount() > 0) Thread.sleep(20);   // answered, not yet shown
            // Stopping the server now means the refresh below gets no page 1.
            server.stop();   // then a pull, whose page 1 gets no answer
            try {
                // The refresh listener is read by reflection and called directly, which starts a
                // refresh without a swipe gesture.
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
                settle();
                // The first row is unchanged: the late page 2 and the failed refresh both left
                // page 1 in place.
                assertEquals(first, row(rv, 0));
            } finally {
                server = TestApp.freshServer();
            }
        }
    }

    // ---- jobs

    private void publicList(int page, String api, String name, Class<? extends Activity> detail) throws Exception {
        // Reads both pages straight from the server; nextPage is 2 on page 1 and 0 on page 2,
        // marking the last page.
        JsonObject one = api(api + "?page=1"), two = api(api + "?page=2");
        assertEquals(asList(2, 0), asList(one.get("nextPage").getAsInt(), two.get("nextPage").getAsInt()));
        JsonArray first = one.getAsJsonArray("list");
        int all = first.size() + two.getAsJsonArray("list").size();
        RecyclerView rv = list(tab(page));
        settle();
        // Only page 1 is loaded at first: its rows plus the footer.
        assertEquals(first.size() + 1, rv.getAdapter().getItemCount());   // rows and the footer
        assertEquals(str(first.get(0), name), row(rv, 0).get(0));
        // Scrolling to the footer loads page 2, whose first item comes right after page 1's rows.
        rv.scrollToPosition(first.size());
        settle();
        assertEquals(str(two.getAsJsonArray("list").get(0), name), row(rv, first.size()).get(0));
        // The footer sits after every row of both pages; e.g. 10 rows and 1 row put it at position
        // 11.
        assertEquals(asList("没有更多了"), row(rv, all));
        // A pull reloads page 1 only, so the count drops back to page 1's rows plus the footer.
        pull(rv);
        assertEquals(first.size() + 1, rv.getAdapter().getItemCount());
        // A logged-out tap on a row opens the login screen; after logging in the same tap opens
        // the detail.
        tap(rv, 1);
        assertNotNull(started(LoginActivity.class));
        logIn("13800000002");
        tap(rv, 1);
        // The detail is started with the item's server ID in the "id" extra.
        assertEquals(first.get(1).getAsJsonObject().get("ID").getAsInt(), started(detail).getIntExtra("id", 0));
    }

    /** Sends the contact form from the detail's button; the tip it shows. */
    private List<String> contact(Activity detail, String name, String phone, int type, String... messages) throws Exception {
        // Sends the form, checks each given refusal in turn, then picks the contact type from the
        // sheet and returns the texts of the tip dialog.
        detail.findViewById(R.id.contact_us).performClick();
        Activity like = open(LikeMeActivity.class);
        for (String message : messages) {   // the fields in turn, each missing one named
            click(like, R.id.submit_btn);
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            // After a refusal the field it names is filled, so the next tap reaches the next
            // check.
            if (message.contains("姓名")) ((EditText) like.findViewById(R.id.name_et)).setText(name);
            if (message.contains("电话")) ((EditText) like.findViewById(R.id.phone_et)).setText(phone);
        }
        ((EditText) like.findViewById(R.id.name_et)).setText(name);
        ((EditText) like.findViewById(R.id.phone_et)).setText(phone);
        click(like, R.id.type_tv);
        // The sheet's first entry is a header, so index 1 picks 机构 and index 2 picks 个人.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(asList("请选择联系类型", "机构", "个人"), texts(sheet));
        sheet.getChildAt(type).performClick();
        assertEquals(type == 1 ? "机构" : "个人", text(like, R.id.type_tv));
        click(like, R.id.submit_btn);
        settle();
        // The tip is read before the looper moves on, while its dialog is still showing.
        List<String> tip = tip();
        // Advancing the main looper's clock by two seconds lets the delayed close run, after which
        // the form screen is finishing.
        looper().idleFor(Duration.ofMillis(2000));
        assertTrue(like.isFinishing());
        return tip;
    }

    private void publish(String mobile, String title, String noInfo, String done) throws Exception {
        logIn(mobile);
        ((ServiceFragment) main.serviceFragment).fab.performClick();
        Activity p = open(PublishProjectActivity.class);
        assertEquals(title, texts(p.findViewById(R.id.topbar)).get(0));
        // Each step gives project name, contact name, phone and the toast expected; "1391234" is
        // too short for a phone.
        String[][] steps = {{"", "", "", noInfo}, {"测试项目 " + mobile, "", "", "请填写联系人"},
                {"测试项目 " + mobile, "张三", "1391234", "请填写正确的手机号"}, {"测试项目 " + mobile, "张三", "13912345678", done}};
        EditText info = p.findViewById(R.id.project_name);
        info.requestFocus();
        shadowOf(p).setCurrentFocus(info);
        for (String[] s : steps) {
            info.setText(s[0]);
            ((EditText) p.findViewById(R.id.person_name)).setText(s[1]);
            ((EditText) p.findViewById(R.id.person_phone)).setText(s[2]);
            click(p, R.id.publish_btn);
            settle();
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        myList(2);
        // The new item is first in the user's own list and shows as under review.
        assertEquals(asList("测试项目 " + mobile, "审核中"), row(myList(1), 0).subList(0, 2));
    }

    private void takeOffline(String mobile, String name, int page, String api) throws Exception {
        // The owner opens the item from 我的, where the button reads 下线, and takes it offline.
        logIn(mobile);
        RecyclerView mine = myList(1);
        tap(mine, position(mine, name));
        Activity d = open(page == 0 ? ProjectDetailActivity.class : MoneyDetailActivity.class);
        assertEquals("下线", text(d, R.id.contact_us));
        d.findViewById(R.id.contact_us).performClick();
        settle();
        assertEquals(asList("✓", "下线成功"), tip());
        looper().idleFor(Duration.ofMillis(2000));
        assertTrue(d.isFinishing());
        myList(2);
        mine = myList(1);
        // Back in the own list the item now shows as offline.
        assertEquals("已下线", row(mine, position(mine, name)).get(1));
        RecyclerView rv = list(tab(page));
        pull(rv);
        // After a pull the public list no longer holds the item, and neither do the server's first
        // two pages.
        assertEquals(-1, position(rv, name));
        assertNull(serverItem(api, name));
    }

    // ---- screens

    private static void logIn(String mobile) throws InterruptedException {
        // Logs in with the password shared by the seeded and registered users.
        TestApp.logIn(mobile, "abc123");
        settle();   // a second login: wait for its answer too
    }

    /** 服务 → 项目库 (0) or 资金库 (1), once the lists' answers are in. */
    private Fragment tab(int page) throws InterruptedException {
        ((ViewGroup) main.mTabSegment).getChildAt(1).performClick();
        // Tab 1 is 服务; the segment's child at the given page picks 项目库 or 资金库.
        ServiceFragment service = (ServiceFragment) main.serviceFragment;
        service.segment.getChildAt(page).performClick();
        settle();
        return page == 0 ? service.projectFragment : service.moneyPoolFragment;
    }

    /** 我的 → the page of that tab (1 or 2) of the logged-in user's lists, once its answer is in. */
    private RecyclerView myList(int page) throws InterruptedException {
        ((ViewGroup) main.mTabSegment).getChildAt(3).performClick();
        // Tab 3 is 我的; the segment index also indexes the profile's fragments, so page 1 and 2 map
        // to the same fragments.
        ProfileFragment profile = (ProfileFragment) main.profileFragment;
        profile.segment.getChildAt(page).performClick();
        settle();
        return list(profile.fragments.get(page));
    }

    private static RecyclerView list(Fragment f) {
        // Each list page holds its RecyclerView under R.id.rv.
        return f.getView().findViewById(R.id.rv);
    }

    private Activity project(int id, boolean fromMine) throws InterruptedException {
        // Starts the detail the way the app does, then builds the activity from the intent that
        // was recorded.
        ProjectDetailActivity.startActivity(new WeakReference<>(main), id, fromMine);
        return open(ProjectDetailActivity.class);
    }

    private Activity money(int id, boolean fromMine) throws InterruptedException {
        MoneyDetailActivity.startActivity(new WeakReference<>(main), id, fromMine);
        return open(MoneyDetailActivity.class);
    }

    private static Activity open(Class<? extends Activity> type) throws InterruptedException {
        // Builds the next started activity of the type and waits for its own loads to settle.
        Activity a = Robolectric.buildActivity(type, started(type)).setup().get();
        settle();
        return a;
    }

    /**
     * Reads the application-wide queue of started activities, dropping others until one matches;
     * returns null when none is left, without waiting.
     */
    private static Intent started(Class<?> type) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName())));
        return i;
    }

    private static List<String> row(RecyclerView rv, int position) {
        // Scrolling first and idling makes sure a view holder exists for the position before it is
        // read.
        rv.scrollToPosition(position);
        looper().idle();
        return texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Scans the rows one by one through row, so each is scrolled into view; -1 means no row holds
     * the title.
     */
    private static int position(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (row(rv, i).contains(title)) return i;
        }
        return -1;
    }

    /** Taps the row's collect control; the row's last two texts then (the control and the count). */
    private static List<String> collect(RecyclerView rv, String name) throws InterruptedException {
        // The control and the count are taken as the row's last two texts after the tap's answer.
        int position = position(rv, name);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.collect_tv).performClick();
        settle();
        List<String> row = row(rv, position);
        return row.subList(row.size() - 2, row.size());
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static String text(Activity a, int id) {
        return texts(a.findViewById(id)).get(0);
    }

    private static List<String> tip() {
        // An empty list means no dialog is showing.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? new ArrayList<>()
                : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void gone(Activity a, int... ids) {
        // Each id must be present in the layout and gone, not merely invisible.
        for (int id : ids) assertEquals(View.GONE, a.findViewById(id).getVisibility());
    }

    // ---- server

    private static JsonObject api(String query) throws Exception {
        // Plain HTTP GET against the base URL in the ziguan.base_url property; the answer is read
        // as UTF-8 and parsed as a JSON object.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("ziguan.base_url") + query).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private static int collects(String api, String name) throws Exception {
        return serverItem(api, name).get("CollectCount").getAsInt();
    }

    /**
     * Looks only at pages 1 and 2 and matches the quoted name anywhere in an item's JSON; null
     * when no item has it.
     */
    private static JsonObject serverItem(String api, String name) throws Exception {
        for (int page = 1; page <= 2; page++) {
            for (JsonElement e : api(api + "?page=" + page).getAsJsonArray("list")) {
                if (e.toString().contains("\"" + name + "\"")) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Integer> ids(JsonObject answer) {
        List<Integer> ids = new ArrayList<>();
        // Collects the ID of every item in the answer's "list".
        for (JsonElement e : answer.getAsJsonArray("list")) ids.add(e.getAsJsonObject().get("ID").getAsInt());
        return ids;
    }

    private static String str(JsonElement item, String key) {
        return item.getAsJsonObject().get(key).getAsString();
    }
}
