package com.brarolia.dh.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class ShapeUtils {

    /**
     * Gives {@code view} a rounded rectangle background filled with the colour resource
     * {@code colorRes}, with a border {@code borderWidth} px wide in {@code borderColor} (a colour
     * value) and corners of {@code radiusDp} dp.
     */
    public static void setRoundedBorderBackground(View view, float borderWidth, int borderColor, int radiusDp, int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(view.getContext(), colorRes));
        drawable.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        if (borderWidth > 0) {
            drawable.setStroke(Math.round(borderWidth), borderColor);
        }
        view.setBackground(drawable);
    }
}
