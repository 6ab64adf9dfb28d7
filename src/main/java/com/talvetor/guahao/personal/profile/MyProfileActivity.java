/*
 * Shows and edits a user's profile: name, sex, ID card number, phone and avatar. onCreate sets up
 * the action bar and starts LoadPersonalInfoTask; bindInfo, which needs info set, fills the views
 * and makes only certain rows tappable, and bindListeners wires save and the avatar row. Edits
 * land in fields and views: the sex picker writes sexView, results 2 and 3 set the ID number and
 * name, and avatar results chain gallery or camera, crop, then upload. Back and home go through
 * confirmExit, which compares the current ID number and name with info before offering to save.
 */
package com.talvetor.guahao.personal.profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.AppPaths;
import com.talvetor.guahao.common.utils.SdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.RoundImageView;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.my_profile_activity)
public class MyProfileActivity extends BaseActivity2 implements View.OnClickListener {
	@InjectView(R.id.saveBtn)
	private Button saveButton;
	@InjectView(R.id.portrait)
	RoundImageView portraitView;
	@InjectView(R.id.topLayout)
	private RelativeLayout topLayout;
	@InjectView(R.id.nameLayout)
	private RelativeLayout nameLayout;
	@InjectView(R.id.sexLayout)
	private RelativeLayout sexLayout;
	@InjectView(R.id.IDCardLayout)
	private RelativeLayout idCardLayout;
	@InjectView(R.id.phoneLayout)
	private RelativeLayout phoneLayout;
	@InjectView(R.id.name)
	TextView nameView;
	@InjectView(R.id.sex)
	TextView sexView;
	@InjectView(R.id.IDCard)
	private TextView idCardView;
	@InjectView(R.id.phone)
	private TextView phoneView;

	/**
	 * confirmExit finishes at once while this is still null.
	 */
	PersonalInfo info;
	ProgressDialog progressDialog;
    @Inject
    ServerStub stub;

