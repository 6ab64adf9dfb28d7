/*
 * An annotation surface over an ImageView. Local touch strokes build a path that is committed to a
 * cache canvas when the finger lifts, and remote strokes arrive as CTBAntObj point lists that are
 * scaled from 1440-dpi units and drawn onto the same cache. The cache canvas draws into a bitmap
 * supplied through setCache, and onDraw shows that bitmap over the image only once it is set.
 * localThisKind picks the local paint: pen, highlight at alpha 0x78, or eraser. onDraw paints
 * white, then the image, then the cache, then the local stroke still in progress.
 */
package com.tb.base.ui.control.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tb.base.utils.OtherUtils;
import com.tb.conf.api.enumeration.EnumStrokeKind;
import com.tb.conf.api.struct.ant.CPointTrack;
import com.tb.conf.api.struct.ant.CTBAntObj;

public class ImageViewEx extends ImageView {

	/**
	 * Fixed target dpi for converting remote coordinates and widths.
	 */
	private int nDeviceDPI = 240;
	/**
	 * Multiplier set by setSuitableScale and applied after the dpi conversion.
	 */
	private float suitScale = 1.0f;

	private SendPointListCallback mCallback = null;
	private Bitmap mbmpCache = null;
	/**
	 * Committed strokes, local and remote, persist here, in the bitmap given to setCache.
	 */
	private Canvas mcanvasCache = null;
	public Paint mpaintSelf = null;
	public Paint mpaintErasure = null;
	public Paint RecvPaint = null;

	private Bitmap mDirectBmp = null;

	/**
	 * Last point of the path being built; touch input and OnRecvTrackPoint both overwrite it.
	 */
	private float preX;
	private float preY;

	private CTBAntObj mantObjSelf = null;
	private CTBAntObj mantObjRecv = null;

	private Path mpathSelf;
	/**
	 * Kept separate from mpathSelf so a remote stroke never joins a local stroke still being
	 * drawn.
	 */
	private Path mRecvPath;
	private PathEffect mpatheffect = new CornerPathEffect(10);


	private int localThisKind;

	public ImageViewEx(Context context) {
		this(context, null);
	}

	public ImageViewEx(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mcanvasCache = new Canvas();
		mcanvasCache.drawColor(Color.WHITE);

		mpathSelf = new Path();
		mRecvPath = new Path();

		// Both objects start as a red pen stroke of width 2, and the two stroke paints below take
		// that colour and width.
		mantObjSelf = new CTBAntObj(EnumStrokeKind.Strokestroke.ordinal(), 2,
				2, android.graphics.Color.RED);
		mantObjRecv = new CTBAntObj(EnumStrokeKind.Strokestroke.ordinal(), 2,
				2, android.graphics.Color.RED);

		mpaintSelf = new Paint(Paint.DITHER_FLAG);
		mpaintSelf.setColor(mantObjSelf.nColorPen);
		mpaintSelf.setStyle(Paint.Style.STROKE);
		mpaintSelf.setStrokeWidth(mantObjSelf.nPenWidth);
		mpaintSelf.setAntiAlias(true);
		mpaintSelf.setDither(true);
		mpaintSelf.setStrokeJoin(Paint.Join.ROUND);
		mpaintSelf.setStrokeCap(Paint.Cap.SQUARE);
		mpaintSelf.setPathEffect(mpatheffect);

		RecvPaint = new Paint(Paint.DITHER_FLAG);
		RecvPaint.setColor(mantObjRecv.nColorPen);
		RecvPaint.setStyle(Paint.Style.STROKE);
		RecvPaint.setStrokeWidth(mantObjRecv.nPenWidth);
		RecvPaint.setAntiAlias(true);
		RecvPaint.setDither(true);
		RecvPaint.setStrokeJoin(Paint.Join.ROUND);
		RecvPaint.setStrokeCap(Paint.Cap.SQUARE);
		RecvPaint.setPathEffect(mpatheffect);

		// With alpha 0 under SRC_OUT, the result alpha is 0 wherever the path lands, so it leaves
		// transparent pixels that let the image show through the cache.
		mpaintErasure = new Paint(Paint.DITHER_FLAG);
		mpaintErasure.setStyle(Paint.Style.STROKE);
		mpaintErasure.setStrokeWidth(22.0f);
		mpaintErasure.setAntiAlias(true);
		mpaintErasure.setDither(true);
		mpaintErasure.setStrokeJoin(Paint.Join.ROUND);
		mpaintErasure.setStrokeCap(Paint.Cap.SQUARE);
		mpaintErasure.setAlpha(0x00);
		mpaintErasure.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		localThisKind = mantObjSelf.nThisKind;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float evX = event.getX();
		float evY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mpathSelf.moveTo(evX, evY);

			preX = evX;
			preY = evY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Each move appends a quadratic segment whose control point is the previous touch
			// point.
			mpathSelf.quadTo(preX, preY, evX, evY);
			preX = evX;
			preY = evY;
			break;
		case MotionEvent.ACTION_UP:
			// On lift, the stroke is committed by kind and the path is reset so onDraw stops
			// drawing it as live; any other kind is dropped.
			if (localThisKind == EnumStrokeKind.Strokestroke.ordinal()
					|| localThisKind == EnumStrokeKind.StrokeHilight.ordinal()) {
				mcanvasCache.drawPath(mpathSelf, mpaintSelf);
			} 
			else if (localThisKind == EnumStrokeKind.StrokeRubber.ordinal()) {
				mcanvasCache.drawPath(mpathSelf, mpaintErasure);
			}
			mpathSelf.reset();
			break;
		default:
			break;
		}

		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		super.onDraw(canvas);
		if (mbmpCache != null)
			canvas.drawBitmap(mbmpCache, 0, 0, null);

