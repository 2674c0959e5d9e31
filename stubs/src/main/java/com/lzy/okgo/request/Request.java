// Small stand-in for OkGo's GET/POST requests: chainable params, sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class Request<T> {
    /** Last good body (and its time) per request key, kept in memory. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private CacheMode cacheMode;
    /**
     * Stays 0 unless set, so a cached body is never served; the library's default cache time never
     * expires.
     */
    private long cacheTime;

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public Request<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public Request<T> cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public void execute(final StringCallback callback) {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            query.addQueryParameter(p.getKey(), p.getValue());
        }
        // url + params identify the request for the cache
        final String key = (post ? "POST " : "GET ") + query.build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            builder.url(query.build());
        }
        OkGo.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callback, key, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    failed(callback, key, null);
                    return;
                }
                if (!response.isSuccessful()) {
                    failed(callback, key, body);
                    return;
                }
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    CACHE.put(key, new Object[]{body, System.currentTimeMillis()});
                }
                deliver(callback, true, body);
            }
        });
    }

    private void failed(StringCallback callback, String key, String body) {
        // On failure, a fresh cached body reaches onSuccess here; the library hands it to
        // onCacheSuccess instead and keeps its cache in a database rather than in memory.
        Object[] cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(key) : null;
        if (cached != null && System.currentTimeMillis() - (Long) cached[1] < cacheTime) {
            deliver(callback, true, (String) cached[0]);
        } else {
            deliver(callback, false, body);
        }
    }

    private static void deliver(final StringCallback callback, final boolean success, final String body) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            }
        });
    }
}
