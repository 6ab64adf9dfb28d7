/*
 * Image view that draws its bitmap through an image matrix so the picture can be fitted, zoomed
 * and panned. The drawn matrix is baseMatrix followed by suppMatrix, and every zoom and pan edits
 * suppMatrix, whose X scale getScale reports. setImageBitmap derives the fit scale and zoom range
 * from the screen size and places the image. The back key zooms out before default handling, and
 * zoomAnimated and fling post runnables to handler.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.talvetor.guahao.common.view.FlingRunnable;
import com.talvetor.guahao.common.view.ZoomRunnable;

public class ZoomableImageView extends ImageView {

    /**
     * Nothing here changes baseMatrix, so the drawn matrix follows suppMatrix.
     */
    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    protected Bitmap bitmap = null;

    /**
     * Bound to the constructing thread's looper, so posted zoom and fling runnables run on that
     * thread.
     */
    public Handler handler = new Handler();
    public float flingOffset;

    /**
     * Zoom limits used by zoomTo and the back key; both stay zero until setImageBitmap sets them.
     */
    float maxZoom;

    float minZoom;

    float initialScale = 0;

    private int imageWidth;

    private int imageHeight;

    private int screenHeight;

    private int screenWidth;

    private float scaleRate;

    public ZoomableImageView(Context context, int screenWidth, int screenHeight) {

        super(context);
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        setMatrixScaleType();
    }

    /**
     * Takes the smaller of the width and height ratios so the whole image fits. For a 1080x1600
     * screen and a 540x400 image, the ratios are 2.0 and 4.0, giving 2.0.
     */
    private void fitImageToScreen(){
        float scaleWidth = screenWidth / (float)imageWidth;
        float scaleHeight = screenHeight / (float)imageHeight;
        scaleRate = Math.min(scaleWidth,scaleHeight);
        Log.d("MyImageView", "arithScaleRate:" + scaleRate);
        Log.d("MyImageView", "scaleWidth:" + scaleWidth + "scaleHeight: " + scaleHeight);
        Log.e("MyImageView", "screenWidth:" + screenWidth + "screenHeight: " + screenHeight);
        Log.e("MyImageView", "screenWidth:" + imageWidth + "screenHeight: " + imageHeight);
    }

    public float getScaleRate(){
        return scaleRate;
    }
    
    public float getMaxZoom(){
    	
    	return maxZoom;
    }

    public int getImageWidth() {
        return imageWidth;
    }


    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }


    public int getImageHeight() {
        return imageHeight;
    }


    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }


      public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }


    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }


    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Tracking the first back press and returning true lets onKeyUp see isTracking.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            // A zoomed-in image consumes back by returning to minZoom.
            if (this.getScale() > minZoom) {
                zoomToCenter(minZoom);
                result = true;
            } else {
                result = super.onKeyUp(keyCode, event);
            }
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // The size must be stored before fitImageToScreen divides by it.
        setImageWidth(this.bitmap.getWidth());
        setImageHeight(this.bitmap.getHeight());
        fitImageToScreen();

        minZoom = scaleRate;

        // With scaleRate 2.0 the range is 2.0 to 6.0, and the target starts at 2.0.
        maxZoom = 3 * minZoom;

        float targetZoom = scaleRate;

        if (targetZoom > maxZoom) {
            targetZoom = maxZoom;
        } else if (targetZoom < minZoom) {
            targetZoom = minZoom;
        }

        // Scaling by the ratio to the current scale lands on the target even if suppMatrix holds
        // an earlier scale; from a fresh matrix (scale 1) the factor is 2.0.
        float deltaScale = targetZoom / this.getScale();
        suppMatrix.postScale(deltaScale, deltaScale, screenWidth / 2.0F, screenHeight / 2.0F);
        setImageMatrix(getImageViewMatrix());
        fitToBounds(true,true);
    }

    /*
     * Center the image in the view, limiting the panning bounds to not have the
     * image shift up and off of the canvas.
     */
    protected void centerImage(boolean horizontal, boolean vertical) {
        if (bitmap == null) {
            return;
        }

        Matrix m = getImageViewMatrix();

        float trans_height = 0;
        float trans_width = 0;

        RectF rect = new RectF(0, 0, imageWidth, imageHeight);
        m.mapRect(rect);

        float height = rect.height();
        float width = rect.width();

        if (vertical) {
            int viewHeight = getHeight();
            Log.d("MyImageView", "viewHeight:" + viewHeight + ", height:" + height);
            Log.d("MyImageView", "rect:" + rect);
            // The view's laid-out height, zero before layout, is used. A smaller image is centred,
            // and a larger one has any edge gap closed. Example: with view height 1600 and image
            // height 800 at top 100, the shift is 300, so the top lands at 400.
            if (height < viewHeight) {
                trans_height = (viewHeight - height) / 2 - rect.top;
            } else if (rect.top > 0) {
                trans_height = -rect.top;
            } else if (rect.bottom < viewHeight) {
                trans_height = viewHeight - rect.bottom;
            }
        }

        if (horizontal) {
            int viewWidth = getWidth();
            if (width < viewWidth) {
                trans_width = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                trans_width = -rect.left;
            } else if (rect.right < viewWidth) {
                trans_width = viewWidth - rect.right;
            }
        }

        translateBy(trans_width, trans_height);
    }

    private void setMatrixScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Moves the mapped top-left corner to the origin, then centres against the screen fields, not
     * the view size. Example: a 540x400 image at scale 2.0 becomes 1080x800, so on a 1080x1600
     * screen the shifts are 0 and 400.
     */
    public void fitToBounds(boolean horizontal, boolean vertical) {
        if (bitmap == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        float trans_height = 0;
        float trans_width = 0;

        RectF rect = new RectF(0, 0, imageWidth, imageHeight);
        m.mapRect(rect);

        if (vertical) {
            trans_height = -rect.top;
        }

        if (horizontal) {
            trans_width = -rect.left;
        }

        translateBy(trans_width, trans_height);
        float width = imageWidth * getScale();
        float height = imageHeight * getScale();
        float left_width = screenWidth - width;
        float left_height = screenHeight - height;
        trans_width = left_width > 0 ? left_width / 2 : 0;
        trans_height = left_height > 0 ? left_height / 2 : 0;
        Log.d("MyImageView", "tran_width:" + trans_width + ", tran_height:" + trans_height);

        translateBy(trans_width, trans_height);
    }

    protected float getMatrixValue(Matrix matrix, int index) {
        matrix.getValues(matrixValues);
        Log.d("MyImageView", "getValue return:" + matrixValues[index]);
        return matrixValues[index];
    }

    protected float getMatrixScaleX(Matrix matrix) {
        return getMatrixValue(matrix, Matrix.MSCALE_X);
    }


    /**
     * Only suppMatrix's X scale is read; every scale here is uniform.
     */
    public float getScale() {
        return getMatrixScaleX(suppMatrix);
    }

    /**
     * displayMatrix is rebuilt in place, so a kept reference changes on the next call.
     */
    protected Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The request is clamped, then scaled by its ratio about the point and recentred. Example: at
     * 2.0 with maxZoom 6.0, a request for 10 becomes 6, a factor of 3.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        } else if (scale < minZoom) {
            scale = minZoom;
        }

        float oldScale = getScale();
        float deltaScale = scale / oldScale;

        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        centerImage(true, true);

    }

     protected void zoomToCenter(float scale) {
        zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
    }

    /**
     * The shift is applied after the existing transform, so deltas are screen pixels.
     */
    public void translateBy(float deltaX, float deltaY) {
        Log.d("MyImageView", "postTranslate:" + deltaX + ", " + deltaY);
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }
    /**
     * The rate is per millisecond: 2.0 to 6.0 over 400 ms gives 0.01.
     */
    public void zoomAnimated(float scale, float centerX, float centerY, float durationMs) {
        float startZoom = getScale();
        handler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), startZoom,
                (scale - startZoom) / durationMs, centerX, centerY));
    }

    /**
     * The speed is distance over duration: 600 px over 300 ms gives 2 px per ms.
     */
    public void fling(float distance, float durationMs) {
        flingOffset = 0;
        handler.post(new FlingRunnable(this, durationMs, System.currentTimeMillis(), distance / durationMs));
    }
}
