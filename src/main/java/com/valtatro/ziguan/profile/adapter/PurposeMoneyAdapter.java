/*
 * Binds each PurposeMoneyBean.ListBean, an investment or funding entry, to one list row via
 * BaseQuickAdapter's per-item convert callback. The row shows the entry's name, amount, method,
 * capital type, area, industry, contact, company, view and favourite counts and creation time. The
 * status badge uses the same number-to-label and color mapping as MyProjectAdapter, so both lists
 * show their states the same way. Each call overwrites every view, so reused rows carry nothing
 * over from earlier items.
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
import com.valtatro.ziguan.http.bean.PurposeMoneyBean;

import java.util.List;

public class PurposeMoneyAdapter extends BaseQuickAdapter<PurposeMoneyBean.ListBean, BaseViewHolder> {
    public PurposeMoneyAdapter(int layoutResId, @Nullable List<PurposeMoneyBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurposeMoneyBean.ListBean item) {

        // Null or empty strings become "", so a reused row's old text is always replaced.
        helper.setText(R.id.project_name, TextUtils.isEmpty(item.getInvestName()) ? "" : item.getInvestName())
                .setText(R.id.money_tv, TextUtils.isEmpty(item.getInvestMoney()) ? "" : item.getInvestMoney())
                .setText(R.id.method_tv, TextUtils.isEmpty(item.getInvestMethed()) ? "" : item.getInvestMethed())
                .setText(R.id.type_tv, TextUtils.isEmpty(item.getCapitalMain()) ? "" : item.getCapitalMain())
                .setText(R.id.area_tv, TextUtils.isEmpty(item.getInvestArea()) ? "" : item.getInvestArea())
                .setText(R.id.business_tv, TextUtils.isEmpty(item.getInvestBusiness()) ? "" : item.getInvestBusiness())
                .setText(R.id.name_tv, TextUtils.isEmpty(item.getContactMan()) ? "" : item.getContactMan())
                .setText(R.id.company_tv, TextUtils.isEmpty(item.getCompName()) ? "" : item.getCompName())
                .setText(R.id.read_num, "" + item.getPVCount())
                .setText(R.id.like_num,"" + item.getCollectCount())
                .setText(R.id.date_tv, TextUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());

        TextView btn = helper.getView(R.id.state);
        // Without mutate, setting the color would change the shared drawable state used by every
        // row with this background; the cast fails unless the background is a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) btn.getBackground().mutate();
        // Values 1, 2, 3 and anything outside 1 to 7, such as a missing 0, fall to the
        // under-review label and color.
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
