package com.valtatro.ziguan.services.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.http.bean.ProjectBean;

import java.util.List;

/**
 * One row of the public project list, with a collect control reported as a child click.
 */
public class ProjectAdapter extends BaseQuickAdapter<ProjectBean.ListBean, BaseViewHolder> {
    public ProjectAdapter(int layoutResId, @Nullable List<ProjectBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean.ListBean item) {
        // Counts are passed as Strings; a bare int would be taken for a resource id.
        helper.setText(R.id.title_tv, TextUtils.isEmpty(item.getProjName()) ? "" : item.getProjName())
                .setText(R.id.money_tv, TextUtils.isEmpty(item.getFinancingMoney()) ? "" : item.getFinancingMoney())
                .setText(R.id.business_tv, TextUtils.isEmpty(item.getIndustry()) ? "" : item.getIndustry())
                .setText(R.id.area_tv, TextUtils.isEmpty(item.getProjArea()) ? "" : item.getProjArea())
                .setText(R.id.method_tv, TextUtils.isEmpty(item.getFinancingmethod()) ? "" : item.getFinancingmethod())
                .setText(R.id.person_name, TextUtils.isEmpty(item.getContactMan()) ? "" : item.getContactMan())
                .setText(R.id.address_tv, TextUtils.isEmpty(item.getCompName()) ? "" : item.getCompName())
                .setText(R.id.read_num, "" + item.getPVCount())
                .setText(R.id.like_num, "" + item.getCollectCount())
                .setText(R.id.date_tv, item.getCreateTime() == null ? "" : "" + item.getCreateTime())
                .setText(R.id.collect_tv, item.isCollection() ? "♥ 已收藏" : "♡ 收藏");
        TextView collect = helper.getView(R.id.collect_tv);
        collect.setTextColor(Color.parseColor(item.isCollection() ? "#FF3A0E" : "#999999"));
        helper.addOnClickListener(R.id.collect_tv);
    }
}
