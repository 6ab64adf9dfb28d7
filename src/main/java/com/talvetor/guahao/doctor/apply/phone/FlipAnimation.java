package com.talvetor.guahao.doctor.apply.phone;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the x axis with a camera, pivoting on (centerX, centerY).
 */
public class FlipAnimation extends Animation implements Animation.AnimationListener {

    /**
     * the degree reached at the end of the animation
     */
    float fromDegree = 2f;

    /**
     * the degree at the start of the animation
     */
    float toDegree = 2f;

    /**
     * the x-axis center position of rotation
     */
    float centerX = 400f;

    /**
     * the y-axis center position of rotation
     */
    float centerY = 0f;

    /** Camera objects **/
    private Camera camera = new Camera();

    public FlipAnimation() {
        // 500 ms; fill-after keeps the last angle once the animation ends.
        this.setDuration(500);
        this.setFillAfter(true);
    }

    /**
     * Set the angle reached at the end of the animation.
     *
     * @param fromDegree The end angle.
     */
    public void setFromDegree(float fromDegree) {
        this.fromDegree = fromDegree;
    }

    /**
     * Set the angle at the start of the animation.
     *
     * @param toDegree The start angle.
     */
    public void setToDegree(float toDegree) {
        this.toDegree = toDegree;
    }

    /**
     * <p>Set the rotation center along the x-axis <br/></p><br/>
     *
     * @param centerX X-axis value
     */
    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    /**
     * <p>Set the rotation center along the y-axis <br/></p><br/>
     *
     * @param centerY y-axis rotation center of value
     */
    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        final Matrix matrix = t.getMatrix();

        // save and restore keep each frame's rotation from adding onto the previous one.
        camera.save();

        // Runs from toDegree at time 0 to fromDegree at time 1; for example 0 to 90 gives 45 at
        // 0.5.
        float degrees = toDegree + (fromDegree-toDegree) * interpolatedTime;

        /** get the matrix rotate the X axis **/
        camera.rotateX(degrees);

        // save all the matrix changes from camera into the matrix
        camera.getMatrix(matrix);

        camera.restore();

        // Moves the pivot to the origin before the rotation and back after, so the view turns
        // about the center point.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //I will not use this methods here
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //I will not use this methods here
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //I will not use this methods here
    }
}
