/*
 * Lists the logged-in user's projects, fetched by NetClient.getMyproject, in a RecyclerView.
 * initView builds the adapter over mDatas and inflates placeholder views. setUserVisibleHint
 * starts getData on every hint change while logged in. getData's callback either replaces the
 * adapter data or sets one of the placeholders as the empty view. Tapping a row opens
 * ProjectDetailActivity with that project's ID.
 */
package com.valtatro.ziguan.profile;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.MyProjectBean;
import com.valtatro.ziguan.profile.adapter.MyProjectAdapter;
import com.valtatro.ziguan.services.ProjectDetailActivity;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyProjectFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Starts empty and is handed to the adapter; later loads go through setNewData.
     */
    List<MyProjectBean.ListBean> mDatas = new ArrayList<>();
    MyProjectAdapter myProjectAdapter;

    Gson gson = new Gson();
    View noDataView, loadView, errorViwe;

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_project;
    }

    @Override
    protected void initView(View view) {
        myProjectAdapter = new MyProjectAdapter(R.layout.item_profile_project, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        myProjectAdapter.bindToRecyclerView(mRv);
        // Each placeholder is inflated with the RecyclerView's parent for layout parameters but
        // not attached to it. The adapter shows one as its empty view when needed.
        noDataView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRv.getParent(), false);
        loadView = getLayoutInflater().inflate(R.layout.empty_loading, (ViewGroup) mRv.getParent(), false);
        errorViwe = getLayoutInflater().inflate(R.layout.empty_error, (ViewGroup) mRv.getParent(), false);

        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so after a load the position indexes into the
                // server's list.
                List<MyProjectBean.ListBean> temp = adapter.getData();
                ProjectDetailActivity.startActivity(new WeakReference<Context>(getContext()), temp.get(position).getID(), true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void getData(int userID) {

        // userID comes from the caller; the token always comes from BaseApplication.TOKEN.
        NetClient.getInstance().getMyproject(userID, BaseApplication.TOKEN, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    MyProjectBean myProjectBean = gson.fromJson(response.body(), MyProjectBean.class);
                    // A status other than SUCCESS, a body that cannot be parsed, or a request
                    // error shows the error view. A null or empty list shows the no-data view. A
                    // non-empty list replaces the shown rows.
                    if (myProjectBean.getStatus() == NetConstant.SUCCESS) {
                        List<MyProjectBean.ListBean> list = myProjectBean.getList();
                        if (list == null || list.isEmpty()) {
                            myProjectAdapter.setEmptyView(noDataView);
                        }else {
                            myProjectAdapter.setNewData(list);
                        }
                    }else {
                        myProjectAdapter.setEmptyView(errorViwe);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    myProjectAdapter.setEmptyView(errorViwe);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                myProjectAdapter.setEmptyView(errorViwe);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("获取我的项目");
        // Runs for both true and false hints, so switching pages can send a request each time.
        // userInfoBean must be set whenever isLogin is true.
        if (BaseApplication.isLogin) {
            getData(BaseApplication.userInfoBean.getUserid());
        }
    }

    public static MyProjectFragment newInstance() {
        MyProjectFragment myProjectFragment = new MyProjectFragment();
        return myProjectFragment;
    }

}
