/*
 * An EditText that shows its layout's right-hand drawable as a clear button only while focused,
 * and empties the text when that drawable is tapped. One focused flag links the focus and text
 * callbacks.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class CleanableEditText extends EditText {

	private Drawable clearDrawable;
	boolean focused;

	public CleanableEditText(Context context) {
		super(context);
		initClearDrawable();
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearDrawable();
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearDrawable();
	}

	private void initClearDrawable() {

		// Index 2 is the right drawable from the layout. If it is null, setting the icon visible
		// installs null and the icon never appears.
		clearDrawable = getCompoundDrawables()[2];
		
		setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				focused = hasFocus;
				setClearDrawableVisible(hasFocus);
			}
		});
		
		
		addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Visibility follows focus alone, so the icon also shows over empty text.
				setClearDrawableVisible(focused);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		setClearDrawableVisible(false);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:			
			// A tap counts only inside the right drawable strip, between the total right padding
			// edge and the plain padding edge. With the icon hidden, that strip has zero width.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));

			if (touchable) {
				this.setText("");
			}
			break;
		}

		// The event is passed on after clearing so that normal cursor and focus handling still
		// take place.
		return super.onTouchEvent(event);
	}
	
	protected void setClearDrawableVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

}
