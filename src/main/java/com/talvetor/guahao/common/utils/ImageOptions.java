/*
 * Builds image-loader options that use the round default doctor head both while loading and on
 * error, plus a variant with rounded corners.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;

import com.image.loader.DisplayOptions;
import com.lanberio.finddoctor.activity.R;

/**
 * 图片显示参数：头像占位图，圆形头像
 */
public class ImageOptions {

    /** 圆形头像的圆角半径（dp） */
    private static final int HEAD_ROUND_DP = 40;

    public static DisplayOptions getDisplayOptions(Context context) {
        return new DisplayOptions()
                .setLoadingImage(R.drawable.doctor_head_default_round)
                .setErrorImage(R.drawable.doctor_head_default_round);
    }

    public static DisplayOptions getHeadPicTransform(Context context) {
        // 40 dp converted to pixels with rounding: density 2 → 80.5 → 80. getDisplayOptions builds
        // new options on each call, so the radius is set only on this copy.
        int radius = (int) (HEAD_ROUND_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        return getDisplayOptions(context).setRoundRadius(radius);
    }
}
