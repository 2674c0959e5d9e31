// Small stand-in for QMUI Android's QMUICollapsingTopBarLayout.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

/**
 * Behaves as a plain CollapsingToolbarLayout, with none of QMUI's own top-bar handling.
 */
public class QMUICollapsingTopBarLayout extends CollapsingToolbarLayout {

    public QMUICollapsingTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
