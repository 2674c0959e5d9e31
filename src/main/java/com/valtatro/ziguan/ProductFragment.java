/*
 * Shows the product tab as a collapsing top bar layout titled "产品". initView makes the title white
 * when the bar is collapsed and transparent when it is expanded, so the title appears only once
 * the bar has collapsed.
 */
package com.valtatro.ziguan;

import android.view.View;

import butterknife.BindView;

import com.valtatro.ziguan.base.BaseFragment;
import com.valtatro.ziguan.services.CollapsingToolbarLayoutState;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ProductFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    QMUICollapsingTopBarLayout collapsingTopBarLayout;
    @BindView(R.id.appbar_layout)
    QMUIAppBarLayout appBarLayout;
    private CollapsingToolbarLayoutState state;

    @Override
    protected int setLayout() {
        return R.layout.fragment_product;
    }

    @Override
    protected void initView(View view) {
        collapsingTopBarLayout.setTitle("产品");
        collapsingTopBarLayout.setCollapsedTitleTextColor(getContext().getResources().getColor(R.color.qmui_config_color_white));
        collapsingTopBarLayout.setExpandedTitleColor(getContext().getResources().getColor(R.color.qmui_s_transparent));
    }


    /**
     * Factory that returns a fresh instance with no arguments set.
     */
    public static ProductFragment newInstance() {
        return new ProductFragment();
    }
}
