/*
 * Draws the image clipped to a circle. When the drawable holds a bitmap, onDraw paints a circle
 * whose diameter is the smaller view side and fills it through a shader; the shader's matrix
 * scales the bitmap to cover that circle and centres it in the view. Any other drawable falls back
 * to normal ImageView drawing. The paint and matrix fields are reused on every draw.
 */
package com.talvetor.guahao.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class RoundImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A BitmapShader needs a bitmap, so colours, shapes and other drawables are drawn the
        // ordinary way.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int size = Math.min(getWidth(), getHeight());
        // Returning here on zero sizes also keeps the scale division below from dividing by zero.
        if (size == 0 || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the bitmap cover the circle and crops the longer side: a 200x100
        // bitmap in a 100x100 view gets max(0.5, 1.0) = 1.0, then is shifted by (100 - 200) / 2 =
        // -50 horizontally.
        float scale = Math.max(size * 1f / bitmap.getWidth(), size * 1f / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);
    }
}
