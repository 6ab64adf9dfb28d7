/*
 * A ViewGroup that sizes and places three children, child0, child1 and child2, according to an
 * integer split-screen mode, fitting each visible child into a 4:3 box and giving the others zero
 * size. onMeasure derives a set of 4:3 sizes from the container and measures the children for the
 * current mode, and onLayout then positions them from those measured sizes. setSplitScreenMode
 * stores the mode, requests a new pass and installs per-mode touch listeners on child0 and child1.
 * Those listeners feed two shared GestureDetectors, whose callbacks reach the registered
 * ISplitScreenListener objects and the zoom methods. zoomLocalVideo and zoomRemote enlarge or
 * restore one child in place by measuring and laying it out directly, while zoomConfData switches
 * between paired modes; mbZoomed records the toggle state these methods share.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expects at least three children, because onMeasure, onLayout and the zoom methods call
 * getChildAt(0), (1) and (2) without checks.
 */
public class SplitScreenLayout extends ViewGroup {
	/**
	 * These 4:3 boxes are recomputed on every onMeasure from the container size. The zoom methods
	 * read them, so they are null until the first measure pass.
	 */
	private Size twoSplitScreenSmall;
	private Size twoSplitScreenBig;
	private Size twoSplitScreen;
	private Size twoSplitScreenHideLocalOpenCamera;
	private Size twoScreenInScreenHideLocalOpenCamera;
	private Size threeSplitScreen;
	private Size threeSplitScreenHideLocalOpenCamera;
	
	
	/**
	 * Raw spec sizes from the last onMeasure, before any 4:3 fitting.
	 */
	private int containerWidthSize;
	private int containerHeightSize;
	
	/**
	 * Offset from the press point to child1's top-left corner, set on ACTION_DOWN by
	 * RemoteVideoMode4TouchListener.
	 */
	int miDistanceX = 0;
	int miDistanceY = 0;
	/**
	 * Raw screen position of the ACTION_DOWN, used only to tell a drag from a tap by a 10-pixel
	 * threshold.
	 */
	float mfDownX = 0;
	float mfDownY = 0;
	/**
	 * Toggled by the zoom methods and zoomConfData, and reset by setSplitScreenMode. onMeasure and
	 * onLayout never read it.
	 */
	private boolean mbZoomed = false;
	
	/**
	 * Created once in each constructor. Every child0 touch listener feeds the first detector and
	 * every child1 listener the second, so listeners replaced by setSplitScreenMode keep using the
	 * same detector.
	 */
	GestureDetector mgestureDetetorLocalVideo = null;
	GestureDetector mgestureDetetorRemoteVideo = null;
	
	// -1 until a split-screen mode has been set
	int mSplitScreenMode = -1;
	
	/**
	 * The gesture callbacks call these directly with no null check, so both must be set before
	 * setSplitScreenMode installs listeners that feed the detectors.
	 */
	ISplitScreenListener mlistenerRemoteVideo;
	ISplitScreenListener mlistenerLocalVideo;
	
	/**
	 * True while child1 is pressed in mode 4; LocalVideoMode4TouchListener ignores child0 events
	 * while it is set.
	 */
	boolean mbInTouchRect = false;
	
	public SplitScreenLayout(Context context) {
		super(context);
		// Each constructor builds both detectors the same way, handing them this view for their
		// callbacks.
		mgestureDetetorLocalVideo = new GestureDetector(context, new LocalVideoGestureListener(this));
		mgestureDetetorRemoteVideo = new GestureDetector(context, new RemoteVideoGestureListener(this));
	}

