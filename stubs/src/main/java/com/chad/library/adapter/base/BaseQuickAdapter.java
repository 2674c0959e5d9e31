// Small stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: rows, an empty view and a load-more footer.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 2;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int LOADING_VIEW = 0x10000222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private FrameLayout emptyLayout;
    /**
     * Null until setLoadMoreView is called, so without one there is never a footer; the library
     * starts with its SimpleLoadMoreView.
     */
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean scaleIn;
    private int lastAnimated = -1;
    OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Unlike the library, this stub leaves load more switched as it was; the library re-enables it
     * when a listener is set.
     */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, newData.size());
        }
    }

    public void setData(int index, T item) {
        data.set(index, item);
        notifyItemChanged(index);
    }

    /** The view is shown as the only row while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        int before = footerCount();
        this.loadMoreView = loadMoreView;
        footerChanged(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = footerCount();
        loadMoreEnable = enable;
        footerChanged(before);
    }

    /**
     * Does not switch load more on, as the library's call does, so setEnableLoadMore(true) is
     * still needed before the footer can appear.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = footerCount();
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        footerChanged(before);
    }

    /** Back to the default state: the next time the footer is bound, more is asked for. */
    public void loadMoreComplete() {
        setStatus(LoadMoreView.STATUS_DEFAULT, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        setStatus(LoadMoreView.STATUS_END, gone);
    }

    /** Shows the fail view; a tap on the footer retries. */
    public void loadMoreFail() {
        setStatus(LoadMoreView.STATUS_FAIL, false);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /**
     * Only SCALEIN animates in this stub; the library's other types, such as ALPHAIN, give no
     * animation here.
     */
    public void openLoadAnimation(int animationType) {
        scaleIn = animationType == SCALEIN;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * Package-private here, so only classes in this package can override it; the library's is
     * protected.
     */
    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    private boolean showEmpty() {
        return emptyLayout != null && data.isEmpty();
    }

    private int footerCount() {
        return loadMoreView != null && loadMoreListener != null && loadMoreEnable
                && !data.isEmpty() && !loadMoreView.isHidden() ? 1 : 0;
    }

    private void setStatus(int status, boolean endGone) {
        if (loadMoreView == null) {
            return;
        }
        int before = footerCount();
        loadMoreView.setLoadMoreStatus(status);
        loadMoreView.setLoadMoreEndGone(endGone);
        footerChanged(before);
    }

    private void footerChanged(int before) {
        int after = footerCount();
        if (before > after) {
            notifyItemRemoved(data.size());
        } else if (after > before) {
            notifyItemInserted(data.size());
        } else if (after == 1) {
            notifyItemChanged(data.size());
        }
    }

    /** Footer to loading, then ask the listener (posted, never during layout). */
    private void requestMore(K footer) {
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        loadMoreView.convert(footer);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        return position == data.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            return createHolder(emptyLayout);
        }
        if (viewType == LOADING_VIEW) {
            final K footer = createHolder(loadMoreView.inflate(parent));
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        requestMore(footer);
                    }
                }
            });
            return footer;
        }
        return createHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                requestMore(holder);
            } else {
                loadMoreView.convert(holder);
            }
        } else if (type != EMPTY_VIEW) {
            convert(holder, data.get(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int type = holder.getItemViewType();
        int position = holder.getLayoutPosition();
        if (scaleIn && type != EMPTY_VIEW && type != LOADING_VIEW && position > lastAnimated) {
            lastAnimated = position;
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