		// Live preview of the unfinished local pen or highlight stroke, drawn on screen but not
		// into the cache.
		if (localThisKind == EnumStrokeKind.Strokestroke.ordinal()
				|| localThisKind == EnumStrokeKind.StrokeHilight.ordinal()) {
			canvas.drawPath(mpathSelf, mpaintSelf);
		} else if (localThisKind == EnumStrokeKind.StrokeRubber.ordinal()) {
			mcanvasCache.drawPath(mpathSelf, mpaintErasure);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setSuitableScale(float scale) {
		suitScale = scale;
	}

	/**
	 * Needs at least one point. Example: x 720 becomes 720 × 240 / 1440 = 120, and with suitScale
	 * 1.5 it becomes 180.
	 */
	public void OnRecvTrackPoint(CTBAntObj antObj) {
		// incoming points are in 1440-dpi units, scaled to the device dpi
		CPointTrack point_s = antObj.pointList.get(0);
		float tmp_dnShow_x = (point_s.x * nDeviceDPI / 1440)
				* suitScale;
		float tmp_dnShow_y = (point_s.y * nDeviceDPI / 1440)
				* suitScale;
		if (antObj.nThisKind != EnumStrokeKind.StrokeArrow.ordinal()) {
			mRecvPath.moveTo(tmp_dnShow_x, tmp_dnShow_y);
			preX = tmp_dnShow_x;
			preY = tmp_dnShow_y;
			for (int i = 1; i < antObj.pointList.size(); i++) {
				float upShow_x = (antObj.pointList.get(i).x
						* nDeviceDPI / 1440)
						* suitScale;
				float upShow_y = (antObj.pointList.get(i).y
						* nDeviceDPI / 1440)
						* suitScale;
				mRecvPath.quadTo(preX, preY, upShow_x, upShow_y);
				preX = upShow_x;
				preY = upShow_y;
			}
			// The pen width is scaled the same way: 12 becomes 2 at scale 1.
			RecvPaint
					.setStrokeWidth(antObj.nPenWidth * nDeviceDPI / 1440 * suitScale);
			if (antObj.nThisKind == EnumStrokeKind.Strokestroke.ordinal()) {
				RecvPaint.setColor(OtherUtils.fromWin2Android(antObj.nColorPen));
				mcanvasCache.drawPath(mRecvPath, RecvPaint);
			} else if (antObj.nThisKind == EnumStrokeKind.StrokeRubber
					.ordinal()) {
				mcanvasCache.drawPath(mRecvPath, mpaintErasure);
			} else if (antObj.nThisKind == EnumStrokeKind.StrokeHilight
					.ordinal()) {
				RecvPaint.setColor(OtherUtils.fromWin2Android(antObj.nColorPen));
				RecvPaint.setAlpha(0x78);
				mcanvasCache.drawPath(mRecvPath, RecvPaint);
			}
			// The reset lets the next remote stroke start from an empty path.
			mRecvPath.reset();
			invalidate();
		} else if (antObj.nThisKind == EnumStrokeKind.StrokeArrow.ordinal()) {
			// The arrow bitmap's top-left corner lands on the first point; nothing is stamped if
			// no arrow bitmap was set.
			if (mDirectBmp != null) {
				mcanvasCache.drawBitmap(mDirectBmp, tmp_dnShow_x,
						tmp_dnShow_y, null);
			}
			
			invalidate();
		}
	}

	/**
	 * Highlight gets alpha 0x78; every other kind draws opaque.
	 */
	public void setThisKind(int thisKind) {		
		localThisKind = thisKind;		
		if(EnumStrokeKind.StrokeHilight.ordinal() == localThisKind){
			mpaintSelf.setAlpha(0x78);
		}
		else{
			mpaintSelf.setAlpha(0xFF);	
		}	
	}

	public int getThisKind() {
		return localThisKind;
	}

	/**
	 * Paint.setColor also replaces alpha, so the kind's alpha is applied again afterwards.
	 */
	public void setPenColor(int color) {
		mpaintSelf.setColor(color);
		if(EnumStrokeKind.StrokeHilight.ordinal() == localThisKind){
			mpaintSelf.setAlpha(0x78);
		}
		else{
			mpaintSelf.setAlpha(0xFF);	
		}			
	}

	public void setPenWidth(int width) {
		mpaintSelf.setStrokeWidth(width);
	}

	/**
	 * CLEAR with drawPaint wipes the whole cache to transparent, and the xfermode is then removed
	 * so later pen strokes draw normally.
	 */
	public void clearScreen() {
		mpaintSelf.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mcanvasCache.drawPaint(mpaintSelf);
		mpaintSelf.setXfermode(null);
		invalidate();
	}

	public void drawArrow(PointF pt) {
	}

	public void setArrowBmp(Bitmap arrow) {
		mDirectBmp = arrow;
	}

	public void setCallback(SendPointListCallback cb) {
		mCallback = cb;
	}

	/**
	 * Passing null hides the cache in onDraw but leaves the canvas pointed at its previous bitmap.
	 */
	public void setCache(Bitmap bmp) {
		mbmpCache = bmp;
		if (mbmpCache != null) {
			mcanvasCache.setBitmap(mbmpCache);
		}
	}

	public interface SendPointListCallback {

		void sendPointList(CTBAntObj ant);
		
		void drawArrow();
		
	}

}
