/*
 * Stacks the phone, image and video consultation lists into three containers inside a PassbookView
 * card layout, with the action bar hidden. onCreate runs initViews, which starts LoadCountsTask,
 * attaches all three fragments in one transaction and sizes the card spacing from the image
 * title's height. updateNumbers shows the per-type count badges.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PassbookView;
import com.talvetor.guahao.consult.before.alldepartment.image.MyConsultHistoryFragment;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderListFragment;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_my_consultation_cards)
public class MyConsultationActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.attention_back)
	private ImageView backButton;
	@InjectView(R.id.attention_next)
	private ImageView nextButton;
	@InjectView(R.id.my_consult_image_num)
	private TextView imageNumText;
	@InjectView(R.id.my_consult_video_num)
	private TextView videoNumText;
	@InjectView(R.id.my_consult_phone_num)
	private TextView phoneNumText;
	@InjectView(R.id.consult_image_title)
	private View imageTitleView;
	@InjectView(R.id.consult_card_view)
	private PassbookView cardView;

	private MyVideoConsultListFragment videoFragment;
	private MyConsultHistoryFragment imageFragment;
	private PhoneConsultOrderListFragment phoneFragment;

	@Inject
	ServerStub mStub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		initViews();
	}

	private void initViews() {
		new LoadCountsTask(this, this).execute();
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		imageFragment = MyConsultHistoryFragment.getInstances(0);
		videoFragment = MyVideoConsultListFragment.getInstances();
		phoneFragment = PhoneConsultOrderListFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// All three fragments go into one commit, so they are attached together and stay on screen
		// at once.
		ft.replace(R.id.consult_phone_parent, phoneFragment,
				"MyConsultationActivity.tag.phone");
		ft.replace(R.id.consult_image_parent, imageFragment,
				"MyConsultationActivity.tag.pic");
		ft.replace(R.id.consult_video_parent, videoFragment,
				"MyConsultationActivity.tag.video");
		ft.commit();
		// Before layout getWidth returns 0, and 0 as a MeasureSpec means UNSPECIFIED, so this
		// yields the title's natural height. The card spacing is two thirds of it: a 60 px title
		// gives 40.
		imageTitleView.measure(imageTitleView.getWidth(),
				imageTitleView.getWidth());
		cardView.setLayoutDistance(imageTitleView.getMeasuredHeight() * 2 / 3);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		// Both the back image and the action bar home button close the screen.
		switch (view.getId()) {
		case R.id.attention_back:
		case R.id.actionbar_home_btn:
			finish();
			break;
		}
	}

	/**
	 * A count of zero or less hides its badge instead of showing 0. Example: (3, 0, 1) shows 3 on
	 * image, hides video and shows 1 on phone.
	 */
	final void updateNumbers(int imageNum, int videoNum, int phoneNum) {
		if (imageNum > 0) {
			imageNumText.setVisibility(View.VISIBLE);
			imageNumText.setText("" + imageNum);
		} else {
			imageNumText.setVisibility(View.GONE);
		}
		if (videoNum > 0) {
			videoNumText.setVisibility(View.VISIBLE);
			videoNumText.setText("" + videoNum);
		} else {
			videoNumText.setVisibility(View.GONE);
		}
		if (phoneNum > 0) {
			phoneNumText.setVisibility(View.VISIBLE);
			phoneNumText.setText("" + phoneNum);
		} else {
			phoneNumText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded so the phone order list sees results that arrive at this activity.
		phoneFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
