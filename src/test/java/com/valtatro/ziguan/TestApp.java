package com.valtatro.ziguan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test support: the server stand-in for NetClient, and running the main looper while requests go on. */
final class TestApp {
    static StubServer server;

    /** Starts the server stand-in once and points NetClient at it (before NetClient is first used). */
    static StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ziguan.base_url", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the shown TextViews under a view. */
    static List<String> texts(View view) {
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
