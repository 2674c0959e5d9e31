/*
 * Shows an about page as a vertical RecyclerView of six entries that snaps one item into place at
 * a time. onCreate fills mData with six placeholder entries backed by local images, attaches the
 * adapter, and then sends two network requests. When they succeed, each response rebuilds one
 * entry and hands it to the adapter by position: the description replaces position 0 and the list
 * of image URLs replaces position 5. The two requests are independent, so either may finish first,
 * and a failure of either one leaves its placeholder in place.
 */
package com.valtatro.ziguan.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.valtatro.ziguan.R;
import com.valtatro.ziguan.base.BaseActivity;
import com.valtatro.ziguan.home.adapter.AboutAdapter;
import com.valtatro.ziguan.home.bean.AboutEntity;
import com.valtatro.ziguan.http.NetClient;
import com.valtatro.ziguan.http.bean.AboutImgbean;
import com.valtatro.ziguan.http.bean.AboutusBean;
import com.valtatro.ziguan.http.NetConstant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds six entries in a fixed order; the network callbacks replace positions 0 and 5, so
     * reordering or removing entries would put the fetched data in the wrong row.
     */
    List<AboutEntity> mData = new ArrayList<>();
    AboutAdapter aboutAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        // The first constructor argument is 1 for the top entry, 2 for the four middle ones and 3
        // for the last. Text starts empty and the URL list starts null until the network data
        // arrives.
        mData.add(new AboutEntity(1, R.mipmap.about_1,"",null));
        mData.add(new AboutEntity(2, R.mipmap.about_2,"",null));
        mData.add(new AboutEntity(2, R.mipmap.about_3,"",null));
        mData.add(new AboutEntity(2, R.mipmap.about_4,"",null));
        mData.add(new AboutEntity(2, R.mipmap.about_6,"",null));
        mData.add(new AboutEntity(3, R.mipmap.about_5,"",null));

        aboutAdapter = new AboutAdapter(mData,this);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // PagerSnapHelper makes a fling settle on a single item, giving the list a page-by-page
        // feel.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
        rv.setAdapter(aboutAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        NetClient.getInstance().getAboutUs(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body that does not parse, or that yields null, ends in the catch below,
                    // and the placeholder entry stays as it is.
                    AboutusBean aboutusBean = gson.fromJson(response.body(),AboutusBean.class);
                    if (aboutusBean.status==NetConstant.SUCCESS){
                       String desc = aboutusBean.desc;
                       // The rebuilt entry keeps the type 1 and the image of position 0 and adds
                       // only the fetched description.
                       AboutEntity aboutEntity = new AboutEntity(1, R.mipmap.about_1,desc,null);
                       aboutAdapter.setData(0,aboutEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
        NetClient.getInstance().getMediaList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    AboutImgbean aboutImgbean = gson.fromJson(response.body(),AboutImgbean.class);
                    if (aboutImgbean.getStatus()==NetConstant.SUCCESS){
                        List<String> temp = new ArrayList<>();
                        // Copies each item's image URL in list order. An empty list still replaces
                        // position 5 with an empty URL list, while a null list throws and is
                        // caught.
                        for (int i = 0; i <aboutImgbean.getList().size(); i++) {
                            temp.add( aboutImgbean.getList().get(i).getImgUrl());
                        }
                        AboutEntity aboutEntity = new AboutEntity(3, R.mipmap.about_5,null,temp);
                        // Position 5 is the sixth entry, type 3 with about_5, so the rebuilt entry
                        // keeps the same type and image.
                        aboutAdapter.setData(5,aboutEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
