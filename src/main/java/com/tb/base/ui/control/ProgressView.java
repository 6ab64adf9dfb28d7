/*
 * A plain View that draws a horizontal progress bar: first a rounded background over its full
 * size, then a rounded bar whose width is progress divided by max. Colors, progress, max, corner
 * radius and fill direction come from XML attributes. setMax and setProgress store the value and
 * call invalidate to redraw.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.conference.res.StyleableIds;

/**
 * 横向进度条（会议时间进度）
 */
public class ProgressView extends View {
	private int mnMax = 100;
	private int mnProgress = 0;
	private int mnBackgroundColor = Color.GRAY;
	private int mnProgressColor = Color.GREEN;
	private float mfRadius = 0;
	/**
	 * When true, the bar grows leftward from the right edge.
	 */
	private boolean mbNegativeDirection = false;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();

	/**
	 * A view created in code keeps the defaults: gray background, green bar, max 100 and square
	 * corners.
	 */
	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ProgressViewStyle);
		mnBackgroundColor = a.getColor(StyleableIds.ProgressViewStyle_backgroundColor, mnBackgroundColor);
		mnProgressColor = a.getColor(StyleableIds.ProgressViewStyle_progressColor, mnProgressColor);
		mnProgress = a.getInt(StyleableIds.ProgressViewStyle_progress, mnProgress);
		mnMax = a.getInt(StyleableIds.ProgressViewStyle_max, mnMax);
		mfRadius = a.getDimension(StyleableIds.ProgressViewStyle_progress_radius, mfRadius);
		mbNegativeDirection = a.getBoolean(StyleableIds.ProgressViewStyle_negativeDirection, mbNegativeDirection);
		a.recycle();
	}

	public void setMax(int nMax) {
		mnMax = nMax;
		invalidate();
	}

	public void setProgress(int nProgress) {
		mnProgress = nProgress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		mPaint.setColor(mnBackgroundColor);
		// The background always covers the whole view, whatever the progress.
		mRect.set(0, 0, width, height);
		canvas.drawRoundRect(mRect, mfRadius, mfRadius, mPaint);

		// The ratio is clamped to 0..1, and a max of zero or less draws no bar; e.g. progress 30,
		// max 120 and width 400 give rate 0.25 and a 100 px bar.
		float fRate = mnMax > 0 ? Math.max(0f, Math.min(1f, (float) mnProgress / mnMax)) : 0f;
		float fProgressWidth = width * fRate;
		if (mbNegativeDirection)
			mRect.set(width - fProgressWidth, 0, width, height);
		else
			mRect.set(0, 0, fProgressWidth, height);
		mPaint.setColor(mnProgressColor);
		canvas.drawRoundRect(mRect, mfRadius, mfRadius, mPaint);
	}
}
