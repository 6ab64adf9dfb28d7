/*
 * Draws the text normally, then, while the view is selected, paints a 2dp bar across the bottom
 * edge in the current text colour.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可选中的文字标签：选中时在底部画一条与文字同色的横线
 */
public class SelectTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectTextView(Context context) {
        super(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            paint.setColor(getCurrentTextColor());
            // 2dp is turned into pixels by screen density, e.g. 6 px at density 3.
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), paint);
        }
    }
}
