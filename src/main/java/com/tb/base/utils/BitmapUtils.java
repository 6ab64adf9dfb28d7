/*
 * Loads, scales, rotates and saves bitmaps. decodeSampledBitmapFromFile reads a file's bounds
 * first, then decodes it downsampled by a power of two. readPictureDegree and adjustPhotoRotation
 * turn a photo upright from its EXIF orientation, and compressBitmap scales to an exact size.
 * saveBitmap writes JPEG into a directory it first creates through FilesUtils.
 */
package com.tb.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
	 * 解码后的图片及其原始尺寸
	 */
	public static class BitmapInfo {
		/**
		 * Null when the second decode fails; width and height come from the bounds pass, so they
		 * are the full file size, not the sampled bitmap's.
		 */
		public Bitmap bitmap;
		public int width;
		public int height;
	}

	/**
	 * 按目标尺寸采样解码图片文件，width/height 为图片的原始尺寸
	 */
	public static BitmapInfo decodeSampledBitmapFromFile(String szPath, int nReqWidth, int nReqHeight) {
		BitmapInfo info = new BitmapInfo();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this pass allocates no pixels and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(szPath, options);
		info.width = options.outWidth;
		info.height = options.outHeight;

		int inSampleSize = 1;
		// A zero or negative request keeps sample size 1, so the whole image is decoded.
		if (nReqWidth > 0 && nReqHeight > 0) {
			// Doubles while one more halving still leaves both sides at least the request:
			// 4000x3000 for 1000x700 goes to 2 (2000x1500), then 4 (1000x750), and stops before 8
			// (500x375), so the sample size is 4.
			while (options.outWidth / (inSampleSize * 2) >= nReqWidth
					&& options.outHeight / (inSampleSize * 2) >= nReqHeight) {
				inSampleSize *= 2;
			}
		}
		options.inSampleSize = inSampleSize;
		// The flag must be cleared here, or this decode would again return no bitmap.
		options.inJustDecodeBounds = false;
		info.bitmap = BitmapFactory.decodeFile(szPath, options);
		return info;
	}

	/**
	 * 以 JPEG 格式保存图片到目录 szDir 下的 szName
	 */
	public static boolean saveBitmap(String szDir, String szName, Bitmap bitmap) {
		if (null == bitmap) {
			return false;
		}
		// The result is ignored; if the directory is missing, opening the stream throws and false
		// is returned.
		FilesUtils.createDir(szDir);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(szDir, szName));
			// Quality 80; the stream is closed in finally afterwards, and a failed close is
			// ignored.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
		} catch (IOException e) {
			return false;
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 把图片缩放到指定尺寸
	 */
	public static Bitmap compressBitmap(Bitmap bitmap, int nWidth, int nHeight) {
		if (null == bitmap) {
			return null;
		}
		// At the same size the input object itself is returned, so the result may not be a
		// separate bitmap.
		if (bitmap.getWidth() == nWidth && bitmap.getHeight() == nHeight) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
	}

	/**
	 * 读取照片的旋转角度（EXIF）
	 */
	public static int readPictureDegree(String szPath) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(szPath);
			// A missing tag reads as normal; flipped or transposed orientations match no case and
			// leave 0.
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			// A file that cannot be read counts as unrotated.
			degree = 0;
		}
		return degree;
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degree) {
		Matrix matrix = new Matrix();
		// Rotates about the centre; createBitmap sizes the result to the rotated bounds, so 90 or
		// 270 swaps width and height.
		matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
