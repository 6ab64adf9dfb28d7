/*
 * Draws a horizontal bar: one bitmap stretched across the whole view, with a second bitmap
 * covering the part to the right of the fraction given by setScale. onSizeChanged records the size
 * that onDraw uses. setScale stores the fraction and invalidates, so the next onDraw repaints with
 * it.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanberio.finddoctor.activity.R;

public class HorizontalChartView extends View {
	private Resources resources = null;

	public HorizontalChartView(Context context) {
		super(context);
		resources = context.getResources();
	}

	public HorizontalChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		resources = context.getResources();
	}

	public HorizontalChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resources = context.getResources();
	}

	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Fraction of the width left uncovered. The default 1 makes the cover rectangle zero wide.
	 */
	private float scale = 1f;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// Until onSizeChanged runs, both sizes are 0, so this rectangle and both bitmaps drawn
		// into it are empty.
		Rect rect = new Rect(0, 0, viewWidth, viewHeight);
		canvas.drawRect(rect, paint);

		Bitmap bitmap = BitmapFactory.decodeResource(resources,
				R.drawable.hchat_whole_bg);
		canvas.drawBitmap(bitmap, null, rect, paint);

		// The part beyond the scale is covered with the unselected background
		rect = new Rect((int) (scale * viewWidth), 0, viewWidth, viewHeight);
		bitmap = BitmapFactory.decodeResource(resources,
				R.drawable.hchat_unselect_bg);
		canvas.drawBitmap(bitmap, null, rect, paint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	public void setScale(float scale) {
		this.scale = scale;
		this.invalidate();
	}
}
