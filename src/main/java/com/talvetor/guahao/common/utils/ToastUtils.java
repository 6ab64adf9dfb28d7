/*
 * Shows short toasts at the default position, near the top, centred, or as a custom icon-and-text
 * view. String methods ignore a null context or an empty message, and resource methods ignore a
 * null context.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 提示工具：普通、顶部、居中及带图标的 Toast
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The context is checked before getString because resolving the resource needs it; an
        // empty resolved string is then dropped by show(String).
        show(context, context.getString(resId));
    }

    public static void showTopToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Shown 80 dp below the top edge, centred horizontally.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dip(context, 80));
        toast.show();
    }

    public static void showTopToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showTopToast(context, context.getString(resId));
    }

    public static void showCenterToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Unlike the other methods, no empty-text check is made here, so an empty string resource
        // still shows a blank toast.
        Toast toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showImageToast(Context context, int iconRes, String message) {
        if (context == null) {
            return;
        }
        // A vertical layout puts the icon above the text, with 16 dp padding and a translucent
        // black background (alpha 0xCC).
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dip(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(message);
        layout.addView(text);

        // Built with new Toast plus setView because makeText does not accept a custom layout.
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Same rounding as DisplayUtils.dpToPx: 80 dp at density 1.5 → 120.5 → 120.
     */
    private static int dip(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
