/*
 * Binds each MyProjectBean.ListBean to one list row through BaseQuickAdapter, which inflates the
 * given layout and calls convert for each item it shows. convert copies the item's text fields and
 * counters into fixed view ids, then turns the numeric status into a label and a background color
 * on the state view. Every view is written on every call, so a recycled row never keeps values
 * from the item it showed before.
 */
package com.valtatro.ziguan.profile.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.http.bean.MyProjectBean;

import java.util.List;

public class MyProjectAdapter extends BaseQuickAdapter<MyProjectBean.ListBean, BaseViewHolder> {
    public MyProjectAdapter(int layoutResId, @Nullable List<MyProjectBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProjectBean.ListBean item) {

        // A null or empty text field is shown as an empty string, which clears whatever a recycled
        // row held before.
        helper.setText(R.id.title_tv, TextUtils.isEmpty(item.getProjName()) ? "" : item.getProjName())
                .setText(R.id.money_tv, TextUtils.isEmpty(item.getFinancingMoney()) ? "" : item.getFinancingMoney())
                .setText(R.id.business_tv, TextUtils.isEmpty(item.getIndustry()) ? "" : item.getIndustry())
                .setText(R.id.area_tv, TextUtils.isEmpty(item.getProjArea()) ? "" : item.getProjArea())
                .setText(R.id.method_tv, TextUtils.isEmpty(item.getFinancingmethod()) ? "" : item.getFinancingmethod())
                .setText(R.id.person_name, TextUtils.isEmpty(item.getContactMan()) ? "" : item.getContactMan())
                .setText(R.id.address_tv, TextUtils.isEmpty(item.getCompName()) ? "" : item.getCompName())
                .setText(R.id.read_num, "" + item.getPVCount())
                .setText(R.id.like_num,"" + item.getCollectCount())
                .setText(R.id.date_tv, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());


        TextView btn = helper.getView(R.id.state);
        // mutate gives this view its own drawable state, so recoloring it does not recolor other
        // rows inflated from the same background resource; the cast requires that background to be
        // a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) btn.getBackground().mutate();
        // Statuses 1 to 3 and any unmapped value, for example 0 or 9, all get the under-review
        // label and color; 4 to 7 each get their own label and color.
        switch (item.getStatus()) {
            case 1:
            case 2:
            case 3:
                myGrad.setColor(Color.parseColor("#FF3A0E"));
                helper.setText(R.id.state, "审核中");
                break;
            case 4:
                myGrad.setColor(Color.parseColor("#1DC164"));
                helper.setText(R.id.state, "已发布");
                break;
            case 5:
                myGrad.setColor(Color.parseColor("#FF3A0E"));
                helper.setText(R.id.state, "审核不通过");
                break;
            case 6:
                myGrad.setColor(Color.parseColor("#1D6ECD"));
                helper.setText(R.id.state, "已完成");
                break;
            case 7:
                myGrad.setColor(Color.parseColor("#CBCBCB"));
                helper.setText(R.id.state, "已下线");
                break;
            default:
                myGrad.setColor(Color.parseColor("#FF3A0E"));
                helper.setText(R.id.state, "审核中");
                break;
        }

    }
}
