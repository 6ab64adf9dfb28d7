/*
 * Adds a tap-to-clear icon on the right of a text field, plus either a left icon followed by a
 * divider line or a left label spread over a reserved number of character slots. The constructor
 * reads layout attributes and passes them to init, which sizes the icons and widens the left
 * padding to make room for the label. The view listens to its own focus and text changes so the
 * clear icon shows only while the field is focused and non-empty. Label spacing is computed when
 * window visibility changes, and the label baseline uses the height stored on size change; onDraw
 * reads both.
 */
package com.tb.base.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.tb.base.utils.DisplayUtil;

import app.conference.res.DrawableIds;
import app.conference.res.StyleableIds;

/**
 * init registers this object as both the focus listener and a text watcher, so a caller that sets
 * another focus listener stops the clear icon from hiding on blur.
 */
public class EditTextWithClear extends EditText implements TextWatcher, View.OnFocusChangeListener{

    /**
     * Kept even while hidden so setClearIconVisible can restore it. When no right drawable is
     * given, a resource drawable is used instead.
     */
    private Drawable mdrawableClear;
    private Drawable mdrawableLeft;
    /**
     * True only when a left compound drawable was supplied; a divider is then drawn after it.
     */
    private boolean mbIsLeftDrawableShow = false; 
    private boolean mbIsLeftTextShow = false;  
    
    private Paint mpaintLeftDrawable;//绘制分隔线
    private Paint mpaintLeftText;//绘制left文字
    private String mszLeftText = "";//左侧显示的文字
    private int mnLeftTextMaxLen = 6;//左侧文字最大字数，默认6位
    private int mnPaddingLeft;//左侧文字的起始偏移
    private int mnPaddingBetweenLeftAndRight;//控件左侧与右侧间隔，也作为文字的对齐距离
    private int mnBackGroundDrawableId;// 默认的背景
    private int mnLeftTextColor;//文字颜色
    private float mfLeftTextSize;//文本大小
    private int mnMeasureHeight;//测量的高度
    private int mnLeftTextCurrentLen;//获取文本当前的size
    private int mnLeftTextAverageWidth;//字体平均宽
    private int mnLeftTextSpace;//每个文字的间距
    
    public EditTextWithClear(Context context) { 
        this(context, null); 
    } 
    
    public EditTextWithClear(Context context, AttributeSet attrs) { 
        this(context, attrs, android.R.attr.editTextStyle); 
    } 
    
    public EditTextWithClear(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
      
        // The defaults are raw pixels: 4 for the label offset and 10 for the middle padding. The
        // label gets 6 slots by default.
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableIds.EditTextWithClear);
        mszLeftText = arr.getString(StyleableIds.EditTextWithClear_leftText);
        mnLeftTextMaxLen = arr.getInt(StyleableIds.EditTextWithClear_maxFontNum, 6);
        mnPaddingLeft = arr.getDimensionPixelSize(StyleableIds.EditTextWithClear_paddingLeft, 4);
        mnPaddingBetweenLeftAndRight = arr.getDimensionPixelSize(StyleableIds.EditTextWithClear_paddingMiddle, 10);
        mnLeftTextColor = arr.getColor(StyleableIds.EditTextWithClear_fontColor, Color.BLACK);
        mnBackGroundDrawableId = arr.getResourceId(StyleableIds.EditTextWithClear_backGroundId, 0);
        arr.recycle();
        
