/*
 * Lists the logged-in user's intended funds, fetched by NetClient.getMymoney, in a RecyclerView.
 * initView clears mDatas, builds the adapter and the no-data and error placeholder views, and
 * opens MoneyDetailActivity with the item's ID when a row is tapped. Loading starts only from
 * setUserVisibleHint, when the page becomes visible while logged in. getData then replaces the
 * list or picks a placeholder.
 */
package com.valtatro.ziguan.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.valtatro.ziguan.http.bean.PurposeMoneyBean;
import com.valtatro.ziguan.profile.adapter.PurposeMoneyAdapter;
import com.valtatro.ziguan.services.MoneyDetailActivity;
import com.valtatro.ziguan.utils.LogUtil;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PurposeMoneyFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;

    List<PurposeMoneyBean.ListBean> mDatas = new ArrayList<>();
    PurposeMoneyAdapter purposeMoneyAdapter;
    Gson gson = new Gson();
    View noDataView, errorViwe;

    @Override
    protected int setLayout() {
        return R.layout.fragment_purpose_money;
    }

    @Override
    protected void initView(View view) {
        // Cleared each time the view is built, so the new adapter starts from an empty list rather
        // than rows kept in the field.
        mDatas.clear();
        purposeMoneyAdapter = new PurposeMoneyAdapter(R.layout.item_money, mDatas);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // re-measuring itself.
        mRv.setHasFixedSize(true);
        purposeMoneyAdapter.bindToRecyclerView(mRv);
        noDataView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRv.getParent(), false);
        errorViwe = getLayoutInflater().inflate(R.layout.empty_error, (ViewGroup) mRv.getParent(), false);
        // Reads the adapter's current data at tap time, so the position indexes into the most
        // recently loaded list.
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PurposeMoneyBean.ListBean> mData = adapter.getData();
                MoneyDetailActivity.startActivity(new WeakReference<Context>(getContext()), mData.get(position).getID(), true);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike MyProjectFragment, only a true hint starts a load, and only while logged in.
        if (isVisibleToUser) {
            if (BaseApplication.isLogin) {
                LogUtil.e("获取意向资金");
                getData(BaseApplication.userInfoBean.getUserid(), BaseApplication.TOKEN);
            }
        }
    }

    /**
     * Both arguments are passed unchanged to NetClient.getMymoney. With status SUCCESS, a
     * non-empty list replaces the adapter data; for example, three items give three rows. A null
     * or empty list shows noDataView instead.
     */
    public void getData(int userID, String token) {
        NetClient.getInstance().getMymoney(userID, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    PurposeMoneyBean purposeMoneyBean = gson.fromJson(response.body(), PurposeMoneyBean.class);
                    // A status other than 1 leaves the list as it was. A request error or a body that
                    // does not parse switches to the error view.
                    if (purposeMoneyBean.getStatus() == NetConstant.SUCCESS) {
                        List<PurposeMoneyBean.ListBean> list = purposeMoneyBean.getList();
                        if (list != null && !list.isEmpty()) {
                            purposeMoneyAdapter.setNewData(list);
                        }else {
                            purposeMoneyAdapter.setEmptyView(noDataView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    purposeMoneyAdapter.setEmptyView(errorViwe);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                purposeMoneyAdapter.setEmptyView(errorViwe);
            }
        });
    }

    /**
     * Takes no arguments; the user id and token are read from BaseApplication when loading.
     */
    public static PurposeMoneyFragment newInstance() {
        PurposeMoneyFragment purposeMoneyFragment = new PurposeMoneyFragment();
        return purposeMoneyFragment;
    }
}
