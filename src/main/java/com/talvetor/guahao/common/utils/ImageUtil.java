/*
 * Shrinks bitmaps to fit a bounding box that turns with the image, and JPEG-encodes bitmaps into
 * memory, lowering quality until a size target is met. scaleBitmap may recycle its input, so
 * callers must switch to the returned bitmap; compressToJpeg leaves its input bitmap untouched.
 */
package com.talvetor.guahao.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

        if (bitmap == null) {
            return null;
        }

        int bitmapScaledWidth = 0;
        int bitmapScaledHeight = 0;
        Bitmap bitmapScaled = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Portrait sources use maxWidth x maxHeight as the box, while landscape and square ones
        // use it swapped, so the box follows the image's orientation.
        if (width < height) {
            bitmapScaledWidth = maxWidth;
            bitmapScaledHeight = maxHeight;
        } else {
            bitmapScaledWidth = maxHeight;
            bitmapScaledHeight = maxWidth;
        }

        if (width > bitmapScaledWidth || height > bitmapScaledHeight) {

            // The larger ratio decides the fit and keeps the aspect ratio. For example, 4000x3000
            // with max 480x800 gives a box of 800x480, scaleX 5 and scaleY 6.25, so the width
            // becomes 4000 / 6.25 = 640 and the height stays 480.
            float scaleX = 1.0f * width / bitmapScaledWidth;
            float scaleY = 1.0f * height / bitmapScaledHeight;
            if (scaleX > scaleY) {
                bitmapScaledHeight = (int) (height / scaleX);
            } else {
                bitmapScaledWidth = (int) (width / scaleY);
            }
        } else {
            bitmapScaledWidth = width;
            bitmapScaledHeight = height;
        }

        try {
            bitmapScaled = Bitmap.createScaledBitmap(bitmap, bitmapScaledWidth, bitmapScaledHeight,
                    true);

            // createScaledBitmap can return the source itself when the sizes match, so the source
            // is recycled only when a new bitmap has replaced it.
            if (bitmapScaled != bitmap) {
                bitmap.recycle();
            }
        } catch (Exception ex) {
            // Fall back to the source only when scaling itself failed
            if (bitmapScaled == null) {
                bitmapScaled = bitmap;
            }
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            if (bitmapScaled == null) {
                bitmapScaled = bitmap;
            }
            ex.printStackTrace();
        }

        return bitmapScaled;
    }

    public static ByteArrayOutputStream compressToJpeg(Bitmap bitmap, int desiredSpaceKB,
            int degreeStep) {

        if (bitmap == null) {
            return null;
        }

        if (degreeStep <= 0 || degreeStep >= 100) {
            degreeStep = 5;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (desiredSpaceKB > 0) {
            int degree = 100;
            // Each pass re-encodes from scratch at a quality lower by degreeStep. With step 5 it
            // tries 100, 95, ..., 5 and stops at the first result at or under the target, or after
            // quality 5 even if still too large. KB uses integer division, so 1535 bytes counts as
            // 1.
            do {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, degree, baos);
                degree -= degreeStep;
            } while (baos.size() / 1024 > desiredSpaceKB && degree > 0);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }

        return baos;
    }

}