        init(context);
    }

    private void init(Context context) { 

        if(!TextUtils.isEmpty(mszLeftText))
            mbIsLeftTextShow = true;
        // In the compound drawables array, index 2 is the right drawable and index 0 the left.
        mdrawableClear = getCompoundDrawables()[2]; 
        setCompoundDrawablePadding(mnPaddingBetweenLeftAndRight + 12);

        mdrawableLeft = getCompoundDrawables()[0]; 
        if (mdrawableLeft == null){
        	mbIsLeftDrawableShow = false;
        }else{
        	mbIsLeftDrawableShow = true;
        }
        
        if (mdrawableClear == null) { 
            mdrawableClear = getResources().getDrawable(DrawableIds.clear_input_bg); 
        }        

        // Without a custom background, the clear icon is drawn 15 px narrower and 15 px shorter
        // than its intrinsic size. Bounds must be set here because setCompoundDrawables uses each
        // drawable's existing bounds.
        if(mnBackGroundDrawableId == 0){
            setBackgroundResource(DrawableIds.edittext_bg);
            mdrawableClear.setBounds(0, 0, mdrawableClear.getIntrinsicWidth()-15, mdrawableClear.getIntrinsicHeight()-15); 
        }else{
        	setBackgroundResource(mnBackGroundDrawableId);
            mdrawableClear.setBounds(0, 0, mdrawableClear.getIntrinsicWidth(), mdrawableClear.getIntrinsicHeight()); 
        }
        
        // The left padding equals the middle padding; top, right and bottom are dp values
        // converted to pixels.
        setPadding(mnPaddingBetweenLeftAndRight, DisplayUtil.dip2px(context,10), DisplayUtil.dip2px(context,5), DisplayUtil.dip2px(context,6)); 
        if(mbIsLeftDrawableShow){
        	// The left icon is sized to the clear icon's intrinsic size, not its own.
        	mdrawableLeft.setBounds(0, 0, mdrawableClear.getIntrinsicWidth(), mdrawableClear.getIntrinsicHeight()); 

        	mpaintLeftDrawable = new Paint();
        	mpaintLeftDrawable.setAntiAlias(true);
        	mpaintLeftDrawable.setColor(Color.WHITE);
        	mpaintLeftDrawable.setStrokeWidth(2);
        }
        
        // The icon starts hidden and appears only once the field has focus and text.
        setClearIconVisible(false); 
        setOnFocusChangeListener(this); 
        addTextChangedListener(this); 
        
        if(mbIsLeftTextShow){
        	mpaintLeftText = new Paint();
        	mpaintLeftText.setAntiAlias(true);
        	mpaintLeftText.setColor(mnLeftTextColor);
        	mpaintLeftText.setTextSize(getTextSize());
        	mfLeftTextSize = getTextSize();
        	// One text-size width is reserved per slot. With 30 px text, 6 slots, a current left
        	// padding of 10, an offset of 4 and a middle padding of 10, the left padding becomes
        	// 180+10+4+10 = 204.
        	setPadding((int)(mfLeftTextSize * mnLeftTextMaxLen) + getPaddingLeft() + mnPaddingLeft + mnPaddingBetweenLeftAndRight, getPaddingTop(), getPaddingRight(), getPaddingBottom());//让分割线的位置能够向右偏移出设置的位数
        }
    } 

    @Override 
    public boolean onTouchEvent(MotionEvent event) { 
        // Only a release counts, and only while the clear icon is shown, because a hidden icon
        // leaves the right drawable null.
        if (event.getAction() == MotionEvent.ACTION_UP) { 
            if (getCompoundDrawables()[2] != null) { 

            // The hit zone runs from the start of the right compound area to the inner edge of the
            // plain right padding, which is the icon column.
            boolean touchable = event.getX() > (getWidth() 
                    - getTotalPaddingRight()) 
                    && (event.getX() < ((getWidth() - getPaddingRight()))); 

            if (touchable) { 
                // setText fires onTextChanged, which then hides the icon because the text is
                // empty. The event still goes to super afterwards.
                this.setText(""); 
            } 
        } 
      } 
        return super.onTouchEvent(event); 
    } 

    @Override 
    public void onFocusChange(View v, boolean hasFocus) { 
        // Uses the view's own focus state rather than the parameter. Losing focus always hides the
        // icon.
        if (hasFocus()) { 
            setClearIconVisible(getText().length() > 0); 
        } else { 
            setClearIconVisible(false); 
        } 

    } 

    protected void setClearIconVisible(boolean visible) { 
        // The left drawable is passed again on every call so it is not dropped; the top and bottom
        // drawables are kept as they are.
        Drawable right = visible ? mdrawableClear : null; 
        setCompoundDrawables(mdrawableLeft, 
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]); 
    } 
    
    @Override
	protected void onWindowVisibilityChanged(int visibility) {
    	super.onWindowVisibilityChanged(visibility);
    	if(mbIsLeftTextShow){
    		// The length is read here, so until the window first becomes visible onDraw sees a
    		// length of 0 and draws no label.
    		mnLeftTextCurrentLen = mszLeftText.length();//获取文本当前的size
    		mnLeftTextAverageWidth = (int)mfLeftTextSize;
    		//中间文字的间距，只有超过两个字时才有中间文字
    		if(mnLeftTextCurrentLen > 2){
    			// The numerator reduces to avg*(max-2) - size*(len-2). With 30 px text, 6 slots
    			// and a 4-character label that is 120-60 = 60, and over 2 gaps the spacing is 30.
    			mnLeftTextSpace = (int)(mnLeftTextAverageWidth*(mnLeftTextMaxLen - 3) - (mnLeftTextCurrentLen - 3) * mfLeftTextSize + mnLeftTextAverageWidth - mfLeftTextSize)/(mnLeftTextCurrentLen - 2);
    		}else{
    			mnLeftTextSpace = 0;
    		}

    	}
	}
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	// With a height of 100 and 30 px text, the label baseline is (100-30)/2+30 = 65.
    	mnMeasureHeight = getMeasuredHeight();
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Adding getScrollX keeps the divider and label in place while the text scrolls
		// horizontally. The divider sits 6 px past the left icon plus the left padding, and runs
		// from a quarter to five sixths of the height.
		if(mbIsLeftDrawableShow)
			canvas.drawLine(mdrawableLeft.getBounds().right + getPaddingLeft() + 6 + getScrollX(), (getMeasuredHeight()/4), mdrawableLeft.getBounds().right + getPaddingLeft() + 6 + getScrollX(), (getMeasuredHeight()/6)*5, mpaintLeftDrawable);

		if(mbIsLeftTextShow){
			for(int i = 0; i < mnLeftTextCurrentLen; i++){
				if(i == 0){
					// The first character sits at the offset and the last at slot max-1 (150 px
					// for 30 px text and 6 slots). The middle characters are placed between them
					// using mnLeftTextSpace.
					canvas.drawText(mszLeftText, i, i+1, i*mfLeftTextSize + mnPaddingLeft + getScrollX(), (mnMeasureHeight - mfLeftTextSize)/2 + mfLeftTextSize, mpaintLeftText);
				}else{
					if(i == mnLeftTextCurrentLen -1){
						canvas.drawText(mszLeftText, i, i+1, mnPaddingLeft + mnLeftTextAverageWidth*(mnLeftTextMaxLen-1) + getScrollX(), (mnMeasureHeight - mfLeftTextSize)/2 + mfLeftTextSize, mpaintLeftText);																
					}else{
						canvas.drawText(mszLeftText, i, i+1, mnPaddingLeft + mnLeftTextAverageWidth + mnLeftTextSpace*(i) + mfLeftTextSize*(i-1) - (mnLeftTextAverageWidth-mfLeftTextSize) + getScrollX(), (mnMeasureHeight - mfLeftTextSize)/2 + mfLeftTextSize, mpaintLeftText);
					}
				}

			}
		}
	}

	@Override 
    public void onTextChanged(CharSequence s, int start, int before, 
            int count) { 
        // Text changes made while the field is unfocused, such as a programmatic setText, leave
        // the icon as it is.
        if (hasFocus()) { 
            setClearIconVisible(s.length() > 0); 
        } 
    } 

    /**
     * TextWatcher requires this method; nothing is done before or after a change.
     */
    @Override 
    public void beforeTextChanged(CharSequence s, int start, int count, 
            int after) { 

    } 

    @Override 
    public void afterTextChanged(Editable s) { 

    } 

    public void setShakeAnimation(){ 
        // Attaches the shake with 5 cycles.
        this.setAnimation(shakeAnimation(5)); 
    } 


    public static Animation shakeAnimation(int CycleTimes){ 
        // CycleInterpolator follows a sine over the cycle count, so the view swings between -10
        // and +10 px. With 5 cycles over 1000 ms, each swing takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0); 
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes)); 
        translateAnimation.setDuration(1000); 
        return translateAnimation; 
    } 
}
