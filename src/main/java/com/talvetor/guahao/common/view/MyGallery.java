/*
 * Gallery that shares horizontal scrolls with a zoomed ZoomableImageView in the selected slot.
 * onScroll pans the zoomed image until its edge meets the screen edge, and only then lets the
 * gallery move on. On finger up, onTouchEvent moves a zoomed image back when a gap shows above or
 * below it. onFling returns false without calling the base class.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import com.talvetor.guahao.hospital.navigation.ZoomableImageView;

public class MyGallery extends Gallery {
	private GestureDetector gestureDetector;
	ZoomableImageView currentImageView;

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor creates gestureDetector and the touch listener, and onTouchEvent
		// feeds every event to gestureDetector.
		gestureDetector = new GestureDetector(new GalleryGestureListener(this));
		setOnTouchListener(new GalleryTouchListener(this));
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		View selectedView = getSelectedView();
		if (selectedView instanceof ZoomableImageView) {
			currentImageView = (ZoomableImageView) selectedView;
			float[] fl = new float[9];
			// In an Android Matrix value array, index 2 is the x translation and index 5 the y
			// translation, which are the image's left and top offsets.
			currentImageView.getImageMatrix().getValues(fl);
			float scaledWidth = currentImageView.getScale()
					* currentImageView.getImageWidth();
			float scaledHeight = currentImageView.getScale()
					* currentImageView.getImageHeight();
			if ((int) scaledWidth > currentImageView.getScreenWidth()
					|| (int) scaledHeight > currentImageView.getScreenHeight()) {
				// Example: a scaled width of 800 and an x offset of -350 put the right edge at
				// 450. On a 480 wide screen that edge is already inside, so the gallery takes the
				// scroll.
				float rightBorder = scaledWidth + fl[2];
				Rect rect = new Rect();
				currentImageView.getGlobalVisibleRect(rect);
				if (distanceX > 0) {// 将要向左移动
					// A positive left edge means the gallery itself is partly scrolled, so the
					// gallery keeps scrolling instead of the image panning.
					if (rect.left > 0) {// 左边没有未显示的图片
						super.onScroll(e1, e2, distanceX, distanceY);
					} else if (rightBorder < currentImageView.getScreenWidth()) {// 已移动到最右边
						super.onScroll(e1, e2, distanceX, distanceY);
					} else
						currentImageView.translateBy(-distanceX, -distanceY);

				} else if (distanceX < 0) {
					// Mirror case for a rightward drag: the gallery scrolls when the view is
					// shifted left, or when the image's left edge is already inside the screen.
					if (rect.right < currentImageView.getScreenWidth()) {
						super.onScroll(e1, e2, distanceX, distanceY);
					} else if (fl[2] > 0) {// 已移动到最左边
						super.onScroll(e1, e2, distanceX, distanceY);
					} else
						currentImageView.translateBy(-distanceX, -distanceY);
				}

			} else {
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			View selectedView = getSelectedView();
			if (selectedView instanceof ZoomableImageView) {
				currentImageView = (ZoomableImageView) selectedView;
				float scaledWidth = currentImageView.getScale()
						* currentImageView.getImageWidth();
				float scaledHeight = currentImageView.getScale()
						* currentImageView.getImageHeight();
				if ((int) scaledWidth > currentImageView.getScreenWidth()
						&& (int) scaledHeight > currentImageView
								.getScreenHeight()) {
					float[] fl = new float[9];
					currentImageView.getImageMatrix().getValues(fl);
					float topBorder = fl[5];
					float bottomBorder = scaledHeight + fl[5];
					// Unlike onScroll, this path needs the image to exceed the screen in both
					// directions. A top offset of 30 leaves a 30 pixel gap, so fling gets -30. A
					// bottom edge at 300 on an 800 high screen gives 500.
					if (topBorder > 0) {
						currentImageView.fling(-topBorder, 200);
					}
					if (bottomBorder < currentImageView.getScreenHeight()) {
						currentImageView.fling(
								currentImageView.getScreenHeight()
										- bottomBorder, 200);
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	GalleryClickListener clickListener;

	public void setOnClickListener(GalleryClickListener listener) {
		clickListener = listener;
	}
}
