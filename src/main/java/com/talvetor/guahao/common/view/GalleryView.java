/*
 * A Gallery that gives each child a 3D depth effect based on its horizontal distance from the
 * gallery centre, and turns each fling into a single step left or right. Static transformations
 * are enabled in every constructor so that getChildStaticTransformation is consulted for each
 * child. onSizeChanged records the centre that this transformation measures against.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class GalleryView extends Gallery {

    private Camera camera = new Camera();
    //最大旋转角度
    private int maxRotationAngle = 180;
    //最大缩放
    private int maxZoom = -180;
    //相对中心点
    private int centerX;

    public GalleryView(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }
    //公用方法,最大旋转角度
    public int getMaxRotationAngle() {
        return this.maxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }
    //公用方法，最大缩放
    public int getMaxZoom() {
        return this.maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    private int getCenterOfCoverflow() {
        // Gives the centre of the content area; for example, width 600 with padding 20 and 40
        // gives (600 - 60) / 2 + 20 = 290.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                + getPaddingLeft();
    }

    private static int getViewCenterX(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    protected void
    onSizeChanged(int w, int h, int oldw, int oldh) {
        // The centre is refreshed on every resize, because getChildStaticTransformation reads it
        // for each child.
        centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }
    //将滑动转换为方向键事件
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A rightward swipe maps to the left key, moving the selection by one item rather than
        // scrolling by velocity. Returning false reports the fling as unconsumed.
        int keycode = isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT;
        this.onKeyDown(keycode, null);
        return false;
    }

    public boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return (e2.getX() > e1.getX());
    }
    //每一个子View都需要一个变换来达到特殊的效果， 默认的实现是恒等变换就是没有变换的动画
    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        final int childCenterX = getViewCenterX(child);
        final int childWidth = child.getWidth();
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        int rotationAngle = 0;
        //根据中点本Item的中中点计算旋转的角度
        rotationAngle = (int) (((float) (centerX - childCenterX) / childWidth) * maxRotationAngle);
        //根据中点本Item的中中点可见角度
        int absRotationAngle = Math.abs(rotationAngle);
        if (absRotationAngle > maxRotationAngle) {
            if (rotationAngle < 0)
                rotationAngle = -maxRotationAngle;
            else
                rotationAngle = maxRotationAngle;
        }
        // The value passed is the absolute angle plus the maximum, so it runs from
        // maxRotationAngle at the centre to twice that at the clamp.
        applyCameraTransform(child, t, Math.abs(rotationAngle) + maxRotationAngle);
        return true;
    }

    //矩阵转换相关

    //利用Matrix得到矩阵变换，利用Camera得到立体变换
    private void applyCameraTransform(View layout, Transformation t, int rotationAngle) {
        // Saving here and restoring at the end keeps the shared Camera unchanged from one child to
        // the next.
        camera.save();

        Matrix matrix = t.getMatrix();
        final int layoutHeight = layout.getLayoutParams().height;
        final int layoutWidth = layout.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);
        // The depth is a fixed -20 plus maxZoom + rotation. With the defaults, the centred child
        // gets -180 + 180 = 0 and the child at -90 gets -180 + 270 = 90.
        camera.translate(0.0f, 0.0f, -20);
        float zoom = (float) (maxZoom + (rotation * 1.0));
        camera.translate(0.0f, 0.0f, zoom);
        camera.getMatrix(matrix);
        // The pre and post translations move the origin to the centre given by the child's layout
        // params and back again, so the depth change is applied around that point.
        matrix.preTranslate(-(layoutWidth / 2), -(layoutHeight / 2));
        matrix.postTranslate((layoutWidth / 2), (layoutHeight / 2));
        camera.restore();
    }
}
