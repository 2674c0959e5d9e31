// Small stand-in for QMUI Android's QMUIAlphaButton.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class QMUIAlphaButton extends Button {

    public QMUIAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed alpha only; QMUI also fades disabled buttons.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
