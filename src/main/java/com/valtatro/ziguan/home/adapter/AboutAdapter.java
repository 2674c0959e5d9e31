/*
 * Binds a list of AboutEntity rows, picking one of three layouts by each item's type (1, 2 or 3).
 * Every row loads its image resource and restarts the down_anim animation on img_down. Type 1 rows
 * also get HTML text, and type 3 rows get a nested two-column image grid.
 */
package com.valtatro.ziguan.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.GlideApp;
import com.valtatro.ziguan.home.bean.AboutEntity;

import java.util.List;

public class AboutAdapter extends BaseMultiItemQuickAdapter<AboutEntity, BaseViewHolder> {

    /**
     * Loaded once in the constructor and shared by the img_down view of every row.
     */
    AnimationSet animationSet;

    public AboutAdapter(List<AboutEntity> data, Context context) {
        super(data);
        addItemType(1, R.layout.item_about_1);
        addItemType(2, R.layout.item_about_type2);
        addItemType(3, R.layout.item_about_3);
        animationSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.down_anim);
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutEntity item) {
        // All three layouts must contain img and img_down, because these lookups run for every
        // type before the switch.
        ImageView view = helper.getView(R.id.img);
        GlideApp.with(mContext).load(item.resID).into(view);
        ImageView img_down = helper.getView(R.id.img_down);
        // Clearing the animation first makes it replay from the start each time a recycled row is
        // bound.
        img_down.clearAnimation();
        img_down.startAnimation(animationSet);

        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv, TextUtils.isEmpty(item.content) ? "" : Html.fromHtml(item.content));
                break;
            case 3:
                RecyclerView recyclerView = helper.getView(R.id.rv);
                // A new layout manager and a new AboutImgAdapter are created on each bind of a
                // type 3 row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                AboutImgAdapter aboutImgAdapter = new AboutImgAdapter(R.layout.item_about_img, item.mDatas);
                recyclerView.setAdapter(aboutImgAdapter);
                break;
            default:
                break;
        }

    }


}
