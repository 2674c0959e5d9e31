// Small stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: a tap on a data row.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View row = rv.findChildViewUnder(e.getX(), e.getY());
                    // Here any clickable child under the tap cancels the row click, whereas the
                    // library skips only taps on child ids registered with addOnClickListener.
                    if (row == null || (row instanceof ViewGroup
                            && onClickableChild((ViewGroup) row, e.getX() - row.getLeft(), e.getY() - row.getTop()))) {
                        return false;
                    }
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    int position = rv.getChildAdapterPosition(row);
                    // data rows only: not the empty view (data empty) nor the footer (after the data)
                    if (position >= 0 && position < adapter.getData().size()) {
                        onSimpleItemClick(adapter, row, position);
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    /** A tap on a clickable child (e.g. one added with addOnClickListener) belongs to that child. */
    private static boolean onClickableChild(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child.isClickable() || (child instanceof ViewGroup
                        && onClickableChild((ViewGroup) child, x - child.getLeft(), y - child.getTop()));
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