	public SplitScreenLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mgestureDetetorLocalVideo = new GestureDetector(context, new LocalVideoGestureListener(this));
		mgestureDetetorRemoteVideo = new GestureDetector(context, new RemoteVideoGestureListener(this));
	}
	
    public SplitScreenLayout(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
		mgestureDetetorLocalVideo = new GestureDetector(context, new LocalVideoGestureListener(this));
		mgestureDetetorRemoteVideo = new GestureDetector(context, new RemoteVideoGestureListener(this));
    }
	
	/**
	 * Computes every 4:3 size from the spec sizes, ignoring the spec modes, then measures each
	 * child with MeasureSpec.EXACTLY added to a pixel size, which for in-range sizes equals
	 * makeMeasureSpec(size, EXACTLY). Passing MeasureSpec.EXACTLY alone gives an exact size of
	 * zero, which hides that child. A mode that no case lists, including the initial -1, measures
	 * no child.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		containerWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		containerHeightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// For a 1280×720 container: small 320×240, big 960×720, two-split 640×480, three-split
		// 480×360.
		twoSplitScreenSmall = _calculateSizeOfScreen (containerWidthSize / 4, containerHeightSize);
		twoSplitScreenBig = _calculateSizeOfScreen(containerWidthSize, containerHeightSize);
		twoSplitScreen = _calculateSizeOfScreen(containerWidthSize / 2, containerHeightSize);
		threeSplitScreen = _calculateSizeOfScreen(containerWidthSize, containerHeightSize / 2);
		// Fits into the band left above or below a centred two-split box; with 1280×720 the band
		// is (720 - 480) / 2 = 120 high, giving 160×120.
		twoSplitScreenHideLocalOpenCamera = _calculateSizeOfScreen(twoSplitScreen.width, (containerHeightSize - twoSplitScreen.height) / 2);
		// Fits into the side margin beside the big box; with 1280×720 that is (1280 - 960) / 2 =
		// 160 wide, giving 160×120.
		twoScreenInScreenHideLocalOpenCamera = _calculateSizeOfScreen((containerWidthSize - twoSplitScreenBig.width) / 2, containerHeightSize);
		// Takes the same inputs as twoSplitScreenHideLocalOpenCamera, so the two sizes are always
		// equal.
		threeSplitScreenHideLocalOpenCamera = _calculateSizeOfScreen(twoSplitScreen.width, (containerHeightSize - twoSplitScreen.height) / 2);
		
		switch(mSplitScreenMode)
		{
		case 1:
			// In mode 1, child0 and child1 share the three-split size and child2 gets the
			// remaining width at full height; with 1280×720 that is 480×360, 480×360 and 800×720.
			getChildAt(0).measure(MeasureSpec.EXACTLY + threeSplitScreen.width, MeasureSpec.EXACTLY + threeSplitScreen.height);
			getChildAt(1).measure(MeasureSpec.EXACTLY + threeSplitScreen.width, MeasureSpec.EXACTLY + threeSplitScreen.height);
			getChildAt(2).measure(MeasureSpec.EXACTLY + containerWidthSize - threeSplitScreen.width, MeasureSpec.EXACTLY + containerHeightSize);
			break;
		case 2:
		case 3:
		case 9:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			// Only child2 is shown, filling the container.
			getChildAt(0).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(1).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(2).measure(MeasureSpec.EXACTLY + containerWidthSize, MeasureSpec.EXACTLY + containerHeightSize);
			break;
		case 4:
		case 23:
			// child0 takes the big 4:3 box and child1 the quarter-width box drawn over it. Cases 4
			// and 23 differ only in where onLayout puts child1.
			getChildAt(0).measure(MeasureSpec.EXACTLY + twoSplitScreenBig.width, MeasureSpec.EXACTLY + twoSplitScreenBig.height);
			getChildAt(1).measure(MeasureSpec.EXACTLY + twoSplitScreenSmall.width, MeasureSpec.EXACTLY + twoSplitScreenSmall.height);
			getChildAt(2).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			break;
		case 5:
			getChildAt(0).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(1).measure(MeasureSpec.EXACTLY + twoSplitScreenBig.width, MeasureSpec.EXACTLY + twoSplitScreenBig.height);
			getChildAt(2).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			break;
		case 6:
		case 11:
			getChildAt(0).measure(MeasureSpec.EXACTLY + twoSplitScreenBig.width, MeasureSpec.EXACTLY + twoSplitScreenBig.height);
			getChildAt(1).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(2).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			break;
		case 7:
			getChildAt(0).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			// child1 gets the two-split box and child2 the rest of the width, so their widths add
			// up to the container width.
			getChildAt(1).measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize - twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 8:
		case 10:
			getChildAt(0).measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
			getChildAt(1).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize - twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 17:
			getChildAt(0).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			// child2 fills the container and child1 is the small band-sized box over it.
			getChildAt(1).measure(twoSplitScreenHideLocalOpenCamera.width + MeasureSpec.EXACTLY, twoSplitScreenHideLocalOpenCamera.height + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 18:
			getChildAt(0).measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
			getChildAt(1).measure(threeSplitScreenHideLocalOpenCamera.width + MeasureSpec.EXACTLY, threeSplitScreenHideLocalOpenCamera.height + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize - twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 19:
			getChildAt(0).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			getChildAt(1).measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 20:
			getChildAt(0).measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
			getChildAt(1).measure(twoScreenInScreenHideLocalOpenCamera.width + MeasureSpec.EXACTLY, twoScreenInScreenHideLocalOpenCamera.height + MeasureSpec.EXACTLY);
			getChildAt(2).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			break;
		case 21:
			getChildAt(0).measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
			// Half of the two-split box, which is 320×240 for a 1280×720 container.
			getChildAt(1).measure(twoSplitScreen.width / 2 + MeasureSpec.EXACTLY, twoSplitScreen.height / 2 + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize - twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		case 22:
			getChildAt(0).measure(containerWidthSize + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			getChildAt(1).measure(twoSplitScreen.width / 2 + MeasureSpec.EXACTLY, twoSplitScreen.height / 2 + MeasureSpec.EXACTLY);
			getChildAt(2).measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
			break;
		case 24:
			// Here child0 keeps the two-split width but takes the full container height, so it is
			// not 4:3.
			getChildAt(0).measure(twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			getChildAt(1).measure(twoSplitScreen.width / 2 + MeasureSpec.EXACTLY, twoSplitScreen.height / 2 + MeasureSpec.EXACTLY);
			getChildAt(2).measure(containerWidthSize - twoSplitScreen.width + MeasureSpec.EXACTLY, containerHeightSize + MeasureSpec.EXACTLY);
			break;
		}
		
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Places children only from their measured sizes and this view's measured size, so it depends
	 * on onMeasure having run for the same mode. Zero-sized children are laid out at (0, 0, 0, 0).
	 * Modes 4 and 23 share a measure case but have separate layout cases.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View child0 = getChildAt(0);
		View child1 = getChildAt(1);
		View child2 = getChildAt(2);
		
		final int width0 = child0.getMeasuredWidth();
		final int height0 = child0.getMeasuredHeight();
		
		final int width1 = child1.getMeasuredWidth();
		final int height1 = child1.getMeasuredHeight();
		
		final int width2 = child2.getMeasuredWidth();
		final int height2 = child2.getMeasuredHeight();
		
		switch (mSplitScreenMode)
		{
		case 1:
			child0.layout(0, 0, width0, height0);
			// child1 sits directly under child0, reusing child0's height as its top offset; with a
			// height of 720 and children 360 high, child1 spans 360 to 720.
			child1.layout(0, getMeasuredHeight() - height0, width1, height0 + height1);
			child2.layout(width0, 0, getMeasuredWidth(), height2);
			break;
		case 2:
		case 3:
		case 9:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
			child0.layout(0, 0, 0, 0);
			child1.layout(0, 0, 0, 0);
			child2.layout(0, 0, width2, height2);
			break;
		case 4:
			// Centres the big box horizontally; with a width of 1280 and 960 measured, the margin
			// is 160, so the box spans 160 to 1120.
			child0.layout((getMeasuredWidth() - width0) / 2, 0, width0 + (getMeasuredWidth() - width0) / 2, height0);
			// The small window is pinned to the bottom-left corner. RemoteVideoMode4TouchListener
			// may move it, but the next layout pass puts it back here.
			child1.layout(0, getMeasuredHeight() - height1, width1, getMeasuredHeight());
			child2.layout(0, 0, 0, 0);
			break;
		case 5:
			child0.layout(0, 0, 0, 0);
			child1.layout((getMeasuredWidth() - width1) / 2, 0, (getMeasuredWidth() - width1) / 2 + width1, height1);
			child2.layout(0, 0, 0, 0);
			break;
		case 6: 
		case 11:
			child0.layout((getMeasuredWidth() - width0) / 2, 0, width0 + (getMeasuredWidth() - width0) / 2, height0);
			child1.layout(0, 0, 0, 0);
			child2.layout(0, 0, 0, 0);
			break;
		case 7:
			child0.layout(0, 0, 0, 0);
			// child1 is centred vertically on the left edge, and child2's left edge comes from
			// child1's width, which is 640 for a 1280-wide container.
			child1.layout(0, (getMeasuredHeight() - height1) / 2, width1, (getMeasuredHeight() - height1) / 2 + height1);
			child2.layout(getMeasuredWidth() - width1, 0, getMeasuredWidth(), getMeasuredHeight());
			break;
		case 8:
		case 10:
			child0.layout(0, (getMeasuredHeight() - height0) / 2, width0, height0 + (getMeasuredHeight() - height0) / 2);
			child1.layout(0, 0, 0, 0);
			// Mirrors case 7 with child0 on the left, so child2 starts at child0's width.
			child2.layout(getMeasuredWidth() - width0, 0, getMeasuredWidth(), getMeasuredHeight());
			break;
		case 17:
			child0.layout(0, 0, 0, 0);
			child1.layout(0, getMeasuredHeight() - height1, width1, getMeasuredHeight());
			child2.layout(0, 0, width2, height2);
			break;
		case 18:
			child0.layout(0, (getMeasuredHeight() - height0) / 2, width0, height0 + (getMeasuredHeight() - height0) / 2);
			child1.layout(0, getMeasuredHeight() - height1, width1, getMeasuredHeight());
			child2.layout(width0, 0, getMeasuredWidth(), height2);
			break;
		case 19:
			child0.layout(0, 0, 0, 0);
			child1.layout((getMeasuredWidth() - width1) / 2, 0, (getMeasuredWidth() - width1) / 2 + width1, height1);
			child2.layout(0, 0, width2, height2);
			break;
		case 20:
			child0.layout((getMeasuredWidth() - width0) / 2, 0, width0 + (getMeasuredWidth() - width0)/ 2, height0);
			child1.layout(0, getMeasuredHeight() - height1, width1, getMeasuredHeight());
			child2.layout(0, 0, 0, 0);
			break;
		case 21:
			child0.layout(0, (getMeasuredHeight() - height0) / 2, width0, (getMeasuredHeight() - height0) / 2 + height0);
			// child1 takes the lower-right quarter of child0's box: with child0 640×480 at top
			// 120, child1 spans x 320 to 640 and y 360 to 600.
			child1.layout(width0 / 2, getMeasuredHeight() /2, width0, height0 + (getMeasuredHeight() - height0) / 2);
			child2.layout(getMeasuredWidth() - width0, 0, getMeasuredWidth(), getMeasuredHeight());
			break;
		case 22:
			child0.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
			// child1 is centred over the full-size child0.
			child1.layout(getMeasuredWidth() / 2 - width1 / 2, getMeasuredHeight() / 2 - height1 / 2, getMeasuredWidth() / 2 - width1 / 2 + width1, getMeasuredHeight() / 2 - height1 / 2 + height1);
			child2.layout(0, 0, 0, 0);
			break;
		case 23:
			child0.layout((getMeasuredWidth() - width0) / 2, 0, (getMeasuredWidth() - width0) / 2 + width0, height0);
			// child1 is aligned to the bottom-right corner of the centred big box, not of the
			// container; with a width of 1280, 960 and 320 measured, it spans x 800 to 1120.
			child1.layout(getMeasuredWidth() - width1 - (getMeasuredWidth() - width0) / 2, getMeasuredHeight() - height1, getMeasuredWidth() - (getMeasuredWidth() - width0) / 2, getMeasuredHeight());
			child2.layout(0, 0, 0, 0);
			break;
		case 24:
			child0.layout(0, 0, width0, height0);
			// child1 is centred inside child0's column; with child0 640×720 and child1 320×240, it
			// spans x 160 to 480 and y 240 to 480.
			child1.layout((width0 - width1) / 2, (getMeasuredHeight() - height1) / 2, width1 + (width0 - width1) / 2, height1 + (getMeasuredHeight() - height1) / 2);
			child2.layout(getMeasuredWidth() - width0, 0, getMeasuredWidth(), getMeasuredHeight());
			break;
		}
	}
	
	/**
	 * Returns the largest 4:3 box that fits w×h. Either the width is rounded down to a multiple of
	 * 8, making the height a whole multiple of 6, or the height is rounded down to a multiple of
	 * 6, making the width a multiple of 8. For 640×720, 480 < 720 takes the first branch and
	 * yields 640×480. For 1280×360, 960 is not below 360, so the height stays 360 and the width
	 * becomes 480.
	 */
	private Size _calculateSizeOfScreen(int w, int h) {
		if(w * 3 / 4 < h) {
			if(w % 8 != 0)
				w -= w % 8;
			h = w * 3 / 4;
		}
		else {
			if(h % 6 != 0)
				h -= h % 6;
			w = h * 4 / 3;
		}
		return new Size(w, h);
	}
	
	public boolean getZoomState() {
		return mbZoomed;
	}
	
	/**
	 * Plain width and height pair; the outer class reads the private fields directly.
	 */
	private class Size {
		private int width;
		private int height;
		
		public Size(int w, int h) {
			width = w;
			height = h;
		}
	}
	
	/**
	 * Toggles child1 between its mode size and the big 4:3 box centred in the view, hiding child0
	 * and child2 while zoomed. It measures and lays out the children directly instead of
	 * requesting layout, so the change shows at once, but any later layout pass restores the
	 * mode's positions from mSplitScreenMode alone. Only modes 1, 7 and 24 react, and onMeasure
	 * must have run first so the size fields are set.
	 */
	public void zoomLocalVideo() {
		View child0 = getChildAt(0);
		View child1 = getChildAt(1);
		View child2 = getChildAt(2);
		
		final int width0 = child0.getMeasuredWidth();
		final int height0 = child0.getMeasuredHeight();
		
		final int height2 = child2.getMeasuredHeight();
		
		switch(mSplitScreenMode)
		{
		case 1:
			if(mbZoomed == true) {
				mbZoomed = false;
				
				child1.measure(threeSplitScreen.width + MeasureSpec.EXACTLY, threeSplitScreen.height + MeasureSpec.EXACTLY);
				child0.layout(0, 0, width0, height0);
				// child0 was not remeasured while zoomed, so height0 is still its mode-1 height
				// and child1 goes back directly under it.
				child1.layout(0, getMeasuredHeight() - height0, child1.getMeasuredWidth(), height0 + child1.getMeasuredHeight());
				child2.layout(width0, 0, getMeasuredWidth(), height2);
			} else {
				mbZoomed = true;
				
				child1.measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
				// Centres the big box; with 1280×720 and a 960×720 box, that gives 160, 0, 1120,
				// 720.
				child1.layout((getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2, 
								child1.getMeasuredWidth() + (getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2 + child1.getMeasuredHeight());
				child0.layout(0, 0, 0, 0);
				child2.layout(0, 0, 0, 0);
			}
			break;
		case 7:
			if(mbZoomed == true) {
				mbZoomed = false;
				
				child1.measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
				child0.layout(0, 0, 0, 0);
				child1.layout(0, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2, child1.getMeasuredWidth(), child1.getMeasuredHeight() + (getMeasuredHeight() - child1.getMeasuredHeight()) / 2);
				// child2 starts where child1 now ends, rather than at its own measured left edge.
				child2.layout(child1.getMeasuredWidth(), 0, getMeasuredWidth(), height2);
			} 
			else {
				mbZoomed = true;
				
				child1.measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
				child0.layout(0, 0, 0, 0);
				child2.layout(0, 0, 0, 0);
				child1.layout((getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2, 
							child1.getMeasuredWidth() + (getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2 + child1.getMeasuredHeight());
			}
			break;
		case 24:
			if(mbZoomed == true) {
				// In mode 24, un-zooming only clears the flag, and the children keep the zoomed
				// placement until the next layout pass.
				mbZoomed = false;
			} 
			else {
				mbZoomed = true;
				
				child1.measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
				child0.layout(0, 0, 0, 0);
				child2.layout(0, 0, 0, 0);
				child1.layout((getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2, 
							child1.getMeasuredWidth() + (getMeasuredWidth() - child1.getMeasuredWidth()) / 2, (getMeasuredHeight() - child1.getMeasuredHeight()) / 2 + child1.getMeasuredHeight());
			}
			break;
		}
	}
	
	/**
	 * Counterpart of zoomLocalVideo for child0. In modes 1, 8 and 10 it toggles child0 between its
	 * mode size and the centred big box, hiding the others while zoomed, again without requesting
	 * layout. A double tap on child0 reaches it through LocalVideoGestureListener.
	 */
	public void zoomRemote() {
		View child0 = getChildAt(0);
		View child1 = getChildAt(1);
		View child2 = getChildAt(2);
		
		final int width1 = child1.getMeasuredWidth();
		final int height1 = child1.getMeasuredHeight();
		
		final int height2 = child2.getMeasuredHeight();
		
		switch(mSplitScreenMode)
		{
		case 1:
			
			if(mbZoomed == true) {
				mbZoomed = false;
				
				child0.measure(threeSplitScreen.width + MeasureSpec.EXACTLY, threeSplitScreen.height + MeasureSpec.EXACTLY);
				child0.layout(0, 0, child0.getMeasuredWidth(), child0.getMeasuredHeight());
				// child1 keeps its mode-1 size and is placed below child0's restored height.
				child1.layout(0, getMeasuredHeight() - child0.getMeasuredHeight(), width1, height1 + child0.getMeasuredHeight());
				child2.layout(child0.getMeasuredWidth(), 0, getMeasuredWidth(), height2);
			} else {
				mbZoomed = true;
				
				child0.measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
				child1.layout(0, 0, 0, 0);
				child2.layout(0, 0, 0, 0);
				child0.layout((getMeasuredWidth() - child0.getMeasuredWidth()) / 2, (getMeasuredHeight() - child0.getMeasuredHeight()) / 2, 
								child0.getMeasuredWidth() + (getMeasuredWidth() - child0.getMeasuredWidth()) / 2, (getMeasuredHeight() - child0.getMeasuredHeight()) / 2 + child0.getMeasuredHeight());
			}
			break;
			
		case 8:
		case 10:
			if(mbZoomed == true) {
				mbZoomed = false;
				
				child0.measure(twoSplitScreen.width + MeasureSpec.EXACTLY, twoSplitScreen.height + MeasureSpec.EXACTLY);
				child0.layout(0, (getMeasuredHeight() - child0.getMeasuredHeight()) / 2, child0.getMeasuredWidth(), 
							 child0.getMeasuredHeight() + (getMeasuredHeight() - child0.getMeasuredHeight()) / 2 );
				child1.layout(0, 0, 0, 0);
				child2.layout(child0.getMeasuredWidth(), 0, getMeasuredWidth(), height2);
			} 
			else {
				mbZoomed = true;
				
				child0.measure(twoSplitScreenBig.width + MeasureSpec.EXACTLY, twoSplitScreenBig.height + MeasureSpec.EXACTLY);
				child1.layout(0, 0, 0, 0);
				child2.layout(0, 0, 0, 0);
				child0.layout((getMeasuredWidth() - child0.getMeasuredWidth()) / 2, (getMeasuredHeight() - child0.getMeasuredHeight()) / 2, 
							child0.getMeasuredWidth() + (getMeasuredWidth() - child0.getMeasuredWidth()) / 2, (getMeasuredHeight() - child0.getMeasuredHeight()) / 2 + child0.getMeasuredHeight());
			}
			break;
		}
	}
	
	/**
	 * Swaps a split mode for its paired mode and back (1 with 14, 7 with 12, 8 with 13, 10 with
	 * 15), letting requestLayout redraw, and sets the zoom flag to match which side of the pair is
	 * active. It does not call setSplitScreenMode, so the previous mode's touch listeners stay
	 * installed. Other modes are ignored.
	 */
	public void zoomConfData() {
		switch(mSplitScreenMode) {
		case 1:
			mbZoomed = true;
			mSplitScreenMode = 14;
			requestLayout();
			break;
		case 7:
			mbZoomed = true;
			mSplitScreenMode = 12;
			requestLayout();
			break;
		case 8:
			mbZoomed = true;
			mSplitScreenMode = 13;
			requestLayout();
			break;
		case 10:
			mbZoomed = true;
			mSplitScreenMode = 15;
			requestLayout();
			break;
		case 12:
			mbZoomed = false;
			mSplitScreenMode = 7;
			requestLayout();
			break;
		case 13:
			mbZoomed = false;
			mSplitScreenMode = 8;
			requestLayout();
			break;
		case 14:
			mbZoomed = false;
			mSplitScreenMode = 1;
			requestLayout();
			break;
		case 15:
			mbZoomed = false;
			mSplitScreenMode = 10;
			requestLayout();
			break;
		}
	}
	
	/**
	 * The mode is stored before requestLayout so the queued pass measures for it. Only child0 and
	 * child1 receive listeners, and modes not listed here (5, 9 to 12, 14 to 20 and 23) keep
	 * whatever listeners were set before. The zoom flag is cleared at the end, so every new mode
	 * starts unzoomed.
	 */
	public void setSplitScreenMode(int mode) {
		mSplitScreenMode = mode;
		requestLayout();
		View child0 = getChildAt(0);
		View child1 = getChildAt(1);
		
		switch(mSplitScreenMode) {
		case 1:
			child0.setOnTouchListener(new LocalVideoMode1TouchListener(this));
			child1.setOnTouchListener(new RemoteVideoMode1TouchListener(this));
			break;
		case 2:
		case 3:
			child0.setOnTouchListener(null);
			child1.setOnTouchListener(null);
			break;
		case 4:
			child0.setOnTouchListener(new LocalVideoMode4TouchListener(this));
			child1.setOnTouchListener(new RemoteVideoMode4TouchListener(this));
			break;
		case 6:
		case 8:
		case 13:
			child0.setOnTouchListener(new LocalVideoTouchListener(this));
			child1.setOnTouchListener(null);
			break;
		case 7:
			child0.setOnTouchListener(null);
			child1.setOnTouchListener(new RemoteVideoMode7TouchListener(this));
			break;
		case 21:
			child0.setOnTouchListener(null);
			child1.setOnTouchListener(null);
			break;
		case 22:
			child0.setOnTouchListener(null);
			child1.setOnTouchListener(null);
			break;
		case 24:
			child0.setOnTouchListener(null);
			child1.setOnTouchListener(null);
			break;
		}
		
		mbZoomed = false;
	}
	
	/**
	 * Receives child1's gestures from RemoteVideoGestureListener.
	 */
	public void setOnRemoteVideoSplitScreenListener(ISplitScreenListener l) {
		mlistenerRemoteVideo = l;
	}
	
	/**
	 * Receives child0's gestures from LocalVideoGestureListener.
	 */
	public void setOnLocalVideoSplitScreenListener(ISplitScreenListener l) {
		mlistenerLocalVideo = l;
	}
	/**
	 * 分屏中视频窗口的手势通知
	 */
	public interface ISplitScreenListener {
		/**
		 * Called once GestureDetector has ruled out a double tap.
		 */
		void onSingleTapConfirmed();
		/**
		 * onFlingRight or onFlingLeft is chosen by whether the fling ended to the right of where
		 * it started.
		 */
		void onFlingRight();
		void onFlingLeft();
		void onDoubleTap();
	}

	/**
	 * 第一个窗口（child0）的手势：双击放大/还原
	 */
	static class LocalVideoGestureListener extends GestureDetector.SimpleOnGestureListener {
		final SplitScreenLayout layout;

		LocalVideoGestureListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		/**
		 * Returning true from onDown makes the detector report true for ACTION_DOWN, so the touch
		 * listener keeps receiving the rest of the gesture.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			layout.mlistenerLocalVideo.onSingleTapConfirmed();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// A double tap on child0 toggles child0's zoom through zoomRemote before notifying the
			// listener.
			layout.zoomRemote();
			layout.mlistenerLocalVideo.onDoubleTap();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Only the horizontal sign matters: a mostly vertical fling still reports left or
			// right, and an equal X counts as left.
			if (e2.getX() > e1.getX())
				layout.mlistenerLocalVideo.onFlingRight();
			else
				layout.mlistenerLocalVideo.onFlingLeft();
			return true;
		}
	}

	/**
	 * 第二个窗口（child1）的手势：双击放大/还原
	 */
	static class RemoteVideoGestureListener extends GestureDetector.SimpleOnGestureListener {
		final SplitScreenLayout layout;

		RemoteVideoGestureListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			layout.mlistenerRemoteVideo.onSingleTapConfirmed();
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// A double tap on child1 toggles child1's zoom through zoomLocalVideo before notifying
			// the listener.
			layout.zoomLocalVideo();
			layout.mlistenerRemoteVideo.onDoubleTap();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (e2.getX() > e1.getX())
				layout.mlistenerRemoteVideo.onFlingRight();
			else
				layout.mlistenerRemoteVideo.onFlingLeft();
			return true;
		}
	}

	// 分屏模式 1 中 child0 的触摸
	static class LocalVideoMode1TouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		LocalVideoMode1TouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Forwards every event to the shared child0 detector and returns its result.
			return layout.mgestureDetetorLocalVideo.onTouchEvent(event);
		}
	}

	// 分屏模式 1 中 child1 的触摸
	static class RemoteVideoMode1TouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		RemoteVideoMode1TouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Forwards every event to the shared child1 detector and returns its result.
			return layout.mgestureDetetorRemoteVideo.onTouchEvent(event);
		}
	}

	// 分屏模式 4（画中画）中大窗口 child0 的触摸，小窗口正在拖动时不处理
	static class LocalVideoMode4TouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		LocalVideoMode4TouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// While child1 is being dragged, events on child0 are not consumed and never reach the
			// detector.
			if (layout.mbInTouchRect)
				return false;
			return layout.mgestureDetetorLocalVideo.onTouchEvent(event);
		}
	}

	// 分屏模式 4（画中画）中小窗口 child1 的触摸：拖动小窗口
	static class RemoteVideoMode4TouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		RemoteVideoMode4TouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		/**
		 * Drags child1 within this view once the finger moves more than 10 pixels in either axis
		 * from ACTION_DOWN. Smaller movements and other actions go to the child1 detector, so
		 * taps, double taps and flings still work.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layout.mbInTouchRect = true;
				layout.mfDownX = event.getRawX();
				layout.mfDownY = event.getRawY();
				// Offset of the press from child1's current left and top edges, kept so the window
				// follows the finger without jumping.
				layout.miDistanceX = (int) event.getRawX() - v.getLeft();
				layout.miDistanceY = (int) event.getRawY() - v.getTop();
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(event.getRawX() - layout.mfDownX) > 10 || Math.abs(event.getRawY() - layout.mfDownY) > 10) {
					// Clamps the new position to this view; with a 1280×720 view and a 320×240
					// window, left stays within 0 to 960 and top within 0 to 480.
					int left = Math.max(0, Math.min((int) event.getRawX() - layout.miDistanceX, layout.getWidth() - v.getWidth()));
					int top = Math.max(0, Math.min((int) event.getRawY() - layout.miDistanceY, layout.getHeight() - v.getHeight()));
					v.layout(left, top, left + v.getWidth(), top + v.getHeight());
					// Drag moves return here without reaching the detector.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clearing the flag on UP and CANCEL lets child0 handle touches again.
				layout.mbInTouchRect = false;
				break;
			}
			layout.mgestureDetetorRemoteVideo.onTouchEvent(event);
			// Always consumes the event, so the whole gesture stays with child1.
			return true;
		}
	}

	// 分屏模式 6、8、13 中 child0 的触摸
	static class LocalVideoTouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		LocalVideoTouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return layout.mgestureDetetorLocalVideo.onTouchEvent(event);
		}
	}

	// 分屏模式 7 中 child1 的触摸
	static class RemoteVideoMode7TouchListener implements View.OnTouchListener {
		final SplitScreenLayout layout;

		RemoteVideoMode7TouchListener(SplitScreenLayout layout) {
			this.layout = layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Mode 7 shows only child1 and child2, so only child1's gestures are routed to its
			// detector.
			return layout.mgestureDetetorRemoteVideo.onTouchEvent(event);
		}
	}
}
