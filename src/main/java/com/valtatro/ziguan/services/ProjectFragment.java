/*
 * Shows the server's project list in a RecyclerView, with pull-to-refresh, footer paging and a
 * collect action on each row. initView builds the adapter, then the empty views and the refresh
 * listener, then asks for the first page through getNewData. The shared counter mPage drives every
 * request: refresh and taps on the empty or error views reset it to 1, onLoadMoreRequested raises
 * it, and the failure paths lower it. Replies change the adapter's data, its footer state and
 * which empty view is shown. Tapping a row opens the login screen or the project detail, and
 * tapping a row's child view collects that project.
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
import com.valtatro.ziguan.http.bean.ProjectBean;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.services.adapter.ProjectAdapter;
import com.valtatro.ziguan.view.MyLoadMoreView;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshLayout;
    ProjectAdapter projectAdapter;
    /**
     * The adapter is built with this list, and a pull-to-refresh clears it before page 1 is
     * requested again.
     */
    List<ProjectBean.ListBean> items = new ArrayList<>();
    Gson gson =new Gson();

    LoadMoreView loadMoreView=new MyLoadMoreView();
    /**
     * These views take turns as the adapter's empty view. loadView shows while page 1 is loading,
     * noDataView shows when page 1 comes back empty, and errorViwe shows when page 1 fails.
     * Tapping noDataView or errorViwe requests page 1 again.
     */
    View noDataView, loadView, errorViwe;
    public static ProjectFragment newInstance() {

        ProjectFragment projectFragment = new ProjectFragment();
        return projectFragment;
    }
    /**
     * Page last requested, starting at 1. Load-more raises it before the request and failures
     * lower it again. For example, if page 3 fails, mPage goes back to 2, so the next footer retry
     * asks for 3 again.
     */
    int mPage=1;
    @Override
    protected int setLayout() {
        return R.layout.recycler_refresh;
    }

    @Override
    protected void initView(View view) {

        // initRefresh calls into projectAdapter, so initAdapter has to run first. The request for
        // page 1 goes last, once every view it may swap in exists.
        initAdapter();
        initRefresh();
        getNewData();
    }

    private void initAdapter() {


        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        projectAdapter = new ProjectAdapter(R.layout.item_project, items);

        projectAdapter.bindToRecyclerView(mRv);
        projectAdapter.setEnableLoadMore(true);
        // With this listener set, the adapter calls onLoadMoreRequested on this fragment when the
        // list is scrolled to the footer.
        projectAdapter.setOnLoadMoreListener(this, mRv);
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A user who is not logged in goes to the login screen rather than to the detail
                // screen. The tapped row's ID is only read after login.
                if (!BaseApplication.isLogin) {
                    LoginActivity.startActivity(new WeakReference<Context>(getContext()));
                } else {
                    List<ProjectBean.ListBean> mdata = adapter.getData();


                    ProjectDetailActivity.startActivity(new WeakReference<Context>(getContext()), mdata.get(position).getID(), false);

                }
            }
        });
        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProjectBean.ListBean> mdata = adapter.getData();
                ProjectBean.ListBean listBean = mdata.get(position);
                // Only rows not yet collected send a request, so a tap on a row already collected
                // does nothing.
                if (!listBean.isCollection()) {
                    collection(position, listBean.getID());
                }
            }
        });


    }

    /**
     * The position is captured at tap time and the reply updates that row if it still holds the
     * same project. Only the row is redrawn, with its count raised by one, e.g. 5 becomes 6.
     */
    private void collection(int position, int id) {
        // When no user info is held, -1 is sent as the user id.
        int uid = -1;
        if (BaseApplication.userInfoBean != null) {
            uid = BaseApplication.userInfoBean.getUserid();
        }
        NetClient.getInstance().collectProject(uid, id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    ComBean comBean = gson.fromJson(response.body(), ComBean.class);
                    // The reply may arrive after the list has changed. If a refresh has replaced
                    // the data, that position may be past the end or may hold another project, and
                    // then nothing is updated.
                    if (comBean.status == NetConstant.SUCCESS && position < projectAdapter.getData().size()
                            && projectAdapter.getData().get(position).getID() == id) {
                        //改变本地数据
                        projectAdapter.getData().get(position).setCollection(true);
                        int temp = projectAdapter.getData().get(position).getCollectCount() + 1;
                        projectAdapter.getData().get(position).setCollectCount(temp);
                        projectAdapter.notifyItemChanged(position);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a reply that fails to parse shows this toast. A reply that parses but
                    // has a non-success status changes nothing and shows nothing.
                    BaseApplication.getInstance().toastShowByBuilder("收藏失败");

                }

            }
        });
    }

    private void initRefresh() {
        // Each of these views takes its layout params from mRv's parent but is not attached to it.
        // The adapter shows it only when it is set as the empty view.
        noDataView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRv.getParent(), false);

        loadView = getLayoutInflater().inflate(R.layout.empty_loading, (ViewGroup) mRv.getParent(), false);

        errorViwe = getLayoutInflater().inflate(R.layout.empty_error, (ViewGroup) mRv.getParent(), false);
        projectAdapter.setEmptyView(loadView);
        projectAdapter.setLoadMoreView(loadMoreView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                items.clear();
                // With the footer hidden, no load-more can fire while page 1 reloads. The next
                // setNewData resets the footer.
                projectAdapter.loadMoreEnd(true);
                getNewData();
            }
        });
        errorViwe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both retry taps reset to page 1 and show the loading view before the request
                // goes out.
                mPage = 1;
                projectAdapter.setEmptyView(loadView);
                getNewData();

            }
        });

        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                projectAdapter.setEmptyView(loadView);
                getNewData();

            }
        });
    }


    private void getNewData() {
        // The empty and error branches turn pull-to-refresh off, so each request turns it back on.
        refreshLayout.setEnabled(true);

        // A reply for a page that is no longer mPage (a load-more overtaken by a refresh) is
        // dropped.
        final int page = mPage;
        NetClient.getInstance().getProjects(mPage, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (page != mPage) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                if (projectAdapter != null) {
                    // This clears the footer's loading state before the reply is applied. A later
                    // loadMoreEnd or loadMoreFail can still replace it.
                    projectAdapter.loadMoreComplete();
                }
                try {

                    ProjectBean projectBean = gson.fromJson(response.body(), ProjectBean.class);
                    if (projectBean.getStatus() == NetConstant.SUCCESS) {
                        // Page 1 replaces the whole list. Later pages are appended to it.
                        if (mPage == 1) {
                            items.clear();
                            projectAdapter.setNewData(projectBean.getList());
                            if (projectAdapter.getData().isEmpty()) {
                                // When the first page is empty, pull-to-refresh is turned off.
                                // After that, only a tap on noDataView requests the page again.
                                projectAdapter.setEmptyView(noDataView);
                                refreshLayout.setEnabled(false);
                            }

                        } else {
                            if (projectBean.getList() != null) {
                                projectAdapter.addData(projectBean.getList());
                            }
                            // An empty later page ends paging even when nextPage is not 0. For
                            // example, an empty page 4 with nextPage 5 still shows the end footer.
                            if (projectBean.getList()==null||projectBean.getList().isEmpty() ) {
                                projectAdapter.loadMoreEnd();
                            }

                        }
                        // A next page of 0 means no further pages, so the footer stops requesting
                        // more. This comes after setNewData, which resets the footer.
                        if(projectBean.getNextPage()==0){
                            projectAdapter.loadMoreEnd();
                        }
                    }else{//接口失败



                        // On a non-success status, page 1 shows the error view. A later page steps
                        // back and offers the footer retry only when it also brought no items.
                        if(mPage==1){
                            refreshLayout.setEnabled(false);
                            projectAdapter.setEmptyView(errorViwe);
                        }else{
                            if(projectBean.getList()==null|| projectBean.getList().isEmpty() ){
                                mPage--;
                                projectAdapter.loadMoreFail();
                            }
                        }

                    }


                } catch (Exception e) {
                    //异常
                    loadError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page != mPage) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (projectAdapter != null) {
                    projectAdapter.loadMoreComplete();
                }

                // Network errors for the current page share loadError with parse failures.
                loadError();
            }
        });
    }

    /**
     * On page 1 this shows the error view and leaves pull-to-refresh on, unlike the non-success
     * branch. On a later page it steps back one page and shows the footer retry.
     */
    private void loadError() {

        if(mPage==1){
            projectAdapter.setEmptyView(errorViwe);
        }else{
            mPage--;
            projectAdapter.loadMoreFail();
        }





    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the call, so getNewData requests the next page and records
        // that page for its stale-reply check.
        mPage++;
        getNewData();
    }
}
