/*
 * Dialog click listener that starts either an image picker or the camera. Each result comes back
 * to MyProfileActivity under request code 3001 or 3002.
 */
package com.talvetor.guahao.personal.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvetor.guahao.common.utils.SdCardUtils;

import java.io.File;

/**
 * 头像来源：0 从相册选择，1 拍照。结果回到个人信息页（3001 相册，3002 拍照）。
 */
class AvatarSourceListener implements DialogInterface.OnClickListener {
	final MyProfileActivity activity;

	AvatarSourceListener(MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which values other than 0 and 1 start nothing.
		if (which == 0) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			activity.startActivityForResult(intent, 3001);
		}
		if (which == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With storage mounted, the camera writes faceImage.jpg to the root of external
			// storage. Without EXTRA_OUTPUT, the camera app returns only a small bitmap in the
			// result data.
			if (SdCardUtils.isMounted()) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
			}
			activity.startActivityForResult(intent, 3002);
		}
	}
}
