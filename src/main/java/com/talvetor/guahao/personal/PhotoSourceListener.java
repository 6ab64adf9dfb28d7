/*
 * Handles the choice of avatar source. Item 0 opens an image picker and item 1 opens the camera.
 * Both are started from the fragment's activity, so results come back to it with request code 5 or
 * 6. Other indexes do nothing.
 */
package com.talvetor.guahao.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvetor.guahao.common.utils.SdCardUtils;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {

	final HomeMeFragment fragment;

	PhotoSourceListener(HomeMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 从相册选择头像
			Intent intent = new Intent();
								/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
								/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
								/* 取得相片后返回本画面 */
			fragment.getActivity().startActivityForResult(intent, 5);
		}
		if (which == 1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可用，存储照片文件
			if (SdCardUtils.isMounted()) {
				// Only when storage is mounted is the camera told to write faceImage.jpg in the
				// external storage root; otherwise no output file is set.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"faceImage.jpg")));
			}
			// Started from the activity rather than the fragment, so the activity's
			// onActivityResult receives code 6.
			fragment.getActivity().startActivityForResult(intent, 6);
		}
	}
}
