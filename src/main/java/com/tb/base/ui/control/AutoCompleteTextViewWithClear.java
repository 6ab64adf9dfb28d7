/*
 * Adds a tap-to-clear icon to an auto-complete text field. The icon is the field's right compound
 * drawable, and it shows only while the field has focus and holds text. init keeps the drawable,
 * hides it, and registers the view as its own focus and text listener. After that, both focus
 * changes and edits re-run setClearIconVisible. Lifting a finger over the icon area empties the
 * text, which fires onTextChanged and so hides the icon again.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewWithClear extends AutoCompleteTextView implements TextWatcher, View.OnFocusChangeListener {  

    private Drawable mdrawableClear; // the clear bitmap
    
    public AutoCompleteTextViewWithClear(Context context) {  
        this(context, null);  
    }  
    public AutoCompleteTextViewWithClear(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        init(context);  
    }  

    public AutoCompleteTextViewWithClear(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        init(context);
    }
    
    private void init(Context context){  
        // Index 2 is the right drawable. It is stored before setClearIconVisible(false) removes
        // it, so mdrawableClear is the only reference kept for showing it again. If the layout
        // sets no right drawable, the icon never appears.
        mdrawableClear = getCompoundDrawables()[2];
        if (mdrawableClear != null) {
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
            // drawable's own bounds, so they must be set here.
            mdrawableClear.setBounds(0, 0, mdrawableClear.getIntrinsicWidth(),  
                    mdrawableClear.getIntrinsicHeight());  
        }
        setClearIconVisible(false);  
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }  

    @Override  
    public boolean onTouchEvent(MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP) {  
            //if we have bitmap,check if clicked
            if (getCompoundDrawables()[2] != null) {  
                // The icon sits in the strip between the total right padding (drawable plus
                // padding) and the plain right padding. A touch counts only when x falls inside
                // that strip.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())  
                        && (event.getX() < ((getWidth() - getPaddingRight())));  
                if (touchable) {  
                    this.setText("");  
                }  
            }  
        }  
        // The event is still passed on after clearing, so normal cursor and selection handling
        // runs.
        return super.onTouchEvent(event);  
    }

    @Override  
    public void onFocusChange(View v, boolean hasFocus){
        // On gaining focus the icon shows only when there is text. Losing focus always hides it.
        if (hasFocus()) {  
            setClearIconVisible(getText().length() > 0);  
        } else {  
            setClearIconVisible(false);  
        }  
    }
    
    protected void setClearIconVisible(boolean visible){  
        // A null right slot hides the icon while the left, top and bottom drawables stay as they
        // are.
        Drawable icon = visible?mdrawableClear:null;  
        // l,t,r,b
        setCompoundDrawables(getCompoundDrawables()[0],  
                getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);  
    }  

    @Override  
    public void onTextChanged(CharSequence s, int start, int count, int after) {  
        //if has focus, only when content changed, may set the bitmap visible
        if (hasFocus()) {  
            setClearIconVisible(s.length() > 0);  
        }  
    }
    
    @Override  
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
    }
    
    @Override  
    public void afterTextChanged(Editable editable) {  
    }
}
