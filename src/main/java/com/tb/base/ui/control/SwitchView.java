/*
 * A two-state toggle drawn from three bitmaps: an "on" background, an "off" background and a
 * slider. Touch events record whether a drag is in progress, the latest finger x and the checked
 * state, and onDraw turns these into a slider position. That position is clamped to the background
 * width minus the slider width, and the background image is chosen by which half of the track the
 * slider sits in. Releasing a touch, or calling setCheckedStatue, reports the state to the
 * registered OnChangedListener. The view measures itself from the "on" bitmap plus padding.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.conference.res.DrawableIds;

public class SwitchView extends View implements View.OnTouchListener
{
	
	/**
	 * True between a touch down and its up or cancel; while it is set, onDraw follows m_fNowX
	 * instead of m_bChecked.
	 */
	private boolean m_bIsOnSlip = false;
	private float m_fDownX = 0;
	private float m_fNowX = 0;
	private Bitmap m_bg_on;
	private Bitmap m_bg_off;
	private Bitmap m_slipper_btn;
	private boolean m_bChecked = false;
	
	private float slipperX = 0; 
	/**
	 * An int held only for callers through its getter and setter; the view never reads it.
	 */
	private int m_strValue;
	private OnChangedListener m_changed_listener;


	public SwitchView(Context context)
	{
		super(context);
		
		InitLoadBmp();
	}

	public SwitchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		InitLoadBmp();
	}

	public SwitchView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		InitLoadBmp();
	}

	/**
	 * Called from every constructor, so the bitmaps exist before onMeasure, onDraw or onTouch read
	 * their sizes; it also routes the view's own touches to onTouch.
	 */
	public void InitLoadBmp()
	{
		m_bg_on = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_control_switch_view_on);
		m_bg_off = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_control_switch_view_off);
		m_slipper_btn = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_control_switch_view_slipper);
		
		setOnTouchListener(this);
		
		Log.d("View" , "create switchView coustom control!");
		
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		

		// While dragging, the slider follows the finger: with a 100 px track and a 40 px slider, x
		// 120 gives 60 and x 70 gives 70, which the clamp below lowers to 60.
		if(m_bIsOnSlip)
		{			
			if(m_fNowX >= m_bg_on.getWidth())
			{
				slipperX = m_bg_on.getWidth() - m_slipper_btn.getWidth();
			}
			else
			{
				slipperX = m_fNowX;
			}
		}
		else
		{
			if(m_bChecked)
			{
				// The extra pixel goes past the far end, so the clamp below pulls it back to track
				// width minus slider width.
				slipperX = m_bg_on.getWidth() - m_slipper_btn.getWidth() + 1;
			}
			else
			{
				slipperX = 0;
			}
		}
		
		// Keeps the slider inside [0, track width - slider width] for every branch above.
		if(slipperX < 0)
		{
			slipperX = 0;
		}
		else if(slipperX > m_bg_on.getWidth() - m_slipper_btn.getWidth())
		{
			slipperX = m_bg_on.getWidth() - m_slipper_btn.getWidth();
		}
		
		// With a 100 px track, a slider x of 50 or more shows the "on" image.
		if(slipperX < m_bg_on.getWidth()/2)
		{
			canvas.drawBitmap(m_bg_off, matrix, paint);
		}
		else
		{
			canvas.drawBitmap(m_bg_on, matrix, paint);
		}
		canvas.drawBitmap(m_slipper_btn, slipperX, 0, paint);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:

			// A down beyond the track's right or bottom edge returns false, so the gesture is not
			// consumed and nothing is redrawn.
			if((event.getX() > m_bg_on.getWidth()) ||
					(event.getY() > m_bg_on.getHeight()))
			{
				return false;
			}

			m_bIsOnSlip = true;
			m_fDownX = event.getX();
			m_fNowX = m_fDownX;

			break;

		case MotionEvent.ACTION_MOVE:

			m_bIsOnSlip = true;
			m_fNowX = event.getX();

			break;

		case MotionEvent.ACTION_CANCEL:

			// Cancel leaves m_bChecked unchanged, so the slider snaps back to its previous state.
			m_bIsOnSlip = false;

			break;

		case MotionEvent.ACTION_UP:
 		
			m_bIsOnSlip = false;
			
			// The release point decides the state: on a 100 px track, lifting at x 50 or more
			// checks the switch.
			if(event.getX() >= m_bg_on.getWidth()/2)
			{
				m_bChecked = true;
				m_fNowX = m_bg_on.getWidth()  - m_slipper_btn.getWidth();
			}
			else
			{
				m_bChecked = false;
				m_fNowX = 0;
			}
 			
	 		
	 		// The listener is told on every release, even when the state did not change.
	 		if(m_changed_listener != null)
	 		{
	 			m_changed_listener.OnChanged(this, m_bChecked);
	 		}
			
			break;
		}

		invalidate();
		
		return true;
	}


	public void setOnChangedListener(OnChangedListener changed_listener)
	{
		m_changed_listener = changed_listener;
	}
	
	/**
	 * m_fNowX is set here, but onDraw reads it only while dragging, so the drawn position comes
	 * from m_bChecked; the listener is notified just as on a touch release.
	 */
	public void setCheckedStatue(boolean bChecked)
	{
		if(bChecked)
		{
 			m_fNowX = m_bg_on.getWidth() ;
		}
		else
		{			
			m_fNowX = 0;
		}
		m_bChecked = bChecked;
 		
 		if(m_changed_listener != null)
 		{
 			m_changed_listener.OnChanged(this, m_bChecked);
 		}
		
	}

	public int getm_strValue() 
	{
		return m_strValue;
	}

	public void setm_strValue(int m_strValue) 
	{
		this.m_strValue = m_strValue;
	}
	
	 @Override   
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
	        setMeasuredDimension(            
	        		getMeasuredLength(widthMeasureSpec, true),            
	        		getMeasuredLength(heightMeasureSpec, false));   
	    }   


	    /**
	     * EXACTLY uses the given size. Otherwise it uses bitmap size plus padding, capped under
	     * AT_MOST: a 100 px bitmap with 10 px padding and AT_MOST 80 gives 80.
	     */
	    private int getMeasuredLength(int length, boolean isWidth) {   
	        int specMode = MeasureSpec.getMode(length);   
	        int specSize = MeasureSpec.getSize(length);   
	        int size;   
	        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();   
	        if (specMode == MeasureSpec.EXACTLY) {   
	            size = specSize;   
	        } else {   
	            size = isWidth ? padding + m_bg_on.getWidth() : padding + m_bg_on.getHeight();   
	            if (specMode == MeasureSpec.AT_MOST) {   
	                size = Math.min(size, specSize);   
	            }   
	        }   
	        return size;   
	    }  

	public interface OnChangedListener
	{

		public void OnChanged(SwitchView view , boolean bCheckState);

	}
	
}
