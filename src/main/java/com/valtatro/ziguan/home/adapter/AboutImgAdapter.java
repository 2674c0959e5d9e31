/*
 * Binds each picture URL in the list to the img view of its item layout and loads it through
 * Glide.
 */
package com.valtatro.ziguan.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;

import java.util.List;

/**
 * Pictures of the about page's media grid, each item a picture URL.
 */
public class AboutImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AboutImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        // mContext comes from the base adapter. Glide cancels any earlier load into this view, so
        // a recycled holder shows only its new item's picture.
        Glide.with(mContext).load(item).into(img);
    }
}
