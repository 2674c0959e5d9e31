package com.valtatro.ziguan.services.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.http.bean.MoneyListBean;

import java.util.List;

/**
 * One row of the public money pool, with a collect control reported as a child click. It shares
 * item_money with PurposeMoneyAdapter but shows no status badge.
 */
public class MoneyAdapter extends BaseQuickAdapter<MoneyListBean.ListBean, BaseViewHolder> {
    public MoneyAdapter(int layoutResId, @Nullable List<MoneyListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyListBean.ListBean item) {
        // Counts are passed as Strings; a bare int would be taken for a resource id.
        helper.setText(R.id.project_name, TextUtils.isEmpty(item.getInvestName()) ? "" : item.getInvestName())
                .setText(R.id.money_tv, TextUtils.isEmpty(item.getInvestMoney()) ? "" : item.getInvestMoney())
                .setText(R.id.method_tv, TextUtils.isEmpty(item.getInvestMethed()) ? "" : item.getInvestMethed())
                .setText(R.id.type_tv, TextUtils.isEmpty(item.getCapitalMain()) ? "" : item.getCapitalMain())
                .setText(R.id.area_tv, TextUtils.isEmpty(item.getInvestArea()) ? "" : item.getInvestArea())
                .setText(R.id.business_tv, TextUtils.isEmpty(item.getInvestBusiness()) ? "" : item.getInvestBusiness())
                .setText(R.id.name_tv, TextUtils.isEmpty(item.getContactMan()) ? "" : item.getContactMan())
                .setText(R.id.company_tv, TextUtils.isEmpty(item.getCompName()) ? "" : item.getCompName())
                .setText(R.id.read_num, "" + item.getPVCount())
                .setText(R.id.like_num, "" + item.getCollectCount())
                .setText(R.id.date_tv, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime())
                .setText(R.id.collect_tv, item.isCollection() ? "♥ 已收藏" : "♡ 收藏");
        helper.getView(R.id.state).setVisibility(View.GONE);
        TextView collect = helper.getView(R.id.collect_tv);
        collect.setVisibility(View.VISIBLE);
        collect.setTextColor(Color.parseColor(item.isCollection() ? "#FF3A0E" : "#999999"));
        helper.addOnClickListener(R.id.collect_tv);
    }
}