	boolean dirty = false;
	/**
	 * ID number currently shown, empty when the profile has none; save is refused while it is
	 * empty, and confirmExit compares it with info.
	 */
	String idCardNumber = "";
	private String phoneNumber = "";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        ActionBar actionBar = ActionBarHelper.setup(this, getSupportActionBar(), "个人信息");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.icon_back_gray);


		new LoadPersonalInfoTask(this, this).execute();
	}

	/**
	 * When isNameLocked is false the name is plain text; when true the arrow shows and the row
	 * becomes tappable, and the phone row follows the same pattern with the number stored trimmed
	 * and passed to DateFormatUtils.mask with 3 and 3.
	 */
	final void bindInfo() {
		if (!info.isNameLocked()) {
			nameView.setText(info.getName().trim());
		} else {
			findViewById(R.id.namerightImage).setVisibility(View.VISIBLE);
			nameLayout.setOnClickListener(this);
			nameView.setText(trimOrEmpty(info.getName()));
		}
		if (!info.isPhoneLocked()) {
			phoneNumber = info.getPhone().trim();
			phoneView.setText(DateFormatUtils.mask(phoneNumber, 3, 3));
		} else {
			findViewById(R.id.phoneRightImage).setVisibility(View.VISIBLE);
			phoneLayout.setOnClickListener(this);
			phoneNumber = trimOrEmpty(info.getPhone());
			phoneView.setText(DateFormatUtils.mask(phoneNumber, 3, 3));
		}
		// If not supply,just show empty
		sexView.setText("3".equals(info.getSex()) ? "" : "1".equals(info.getSex()) ? "男" : "女");
		sexLayout.setOnClickListener(this);

		// A missing ID number makes the row tappable and leaves idCardNumber empty, which later
		// blocks saving; a present one is stored as is and masked with 4 and 4.
		if (info.getIdCard() == null || "".equals(info.getIdCard())) {
			findViewById(R.id.IDCardRightImage).setVisibility(View.VISIBLE);
			idCardLayout.setOnClickListener(this);
		} else {
			idCardNumber = info.getIdCard();
			idCardView.setText(DateFormatUtils.mask(idCardNumber, 4, 4));
		}

		com.image.loader.ImageLoader.getInstance(this).displayImage(info.getPortrait(), portraitView);
	}

	final void bindListeners() {
		saveButton.setOnClickListener(this);
		topLayout.setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			confirmExit();
			break;
		default:
			break;
		}
		// Every item is reported as handled.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		// Returns false for every key, also after routing back to confirmExit.
		return false;
	}

	private void confirmExit() {
		if (info == null) {
			finish();
		} else {
			// Counts as unchanged when the trimmed stored ID equals the trimmed current one and
			// the stored name equals the trimmed shown name, then finishes with RESULT_OK; sex and
			// avatar are not part of this check.
			if (trimOrEmpty(info.getIdCard()).equals(idCardNumber.trim()) && info.getName().equals(nameView.getText().toString().trim())) {
				setResult(RESULT_OK);
				finish();
				return;
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("您有部分操作未保存,是否退出?");
				// Positive exits without saving; negative runs the save task.
				builder.setPositiveButton("直接退出", new ExitDialogListener(this));

				builder.setNegativeButton("保存退出", new SaveDialogListener(this));

				builder.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sexLayout:
			showSexPicker();
			break;

		case R.id.topLayout:
			showPhotoSourceDialog();
			break;

		case R.id.nameLayout:
			openNameEditor();
			break;
		case R.id.IDCardLayout:
			openIdCardEditor();
			break;
		case R.id.phoneLayout:
			openPhoneEditor();
			break;

		case R.id.saveBtn:
			// Checks run in the order ID number, name, sex; the first failure shows its toast and
			// stops, and SaveProfileTask starts only when all pass.
			if (idCardNumber.length() == 0) {
				ToastUtils.show(this, "身份证不可为空");
				break;
			}

			if (nameView.getText().toString().trim().length() == 0) {
				ToastUtils.show(this, "姓名不可为空");
				break;
			}
			if (sexView.getText().toString().length() == 0) {
				ToastUtils.show(this, "请选择性别");
				break;
			}
			new SaveProfileTask(this, this).execute();
			break;
		default:
			break;
		}
	}

	private void showSexPicker() {
		// The picker position indexes this array, so its order decides which label is written.
		final String[] items = { "男", "女" };
		ListDialog dialog = new ListDialog(this, new StringArrayAdapter(this, this, items));

		dialog.getListView().setOnItemClickListener(new SexItemClickListener(this, items, dialog));
	}

	private void openIdCardEditor() {
	}

	private void openNameEditor() {
	}

	private void openPhoneEditor() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Requests 0 and 1 reload the whole profile on success, while 2 and 3 update only the
		// shown ID number or name from the returned extras.
		case 0:
		case 1:
			if (resultCode == RESULT_OK) {
				new LoadPersonalInfoTask(this, this).execute();
			}
			break;

		case 2:
			if (resultCode == RESULT_OK) {
				idCardNumber = data.getStringExtra("idcard");
				idCardView.setText(DateFormatUtils.mask(idCardNumber, 4, 4));
			}
			break;

		case 3:
			if (resultCode == RESULT_OK) {
				nameView.setText(data.getStringExtra("userName"));
			}
			break;

		// 3001 and 3002 both feed an image into cropImage; 3002 uses the fixed faceImage.jpg in
		// the external storage root and needs the card mounted.
		case 3001:
			if (data != null) {
				cropImage(data.getData());
			}
			break;
		case 3002:
			if (SdCardUtils.isMounted()) {
				File tempFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
				cropImage(Uri.fromFile(tempFile));
			} else {
				ToastUtils.show(this, "未找到存储卡，无法存储照片！");
			}
			break;
		// 3003 is the crop result requested by cropImage.
		case 3003:
			if (data != null) {
				uploadAvatar(data);
			}
			break;

		}
	}

	/**
	 * Creates the image directory if needed and writes the bitmap to userHead.jpg there, replacing
	 * any earlier file; imageDir is joined by plain concatenation, so it must end with a path
	 * separator.
	 */
	public String saveBitmapToFile(final Bitmap bmp) throws IOException {
		File file = new File(AppPaths.imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		String path = AppPaths.imageDir + "userHead.jpg";
		File f = new File(path);

		FileOutputStream fOut = new FileOutputStream(f);
		BufferedOutputStream bos = new BufferedOutputStream(fOut);
		bmp.compress(Bitmap.CompressFormat.PNG, 90, bos);
		bos.flush();
		bos.close();
		return path;
	}

	/**
	 * The progress dialog opens first; each failure path cancels it and shows a toast, and on
	 * success it is handed to AvatarUploadCallback with the file path, upload path and bitmap.
	 */
	private void uploadAvatar(Intent data) {

		Bundle extras = data.getExtras();
        progressDialog = ProgressDialog.show(this, null, "正在上传...");


        if (extras != null) {
            // The crop request sets return-data, so the cropped bitmap arrives in the "data"
            // extra.
            Bitmap photo = extras.getParcelable("data");

            if (photo == null) {
                progressDialog.cancel();
                ToastUtils.show(this, "头像上传失败");

            } else {
				try {
					String filePath = saveBitmapToFile(photo);


                    new AvatarUploadCallback(this, this, filePath, "/upload/userheadimage", progressDialog, photo).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                    progressDialog.cancel();
                    ToastUtils.show(this, "头像上传失败");
                }
            }

        } else {
            progressDialog.cancel();
            ToastUtils.show(this, "头像上传失败");
        }

	}

	/**
	 * Trimmed input, or empty for null or empty input.
	 */
	private String trimOrEmpty(String src) {
		return src != null && !"".equals(src) ? src.trim() : "";
	}

	public void showPhotoSourceDialog() {
		// The order of choices fixes the index AvatarSourceListener receives.
		final String[] choices = new String[] { "从相册选择", "新拍摄一张" };
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择照片来源?").setItems(choices, new AvatarSourceListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).create();
		dialog.show();
	}

	/**
	 * 调用系统的图片裁剪功能
	 */
	public void cropImage(Uri uri) {
		// Asks for a 1:1 crop scaled to 200 by 200 with return-data set, so the result for request
		// 3003 carries the bitmap in its extras.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3003);
	}

}
