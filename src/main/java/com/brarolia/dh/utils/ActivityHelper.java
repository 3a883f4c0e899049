package com.brarolia.dh.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content view and reports when the soft keyboard is shown or hidden.
 */
public class ActivityHelper {

    public interface Callback {
        /** The keyboard was shown. */
        void onKeyboardShown();

        /** The keyboard was hidden. */
        void onKeyboardHidden();
    }

    /**
     * Calls {@link Callback#onKeyboardShown()} when the visible height of the window shrinks by more than a
     * quarter of the content view (the keyboard came up) and {@link Callback#onKeyboardHidden()} when it grows back.
     */
    public static void watchKeyboard(Activity activity, Callback callback) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int height = content.getRootView().getHeight();
                boolean nowShown = height - visible.height() > height / 4;
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    callback.onKeyboardShown();
                } else {
                    callback.onKeyboardHidden();
                }
            }
        });
    }
}
