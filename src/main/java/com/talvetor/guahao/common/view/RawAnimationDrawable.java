/*
 * Builds a frame-by-frame animation from one raw image laid out as a horizontal strip of square
 * frames, each as wide as the strip is tall. loadFromRaw decodes the strip, cuts it into frames
 * and appends each one with a 100 ms duration, so a second call adds to the frames already there.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从 raw 资源加载的逐帧动画：资源是一张横向排列的帧图（每帧为正方形）
 */
public class RawAnimationDrawable extends AnimationDrawable {

    /** 每帧时长（毫秒） */
    private static final int FRAME_DURATION = 100;

    public void loadFromRaw(Context context, int rawRes) {
        InputStream in = context.getResources().openRawResource(rawRes);
        Bitmap strip;
        try {
            strip = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        // A failed decode or a zero-height image adds no frames, which also keeps the division
        // below from dividing by zero.
        if (strip == null || strip.getHeight() == 0) {
            return;
        }
        int size = strip.getHeight();
        // Example: a 300x100 strip gives 3 frames of 100x100; a 60x100 strip gives 0, which is
        // raised to 1.
        int count = Math.max(1, strip.getWidth() / size);
        for (int i = 0; i < count; i++) {
            // With a single frame the whole strip width is used, so a 150x100 strip becomes one
            // 150x100 frame.
            int width = count == 1 ? strip.getWidth() : size;
            Bitmap frame = Bitmap.createBitmap(strip, i * size, 0, width, size);
            addFrame(new BitmapDrawable(context.getResources(), frame), FRAME_DURATION);
        }
    }
}
