/*
 * Hosts ExpertConsultingListFragment for one consultation id and handles the results that come
 * back to it. onCreate sets up the action bar and puts a fresh list fragment in the container.
 * Result code 3 marks the consultation as appraised. Results 1 and 2 turn an image into a readable
 * file path and pass it to ImageUploader with a ConsultingListItemCallback. sendConsultMessage
 * builds the outgoing FollowupVisitInfo, which the fragment both appends to its list and sends.
 * onStop resets the shared StatisticsManager.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.common.utils.CacheUtils;
import com.talvetor.guahao.common.utils.MediaPathUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.ImageUploader;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.io.FileNotFoundException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.activity_expert_consulting_list)
public class ExpertConsultingListActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Filled from the extra that newIntent writes, so both key strings must stay identical.
	 */
	@InjectExtra("com.talvetor.guahao.consult.expert.ExpertConsultingListActivity.KEY_CONSULTID")
	private String consultId;

	private ExpertConsultingListFragment listFragment;

	public static Intent newIntent(Context context, String consultId) {

		Intent i = new Intent(context, ExpertConsultingListActivity.class);
		i.putExtra("com.talvetor.guahao.consult.expert.ExpertConsultingListActivity.KEY_CONSULTID", consultId);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setupActionBar();
		// Sets listFragment, which onActivityResult and sendConsultMessage both use later.
		showListFragment();
	}

	private void setupActionBar() {

		String title = getResources().getString(
				R.string.expert_consult_list_title);
		Drawable arrow = getResources().getDrawable(
				R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), arrow, title);
	}

	private void showListFragment() {

		listFragment = ExpertConsultingListFragment
				.newInstance(consultId);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.expert_consulting_list_container, listFragment)
				.commit();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			this.finish();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			// Each request code takes its own path to an image: 1 reads a content Uri from the
			// returned intent, and 2 reads a fixed file under StoragePaths.storagePath.
			if (requestCode == 3) {
				// 显示评价完毕
				listFragment.showAppraised();
			} else if (requestCode == 1) {
				Uri imageUri = data.getData();
				String filePath = MediaPathUtils.getPathFromUri(this, imageUri);
				// If the resolved path cannot be read, a toast is shown and nothing is uploaded.
				if (!(new File(filePath).canRead())) {
					ToastUtils.show(this, R.string.image_load_no_read);
				} else {
					ImageUploader u = new ImageUploader(
							new ConsultingListItemCallback(this));
					u.upload(this, filePath, true);
				}
			} else if (requestCode == 2) {
				ImageUploader u = new ImageUploader(
						new ConsultingListItemCallback(this));
				String fileName = StoragePaths.storagePath
						+ "/carmerCache.jpg";
				File file = new File(fileName);
				try {
					// insertImage adds the file to MediaStore and returns its Uri as a string, or
					// null. It throws FileNotFoundException when the file is absent, which is only
					// logged, so nothing is uploaded in that case.
					String newImg = MediaStore.Images.Media.insertImage(
							getContentResolver(), file.getAbsolutePath(),
							null, null);
					if (newImg == null) {
						ToastUtils.show(this, R.string.image_load_no_read);
						return;
					}
					Uri uri = Uri.parse(newImg);
					u.upload(this, getImagePathFromUri(uri), true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Kept as a field, so it holds its last value between calls to getImagePathFromUri.
	 */
	String imagePath = "";

	/**
	 * 通过URI获取imagePath
	 */
	private String getImagePathFromUri(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null,
				null);
		// With no matching row, the field's previous value is returned. With a null DATA column,
		// the path comes from CacheUtils instead.
		if (cursor.moveToFirst()) {
			imagePath = cursor
					.getString(cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			if (imagePath == null) {
				imagePath = CacheUtils.getCachedPath(getApplicationContext(),
						uri);
			}
		}
		cursor.close();
		return imagePath;
	}

	/**
	 * 根据图片路径发送图片
	 */
	void sendConsultMessage(String doctorUserId) {

		// Traced through the fragment's addEntityToList, consultId (set as the date) becomes the
		// message's sessionId and pageIndex 3 becomes its state. Type and state are both set to 0.
		FollowupVisitInfo uploadInfo = new FollowupVisitInfo();
		
		uploadInfo.setDoctorId(doctorUserId);
		uploadInfo.setDate(consultId);
		uploadInfo.setType(0);
		uploadInfo.setState(0);
		uploadInfo.setPageIndex(3);
		
		// The message is appended to the list before it is sent, so it appears at once.
		listFragment.addEntityToList(uploadInfo);
		listFragment.sendMessage(uploadInfo);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Reset on every stop, whether or not the activity is finishing.
		StatisticsManager staticstis = StatisticsManager.getInstance(this);
		staticstis.reset();
	}
}
