/*
 * Dialog without a title bar that shows the dialog_home_we layout. The close view gets a listener
 * only through setOnCloseListener.
 */
package com.valtatro.ziguan.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.valtatro.ziguan.R;

/**
 * The "about us" dialog.
 */
public class HomeWeDialog extends Dialog {

    public HomeWeDialog(Context context) {
        super(context);
        // Has to come before setContentView, because window features cannot be requested once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_we);
    }

    /** Called when the close control is tapped. */
    public void setOnCloseListener(View.OnClickListener listener) {
        findViewById(R.id.close).setOnClickListener(listener);
    }
}
