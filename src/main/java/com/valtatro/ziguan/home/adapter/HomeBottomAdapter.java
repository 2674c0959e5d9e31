package com.valtatro.ziguan.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;

import java.util.List;

/**
 * The home page's row of picture cards; each item is a mipmap resource id.
 */
public class HomeBottomAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public HomeBottomAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView img = helper.getView(R.id.img);
        img.setImageResource(item);
    }
}
