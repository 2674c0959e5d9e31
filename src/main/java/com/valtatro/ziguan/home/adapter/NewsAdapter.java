/*
 * Binds each news item's title, source, publish time and summary into the item layout passed to
 * the constructor.
 */
package com.valtatro.ziguan.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.http.bean.NewsListBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean.ListBean, BaseViewHolder> {
    public NewsAdapter(int layoutResId, @Nullable List<NewsListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBean item) {

        // Prefixing with an empty string turns each value into text whatever its type, so a null
        // value appears as the word null.
        helper.setText(R.id.title, "" + item.getTitle())
                .setText(R.id.come_tv, String.format("来源:%1$s", item.getWriter()))
                .setText(R.id.date_tv, "" + item.getPubTime())
                .setText(R.id.content_tv, "" + item.getSummary())
        ;
    }

}
