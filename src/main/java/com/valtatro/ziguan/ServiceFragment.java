/*
 * Shows two pages, a project list and a money pool list, in a ViewPager driven by a tab bar, plus
 * a floating button and a collapsing app bar. initView first builds the pages and tabs, then wires
 * the button and the app bar listener. The button opens the login screen when no one is logged in,
 * and otherwise opens the publish screen in one of two modes chosen by the user's type. The app
 * bar listener keeps the last seen collapse state in state, so the title changes only when the bar
 * moves from one state to another.
 */
package com.valtatro.ziguan;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valtatro.ziguan.base.BaseApplication;
import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.base.UserType;
import com.valtatro.ziguan.login.LoginActivity;
import com.valtatro.ziguan.services.CollapsingToolbarLayoutState;
import com.valtatro.ziguan.services.MoneyPoolFragment;
import com.valtatro.ziguan.services.ProjectFragment;
import com.valtatro.ziguan.services.PublishProjectActivity;
import com.valtatro.ziguan.services.adapter.ServicePagerAdapter;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.topbar1)
    QMUITopBar topbar;
    @BindView(R.id.segment)
    QMUITabSegment segment;
    @BindView(R.id.service_vp)
    ViewPager serciceVp;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appbar_layout)
    QMUIAppBarLayout appBarLayout;
    ServicePagerAdapter servicePagerAdapter;
    List<Fragment> mFragments = new ArrayList<>();
    ProjectFragment projectFragment;
    MoneyPoolFragment moneyPoolFragment;
    /**
     * Index of the most recently selected tab, written by the tab listener in initTabAndViewPager;
     * it starts at 0, the project page.
     */
    private int mIndex = 0;

    @Override
    protected int setLayout() {
        return R.layout.fragment_service;
    }

    /**
     * Starts as null, which differs from every enum constant, so the first offset callback always
     * sets the title and records a state.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    protected void initView(View view) {
        initTabAndViewPager();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user type is compared with UserType ordinals, so a type of 3 (PROJECT_TEAM)
                // opens the publish screen with true and 4 (MONEY_TEAM) opens it with false. NONE,
                // or any other value, does nothing.
                if (!BaseApplication.isLogin) {
                    LoginActivity.startActivity(new WeakReference<Context>(getContext()));
                } else {
                    if (BaseApplication.userInfoBean.getType() == UserType.PROJECT.ordinal() || BaseApplication.userInfoBean.getType() == UserType.PROJECT_TEAM.ordinal()) {//项目库
                        PublishProjectActivity.startActivity(true,new WeakReference<Context>(getContext()));

                    }else if(BaseApplication.userInfoBean.getType() == UserType.MONEY.ordinal() || BaseApplication.userInfoBean.getType() == UserType.MONEY_TEAM.ordinal()){
                        PublishProjectActivity.startActivity(false,new WeakReference<Context>(getContext()));
                    }

                }

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("AppbarLayout 状态:", verticalOffset + "");
                // An offset of 0 means fully expanded; scrolling makes it negative. With a total
                // scroll range of 300, an offset of -300 counts as collapsed and shows the title,
                // and -120 counts as intermediate and clears it.
                if (verticalOffset == 0) {
                    // The state check makes setTitle run once per transition instead of on every
                    // pixel of scrolling.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        topbar.setTitle("");

                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        topbar.setTitle("服务");

                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {

                        }
                        topbar.setTitle("");
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initTabAndViewPager() {
        // Clearing first stops a second call from adding the pages twice. The null checks reuse
        // fragments that already exist, so a rebuilt view keeps the same page instances.
        mFragments.clear();
        if (moneyPoolFragment == null) {
            moneyPoolFragment = MoneyPoolFragment.newInstance();
        }
        if (projectFragment == null) {
            projectFragment = ProjectFragment.newInstance();
        }
        // Page order, project first and money second, must match the order of the two tabs added
        // below.
        mFragments.add(projectFragment);
        mFragments.add(moneyPoolFragment);

        servicePagerAdapter = new ServicePagerAdapter(getChildFragmentManager(), mFragments);
        serciceVp.setCurrentItem(0, false);
        serciceVp.setAdapter(servicePagerAdapter);

        segment.addTab(new QMUITabSegment.Tab("项目库"));
        segment.addTab(new QMUITabSegment.Tab("资金库"));
        // The false argument keeps the two tabs added above instead of taking tab titles from the
        // adapter.
        segment.setupWithViewPager(serciceVp, false);
        segment.setMode(QMUITabSegment.MODE_FIXED);
        segment.setHasIndicator(true);
        segment.setIndicatorWidthAdjustContent(false);
        segment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Stores the index, 0 for the project page and 1 for the money page, without other
                // action.
                mIndex = index;
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {

            }


        });

    }


    /**
     * Plain factory with no arguments; the fragment carries no bundle.
     */
    public static ServiceFragment newInstance() {
        ServiceFragment serviceFragment = new ServiceFragment();
        return serviceFragment;
    }

}
