package com.brarolia.dh.ui.base;

import android.view.View;

/**
 * Dialogs report clicks here. The ad hooks do nothing unless overridden.
 */
public interface ViewCallback {

    void onClick(View v, Object data);

    default void onAdLoadStart(String tag) {
    }

    default void onAdLoadEnd(String tag) {
    }
}
