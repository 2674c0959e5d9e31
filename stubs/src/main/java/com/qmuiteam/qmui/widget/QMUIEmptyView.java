// Small stand-in for QMUI Android's QMUIEmptyView.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Loading spinner, title, detail and an optional retry button, stacked in the centre. */
public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView titleView;
    private final TextView detailView;
    private final Button button;

    /**
     * Custom layout attributes are ignored, so every child starts hidden, while QMUI's version can
     * preset loading and texts from XML.
     */
    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        loading = new ProgressBar(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        detailView = new TextView(context);
        detailView.setTextColor(Color.GRAY);
        button = new Button(context);
        for (View v : new View[]{loading, titleView, detailView, button}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void show(boolean loading, String title, String detail, String buttonText, View.OnClickListener listener) {
        this.loading.setVisibility(loading ? VISIBLE : GONE);
        setText(titleView, title);
        setText(detailView, detail);
        setText(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }
}
