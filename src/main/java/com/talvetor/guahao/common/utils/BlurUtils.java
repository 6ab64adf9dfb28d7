/*
 * Blurs a bitmap with a box blur run twice: rows first into a scratch array, then columns back
 * into the pixel array. The work happens on the source itself when allowed and mutable, otherwise
 * on a mutable ARGB_8888 copy.
 */
package com.talvetor.guahao.common.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊（水平、垂直两遍盒式模糊）
 */
public class BlurUtils {

    /**
     * @param source            原图
     * @param radius            模糊半径（像素）
     * @param canReuseInBitmap  true 时直接在原图上修改
     * @return 模糊后的图片
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // The source is modified only if the caller allows it and it is mutable; otherwise a copy
        // is made.
        if (canReuseInBitmap && source.isMutable()) {
            bitmap = source;
        } else {
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        // A radius below 1 returns the bitmap unblurred, though it may still be a copy.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The horizontal pass writes into tmp and the vertical pass reads tmp, so each pass sees
        // the complete output of the one before.
        boxBlur(pixels, tmp, w, h, radius, true);
        boxBlur(tmp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges. With r=2 at i=0 only k=0..2 are summed, so
                // n=3 and edge pixels average fewer neighbours.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // Alpha is read with an unsigned shift so its top bit does not spread into the
                    // sum.
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates. Channel sums of 255, 255 and 254 give 764/3=254.
                int color = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = color;
                } else {
                    out[i * w + line] = color;
                }
            }
        }
    }
}
