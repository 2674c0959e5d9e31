package com.valtatro.ziguan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.login.LoginActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Test support: the server stand-in for NetClient, running the main looper while requests go on, and taps. */
public final class TestApp {
    private static StubServer server;

    /**
     * Starts the server stand-in once and points NetClient at it (before NetClient is first used), and
     * logs out: the login state is static and outlives a test. The server's data does outlive it.
     */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ziguan.base_url", server.baseUrl());
        }
        // timers a former test's screens started (code countdowns, delayed screen changes) end here
        Schedulers.shutdown();
        Schedulers.start();
        BaseApplication.isLogin = false;
        BaseApplication.userInfoBean = null;
        BaseApplication.TOKEN = null;
        BaseApplication.PHONE = null;
        return server;
    }

    /** A fresh server stand-in (seed data) on the port of the shared one, which the test has stopped; the shared one now. */
    public static StubServer freshServer() throws Exception {
        server = StubServer.start(URI.create(server.baseUrl()).getPort());
        return server;
    }

    /** Stops the server stand-in and answers each request on its port with an empty body until the result is stopped. */
    public static HttpServer emptyAnswers() throws Exception {
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        return empty;
    }

    /** Logs in through the login screen, as a user would. */
    public static LoginActivity logIn(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> BaseApplication.isLogin);
        return login;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until no request is under way or waiting and nothing is left to run. */
    public static void settle() throws InterruptedException {
        idleUntil(() -> OkGo.CLIENT.dispatcher().runningCallsCount() + OkGo.CLIENT.dispatcher().queuedCallsCount() == 0
                && looper().isIdle());
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    /** Taps the view and lets the main looper run (the click debouncing waits for it). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        looper().idle();
    }

    /** Taps a row of a list with a finger (down and up), as the app's OnItemClickListener reads it. */
    public static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        looper().idleFor(Duration.ofMillis(400));   // a tap of its own, no double tap
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 4, row.getTop() + 4, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 4, row.getTop() + 4, 0));
    }

    /**
     * Pulls the list down from its top in the refresh layout that holds it. The layout calls its listener when its
     * spinner animation ends, which Robolectric's view animations never report (onAnimationEnd), so that call is made here.
     */
    public static SwipeRefreshLayout pull(RecyclerView rv) throws Exception {
        rv.scrollToPosition(0);
        looper().idle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rv.getParent();
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 80; y <= 620; y += 60) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 620, 0));
        assertTrue(refresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        settle();
        return refresh;
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private TestApp() {
    }
}
