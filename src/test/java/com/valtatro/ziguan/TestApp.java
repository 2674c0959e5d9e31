package com.valtatro.ziguan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Test support: the server stand-in for NetClient, and running the main looper while requests go on. */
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
        BaseApplication.isLogin = false;
        BaseApplication.userInfoBean = null;
        BaseApplication.TOKEN = null;
        BaseApplication.PHONE = null;
        return server;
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
