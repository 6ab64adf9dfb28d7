// Stand-in for the line limit the app's version of flowlayout had and org.apmem.tools:layouts 1.10 lacks:
// a FlowLayout (the real 1.10 class does the flow) whose height stops after setMaxLines(n) lines (0: no
// limit); the lines after it are clipped. A MaxLinesListener hears whether the children fit. Written from
// its callers (doctor.home.DoctorCommentFragment, MaxLinesRunnable).
package org.apmem.tools.layouts;

import android.content.Context;
import android.util.AttributeSet;

public class MaxLinesFlowLayout extends FlowLayout {

    private int maxLines;
    private MaxLinesListener maxLinesListener;
    private Boolean truncated;

    public MaxLinesFlowLayout(Context context) {
        super(context);
    }

    public MaxLinesFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MaxLinesFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setMaxLinesListener(MaxLinesListener listener) {
        this.maxLinesListener = listener;
        this.truncated = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean cut = maxLines > 0 && lines != null && lines.size() > maxLines;
        if (cut) {
            LineDefinition last = lines.get(maxLines - 1);
            int size = last.getLineStartThickness() + last.getLineThickness();
            if (getOrientation() == HORIZONTAL) {
                setMeasuredDimension(getMeasuredWidth(), size + getPaddingTop() + getPaddingBottom());
            } else {
                setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), getMeasuredHeight());
            }
        }
        if (maxLinesListener != null && (truncated == null || truncated.booleanValue() != cut)) {
            truncated = Boolean.valueOf(cut);
            if (cut) {
                maxLinesListener.onLinesTruncated();
            } else {
                maxLinesListener.onLinesFit();
            }
        }
    }
}
