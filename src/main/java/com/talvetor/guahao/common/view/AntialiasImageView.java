/*
 * An ImageView that turns on anti-aliasing for every paint used while drawing its content.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AntialiasImageView extends ImageView {

	public AntialiasImageView(Context context) {
		super(context);
	}

	public AntialiasImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AntialiasImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean bitmapChanged = false;

	@Override
	protected void onDraw(Canvas canvas) {
		// The filter clears no flags and adds ANTI_ALIAS_FLAG to each Paint the superclass draws
		// with. It is installed before super.onDraw so that it covers the image drawing.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG));
		super.onDraw(canvas);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		bitmapChanged = false;
		super.setImageBitmap(bitmap);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		bitmapChanged = false;
		super.setImageDrawable(drawable);
	}
}
