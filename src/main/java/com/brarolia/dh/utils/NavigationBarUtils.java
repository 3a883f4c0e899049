/*
 * Decides from the decor view's root window insets whether a navigation bar is visible and takes
 * room on any side.
 */
package com.brarolia.dh.utils;

import android.app.Activity;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NavigationBarUtils {

    /**
     * Whether the activity's window shows a navigation bar (its insets reserve room for one).
     */
    public static boolean hasNavigationBar(Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // The insets are null while the decor view is not attached to a window, so the answer is
        // false then.
        if (insets == null || !insets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
            return false;
        }
        Insets bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        return bar.bottom > 0 || bar.left > 0 || bar.right > 0;
    }
}
