// Small stand-in for QMUI Android's QMUICommonListItemView.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row: title on the left, detail text on the right, then an optional chevron. */
public class QMUICommonListItemView extends LinearLayout {
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    private final TextView textView;
    private final TextView detailView;
    private final TextView chevron;

    public QMUICommonListItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(52 * density));
        setPadding(Math.round(16 * density), 0, Math.round(16 * density), 0);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        detailView = new TextView(context);
        detailView.setTextColor(Color.GRAY);
        addView(detailView);
        chevron = new TextView(context);
        chevron.setText(" ›");
        chevron.setTextColor(Color.GRAY);
        chevron.setTextSize(20);
        chevron.setVisibility(GONE);
        addView(chevron);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setDetailText(CharSequence text) {
        detailView.setText(text);
    }

    public CharSequence getDetailText() {
        return detailView.getText();
    }

    public void setAccessoryType(int type) {
        // Only the chevron is supported: any other type, including QMUI's switch and custom
        // accessory types, just hides it.
        chevron.setVisibility(type == ACCESSORY_TYPE_CHEVRON ? VISIBLE : GONE);
    }
}
