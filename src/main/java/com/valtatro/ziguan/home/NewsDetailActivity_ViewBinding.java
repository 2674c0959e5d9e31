/*
 * Assigns six view fields of NewsDetailActivity by id, in a fixed order, and nulls all six in
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set first. A missing id or a mismatched widget type throws during construction, before the
 * fields that follow are assigned.
 */
package com.valtatro.ziguan.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtatro.ziguan.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binds NewsDetailActivity's title, source line, picture, web view and content text.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    // If any lookup from here on throws, the fields already assigned above stay set on the
    // activity.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mFromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'mFromTv'", TextView.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPicIv'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.contenTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contenTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw IllegalStateException instead of
    // repeating the work silently.
    this.target = null;

    target.mTopbar = null;
    target.mTitleTv = null;
    target.mFromTv = null;
    target.mPicIv = null;
    target.webView = null;
    target.contenTv = null;
  }
}
