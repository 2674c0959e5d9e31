// Small stand-in for QMUI Android's QMUITabSegment.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of text tabs; the selected one is coloured and, with an indicator, underlined. */
public class QMUITabSegment extends LinearLayout {
    public static final int MODE_FIXED = 1;
    private static final int SELECTED_COLOR = 0xFF1E6FD9;
    private static final long DOUBLE_TAP_MS = 300;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int mode = MODE_FIXED;
    private int selected = -1;
    private boolean hasIndicator;
    private boolean indicatorAdjustContent = true;
    private ViewPager pager;
    private long lastTapTime;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
        notifyDataChanged();
    }

    public void reset() {
        tabs.clear();
        selected = -1;
        notifyDataChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataChanged();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        indicatorAdjustContent = adjustContent;
        invalidate();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Tabs switch the pager's page, and page changes select the tab. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        // Unlike QMUI, no observer is registered on the adapter, so later adapter changes leave
        // the tabs as they are until notifyDataChanged or this method runs again.
        if (useAdapterTitle && pager.getAdapter() != null) {
            tabs.clear();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                tabs.add(new Tab(String.valueOf(pager.getAdapter().getPageTitle(i))));
            }
            notifyDataChanged();
        }
        select(pager.getCurrentItem());
    }

    /** Rebuilds the tab views from the tab list. */
    public void notifyDataChanged() {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(tabs.get(i).text);
            view.setGravity(Gravity.CENTER);
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            // Any mode other than MODE_FIXED gives tabs as wide as their text, but this
            // LinearLayout never scrolls, whereas QMUI's scrollable mode does.
            LayoutParams lp = mode == MODE_FIXED ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(view, lp);
        }
        if (selected >= tabs.size()) {
            selected = -1;
        }
        if (selected < 0 && !tabs.isEmpty()) {
            select(pager != null ? Math.min(pager.getCurrentItem(), tabs.size() - 1) : 0);
        }
        updateColors();
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        if (index == selected) {
            boolean doubleTap = now - lastTapTime < DOUBLE_TAP_MS;
            for (OnTabSelectedListener l : listeners) {
                if (doubleTap) {
                    l.onDoubleTap(index);
                } else {
                    l.onTabReselected(index);
                }
            }
        } else if (pager != null) {
            pager.setCurrentItem(index);
        } else {
            select(index);
        }
        lastTapTime = now;
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= tabs.size()) {
            return;
        }
        int old = selected;
        selected = index;
        updateColors();
        for (OnTabSelectedListener l : listeners) {
            if (old >= 0) {
                l.onTabUnselected(old);
            }
            l.onTabSelected(index);
        }
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!hasIndicator || selected < 0 || selected >= getChildCount()) {
            return;
        }
        TextView tab = (TextView) getChildAt(selected);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorAdjustContent) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            left = (left + right - textWidth) / 2;
            right = left + textWidth;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    public static class Tab {
        final String text;

        public Tab(String text) {
            this.text = text;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
