/*
 * Builds the home screen: an auto-playing image banner fed from two local drawables, with a
 * horizontal strip of four image tiles below it. Tapping a tile picks an action by its position:
 * one of two dialogs, the about screen or the news list. The banner is started once when the view
 * is built. After that, its auto-play is switched on and off by the fragment's start and stop
 * callbacks.
 */
package com.valtatro.ziguan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.base.GlideImageLoader;
import com.valtatro.ziguan.home.AboutActivity;
import com.valtatro.ziguan.home.NewsListActivity;
import com.valtatro.ziguan.home.adapter.HomeBottomAdapter;
import com.valtatro.ziguan.home.view.HomeAdvantageDialog;
import com.valtatro.ziguan.home.view.HomeWeDialog;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.mrv)
    RecyclerView mrv;

    /**
     * Banner slides in display order; Arrays.asList hands setImages a fixed-size list backed by
     * this array.
     */
    Integer[] mBannerImgs = new Integer[]{R.mipmap.home_bg, R.mipmap.main_2};
    /**
     * Tile images; their order fixes the click positions handled in initView, so index 0 opens the
     * first dialog and index 3 the news list.
     */
    Integer[] mImgs = new Integer[]{R.mipmap.home_1, R.mipmap.home_2, R.mipmap.home_3, R.mipmap.home_4};
    /**
     * Both dialogs are created on the first tap that needs them and reused afterwards, so each is
     * built at most once per fragment instance.
     */
    HomeWeDialog homeWeDialog;
    HomeAdvantageDialog homeAdvantageDialog;
    HomeBottomAdapter homeBottomAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Loader, images and indicator are all configured before start() is called below.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(Arrays.asList(mBannerImgs));
        banner.setIndicatorGravity(1);
        banner.setIndicatorGravity(6);
        //启动banner
        banner.start();
        homeBottomAdapter = new HomeBottomAdapter(R.layout.item_home, Arrays.asList(mImgs));
        // HORIZONTAL with reverseLayout false lays the tiles out left to right in array order.
        mrv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mrv.setAdapter(homeBottomAdapter);
        mrv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // Lazy creation uses the fragment's context as it is at the first tap.
                        if (homeWeDialog == null) {
                            homeWeDialog = new HomeWeDialog(getContext());
                        }
                        homeWeDialog.show();
                        // The close listener is attached again after show on every tap; it only
                        // dismisses, so the same instance can be shown at the next tap.
                        homeWeDialog.setOnCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                homeWeDialog.dismiss();
                            }
                        });
                        break;
                    case 1:
                        if (homeAdvantageDialog == null) {
                            homeAdvantageDialog = new HomeAdvantageDialog(getContext());
                        }
                        homeAdvantageDialog.show();
                        homeAdvantageDialog.setOnCloseListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                homeAdvantageDialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), AboutActivity.class));
                        break;
                    case 3:
                        // The news list is opened through its static helper, which takes the
                        // context wrapped in a weak reference.
                        NewsListActivity.startActivity(new WeakReference<Context>(getContext()));
                        break;
                }
            }
        });
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    /**
     * Auto-play resumes each time the fragment starts again, and onStop pauses it, so the banner
     * does not cycle while stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();

    }


    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }


}
