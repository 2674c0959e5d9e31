/*
 * Shows a paged news list: page one is fetched on creation, later pages are appended when the
 * adapter's load-more footer fires, and pull-to-refresh starts again at page one. mPage and
 * loadType are shared by the network callback, the refresh listener and the tap handlers on the
 * placeholder views. Every fetch goes through getNewData, whose callback either fills the adapter
 * or hands off to loadError. How page one ends decides which placeholder the adapter shows
 * (loading, no data or error) and whether pulling is allowed. A failure on a later page only
 * changes the footer.
 */
package com.valtatro.ziguan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.home.adapter.NewsAdapter;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.NewsListBean;
import com.valtatro.ziguan.view.MyLoadMoreView;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshlayout)
    QMUIPullRefreshLayout refreshlayout;
    NewsAdapter newsAdapter;
    List<NewsListBean.ListBean> mNews = new ArrayList<>();

    /**
     * Current screen state. It must be set before the first getNewData call, because a switch on a
     * null enum throws NullPointerException.
     */
    LoadType loadType;
    LoadMoreView loadMoreView = new MyLoadMoreView();

    View noDataView;
    View loadView;
    View errorViwe;


    /**
     * The 1-based page to request. Load-more increments it, and loadError rolls it back when a
     * later page fails, so a retry asks for the same page again.
     */
    int mPage = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_newslist;
    }

    /**
     * Calls get() twice, so the caller must keep the context alive; if the reference has been
     * cleared, get() returns null and the call throws.
     */
    public static void startActivity(WeakReference<Context> context) {
        Intent intent = new Intent(context.get(), NewsListActivity.class);
        context.get().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListActivity.this.onBackPressed();
            }
        });
        topbar.setTitle("新闻资讯");
        // A refresh throws away everything loaded so far: the page goes back to 1 and the list is
        // cleared before the fetch, and loadMoreEnd(true) hides the load-more footer while page
        // one reloads.
        refreshlayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {

            }

            @Override
            public void onMoveRefreshView(int offset) {

            }

            @Override
            public void onRefresh() {
                mPage = 1;
                mNews.clear();
                newsAdapter.loadMoreEnd(true);
                getNewData();
            }
        });

        // The order matters. initRefresh calls methods on newsAdapter, so initAdapter must run
        // first, and initRefresh sets loadType to LOAD, which getNewData switches on.
        initAdapter();
        initRefresh();
        getNewData();

    }

    private void initRefresh() {
        // The three placeholders are inflated against the list's parent without being attached, so
        // the adapter can swap any of them in as its empty view.
        noDataView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) rv.getParent(), false);
        loadView = getLayoutInflater().inflate(R.layout.empty_loading, (ViewGroup) rv.getParent(), false);
        errorViwe = getLayoutInflater().inflate(R.layout.empty_error, (ViewGroup) rv.getParent(), false);
        // Pulling is blocked while the loading placeholder shows, until getNewData enables it.
        refreshlayout.setEnabled(false);
        newsAdapter.setEmptyView(loadView);
        newsAdapter.setLoadMoreView(loadMoreView);
        loadType = LoadType.LOAD;
        // Tapping the error placeholder or the no-data placeholder does the same thing: it
        // restarts from page 1 with the loading placeholder shown.
        errorViwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                loadType = LoadType.LOAD;
                newsAdapter.setEmptyView(loadView);
                getNewData();
            }
        });
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                loadType = LoadType.LOAD;
                newsAdapter.setEmptyView(loadView);
                getNewData();
            }
        });
    }

    private void initAdapter() {
        newsAdapter = new NewsAdapter(R.layout.item_news, mNews);
        rv.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter.bindToRecyclerView(rv);
        newsAdapter.setEnableLoadMore(true);
        newsAdapter.setOnLoadMoreListener(this, rv);
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<NewsListBean.ListBean> mData = adapter.getData();
                // Reads the tapped item from the adapter's current data rather than from mNews,
                // because after setNewData the two lists can differ.
                NewsDetailActivity.startActivity(new WeakReference<Context>(NewsListActivity.this), mData.get(position).getID());
            }
        });
    }


    private void getNewData() {
        // Every state except SUCCESS turns pulling on, so once a fetch starts from the loading,
        // no-data or error screen, the user can refresh.
        switch (loadType) {
            case LOAD:
                refreshlayout.setEnabled(true);
                break;
            case EMPTY:
                refreshlayout.setEnabled(true);
                break;
            case ERROR:
                refreshlayout.setEnabled(true);
                break;
            default:
                break;
        }

        NetClient.getInstance().getNewsList(mPage, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (refreshlayout != null) {
                    // Both callbacks stop the pull spinner and reset the footer before anything
                    // else, so neither stays in its loading state whatever the outcome.
                    refreshlayout.finishRefresh();
                }
                if (newsAdapter != null) {
                    newsAdapter.loadMoreComplete();
                }
                try {
                    // A parse failure, a null bean, or any exception thrown while filling the
                    // adapter ends up in the catch block and is handled as a load error.
                    NewsListBean newsListBean = gson.fromJson(response.body(), NewsListBean.class);
                    if (newsListBean.getStatus() == NetConstant.SUCCESS) {
                        loadType = LoadType.SUCCESS;
                        if (mPage == 1) {
                            mNews.clear();
                            newsAdapter.setNewData(newsListBean.getList());
                            // setNewData replaces the adapter's list, so check the adapter's data
                            if (newsAdapter.getData().isEmpty()) {
                                loadType = LoadType.EMPTY;
                                newsAdapter.setEmptyView(noDataView);
                                refreshlayout.setEnabled(false);
                            }
                        } else {
                            if (newsListBean.getList() != null) {
                                newsAdapter.addData(newsListBean.getList());
                            }
                            // A missing or empty later page is treated as the end of the list, so
                            // the footer shows its end state.
                            if (newsListBean.getList() == null || newsListBean.getList().isEmpty()) {
                                newsAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        loadError();
                    }
                } catch (Exception e) {
                    loadError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
                if (newsAdapter != null) {
                    newsAdapter.loadMoreComplete();
                }

                loadError();
            }


        });
    }

    /**
     * When page one fails there is nothing to show, so the error placeholder replaces the list and
     * pulling is turned off. When a later page fails, the loaded items stay: for example, if page
     * 3 fails, mPage drops back to 2, and the footer's retry goes through onLoadMoreRequested to
     * ask for page 3 again.
     */
    private void loadError() {
        if (mPage == 1) {
            refreshlayout.setEnabled(false);
            loadType = LoadType.ERROR;
            newsAdapter.setEmptyView(errorViwe);
        } else {
            mPage--;
            loadType = LoadType.ERROR;
            newsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the fetch, and loadError undoes this if the fetch fails.
        mPage++;
        getNewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    enum LoadType {
        LOAD, EMPTY, ERROR, SUCCESS;
    }
}
