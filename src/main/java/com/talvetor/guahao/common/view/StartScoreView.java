/*
 * Draws five stars in a row, grey underneath with an orange fill proportional to a score of 0 to
 * 50. setScore clamps and stores the value, then posts a ScoreRefreshTask to the view. onDraw
 * reads shownScore, not score, so the old value is drawn until refreshScore copies score across
 * and invalidates.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分：5 颗星，分数 0~50（即 0.0~5.0 分乘以 10），按比例填充
 */
public class StartScoreView extends View {

    private static final int STAR_COUNT = 5;
    private static final int MAX_SCORE = 50;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    private int score;
    private float shownScore;

    public StartScoreView(Context context) {
        super(context);
        init();
    }

    public StartScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        emptyPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fullPaint.setColor(Color.rgb(0xFF, 0xA8, 0x00));
    }

    /**
     * @param score 分数乘以 10（如 4.5 分为 45）
     */
    public void setScore(int score) {
        // Out-of-range input is clamped: 72 becomes 50 and -3 becomes 0.
        this.score = Math.max(0, Math.min(MAX_SCORE, score));
        post(new ScoreRefreshTask(this));
    }

    void refreshScore() {
        shownScore = score;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star's side is the view height or a fifth of the width, whichever is smaller; a
        // 200x30 view gives min(30, 40) = 30.
        float starSize = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        if (starSize <= 0) {
            return;
        }
        // Converts the score to a number of filled stars, e.g. 45 / 50 * 5 = 4.5.
        float filled = shownScore / MAX_SCORE * STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * starSize;
            buildStar(left, 0, starSize);
            canvas.drawPath(star, emptyPaint);
            // With 4.5 filled, stars 0 to 3 get 1, star 4 gets 0.5, and negative remainders clamp
            // to 0.
            float part = Math.max(0, Math.min(1, filled - i));
            if (part > 0) {
                canvas.save();
                // Clipping to the left fraction shows only part of the orange star; save and
                // restore keep the clip from affecting the next star.
                canvas.clipRect(left, 0, left + starSize * part, starSize);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Builds a ten-point path that alternates the outer and inner radius every 36 degrees,
     * starting straight up at π/2. The outer radius is 95% of half the size and the inner one 40%
     * of that. y is subtracted because canvas y grows downward.
     */
    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f * 0.95f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = (i % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
