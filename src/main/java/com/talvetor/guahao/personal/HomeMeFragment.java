package com.talvetor.guahao.personal;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayOptions;
import com.image.loader.ImageLoader;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.utils.AppPaths;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.SdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.after.followupvisit.MyConsultActivity;
import com.talvetor.guahao.contact.MyContactActivity;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.message.MessageListActivity;
import com.talvetor.guahao.personal.familycase.FamilyCaseMainActivity;
import com.talvetor.guahao.personal.me.AttentionDoctorActivity;
import com.talvetor.guahao.personal.me.MyConsultHistoryActivity;
import com.talvetor.guahao.personal.me.MyOrdersActivity;
import com.talvetor.guahao.personal.profile.MyProfileActivity;
import com.talvetor.guahao.personal.profile.PersonalInfo;
import com.talvetor.guahao.personal.setting.SettingActivity;
import com.talvetor.guahao.common.title.PageStatHelper;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.tipstatistic.model.TrackData;
import com.talvetor.tipstatistic.TipStatisticUploader;
import com.lanberio.finddoctor.activity.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import roboguice.inject.InjectView;

/**
 * The "me" page. It shows the profile, family and followed counts and the unread message badge,
 * and handles picking, cropping and uploading a new head image.
 */
public class HomeMeFragment extends RoboSherlockFragment implements View.OnClickListener,
		PushMessageHandler {

	@InjectView(R.id.myorder)
	private View myorder;

	@InjectView(R.id.roundImageView)
	ImageView roundImage;

	@InjectView(R.id.myconsult)
	private View myconsult;

	@InjectView(R.id.myVideoConsult)
	private View myVideoConsult;
	@InjectView(R.id.myDoc)
	private View myDoc;

	@InjectView(R.id.myFriends)
	private View myFriends;

	@InjectView(R.id.myProfile)
	private View myProfile;

	@InjectView(R.id.name)
	TextView name;

	// 随访计划
	@InjectView(R.id.myzhsf)
	private View myzhsf;
	// 我的设置
	@InjectView(R.id.setting)
	private View setting;
	// 我的联系人
	@InjectView(R.id.myContact)
	private View myContact;
	@InjectView(R.id.settings_message_num)
	private TextView numTv;
	@InjectView(R.id.next)
	private ImageView messageIv;
	@InjectView(R.id.myCase)
	private View myCase;
	@InjectView(R.id.myOffline)
	private View myOffline;
	private PageStatHelper statUtils;

	@InjectView(R.id.check_tv)
	TextView checkTv;

	@InjectView(R.id.iv_personal_icon)
	ImageView personalIcon;

	@InjectView(R.id.tv_famliyMemsNum)
	TextView famliyMemsNumTv;

	@InjectView(R.id.tv_familyMems)
	private TextView famliyMemsTv;
	@InjectView(R.id.tv_myAttention)
	private TextView myAttentionTv;

	@InjectView(R.id.tv_myAttentionNum)
	TextView myAttentionNumTv;

	@InjectView(R.id.layout_personal_info)
	private View personalInfoLayout;

	private MessageManager messageManager;

	private GuahaoApplication application;
	@Inject
	ServerStub stub;
	ImageLoader mImageLoader;

	private static final String IMAGE_FILE_NAME = "faceImage.jpg";
	private static final String URL_OFFLINE_TYPE = "offline-list";
	boolean hasSetted = false;
	ProgressDialog progressDialog;

	PersonalInfo info;

	@Inject
	ServerStub mStub;

	private Resources resources;

	boolean isStop = false;

	int familyCount;
	int attentionCount;

	/**
	 * Records a page view with the client type, time, page title and session id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TrackData eventTrackData = new TrackData();
		application = (GuahaoApplication) getActivity().getApplication();
		String clientType = application.getAppConfig().getClientType();
		eventTrackData.setClientType(clientType);
		eventTrackData.setTimestamp(System.currentTimeMillis());
		statUtils = PageStatHelper.getInstance(getActivity());
		String page = statUtils.resolveTitle(this);
		eventTrackData.setEventName(page);
		eventTrackData.setSessionId(application.getSessionId());
		TipStatisticUploader.upload(eventTrackData, getActivity());
		mImageLoader = ImageLoader.getInstance(getActivity());
		resources = getActivity().getResources();
	}

	/**
	 * First redraws from the last loaded info and the cached counts, so the page is not blank on
	 * resume. Then it starts fresh loads, whose results overwrite these views.
	 */
	private void runTask() {
		if (null != info) {
			name.setText(info.getName());

			DisplayOptions displayOptions = ImageOptions
					.getDisplayOptions(getActivity());
			//如果已经设置过头像 从sd卡里读 没有的话就从服务器请求
			if (!hasSetted) {
				mImageLoader.displayImage(info.getPortrait(), roundImage,
						displayOptions);
			} else {
				// hasSetted can outlive the file, so this falls back to the server portrait when
				// the file is gone.
				if (new File(AppPaths.imageDir + "userHead.jpg").exists()) {
					mImageLoader.displayImage(new File(AppPaths.imageDir
									+ "userHead.jpg"), roundImage, displayOptions,
							0);
				} else {
					mImageLoader.displayImage(info.getPortrait(), roundImage,
							displayOptions);
				}
			}

			// Status 1 shows the personal icon. Any other status replaces the name with a prompt
			// and shows the check link.
			if (1 == info.getStatus()) {
				personalIcon.setVisibility(View.VISIBLE);
				checkTv.setVisibility(View.GONE);
			} else {
				personalIcon.setVisibility(View.GONE);
				checkTv.setVisibility(View.VISIBLE);
				name.setText("为了带给您更好的体验,请立即 ");
			}
			famliyMemsNumTv.setText(familyCount + "");
			myAttentionNumTv.setText(attentionCount + "");
		}
		// 设置是否认证
		new PersonalInfoTask(this, getActivity()).execute();
		new FamilyCountTask(this, getActivity()).execute();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gh_fragment_settings, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// onStart registers with messageManager, so it has to be set here, before onStart runs.
		messageManager=MessageManager.getInstance(getActivity(),mStub);
		super.onViewCreated(view, savedInstanceState);
		// 监听
		myorder.setOnClickListener(this);
		roundImage.setOnClickListener(this);
		myContact.setOnClickListener(this);
		myProfile.setOnClickListener(this);
		myconsult.setOnClickListener(this);
		myzhsf.setOnClickListener(this);

		myVideoConsult.setOnClickListener(this);
		myDoc.setOnClickListener(this); // 我的医生
		setting.setOnClickListener(this);
		myCase.setOnClickListener(this);
		myOffline.setOnClickListener(this);
		messageIv.setOnClickListener(this);
		checkTv.setOnClickListener(this);
		famliyMemsNumTv.setOnClickListener(this);
		famliyMemsTv.setOnClickListener(this);
		myAttentionNumTv.setOnClickListener(this);
		myAttentionTv.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		runTask();
		// isStop is cleared here and set in onStop. PersonalInfoTask drops any result that arrives
		// while the page is stopped.
		isStop = false;
	}

	@Override
	public void onStart() {
		// The badge is refreshed on every start, and push messages are only listened for between
		// start and stop.
		dealNum();
		messageManager.addMessageHandler(HomeMeFragment.this);
		super.onStart();
	}

	@Override
	public void onStop() {
		messageManager.removeMessageHandler(HomeMeFragment.this);
		super.onStop();
		isStop = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:

			// The message list needs a login. Otherwise the login screen opens.
			if (mStub.isLoggedIn()) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MessageListActivity.class);
				startActivity(intent);
			} else {
				startActivity(LoginActivity.createIntent());
			}
			break;
		case R.id.roundImageView:// 头像点击事件
			userPhotoClick();
			break;
		case R.id.layout_personal_info:
		case R.id.check_tv:
			startActivity(CompletePersonActivity.createIntent(getActivity()));
			break;
		case R.id.myContact:// 我的联系人
		case R.id.tv_famliyMemsNum:
		case R.id.tv_familyMems:
			// The contacts screen opens only after personal info has loaded.
			if (null != info) {
				startActivity(new Intent(getActivity(), MyContactActivity.class));
			}
			break;
		case R.id.tv_myAttentionNum:
		case R.id.tv_myAttention:
			startActivity(new Intent(getActivity(), AttentionDoctorActivity.class));
			break;
		case R.id.myProfile:// 我的资料
			startActivity(new Intent(getActivity(), MyProfileActivity.class));
			break;
		case R.id.myorder:// 我的订单
			startActivity(MyOrdersActivity.createIntent(getActivity(), 0));
			break;
		case R.id.myOffline:// 线下挂号
			new OfflineListTask(this, getActivity()).execute();
			break;
		case R.id.myCase:// 家庭病历
			startActivity(new Intent(getActivity(),
					FamilyCaseMainActivity.class));
			break;
		case R.id.myconsult:// 咨询记录
			startActivity(new Intent(getActivity(),
					MyConsultHistoryActivity.class));
			break;
		case R.id.myzhsf:// 我的随访
			startActivity(new Intent(getActivity(), MyConsultActivity.class));

			break;
		case R.id.setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));

			break;
		default:
			break;
		}
	}

	/**
	 * 用户Icon的点击事件
	 */
	public void userPhotoClick() {
		final String[] sources = { "从相册选择", "新拍摄一张" };
		AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
				.setTitle("请选择照片来源?")
				.setItems(sources, new PhotoSourceListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this)).create();
		alertDialog.show();

	}

	@Override
	public boolean doHandlerMessage(BaseMessage message) {
		// Transfer type 11 is left unhandled (returns false). Every other type refreshes the badge
		// and counts as handled.
		if(message.getTransferType()!=11)
		{
			dealNum();
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Updates the unread badge. For example, 150 unread shows "99+", and 0 shows the read icon
	 * with no count. When logged out, the unread icon shows with no count.
	 */
	private void dealNum() {
		if (mStub.isLoggedIn()) {
			int num = StorageManager.getInstance(
					getActivity()).getTotalBaseMessageNum();
			if (num > 0) {
				messageIv.setImageResource(R.drawable.home_message_unread_guahao_white);
				messageIv.setVisibility(View.VISIBLE);
				numTv.setVisibility(View.VISIBLE);
				if (num > 99) {
					numTv.setText("99+");
				} else {
					numTv.setText(num + "");
				}
			} else {
				messageIv.setImageResource(R.drawable.home_message_read_guahao_white);
				messageIv.setVisibility(View.VISIBLE);
				numTv.setVisibility(View.GONE);
			}
		} else {
			messageIv.setImageResource(R.drawable.home_message_unread_guahao_white);
			numTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果码不等于取消时候
		if (resultCode != -1) {
			return;
		}

		// 5 is a gallery pick and 6 is a camera shot, both started by PhotoSourceListener and both
		// passed on to cropping. 7 is the crop result.
		switch (requestCode) {
		case 5:
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case 6:
			if (SdCardUtils.isMounted()) {
				// This must be the same file name PhotoSourceListener gives the camera as
				// EXTRA_OUTPUT.
				File tempFile = new File(
						Environment.getExternalStorageDirectory(),
						IMAGE_FILE_NAME);
				startPhotoZoom(Uri.fromFile(tempFile));
			} else {
				ToastUtils.show(getActivity(), "未找到存储卡，无法存储照片！");
			}
			break;
		case 7:
			if (data != null) {
				postUserPhoto(data);
			}
			break;
		default:
			break;

		}

	}

	/**
	 * Asks a crop activity for a 1:1 crop scaled to 200x200. The bitmap comes back inline in the
	 * "data" extra, which postUserPhoto reads under request code 7.
	 */
	public void startPhotoZoom(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		getActivity().startActivityForResult(intent, 7);

	}

	private void postUserPhoto(Intent data) {
		Bundle bundle = data.getExtras();
		// HeadUploadTask closes this dialog through fragment.progressDialog once the upload
		// finishes.
		progressDialog = ProgressDialog.show(getActivity(), null, "正在上传...");
		if (null != bundle) {
			Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
			if (bitmap == null) {
				progressDialog.cancel();
				ToastUtils.show(getActivity(), "头像上传失败");
			} else {
				try {
					String imagePath = saveBitmapToFile(bitmap);
					new HeadUploadTask(this, getActivity(), imagePath, "/upload/userheadimage", progressDialog,
							imagePath).execute();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Always overwrites the same userHead.jpg, which runTask reads back once hasSetted is true.
	 * Creates the image folder if it is missing.
	 */
	public String saveBitmapToFile(Bitmap bitmap) throws IOException {
		// 判断图片文件夹是否存在，没有的话就创建
		File dirFile = new File(AppPaths.imageDir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		String imagePath = AppPaths.imageDir + "userHead.jpg";
		File myCaptureFile = new File(imagePath);
		FileOutputStream out = new FileOutputStream(myCaptureFile);
		BufferedOutputStream bos = new BufferedOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);
		bos.flush();
		bos.close();
		return imagePath;
	}

}
