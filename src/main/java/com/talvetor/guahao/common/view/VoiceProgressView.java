/*
 * Draws a voice-message icon of up to three concentric arcs, where frame is how many are drawn.
 * start shows one arc and posts tick, which cycles frame 1, 2, 3, 1 every 300 ms while playing is
 * true. stopPlaying cancels tick and shows all three arcs. VoiceType.my centres the arcs on the
 * right edge so they open leftward; other centres them on the left edge.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音消息的播放图标：三道声波，播放时依次点亮；
 * 自己发的（my）朝左，对方发的（other）朝右
 */
public class VoiceProgressView extends View {

    public enum VoiceType {
        my, other
    }

    private static final int WAVES = 3;
    private static final long FRAME_DELAY = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private VoiceType voiceType = VoiceType.other;
    private boolean playing = false;
    private int frame = WAVES;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            // frame % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1.
            frame = frame % WAVES + 1;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public VoiceProgressView(Context context) {
        super(context);
        init();
    }

    public VoiceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setVoiceType(VoiceType type) {
        this.voiceType = type;
        invalidate();
    }

    public void start() {
        // Removing a pending tick first keeps two ticks from running at once, which would double
        // the animation speed.
        removeCallbacks(tick);
        playing = true;
        frame = 1;
        invalidate();
        postDelayed(tick, FRAME_DELAY);
    }

    public void stopPlaying() {
        playing = false;
        removeCallbacks(tick);
        frame = WAVES;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The stroke width scales with the view, e.g. 6 px for a 72 px view.
        paint.setStrokeWidth(size / 12f);
        boolean toLeft = voiceType == VoiceType.my;
        float cx = toLeft ? getWidth() : 0;
        float cy = getHeight() / 2f;
        // 135 to 225 degrees covers the left side of the circle, and -45 to 45 covers the right.
        float startAngle = toLeft ? 135 : -45;
        for (int i = 1; i <= frame; i++) {
            // Radii are size * i / 3.5, so a 70 px view draws arcs of radius 20, 40 and 60.
            float r = size * i / (WAVES + 0.5f);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(oval, startAngle, 90, false, paint);
        }
    }
}
