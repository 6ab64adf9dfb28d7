/*
 * Sizes a view like a bar: its measured width is the configured maximum width scaled by level over
 * maxLevel, while its height follows the parent's height spec. Layout attributes can set the
 * starting width and maxLevel, and the setters change them at run time. Changing the level
 * triggers a new measure so the width follows the value.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.lanberio.finddoctor.activity.R;

public class FillView extends View
{
    private int maxLevel = 100;    //该控件显示的最大值
    private int level = 0;        //该控件显示的值
    private int maxWidth = 0;    //控件代表的最大值宽度
    private int extraWidth = 0;


    public FillView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * With no attributes, as from the one-argument constructor, the defaults stay as they are:
     * width 0 and maxLevel 100. A missing fillMaxLevel attribute also keeps 100.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FillView);
            maxWidth = array.getDimensionPixelSize(R.styleable.FillView_fillMaxWidth, 0);
            extraWidth = array.getDimensionPixelSize(R.styleable.FillView_fillExtraWidth, 0);
            maxLevel = array.getInt(R.styleable.FillView_fillMaxLevel, maxLevel);
            array.recycle();
        }
    }

    /**
     * 设置该控件显示的最大值.
     */
    public void setMaxLevel(int maxLevel) {
        if(maxLevel > 0){
            // Keeps the same fraction under the new maximum. For example, level 30 of 100 with a
            // new max of 50 gives 15. Values of zero or below are ignored, which keeps the divisor
            // in onMeasure positive.
            level = (int)((level * 1.0 / this.maxLevel) * maxLevel);
            this.maxLevel = maxLevel;
            invalidate();//添加这句话，实现实时刷新UI
        }
    }

    public int getMaxLevel(){
        return this.maxLevel;
    }

    public void setLevel(int level) {
        this.level = level;
        // A level above the maximum raises the maximum, so the width stops at maxWidth.
        if (level > this.maxLevel) {
            this.maxLevel = this.level;
        }
        requestLayout();//宽度随值变化，重新测量
        invalidate();//添加这句话，实现实时刷新UI,调用OnDraw
    }

    /**
     * 设置控件代表的最大值宽度.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxWidthFromDemension(int resId) {
        setMaxWidth(getResources().getDimensionPixelSize(resId));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        // Integer width, for example 200 × 30 / 100 = 60 pixels.
        setMeasuredDimension((maxWidth * level) / maxLevel,
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
