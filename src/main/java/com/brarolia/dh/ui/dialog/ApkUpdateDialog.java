package com.brarolia.dh.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarolia.dh.ui.base.ViewCallback;

/**
 * Offers a new app version; its update button ({@code R.id.dialog_update_now}) goes to the callback.
 * Update type "3" is forced: the dialog cannot be dismissed.
 */
public class ApkUpdateDialog extends BaseDialog {

    private final String updateType;
    private ViewCallback callback;

    public ApkUpdateDialog(Context context, String version, String content, String updateType) {
        super(context, version, content, "", null, TextUtils.equals("3", updateType));
        this.updateType = updateType;
    }

    /** Applies the update type: a forced update cannot be cancelled. */
    public void applyUpdateType() {
        boolean forced = TextUtils.equals("3", updateType);
        setCancelable(!forced);
        setCanceledOnTouchOutside(!forced);
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    void onRightClick(View v) {
        if (callback != null) {
            callback.onClick(v, null);
        }
    }
}
