/*
 * Robolectric tests that open the about screen, the news list and the news detail, plus
 * MainActivity, against the shared StubServer from TestApp.server(). Each screen is built through
 * setup() and then settle(), so its requests have been answered before anything is asserted. The
 * stub's data and port outlive a test, so any test that changes them puts them back in a finally
 * block. One test empties the news list by reflection and refills it. Others stop the server or
 * swap it for an empty-answer one, then start a fresh seed-data server on the same port.
 */
package com.valtatro.ziguan.home;

import static com.valtatro.ziguan.StartTest.started;
import static com.valtatro.ziguan.TestApp.pull;
import static com.valtatro.ziguan.TestApp.settle;
import static com.valtatro.ziguan.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.request.Request;
import com.sun.net.httpserver.HttpServer;
import com.valtatro.ziguan.MainActivity;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.TestApp;
import com.valtatro.ziguan.home.bean.AboutEntity;
import com.valtatro.ziguan.home.view.MyDrawableWrapper;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import stubserver.StubServer;

/** About screen, news list and news detail, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Reassigned whenever a test replaces the shared stub, so later steps and storeNews work on
     * the server that is really answering.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Besides returning the shared stub, this logs out and restarts the Rx schedulers, so
        // every test starts logged out with no leftover timers.
        server = TestApp.server();
        // Robolectric's view-animation runner never ends the about pages' endless arrow animation (a set of
        // repeating animations) and would idle forever; with real view animations, which need drawing, it stays still.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void tearDown() {
        // The flag is static, so it is turned back off for test classes that run later in the same
        // run.
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * settle() waits until the first page request has finished and the looper is idle; asserting
     * on the rows any earlier would see an empty adapter.
     */
    private static NewsListActivity newsList() throws InterruptedException {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        settle();
        return activity;
    }

    private static void scrollToEnd(RecyclerView rv) throws InterruptedException {
        // Reaching the last row is what makes the list ask for the next page. The idle lays out
        // the rows, and settle() then waits for that page's answer.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    private static String title(NewsListActivity activity, int row) {
        // Reads the adapter's data by index, not the visible rows, so it works for rows that are
        // scrolled away.
        return activity.newsAdapter.getData().get(row).getTitle();
    }

    @Test
    public void newsListPagesToTheEndRefreshesAndOpensADetail() throws Exception {
        NewsListActivity activity = newsList();
        // The seed data gives a full first page of 10 and a second page with a single item. The
        // first scroll to the end gives 11 rows; a second scroll adds nothing and shows the
        // no-more footer.
        assertEquals(10, activity.newsAdapter.getData().size());
        assertEquals("半年度投融资报告发布", title(activity, 0));
        assertTrue(TestApp.texts(activity.rv).containsAll(List.of("半年度投融资报告发布", "来源:资管平台", "2024-06-11")));
        scrollToEnd(activity.rv);
        assertEquals(11, activity.newsAdapter.getData().size());
        assertEquals("一季度股权投资市场回暖", title(activity, 10));
        scrollToEnd(activity.rv);
        assertEquals(11, activity.newsAdapter.getData().size());
        assertTrue(TestApp.texts(activity.rv).contains("没有更多了"));

        // pull() fires the refresh listener by hand and settles. The refresh reloads page one
        // only, so the list goes back to 10 rows and can page again to 11.
        pull(activity.rv);
        assertFalse(activity.refreshlayout.isRefreshing());
        assertEquals(10, activity.newsAdapter.getData().size());
        scrollToEnd(activity.rv);
        assertEquals(11, activity.newsAdapter.getData().size());

        tap(activity.rv, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails this check unless the row's ID is
        // 0.
        assertEquals(activity.newsAdapter.getData().get(2).getID(), detail.getIntExtra(NewsDetailActivity.ID, 0));
    }

    @Test
    public void anEmptyAnswerShowsTheEmptyViewAndATapRetries() throws Exception {
        // This is the stub's own list, not a copy, so clearing it changes what news/GetList
        // answers. kept saves the items first so they can be put back.
        List<Object> news = storeNews(server);
        List<Object> kept = new ArrayList<>(news);
        NewsListActivity activity;
        try {
            // The list is changed while holding the server's monitor, the same lock used when the
            // items are put back.
            synchronized (server) {
                news.clear();
            }
            activity = newsList();
            assertTrue(TestApp.texts(activity.rv).contains("暂无数据，点击刷新"));
            assertFalse(activity.refreshlayout.isEnabled());
        } finally {
            synchronized (server) {
                news.addAll(kept);
            }
        }
        // Tapping the empty view retries the request. The news is back by now, so the first page
        // loads and pull-to-refresh is enabled again.
        activity.noDataView.performClick();
        settle();
        assertEquals(10, activity.newsAdapter.getData().size());
        assertTrue(activity.refreshlayout.isEnabled());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> storeNews(StubServer server) throws Exception {
        // Reaches the private field store, then its news field, through whatever type store has.
        // Renaming either field makes this throw NoSuchFieldException.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field news = store.getType().getDeclaredField("news");
        news.setAccessible(true);
        return (List<Object>) news.get(store.get(server));
    }

    @Test
    public void newsDetailShowsTitleSourceAndContentWithItsPictures() throws Exception {
        NewsDetailActivity one = detail(1);
        assertEquals("一季度股权投资市场回暖", one.mTitleTv.getText().toString());
        assertEquals("来源: 财经日报     2024-04-02", one.mFromTv.getText().toString());
        assertTrue(one.contenTv.getText().toString().startsWith("一季度股权投资案例数与金额环比双双回升"));
        assertTrue(shadowOf(one.webView).getLastLoadDataWithBaseURL().data.contains("/img/news1.png"));
        Spanned content = (Spanned) one.contenTv.getText();
        ImageSpan[] pictures = content.getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        MyDrawableWrapper picture = (MyDrawableWrapper) pictures[0].getDrawable();
        // Pictures are scaled by the screen's size factor, and the cast truncates: with size 1.5
        // the expected bounds are 180 x 108.
        Rect loaded = new Rect(0, 0, (int) (120 * one.size), (int) (72 * one.size)); // news1.png is 120 x 72
        // idleUntil returns quietly after 5 s even if the picture never loaded, so the assertion
        // that follows is what actually fails the test.
        TestApp.idleUntil(() -> picture.getBounds().equals(loaded));
        assertEquals(loaded, picture.getBounds());

        NewsDetailActivity four = detail(4);
        assertEquals("如何写好一份商业计划书", four.mTitleTv.getText().toString());
        assertTrue(four.contenTv.getText().toString().contains("三个要点"));

        // an id the server does not know leaves the screen empty
        NewsDetailActivity unknown = detail(999);
        assertEquals("", unknown.mTitleTv.getText().toString());

        // emptyAnswers stops the shared stub and answers every request with an empty body. The
        // finally block stops that server and starts a fresh seed server on the same port,
        // reassigning the field.
        HttpServer empty = TestApp.emptyAnswers();   // and so does an empty answer
        try {
            assertEquals("", detail(1).mTitleTv.getText().toString());
        } finally {
            empty.stop(0);
            server = TestApp.freshServer();
        }
    }

    private static NewsDetailActivity detail(int id) throws InterruptedException {
        // The id travels as the NewsDetailActivity.ID extra, which is what the screen reads to
        // request its detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra(NewsDetailActivity.ID, id);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aboutScreenShowsTheServersTextAndPictures() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        settle();
        // Six rows come back. Row 5 holds a nested grid with 3 pictures loaded from the media
        // list.
        assertEquals(6, activity.aboutAdapter.getItemCount());
        TextView first = activity.rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv);
        assertTrue(first.getText().toString().startsWith("资管平台是一个连接项目方与资金方的投融资对接服务平台。"));
        // findViewByPosition only finds rows that have been laid out, so row 5 is scrolled to and
        // idled first.
        activity.rv.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.rv.getLayoutManager().findViewByPosition(5).findViewById(R.id.rv);
        assertEquals(3, grid.getAdapter().getItemCount());
        ImageView picture = grid.getChildAt(2).findViewById(R.id.img);
        TestApp.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheScreensFailQuietlyAndRetryWhenItIsBack() throws Exception {
        NewsListActivity paged = newsList();
        // OkGo keeps answers in this static map for failed requests. It is cleared so the failures
        // below are not answered from pages loaded earlier.
        Field cache = Request.class.getDeclaredField("CACHE"); // OkGo's answers kept for a failed request
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        server.stop();
        boolean up = false;
        try {
            // The page-two request fails, so the list keeps its 10 rows and shows the retry
            // footer. A list opened now fails on its first page and keeps refresh disabled.
            scrollToEnd(paged.rv);
            assertEquals(10, paged.newsAdapter.getData().size());
            assertTrue(TestApp.texts(paged.rv).contains("加载失败，点击重试"));
            NewsListActivity first = newsList();
            assertTrue(TestApp.texts(first.rv).contains("加载失败，点击重试"));
            assertFalse(first.refreshlayout.isEnabled());

            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            settle();
            assertEquals("", ((AboutEntity) about.aboutAdapter.getData().get(0)).content);
            assertEquals(null, ((AboutEntity) about.aboutAdapter.getData().get(5)).mDatas);

            SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
            sp.put("username", "13800000001");
            sp.put("password", "abc123");
            // Clears dialogs from earlier tests, so the null check below covers only this
            // MainActivity. With saved credentials and no server, it must go to LoginActivity
            // without showing a dialog.
            ShadowDialog.reset();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            assertEquals(LoginActivity.class.getName(), started(main));
            assertEquals(null, ShadowDialog.getLatestDialog());

            server = TestApp.freshServer();
            // Marks that a server is up again, so the finally block does not start another one on
            // the port.
            up = true;
            first.errorViwe.performClick();
            settle();
            assertEquals(10, first.newsAdapter.getData().size());
            // Position 10 is past the 10 news rows, which is the failure footer. Tapping it
            // retries page two, which now gives the eleventh row.
            paged.rv.getLayoutManager().findViewByPosition(10).performClick();
            settle();
            assertEquals(11, paged.newsAdapter.getData().size());
        } finally {
            if (!up) {
                server = TestApp.freshServer();
            }
        }
    }
}
