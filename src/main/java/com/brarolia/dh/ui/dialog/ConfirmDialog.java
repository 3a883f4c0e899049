package com.brarolia.dh.ui.dialog;

import android.content.Context;
import android.view.View;

import com.brarolia.dh.ui.base.ViewCallback;

/**
 * A question whose right button closes the dialog and calls the callback given to {@link #setCallback(ViewCallback)}.
 */
public class ConfirmDialog extends BaseDialog {

    private ViewCallback callback;

    public ConfirmDialog(Context context, int icon, String title, String content, String leftText, String rightText, boolean singleButton) {
        super(context, title, content, leftText, rightText, singleButton);
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    void onRightClick(View v) {
        dismiss();
        if (callback != null) {
            callback.onClick(v, null);
        }
    }
}
