/*
 * Displays one news article whose id arrives as an intent extra. onCreate sets up the top bar,
 * reads the id, configures the WebView, requests the article, and sets the image scale factor
 * size. On success the title and source line are filled in, and the article HTML is loaded into
 * the WebView and also rendered into a TextView. In the TextView each img tag gets a placeholder
 * wrapper that BitmapTarget later fills with the image Glide loads, scaled by size. After each
 * page finishes in the WebView, a script resizes its images to fit the view width.
 */
package com.valtatro.ziguan.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.home.view.MyDrawableWrapper;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.NewDeatilBean;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.lang.ref.WeakReference;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the article id; startActivity writes it and onCreate reads it.
     */
    public static final String ID = "id";
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.from_tv)
    TextView mFromTv;
    @BindView(R.id.pic_iv)
    ImageView mPicIv;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.content_tv)
    TextView contenTv;
    int mID;


    @Override
    protected int setLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopbar.setTitle("新闻资讯");
        mTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing extra yields 0, and that 0 is still sent as the article id in the request.
        mID = getIntent().getIntExtra(ID, 0);
        initWebSetting();
        getData();
        // size must be set before any BitmapTarget runs, because every loaded image is scaled by
        // it. For example, a density of 3.0 gives 2.1.
        size = getResources().getDisplayMetrics().density * 0.7f;

    }

    private void initWebSetting() {
        // JavaScript must stay enabled here, otherwise the javascript: URL in imgReset would not
        // run after each page load.
        WebSettings webSettings = webView.getSettings();
        //不支持缩放
        webSettings.setSupportZoom(false);
        //调整到适合webview大小
        webSettings.setLoadWithOverviewMode(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //支持JS交互
        webSettings.setJavaScriptEnabled(true);
        //设置布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置webViewClient
        webView.setWebViewClient(new NewsDetailActivity.MyWebViewClient());
    }

    private void getData() {
        // Only a status equal to NetConstant.SUCCESS fills the views. An error response, or a
        // parse failure caught below, leaves the title, source and content empty.
        NetClient.getInstance().getNewsDeail(mID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    NewDeatilBean newDeatilBean = gson.fromJson(response.body(), NewDeatilBean.class);
                    // Only status 1 fills the views. A body that does not parse leaves them as they are.
                    if (newDeatilBean.getStatus() == NetConstant.SUCCESS) {
                        NewDeatilBean.DetailBean detail = newDeatilBean.getDetail();
                        mTitleTv.setText(detail.getTitle());
                        // Empty or null writer and publish time become empty strings, so the
                        // source line never prints the word null.
                        mFromTv.setText(String.format("来源: %1$s     %2$s", TextUtils.isEmpty(detail.getWriter())?"":detail.getWriter(),TextUtils.isEmpty(detail.getPubTime())?"":detail.getPubTime()));
                        // The content is loaded as an HTML string with no base URL, so the WebView
                        // resolves no relative links against any page.
                        webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
                        // The same HTML also goes into the TextView. Html.fromHtml calls the
                        // ImageGetter once for each img tag and uses the drawable it returns for
                        // that tag.
                        contenTv.setText(Html.fromHtml(detail.getContent(), new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // A wrapper must be returned right away, while the image loads
                                // asynchronously. It starts with the empty_nofile placeholder at
                                // that image's own size, and BitmapTarget later swaps in the
                                // loaded bitmap.
                                MyDrawableWrapper myDrawable = new MyDrawableWrapper();
                                Drawable drawable=getResources().getDrawable(R.mipmap.empty_nofile);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                myDrawable.setDrawable(drawable);
                                Glide.with(NewsDetailActivity.this)
                                        .asBitmap()
                                        .load(source)
                                        .into(new BitmapTarget(myDrawable));
                                return myDrawable;
                            }
                        }, null));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Calls get() on the weak reference twice, so the caller must still hold a strong reference to
     * the context during this call.
     */
    public static void startActivity(WeakReference<Context> mContext, int id) {
        Intent intent = new Intent(mContext.get(), NewsDetailActivity.class);
        intent.putExtra(ID, id);
        mContext.get().startActivity(intent);
    }

    /**
     * Keeps link navigation inside this WebView and resizes the page's images after each load
     * finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //页面加载完成时进行图片重置
            imgReset();

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //设置再本webView中显示网页
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 通过JS获取body标签中的所有img标签，进行遍历设置图片宽高适应屏幕
     */
    private void imgReset() {
        // Runs in the loaded page. Every img gets a maximum width of 100% and an automatic height,
        // so a wide image shrinks to the view width while keeping its aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }
    /**
     * Receives each Glide-loaded bitmap for the TextView, scales it by size, and puts it into the
     * wrapper created by the ImageGetter.
     */
    class BitmapTarget extends SimpleTarget<Bitmap> {
        private final MyDrawableWrapper myDrawable;

        public BitmapTarget(MyDrawableWrapper myDrawable) {
            this.myDrawable = myDrawable;
        }
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(getResources(),resource);
            int originalWidth = drawable.getMinimumWidth(); // 原图宽度
            int originalHeight = drawable.getMinimumHeight();// 原图高度

            // An image whose minimum width is 200 gets a width of 420 when size is 2.1; the height
            // scales by the same factor.
            drawable.setBounds(0, 0, (int) (originalWidth*size), (int) (originalHeight*size));
            // The wrapper's bounds must match the inner drawable, or the TextView keeps the space
            // reserved for the placeholder.
            myDrawable.setBounds(0, 0, (int) (originalWidth*size), (int) (originalHeight*size));
            myDrawable.setDrawable(drawable);

            // Setting the same text again makes the TextView lay out its image spans again with
            // the new bounds, and invalidate then redraws it.
            contenTv.setText(contenTv.getText());
            contenTv. invalidate();

        }
    }
    /**
     * Image scale factor, display density × 0.7, set in onCreate and read by every BitmapTarget.
     */
    float size;
}
