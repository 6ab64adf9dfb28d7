/*
 * Draws a toolbar button as a bitmap icon with a caption under it, sized to a background bitmap.
 * The icon bitmap holds two side-by-side halves. The left half and a white caption are drawn when
 * enabled; the right half and a gray caption when disabled. onSizeChanged places the half-width
 * icon, and onDraw paints the icon and text over the normal Button drawing. setBitmpIconAndText
 * must have supplied text before the first draw, because onDraw measures mText.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import app.conference.res.DrawableIds;
import app.conference.res.StyleableIds;

public class ConfToolbarButton extends Button {
	/**
	 * Divisor for the free vertical space above the icon. With 3, a third of it goes above,
	 * leaving room for the caption below.
	 */
	private float mHeightShrinkTimes = 3;
	private Bitmap mBmpIcon = BitmapFactory.decodeResource(getResources(), DrawableIds.toolbar_new);
	private Bitmap mBmpBg = BitmapFactory.decodeResource(getResources(), DrawableIds.toolbar_bg);
	private String mText;
	
	/**
	 * The source rects split the icon bitmap's width in two. For a 120-pixel-wide bitmap, enabled
	 * uses x 0 to 60 and disabled uses 60 to 120.
	 */
	private Rect rcEnableSrc = new Rect(0, 0, mBmpIcon.getWidth()/2, mBmpIcon.getHeight());
	private Rect rcDisableSrc = new Rect(mBmpIcon.getWidth()/2, 0, mBmpIcon.getWidth(), mBmpIcon.getHeight());
	private Rect rcDst;
	
	private int mDefaultFontSize; 
	private Paint mPaint;
	private Rect mBounds;  
    
	public ConfToolbarButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mBounds = new Rect();
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);        
		mPaint.setTextSize(20);
	}
	
	public ConfToolbarButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
        TypedArray a_DefaultStyle = context.obtainStyledAttributes(attrs,
        		StyleableIds.toolbar_button_style);
        // The font size comes from the fontSize styled attribute and defaults to 10sp converted to
        // pixels. The other constructors use a fixed 20-pixel size.
        mDefaultFontSize = a_DefaultStyle.getDimensionPixelSize(
        		StyleableIds.toolbar_button_style_fontSize, (int) 
        		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
		mBounds = new Rect();
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);        
		mPaint.setTextSize(mDefaultFontSize);
	}
	
	public ConfToolbarButton(Context context) {
		super(context);
		mBounds = new Rect();
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);        
		mPaint.setTextSize(20);		
	}
	
	public void setBitmpIconAndText(Bitmap bmp, String str) {
		mBmpIcon = bmp;
		mText = str;
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// Text bounds are measured on every draw so the caption can be centered.
		mPaint.getTextBounds(mText, 0, mText.length(), mBounds);
		float textWidth = mBounds.width();
		float textHeight = mBounds.height();
		if(isShown())
		{
			if(isEnabled()){
				mPaint.setColor(Color.WHITE);
				canvas.drawBitmap(mBmpIcon, rcEnableSrc, rcDst, null);
			}
			else{
				mPaint.setColor(Color.GRAY);
				canvas.drawBitmap(mBmpIcon, rcDisableSrc, rcDst, null);
			}
			
			// The caption is centered horizontally, with its baseline 1.3 text heights below the
			// vertical center, under the icon.
			canvas.drawText(
					mText, 
					(getWidth() / 2) - textWidth / 2, 
					(int) (getHeight()/2 + textHeight*1.3), 
					mPaint);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
	}
	
	@Override	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The icon is centered on its half width. Width 100 and bitmap width 60 give left
		// (100-30)/2=35 and right 65. Height 90 and bitmap height 30 give top 60/3=20 and bottom
		// 50.
		rcDst = new Rect(((getRight()-getLeft()) - mBmpIcon.getWidth()/2)/2, 
				(int)(((getBottom()-getTop()) - mBmpIcon.getHeight()) / mHeightShrinkTimes), 
				((getRight()-getLeft()) - mBmpIcon.getWidth()/2)/2 + mBmpIcon.getWidth()/2,
				(int)(((getBottom()-getTop()) - mBmpIcon.getHeight()) / mHeightShrinkTimes + mBmpIcon.getHeight()));
	}
	
	@Override	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measured size is forced to the background bitmap's size, whatever the parent's
		// measure specs are.
		setMeasuredDimension(mBmpBg.getWidth(), mBmpBg.getHeight());
	}
}
