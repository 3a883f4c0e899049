package com.brarolia.dh.ui.dialog;

import android.content.Context;
import android.view.View;

import com.brarolia.dh.rxbus.RxBus;

/**
 * A notice whose right button posts its type as an RxBus code with the value given to {@link #setData(Object)}
 * (12: open the settings, 13: load the new H5 bundle).
 */
public class UpdateDialog extends BaseDialog {

    private final int type;
    private Object data = "";

    public UpdateDialog(Context context, int type, int icon, String title, String content, String leftText, String rightText, boolean singleButton) {
        super(context, title, content, leftText, rightText, singleButton);
        this.type = type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void showDialog() {
        show();
    }

    @Override
    void onRightClick(View v) {
        dismiss();
        RxBus.getDefault().post(type, data);
    }
}
