/*
 * Shows the paged list of money listings in a pull-to-refresh RecyclerView, using a MoneyAdapter
 * created over the items list. initView builds the adapter, inflates the loading, no-data and
 * error placeholders and requests page 1; swiping, tapping a placeholder or reaching the footer
 * changes mPage and calls getMoneyData again. Each reply is first checked against the page it was
 * sent for, then replaces the data on page 1, appends it, or marks the end or a failed load. On
 * failure mPage steps back, so the next load-more asks for the same page. Tapping a row opens the
 * detail screen or the login screen, and tapping a row's child view collects the listing.
 */
package com.valtatro.ziguan.services;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.Gson;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.ComBean;
import com.valtatro.ziguan.http.bean.MoneyListBean;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.services.adapter.MoneyAdapter;
import com.valtatro.ziguan.view.MyLoadMoreView;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MoneyPoolFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;

    MoneyAdapter moneyAdapter;
    List<MoneyListBean.ListBean> items = new ArrayList<>();
    /**
     * Footer view that BaseQuickAdapter shows while loading more, when loading fails and when
     * there is nothing more to load.
     */
    LoadMoreView loadMoreView = new MyLoadMoreView();

    /**
     * One-based page of the latest request; onLoadMoreRequested raises it before sending and
     * failures lower it again.
     */
    int mPage = 1;
    Gson gson = new Gson();

    View noDataView;
    View loadView;
    View errorViwe;

    @Override
    protected int setLayout() {
        return R.layout.recycler_refresh;
    }

    @Override
    protected void initView(View view) {
        initAdapter();
        initRefresh();
        // The first request runs with loadView already set as the empty view by initRefresh.
        getMoneyData();
    }

    private void initAdapter() {
        moneyAdapter = new MoneyAdapter(R.layout.item_money, items);
        moneyAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        moneyAdapter.bindToRecyclerView(mRv);
        moneyAdapter.setEnableLoadMore(true);
        moneyAdapter.setOnLoadMoreListener(this, mRv);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a login the row opens LoginActivity instead of the detail page.
                if (!BaseApplication.isLogin) {
                    LoginActivity.startActivity(new WeakReference<Context>(getContext()));
                } else {
                    List<MoneyListBean.ListBean> mData = adapter.getData();
                    // Passes false as the from-my-money flag, so the detail screen takes its
                    // not-from-my-money branches.
                    MoneyDetailActivity.startActivity(new WeakReference<Context>(getContext()),
                            mData.get(position).getID(), false);
                }
            }
        });

        moneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MoneyListBean.ListBean> mdata = adapter.getData();
                MoneyListBean.ListBean moneyData = mdata.get(position);
                // Already collected rows are ignored, so this handler never uncollects.
                if (!moneyData.isCollection()) {
                    collection(position, moneyData.getID());
                }
            }
        });
    }

    private void collection(int index, int moneyID) {
        // Without user info the request is sent with uid -1.
        int uid = -1;
        if (BaseApplication.userInfoBean != null) {
            uid = BaseApplication.userInfoBean.getUserid();
        }
        NetClient.getInstance().collectMoney(uid, moneyID, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                    // On success the item, if the row still holds it, is marked collected and its
                    // count is bumped locally, so the list is not reloaded.
                    if (comBean.status == NetConstant.SUCCESS && index < moneyAdapter.getData().size()
                            && moneyAdapter.getData().get(index).getID() == moneyID) {
                        moneyAdapter.getData().get(index).setCollection(true);
                        // The count is raised locally, for example 3 becomes 4, and
                        // notifyItemChanged redraws just that row.
                        int temp = moneyAdapter.getData().get(index).getCollectCount()+1;
                        moneyAdapter.getData().get(index).setCollectCount(temp);
                        moneyAdapter.notifyItemChanged(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.getInstance().toastShowByBuilder("收藏失败");
                }
            }
        });
    }

    private void initRefresh() {

        // Placeholders are inflated against the list's parent without attaching, so the adapter
        // can swap them in as its empty view.
        noDataView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRv.getParent(), false);
        loadView = getLayoutInflater().inflate(R.layout.empty_loading, (ViewGroup) mRv.getParent(), false);
        errorViwe = getLayoutInflater().inflate(R.layout.empty_error, (ViewGroup) mRv.getParent(), false);

        moneyAdapter.setEmptyView(loadView);
        moneyAdapter.setLoadMoreView(loadMoreView);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, clears items and ends load-more with the footer
                // gone, so no load-more fires while page 1 is being fetched.
                mPage = 1;
                items.clear();
                moneyAdapter.loadMoreEnd(true);
                getMoneyData();
            }
        });

        errorViwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error placeholder restarts at page 1 and shows the loading view
                // until the reply arrives.
                mPage = 1;
                moneyAdapter.setEmptyView(loadView);
                getMoneyData();
            }
        });

        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-data placeholder retries the same way, since swiping is disabled while it
                // shows.
                mPage = 1;
                moneyAdapter.setEmptyView(loadView);
                getMoneyData();
            }
        });

    }

    private void getMoneyData() {
        // Swiping is re-enabled on each request because the no-data and error states turn it off.
        refreshLayout.setEnabled(true);
        // A reply for a page that is no longer mPage (a load-more overtaken by a refresh) is
        // dropped.
        final int page = mPage;
        NetClient.getInstance().getMoneyList(mPage, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (page != mPage) {
                    return;
                }

                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (moneyAdapter != null) {
                    moneyAdapter.loadMoreComplete();
                }

                try {
                    MoneyListBean moneyListBean = gson.fromJson(response.body(), MoneyListBean.class);
                    if (moneyListBean.getStatus() == NetConstant.SUCCESS) {
                        // Page 1 replaces the data; an empty result shows the no-data view and
                        // disables swiping, so retrying means tapping that view.
                        if (mPage == 1) {
                            items.clear();
                            moneyAdapter.setNewData(moneyListBean.getList());
                            if (moneyAdapter.getData().isEmpty()) {
                                moneyAdapter.setEmptyView(noDataView);
                                refreshLayout.setEnabled(false);
                            }
                        } else {
                            // Later pages are appended; a null or empty list ends load-more.
                            if (moneyListBean.getList() != null) {
                                moneyAdapter.addData(moneyListBean.getList());
                            }
                            if (moneyListBean.getList() == null || moneyListBean.getList().isEmpty()) {
                                moneyAdapter.loadMoreEnd();
                            }
                        }
                        // A nextPage of 0 means there are no further pages to request. This comes
                        // after setNewData, which resets the footer.
                        if (moneyListBean.getNextPage() == 0) {
                            moneyAdapter.loadMoreEnd();
                        }
                    } else {
                        // With a non-success status, page 1 shows the error view, while a later
                        // page steps back and fails the footer only when the list is also empty.
                        if (mPage == 1) {
                            refreshLayout.setEnabled(false);
                            moneyAdapter.setEmptyView(errorViwe);
                        } else {
                            if (moneyListBean.getList() == null || moneyListBean.getList().isEmpty()) {
                                mPage--;
                                moneyAdapter.loadMoreFail();
                            }
                        }
                    }

                } catch (Exception e) {
                    // A body that does not parse is handled like a network error.
                    loadError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An error for a superseded page is ignored, just like a stale success.
                if (page != mPage) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (moneyAdapter != null) {
                    moneyAdapter.loadMoreComplete();
                }

                loadError();
            }
        });
    }

    /**
     * Example: a load-more for page 3 fails, mPage drops back to 2 and the footer shows the failed
     * state, so the next load-more asks for page 3 again.
     */
    private void loadError() {
        if (mPage == 1) {
            moneyAdapter.setEmptyView(errorViwe);
        } else {
            mPage--;
            moneyAdapter.loadMoreFail();
        }
    }

    /**
     * The fragment takes no arguments; all its state starts at the field defaults.
     */
    public static MoneyPoolFragment newInstance() {
        MoneyPoolFragment moneyPoolFragment = new MoneyPoolFragment();
        return moneyPoolFragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so the reply's page check compares against this
        // new value.
        mPage++;
        getMoneyData();
    }
}
