package com.brarolia.dh.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarolia.dh.R;

/**
 * The app's two-button dialog (dialog_common): a title, a text, a left button that closes it and a
 * right button that the subclass handles. A single-button dialog hides the left one.
 */
abstract class BaseDialog extends Dialog {

    BaseDialog(Context context, String title, String content, String leftText, String rightText, boolean singleButton) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        setText(R.id.dialog_title, title);
        setText(R.id.dialog_content, content);
        setText(R.id.dialog_cancel, leftText);
        setText(R.id.dialog_update_now, rightText);
        View left = findViewById(R.id.dialog_cancel);
        left.setVisibility(singleButton || TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        left.setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_update_now).setOnClickListener(this::onRightClick);
    }

    private void setText(int id, String text) {
        TextView view = findViewById(id);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        if (id == R.id.dialog_title) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    abstract void onRightClick(View v);
}
