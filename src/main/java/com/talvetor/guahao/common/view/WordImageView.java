package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 只有图标的按钮：在图标上居中写出按钮的字（android:contentDescription），白色描边的深色字，在任何底色上都能看清。
 */
public class WordImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // With no description, only the icon is drawn.
        if (word == null) {
            return;
        }
        float x = getWidth() / 2f;
        // This y is the text baseline that centres the glyphs vertically. ascent() is negative:
        // with height 100, ascent -11 and descent 3, y = (100 + 11 - 3) / 2 = 54.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        // The white stroke goes first. The dark fill drawn over it leaves only the outer edge of
        // the outline showing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        canvas.drawText(word.toString(), x, y, paint);
    }
}
