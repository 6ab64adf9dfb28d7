/*
 * Lets the user pick a picture from the camera or the gallery, then shrinks and re-encodes it. The
 * result goes to the conference manager either as a shared picture or as a picture placed on the
 * whiteboard. sharePic offers the source choice, and the camera and gallery methods start
 * activities with request codes 0 and 1. The hosting activity is expected to pass the activity
 * result to sendPic. The camera output path is kept in filePath between sharePicByCamera and
 * sendPic, and the decoded bitmap stays in mbmpSendImg until the next sendPic recycles it.
 */
package com.dorraria.conf.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.tb.base.utils.BitmapUtils;
import com.tb.conf.api.enumeration.ITBAnnotionMarcs;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.ui.activitys.ConfWithDataActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConfShareEvent {
	private static final int SEND_PIC_SOURCE_TYPE_PIC_CANCEL	= 2;		//分享照片取消

	private TbConfClientGlobalApp	mApp = null;
	private Bitmap 					mbmpSendImg = null;
	private ConfWithDataActivity 	mActivity = null;
	/**
	 * Set by sharePicByCamera and read by sendPic for request code 0. It stays empty until a
	 * camera capture starts.
	 */
	private String					filePath = "";			//保存图片
	
	public ConfShareEvent(ConfWithDataActivity activity) {
		super();
		this.mActivity = activity;
		mApp = TbConfClientGlobalApp.getInstance();
	}
	
	/**
	 * 分享照片
	 */
	public void sharePic(Context context) {
		String[] items ={ "拍照", "从相册选取", "取消"};
		new AlertDialog.Builder(mActivity)
		.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item indexes follow the items array: 0 is camera, 1 is gallery and 2 is cancel.
				if (SEND_PIC_SOURCE_TYPE_PIC_CANCEL == which) {
					return ;
				}else if (1 == which) {
					sharePicByPic();
				}else if(which == 0){
					sharePicByCamera();
				}								
			}

		}).create().show();
	}
	/**
	 * 相册选取照片
	 */
	public void sharePicByPic() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Request code 1 sends the result down the gallery branch of sendPic.
		mActivity.startActivityForResult(intent, 1);
	}
	/**
	 * 照相
	 */
	public void sharePicByCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 保存图片
		String imagePath = "/sdcard/tb";
		String fileName;

		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss",Locale.getDefault());
		// The name is twelve timestamp digits, from year down to second, followed by _temp.jpg.
		// Two captures within the same second reuse one name.
		fileName = sdf.format(new Date()) + "_temp" + ".jpg";

		File saveFile = new File(imagePath,fileName);
		filePath = saveFile.getPath();
		if (!saveFile.exists()) {
			try {
				// A failed create is only logged; the camera app is still given the path.
				saveFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
		// Request code 0 tells sendPic to read the image back from filePath.
		mActivity.startActivityForResult(intent, 0);
	}
	
	/**
	 * Does nothing unless resultCode is RESULT_OK. Any bitmap left from an earlier call is
	 * recycled first.
	 */
	public void sendPic(Context context, int requestCode,
			int resultCode, Intent intent,boolean bSharePicture) {
		Uri uri = null;
		File saveFile = null;
		FileOutputStream fos = null;
		
		if (resultCode == Activity.RESULT_OK) {
			ContentResolver resolver = mActivity.getContentResolver();
			BitmapFactory.Options opts=new BitmapFactory.Options();
			// The first decode only fills outWidth and outHeight, which computeSampleSize needs
			// before the real decode.
			opts.inJustDecodeBounds=true;//只解码图片边沿
			if (mbmpSendImg != null && !mbmpSendImg.isRecycled()) {
				mbmpSendImg.recycle();
				mbmpSendImg = null;
			}
			

			// A non-zero request code with result data takes the gallery branch. Anything else is
			// treated as a camera capture written to filePath.
			if (requestCode != 0 && intent != null) {

				if (uri == null) {
					uri = intent.getData();
				}

				saveFile = null;
				String imagePath = "/sdcard/tb";
				String fileName;

				SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss",Locale.getDefault());
				fileName = sdf.format(new Date()) + "_temp" + ".jpg";

				// Gallery images are re-encoded into a new timestamped temp file rather than
				// written back to their source.
				saveFile = new File(imagePath,fileName);
				if (!saveFile.exists()) {
					try {
						saveFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					// The stream is opened twice because the bounds-only decode consumes it. The
					// cap of 1024*1024 pixels keeps the decoded bitmap at or below that pixel
					// count.
					mbmpSendImg = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, opts);
					opts.inSampleSize=computeSampleSize(opts,-1,1024*1024);
					opts.inJustDecodeBounds=false;
					mbmpSendImg = BitmapFactory.decodeStream(resolver.openInputStream(uri), null, opts);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				saveFile = new File(filePath);
				uri=Uri.fromFile(saveFile);
				mbmpSendImg=BitmapFactory.decodeFile( filePath, opts );
				opts.inSampleSize=computeSampleSize(opts, -1, 1024*1024);
				opts.inJustDecodeBounds=false;
				mbmpSendImg= BitmapFactory.decodeFile( filePath, opts );
				// Camera photos may carry a rotation tag. After rotating, outWidth and outHeight
				// are replaced so the reported size matches the rotated bitmap; for example, a
				// 1000x750 bitmap turned 90 degrees reports 750x1000.
				int degree = BitmapUtils.readPictureDegree(saveFile.getAbsolutePath()); 
				if (degree != 0) {
					mbmpSendImg = BitmapUtils.adjustPhotoRotation(mbmpSendImg, degree);
					opts.outWidth = mbmpSendImg.getWidth();
					opts.outHeight = mbmpSendImg.getHeight();
				}
			}
			//压缩存储图片
			try {  
				// The chosen file is overwritten with a quality-80 JPEG of the decoded bitmap. For
				// a camera capture this replaces the full-size photo.
				fos = new FileOutputStream(saveFile);
				if(mbmpSendImg != null) {
					mbmpSendImg.compress(Bitmap.CompressFormat.JPEG, 80, fos);
				}
			} catch (FileNotFoundException e) {  
				e.printStackTrace();  
			} 
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// A shared picture's temp file is deleted right after the hand-off, while a whiteboard
			// picture's file is kept.
			if (bSharePicture) {
				mApp.getConfApi().getTbConfMgr().AntSharePicture(saveFile.getPath(),opts.outWidth, opts.outHeight);
				if (saveFile.exists())
					saveFile.delete();
			} else {
				// The x and y offsets centre the picture on the whiteboard background. A picture
				// wider or taller than the background gets a negative offset.
				mApp.getConfApi().getTbConfMgr().AntAddPic(saveFile.getPath(),(ITBAnnotionMarcs.WB_BKG_WIDTH - opts.outWidth) / 2, (ITBAnnotionMarcs.WB_BKG_HEIGHT - opts.outHeight) / 2, opts.outWidth, opts.outHeight);
			}
			
		}
	}
	
	/**
	 * Computes the sample size according to the constraints.
	 *
	 * @param options    The options.
	 * @param minSideLength the minimum side length of the sampled bitmap, or -1 for no limit.
	 * @param maxNumOfPixels
	 *           the maximum number of pixels of the sample, or -1 for no limit.
	 * @return The sample size.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
		// Rounds the initial size up to a power of two when it is 8 or less, and up to a multiple
		// of 8 above that. Example: 3 becomes 4, 8 stays 8, and 9 becomes 16.
		int initialSize = computeInitialSampleSize(options, minSideLength,maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}
	/**
	 * Computes the initial sample size according to the constraints.
	 *
	 * @param options    The options.
	 * @param minSideLength the minimum side length of the sampled bitmap, or -1 for no limit.
	 * @param maxNumOfPixels
	 *           the maximum number of pixels of the sample, or -1 for no limit.
	 * @return The initial sample size.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
		// upperBound is the largest factor that keeps both sides at least minSideLength. Example
		// with sendPic's arguments and a 4000x3000 image: 12,000,000 / 1,048,576 is about 11.44,
		// whose square root is about 3.38. So lowerBound is 4, upperBound is 128, and 4 is
		// returned, which computeSampleSize keeps as 4.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 :(int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}
		// With both limits off the factor is 1. With only the pixel cap active, lowerBound wins.
		// When a side limit is active and the bounds overlap, upperBound is used.
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
}
