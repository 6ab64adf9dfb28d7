/*
 * A View that shows a zoomable page made of two bitmaps. One is a background cache, repainted from
 * a page image plus time-ordered whiteboard images; the other is an annotation layer that local
 * and received strokes are painted into. A ZoomState supplies zoom and pan, and _calculateRect
 * turns them into a source rectangle in the bitmaps and a destination rectangle in the view;
 * drawing and touch conversion both use this pair. Touches draw strokes, move the pointer arrow,
 * or drive pinch, scroll and fling. Finished strokes, arrows, page turns and the shown area go out
 * through IAnnotate.
 */
package com.tb.base.ui.control.annotation.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.tb.conf.api.enumeration.EnumStrokeKind;
import com.tb.conf.api.struct.ant.CPointTrack;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.base.utils.OtherUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * 可缩放的批注视图：背景（文档页或白板及其上的图片）+ 批注层。
 * 批注点的坐标为 1440 dpi 单位，显示时按批注 DPI 换算到位图像素；
 * 白板图片的位置为 96 dpi 单位。
 */
public class ImageZoomView extends View implements Observer {

	/**
	 * 批注视图向所属界面发出的请求
	 */
	public interface IAnnotate {
		void delArrow(CTBAntObj obj);
		void sendStroke(CTBAntObj obj);
		void drawArrow();
		int pagePrevious();
		int pageNext();
		void sendSyncRect(Rect rect);
	}

	// 白板上的图片
	private static class ImageCache {
		int key;
		Rect rcPos;
		/**
		 * Sets drawing order: entries with later ticks are painted over earlier ones.
		 */
		long tickCount;
		Bitmap bitmap;
	}

	private IAnnotate mAnnotate;
	/**
	 * Background bitmap whose pixel size defines bitmap coordinates; while it is null, nothing is
	 * drawn and touches fall through to View.
	 */
	private Bitmap mcacheBmp;
	/**
	 * Transparent annotation layer, drawn over the background with the same rectangles;
	 * mcanvasAnotate paints into it.
	 */
	private Bitmap mcacheAnotate;
	private Canvas mcanvasAnotate;
	private Bitmap mbmpArrow;
	private Bitmap mbmpImage;
	private int mnImageWidth;
	private int mnImageHeight;
	private int mnBgColor = Color.WHITE;
	/**
	 * Kept sorted by tickCount in ascending order, so _redrawBg paints later images on top.
	 */
	private final ArrayList<ImageCache> mlistImageCache = new ArrayList<ImageCache>();

	/**
	 * Bitmap pixels per inch, used to convert to and from 1440-unit points and 96-unit image
	 * positions.
	 */
	private int mnDpi = 90;
	private int mnThisKind = EnumStrokeKind.StrokeUnkown.ordinal();
	private int mnPenColor = Color.RED;
	private int mnPenWidth = 12;

	private DynamicZoomControl mZoomControl;
	private ZoomState mState;
	private final AspectQuotient mAspectQuotient = new AspectQuotient();
	private final Rect mRectSrc = new Rect();
	private final Rect mRectDst = new Rect();

	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;
	/**
	 * Set when a scroll or pinch changes the view, so lifting the finger reports the new area
	 * exactly once.
	 */
	private boolean mbPanned = false;

	private final Paint mpaintBitmap = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint mpaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mpaintErasure = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();
	private final ArrayList<CPointTrack> mlistPoints = new ArrayList<CPointTrack>();
	private float mfLastX;
	private float mfLastY;

