// Small stand-in for QMUI Android's QMUIRoundButton.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIRoundButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain colour background becomes the fill; otherwise an outline in the text colour.
        if (getBackground() instanceof ColorDrawable) {
            shape.setColor(((ColorDrawable) getBackground()).getColor());
        } else {
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke(Math.round(getResources().getDisplayMetrics().density), getCurrentTextColor());
        }
        setBackground(shape);
        // No vertical padding from the Button style, so the text shows whole in a low button.
        setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shape.setCornerRadius(Math.min(w, h) / 2f);
    }
}
