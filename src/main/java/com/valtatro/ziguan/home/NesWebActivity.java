/*
 * Opens a web page inside the app. startActivity packs the URL and title into an Intent, and
 * onCreate reads them back to set the top bar's title and load the page in a WebView with
 * JavaScript on. The top bar's back button behaves like the system back key.
 */
package com.valtatro.ziguan.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Shows one web page under a title bar with a back button.
 */
public class NesWebActivity extends BaseActivity {
    private static final String URL = "url";
    private static final String TITLE = "title";

    /**
     * The reference must still hold a live activity, because get() is read twice: once for the
     * Intent's context and once to launch it.
     */
    public static void startActivity(WeakReference<Activity> mActivity, String url, String title) {
        Intent intent = new Intent(mActivity.get(), NesWebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        mActivity.get().startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_nes_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set the layout, so these lookups find the top bar and the web
        // view.
        QMUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra(TITLE));
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
