package com.valtatro.ziguan.home.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.valtatro.ziguan.R;

/**
 * Tells the user that a new version must be installed; it cannot be cancelled, only closed.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setCancelable(false);
    }

    /** Called when the close control is tapped. */
    public void setOnCloseListener(View.OnClickListener listener) {
        findViewById(R.id.close).setOnClickListener(listener);
    }
}
