// Small stand-in for QMUI Android's QMUIAppBarLayout.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * Adds nothing to AppBarLayout, while QMUI's version also handles window insets.
 */
public class QMUIAppBarLayout extends AppBarLayout {

    public QMUIAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
