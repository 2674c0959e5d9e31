package com.valtatro.ziguan.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valtatro.ziguan.R;

/**
 * The app's list footer: loading, failed (tap to retry) and no-more states.
 */
public class MyLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