	// 本地指示箭头（位图坐标），null 表示没有
	private float[] mptArrow = null;
	/**
	 * The last arrow sent; it is passed to delArrow when the arrow is removed.
	 */
	private CTBAntObj mobjArrow = null;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new ZoomGestureListener());
		// Long press is off by default; when it is enabled, onLongPress places an arrow.
		mGestureDetector.setIsLongpressEnabled(false);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		mpaintStroke.setStyle(Paint.Style.STROKE);
		mpaintStroke.setStrokeJoin(Paint.Join.ROUND);
		mpaintStroke.setStrokeCap(Paint.Cap.ROUND);
		mpaintErasure.setStyle(Paint.Style.STROKE);
		mpaintErasure.setStrokeJoin(Paint.Join.ROUND);
		mpaintErasure.setStrokeCap(Paint.Cap.ROUND);
		// The CLEAR mode makes eraser strokes cut transparent holes in the annotation layer
		// instead of painting color.
		mpaintErasure.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	public void setAnnotate(IAnnotate annotate) {
		mAnnotate = annotate;
	}

	public void setBmpArrow(Bitmap bmpArrow) {
		mbmpArrow = bmpArrow;
	}

	public void setAnnotateDpi(int nDpi) {
		mnDpi = nDpi;
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		mGestureDetector.setOnDoubleTapListener(listener);
	}

	public void setIsLongpressEnabled(boolean bEnabled) {
		mGestureDetector.setIsLongpressEnabled(bEnabled);
	}

	public void setZoomControl(DynamicZoomControl zoomControl) {
		mZoomControl = zoomControl;
	}

	public void setZoomState(ZoomState state) {
		// Detaching from the old state stops it from triggering redraws here once it is replaced.
		if (null != mState) {
			mState.deleteObserver(this);
		}
		mState = state;
		mState.addObserver(this);
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return mAspectQuotient;
	}

	public void setCacheBmp(Bitmap bitmap) {
		mcacheBmp = bitmap;
		if (null != bitmap) {
			// Uses the current view size; before layout that size is 0, so the update is skipped
			// and onSizeChanged does it later.
			mAspectQuotient.updateAspectQuotient(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
			// notifyObservers only reaches observers when updateAspectQuotient has marked a
			// change.
			mAspectQuotient.notifyObservers();
			_redrawBg();
		}
		invalidate();
	}

	public void setCacheAnotate(Bitmap bitmap) {
		mcacheAnotate = bitmap;
		// One canvas is made per layer bitmap and reused for every stroke painted into it.
		mcanvasAnotate = null == bitmap ? null : new Canvas(bitmap);
		invalidate();
	}

	public void setThisKind(int nKind) {
		mnThisKind = nKind;
		// Leaving arrow mode drops the local arrow, so it is no longer drawn or draggable.
		if (nKind != EnumStrokeKind.StrokeArrow.ordinal()) {
			mptArrow = null;
			mobjArrow = null;
		}
		invalidate();
	}

	public void setPenColor(int nColor) {
		mnPenColor = nColor;
	}

	public void setPenWidth(int nWidth) {
		mnPenWidth = nWidth;
	}

	public void setBmpCacheBGColor(int nColor) {
		mnBgColor = nColor;
		_redrawBg();
	}

	/**
	 * 设置文档页背景图，按 nWidth x nHeight 画到背景位图上
	 */
	public void setImage(Bitmap bitmap, int nWidth, int nHeight) {
		mbmpImage = bitmap;
		mnImageWidth = nWidth;
		mnImageHeight = nHeight;
		_redrawBg();
	}

	/**
	 * 清屏：bRedraw 为 true 时连同背景一起清除
	 */
	public void clearScreen(boolean bRedraw) {
		if (null != mcacheAnotate) {
			mcacheAnotate.eraseColor(Color.TRANSPARENT);
		}
		// With bRedraw, the page image and whiteboard images are also dropped, leaving only the
		// background color.
		if (bRedraw) {
			mbmpImage = null;
			_recycleImageCache();
			_redrawBg();
		}
		invalidate();
	}

	/**
	 * 换页后还原缩放
	 */
	public void changePage() {
		if (null != mZoomControl) {
			mZoomControl.reset();
		}
		mptArrow = null;
		invalidate();
	}

	/**
	 * 显示同步过来的区域（1440 dpi 单位）
	 */
	public void showRect(Rect rect) {
		// Ignores empty rects, and does nothing until a background and a zoom control exist.
		if (null == rect || rect.isEmpty() || null == mcacheBmp || null == mZoomControl) {
			return;
		}
		float fWidth = mcacheBmp.getWidth();
		float fHeight = mcacheBmp.getHeight();
		// Converts 1440 units to bitmap pixels and then to fractions of the bitmap; e.g. at 90 dpi
		// a left of 2880 becomes 180 px, which is 0.25 of a 720 px wide bitmap.
		mZoomControl.showRegion(_toBitmap(rect.left) / fWidth, _toBitmap(rect.top) / fHeight,
				_toBitmap(rect.right) / fWidth, _toBitmap(rect.bottom) / fHeight);
	}

	public void setImageCacheToList(int nKey, String szPath, Rect rcPos, long lTickCount) {
		// Replaces any image with the same key, recycling the old bitmap first.
		_removeImageCache(nKey);
		ImageCache cache = new ImageCache();
		cache.key = nKey;
		cache.rcPos = rcPos;
		cache.tickCount = lTickCount;
		// If the file fails to decode, bitmap is left null and _redrawBg skips the entry.
		cache.bitmap = BitmapFactory.decodeFile(szPath);
		int nIndex = 0;
		// Inserts after every entry with an equal or smaller tick, which keeps ascending order and
		// places equal ticks in arrival order.
		while (nIndex < mlistImageCache.size() && mlistImageCache.get(nIndex).tickCount <= lTickCount) {
			nIndex++;
		}
		mlistImageCache.add(nIndex, cache);
		_redrawBg();
	}

	public void modifyImageCachePos(int nKey, Rect rcPos) {
		for (ImageCache cache : mlistImageCache) {
			if (cache.key == nKey) {
				cache.rcPos = rcPos;
			}
		}
		_redrawBg();
	}

	public void removeImageCacheToList(int nKey, String szPath) {
		_removeImageCache(nKey);
		_redrawBg();
	}

	/**
	 * 收到的笔迹画到批注层
	 */
	public void onRecvStroke(CTBAntObjText obj) {
		if (null == obj || null == mcanvasAnotate || null == obj.pointList || obj.pointList.isEmpty()) {
			return;
		}
		CPointTrack first = obj.pointList.get(0);
		// An arrow paints the arrow bitmap with its top-left corner at the first point, adding to
		// the layer without removing earlier arrows.
		if (obj.nThisKind == EnumStrokeKind.StrokeArrow.ordinal()) {
			if (null != mbmpArrow) {
				mcanvasAnotate.drawBitmap(mbmpArrow, _toBitmap(first.x), _toBitmap(first.y), null);
			}
			invalidate();
			return;
		}
		Path path = new Path();
		float preX = _toBitmap(first.x);
		float preY = _toBitmap(first.y);
		path.moveTo(preX, preY);
		for (int i = 1; i < obj.pointList.size(); i++) {
			float x = _toBitmap(obj.pointList.get(i).x);
			float y = _toBitmap(obj.pointList.get(i).y);
			// Smooths the line by curving to the midpoint of each pair of points with the previous
			// point as control, then ends with a straight segment to the last point.
			path.quadTo(preX, preY, (x + preX) / 2, (y + preY) / 2);
			preX = x;
			preY = y;
		}
		path.lineTo(preX, preY);
		if (obj.nThisKind == EnumStrokeKind.StrokeRubber.ordinal()) {
			// Width is converted from 1440 units; e.g. 240 at 90 dpi gives 15 px.
			mpaintErasure.setStrokeWidth(_toBitmap(obj.nPenWidth));
			mcanvasAnotate.drawPath(path, mpaintErasure);
		} else {
			mpaintStroke.setStrokeWidth(_toBitmap(obj.nPenWidth));
			mpaintStroke.setColor(OtherUtils.fromWin2Android(obj.nColorPen));
			if (obj.nThisKind == EnumStrokeKind.StrokeHilight.ordinal()) {
				// setAlpha must come after setColor, because setColor also replaces the alpha.
				mpaintStroke.setAlpha(0x78);
			}
			mcanvasAnotate.drawPath(path, mpaintStroke);
		}
		invalidate();
	}

	/**
	 * Releases the whiteboard bitmaps and the page, arrow and callback references, and stops
	 * listening to the zoom state.
	 */
	public void cleanup() {
		if (null != mState) {
			mState.deleteObserver(this);
		}
		_recycleImageCache();
		mbmpImage = null;
		mptArrow = null;
		mobjArrow = null;
		mAnnotate = null;
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes the quotient for the new size when a background already exists.
		if (null != mcacheBmp) {
			mAspectQuotient.updateAspectQuotient(w, h, mcacheBmp.getWidth(), mcacheBmp.getHeight());
			mAspectQuotient.notifyObservers();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (null == mcacheBmp || null == mState) {
			return;
		}
		// Both layers use the same source and destination rectangles, so annotations stay aligned
		// with the page at every zoom.
		_calculateRect();
		canvas.drawBitmap(mcacheBmp, mRectSrc, mRectDst, mpaintBitmap);
		if (null != mcacheAnotate) {
			canvas.drawBitmap(mcacheAnotate, mRectSrc, mRectDst, mpaintBitmap);
		}
		if (null != mptArrow && null != mbmpArrow) {
			// The arrow is stored in bitmap coordinates and mapped to view coordinates here, so it
			// follows zoom and pan while keeping its own size.
			float[] pt = _toView(mptArrow[0], mptArrow[1]);
			canvas.drawBitmap(mbmpArrow, pt[0], pt[1], null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a background, a state or a zoom control, default View handling applies.
		if (null == mcacheBmp || null == mState || null == mZoomControl) {
			return super.onTouchEvent(event);
		}
		// Drawing modes take every touch, so zoom and pan are unavailable while a pen, eraser or
		// highlighter is active.
		if (mnThisKind == EnumStrokeKind.Strokestroke.ordinal()
				|| mnThisKind == EnumStrokeKind.StrokeRubber.ordinal()
				|| mnThisKind == EnumStrokeKind.StrokeHilight.ordinal()) {
			_onDrawStroke(event);
			return true;
		}
		// Arrow mode takes touches only once an arrow exists; otherwise the gestures below run.
		if (mnThisKind == EnumStrokeKind.StrokeArrow.ordinal() && null != mptArrow) {
			_onMoveArrow(event);
			return true;
		}
		mScaleDetector.onTouchEvent(event);
		// Scroll, fling and long press are skipped during a pinch, so the two detectors never move
		// the view together.
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		// Reports the visible area once per gesture, on finger up after a pan or pinch.
		if (event.getAction() == MotionEvent.ACTION_UP && mbPanned) {
			mbPanned = false;
			if (null != mAnnotate) {
				mAnnotate.sendSyncRect(_getShowRect());
			}
		}
		return true;
	}

	// 本地画笔迹，抬起时发送
	private void _onDrawStroke(MotionEvent event) {
		// Touch points are converted to bitmap pixels first, so strokes land on the same content
		// at any zoom.
		float[] pt = _toBitmapPoint(event.getX(), event.getY());
		boolean bRubber = mnThisKind == EnumStrokeKind.StrokeRubber.ordinal();
		Paint paint = bRubber ? mpaintErasure : mpaintStroke;
		// Local pen width is in bitmap pixels here; it is converted to 1440 units only when the
		// stroke is sent.
		paint.setStrokeWidth(mnPenWidth);
		if (!bRubber) {
			paint.setColor(mnPenColor);
			if (mnThisKind == EnumStrokeKind.StrokeHilight.ordinal()) {
				paint.setAlpha(0x78);
			}
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mPath.reset();
			mPath.moveTo(pt[0], pt[1]);
			mlistPoints.clear();
			mlistPoints.add(_toTrack(pt[0], pt[1]));
			mfLastX = pt[0];
			mfLastY = pt[1];
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move paints only the newest curve segment into the layer and restarts the path
			// at the last point, so the layer builds up the stroke piece by piece. Without a
			// layer, the path keeps growing instead.
			mPath.quadTo(mfLastX, mfLastY, (pt[0] + mfLastX) / 2, (pt[1] + mfLastY) / 2);
			mlistPoints.add(_toTrack(pt[0], pt[1]));
			mfLastX = pt[0];
			mfLastY = pt[1];
			if (null != mcanvasAnotate) {
				mcanvasAnotate.drawPath(mPath, paint);
				mPath.reset();
				mPath.moveTo(mfLastX, mfLastY);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mPath.lineTo(pt[0], pt[1]);
			mlistPoints.add(_toTrack(pt[0], pt[1]));
			if (null != mcanvasAnotate) {
				mcanvasAnotate.drawPath(mPath, paint);
			}
			mPath.reset();
			invalidate();
			CTBAntObj obj = new CTBAntObj(mnThisKind, _to1440(mnPenWidth), 0, _toWinColor(mnPenColor));
			// The point list is copied into the sent object, so clearing mlistPoints afterwards
			// leaves the sent copy intact.
			obj.pointList = new ArrayList<CPointTrack>(mlistPoints);
			mlistPoints.clear();
			if (null != mAnnotate) {
				mAnnotate.sendStroke(obj);
			}
			break;
		}
	}

	// 移动指示箭头，抬起时发送；在箭头以外按下则删除箭头
	private void _onMoveArrow(MotionEvent event) {
		float[] pt = _toBitmapPoint(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press farther than the arrow bitmap's larger side from the arrow point on either
			// axis removes the arrow and reports it through delArrow; the limit is 48 px when
			// there is no bitmap. A closer press keeps the arrow for dragging.
			int nSize = null == mbmpArrow ? 48 : Math.max(mbmpArrow.getWidth(), mbmpArrow.getHeight());
			if (Math.abs(pt[0] - mptArrow[0]) > nSize || Math.abs(pt[1] - mptArrow[1]) > nSize) {
				CTBAntObj obj = mobjArrow;
				mptArrow = null;
				mobjArrow = null;
				if (null != mAnnotate) {
					mAnnotate.delArrow(obj);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// While dragging, the arrow point follows the finger and is redrawn; only lifting the
			// finger sends it.
			mptArrow = pt;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			mptArrow = pt;
			_sendArrow();
			break;
		}
	}

	private void _sendArrow() {
		// Each send builds a new object holding the single arrow point and keeps it as mobjArrow
		// for later deletion.
		CTBAntObj obj = new CTBAntObj(EnumStrokeKind.StrokeArrow.ordinal(), _to1440(mnPenWidth), 0, _toWinColor(mnPenColor));
		obj.pointList.add(_toTrack(mptArrow[0], mptArrow[1]));
		mobjArrow = obj;
		if (null != mAnnotate) {
			mAnnotate.drawArrow();
			mAnnotate.sendStroke(obj);
		}
		invalidate();
	}

	private class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Panning applies only when zoomed in; at zoom 1 or less, scrolls are ignored.
			if (mState.getZoom() <= 1f) {
				return false;
			}
			// Scroll distances are turned into fractions of the view size, the units pan expects.
			mZoomControl.pan(distanceX / getWidth(), distanceY / getHeight());
			mbPanned = true;
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Only a mostly horizontal fling at zoom 1 or less turns the page: a leftward fling
			// (negative velocity) goes to the next page, a rightward one to the previous page.
			if (mState.getZoom() > 1f || Math.abs(velocityX) <= Math.abs(velocityY) || null == mAnnotate) {
				return false;
			}
			if (velocityX < 0)
				mAnnotate.pageNext();
			else
				mAnnotate.pagePrevious();
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// 长按显示指示箭头
			mnThisKind = EnumStrokeKind.StrokeArrow.ordinal();
			mptArrow = _toBitmapPoint(e.getX(), e.getY());
			_sendArrow();
		}
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The focus is passed as fractions of the view, the form zoom uses for the point it
			// keeps fixed.
			mZoomControl.zoom(detector.getScaleFactor(), detector.getFocusX() / getWidth(), detector.getFocusY() / getHeight());
			mbPanned = true;
			return true;
		}
	}

	private void _calculateRect() {
		final float aspectQuotient = mAspectQuotient.get();
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		final int bitmapWidth = mcacheBmp.getWidth();
		final int bitmapHeight = mcacheBmp.getHeight();
		final float panX = mState.getPanX();
		final float panY = mState.getPanY();
		// Scale from bitmap pixels to view pixels: the zoom on that axis times the ratio of view
		// size to bitmap size.
		final float zoomX = mState.getZoomX(aspectQuotient) * viewWidth / bitmapWidth;
		final float zoomY = mState.getZoomY(aspectQuotient) * viewHeight / bitmapHeight;

		// The source rectangle is centred on the pan point and spans the view size divided by the
		// scale; e.g. a 1000 px bitmap in a 500 px view at zoom 2 with quotient 1 gives scale 1,
		// and with pan 0.5 the source runs from left 250 to right 750.
		mRectSrc.left = (int) (panX * bitmapWidth - viewWidth / (zoomX * 2));
		mRectSrc.top = (int) (panY * bitmapHeight - viewHeight / (zoomY * 2));
		mRectSrc.right = (int) (mRectSrc.left + viewWidth / zoomX);
		mRectSrc.bottom = (int) (mRectSrc.top + viewHeight / zoomY);
		mRectDst.left = 0;
		mRectDst.top = 0;
		mRectDst.right = viewWidth;
		mRectDst.bottom = viewHeight;

		// Any part of the source beyond the bitmap is cut off and the destination shrinks by the
		// same amount in view pixels, so a page smaller than the view leaves an empty margin
		// instead of being stretched.
		if (mRectSrc.left < 0) {
			mRectDst.left += -mRectSrc.left * zoomX;
			mRectSrc.left = 0;
		}
		if (mRectSrc.right > bitmapWidth) {
			mRectDst.right -= (mRectSrc.right - bitmapWidth) * zoomX;
			mRectSrc.right = bitmapWidth;
		}
		if (mRectSrc.top < 0) {
			mRectDst.top += -mRectSrc.top * zoomY;
			mRectSrc.top = 0;
		}
		if (mRectSrc.bottom > bitmapHeight) {
			mRectDst.bottom -= (mRectSrc.bottom - bitmapHeight) * zoomY;
			mRectSrc.bottom = bitmapHeight;
		}
	}

	// 视图坐标 -> 位图坐标
	private float[] _toBitmapPoint(float x, float y) {
		_calculateRect();
		// Reverses the drawing mapping; Math.max(1, …) avoids dividing by zero when a rectangle
		// has no width or height.
		float fx = mRectSrc.left + (x - mRectDst.left) * mRectSrc.width() / Math.max(1, mRectDst.width());
		float fy = mRectSrc.top + (y - mRectDst.top) * mRectSrc.height() / Math.max(1, mRectDst.height());
		return new float[] { fx, fy };
	}

	// 位图坐标 -> 视图坐标
	private float[] _toView(float x, float y) {
		_calculateRect();
		float fx = mRectDst.left + (x - mRectSrc.left) * mRectDst.width() / Math.max(1, mRectSrc.width());
		float fy = mRectDst.top + (y - mRectSrc.top) * mRectDst.height() / Math.max(1, mRectSrc.height());
		return new float[] { fx, fy };
	}

	// 当前显示的区域（1440 dpi 单位）
	private Rect _getShowRect() {
		_calculateRect();
		// Gives the source rectangle in 1440 units, the same units showRect accepts.
		return new Rect(_to1440(mRectSrc.left), _to1440(mRectSrc.top), _to1440(mRectSrc.right), _to1440(mRectSrc.bottom));
	}

	private float _toBitmap(int n1440) {
		// E.g. 1440 units at 90 dpi is 90 bitmap pixels; _to1440 reverses this and truncates
		// toward zero.
		return (float) n1440 * mnDpi / 1440;
	}

	private int _to1440(float fBitmap) {
		return (int) (fBitmap * 1440 / mnDpi);
	}

	private CPointTrack _toTrack(float x, float y) {
		CPointTrack track = new CPointTrack();
		track.x = _to1440(x);
		track.y = _to1440(y);
		return track;
	}

	// Android 颜色 -> Windows COLORREF
	private static int _toWinColor(int nColor) {
		// Puts red in the low byte, followed by green and blue, and drops alpha; e.g. pure red
		// 0xFFFF0000 becomes 0xFF.
		return Color.red(nColor) | (Color.green(nColor) << 8) | (Color.blue(nColor) << 16);
	}

	private void _redrawBg() {
		if (null == mcacheBmp) {
			return;
		}
		// Repaints from scratch every time: first the color fill, then the page image stretched to
		// mnImageWidth by mnImageHeight at the top-left, then the whiteboard images in list order.
		mcacheBmp.eraseColor(mnBgColor);
		Canvas canvas = new Canvas(mcacheBmp);
		// A recycled page image is skipped, because drawing a recycled bitmap is not allowed.
		if (null != mbmpImage && !mbmpImage.isRecycled()) {
			canvas.drawBitmap(mbmpImage, null, new RectF(0, 0, mnImageWidth, mnImageHeight), mpaintBitmap);
		}
		// Image positions are in 96-per-inch units; e.g. at 192 dpi a left of 100 lands at 200 px.
		float fScale = (float) mnDpi / 96;
		for (ImageCache cache : mlistImageCache) {
			if (null != cache.bitmap && null != cache.rcPos) {
				RectF rect = new RectF(cache.rcPos.left * fScale, cache.rcPos.top * fScale,
						cache.rcPos.right * fScale, cache.rcPos.bottom * fScale);
				canvas.drawBitmap(cache.bitmap, null, rect, mpaintBitmap);
			}
		}
		invalidate();
	}

	private void _removeImageCache(int nKey) {
		// The iterator allows removal while looping, and every entry with the key is removed, not
		// only the first.
		for (Iterator<ImageCache> it = mlistImageCache.iterator(); it.hasNext();) {
			ImageCache cache = it.next();
			if (cache.key == nKey) {
				if (null != cache.bitmap) {
					cache.bitmap.recycle();
				}
				it.remove();
			}
		}
	}

	private void _recycleImageCache() {
		for (ImageCache cache : mlistImageCache) {
			if (null != cache.bitmap) {
				cache.bitmap.recycle();
			}
		}
		mlistImageCache.clear();
	}
}
