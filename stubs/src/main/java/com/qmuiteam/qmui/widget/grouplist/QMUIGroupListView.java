// Small stand-in for QMUI Android's QMUIGroupListView.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A vertical list of row sections separated by gaps, rows by thin lines. */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF0F0F0);
    }

    public QMUICommonListItemView createItemView(String text) {
        QMUICommonListItemView view = new QMUICommonListItemView(getContext());
        view.setText(text);
        return view;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context context;
        private final List<View> views = new ArrayList<>();

        Section(Context context) {
            this.context = context;
        }

        public Section addItemView(View view, View.OnClickListener listener) {
            view.setOnClickListener(listener);
            views.add(view);
            return this;
        }

        public Section addTo(QMUIGroupListView groupListView) {
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < views.size(); i++) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // A section's first row gets a 16 dp top gap and each later row 1 px, so the grey
                // background shows through as section gaps and row lines; QMUI draws these with
                // separator drawables instead.
                lp.topMargin = i == 0 ? Math.round(16 * density) : 1;
                groupListView.addView(views.get(i), lp);
            }
            return this;
        }
    }
}
