/*
 * Shows the user's consultation records in one container, swapping between four list fragments
 * (all, image, phone, video) that the user picks from a dropdown popup anchored under the title.
 * numList holds the per-type counts as strings, with positions 0 to 3 matching the tab index, and
 * currentIndex holds the tab on screen; both survive recreation through the saved-state bundle.
 * showTab calls togglePopup first, so the popup and its count and label views exist before the tab
 * styling that follows. Counts are requested with ConsultHistoryLoadTask on a fresh start or come
 * in through setCount, and updateCounts pushes them into the popup rows and the title.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderListFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 我的咨询记录，按咨询类型切换列表
 */
@ContentView(R.layout.gh_activity_my_consult)
public class MyConsultHistoryActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.title)
	private TextView titleView;
	@InjectView(R.id.img_back)
	private ImageView backImage;

	/**
	 * Created once in onCreate and reused; showTab swaps one of them into R.id.container with
	 * replace, so only one is attached at a time.
	 */
	private MyImageConsultListFragment imageFragment;
	private MyVideoConsultListFragment videoFragment;
	private PhoneConsultOrderListFragment phoneFragment;
	private MyAllConsultListFragment allFragment;

	/**
	 * Created on the first togglePopup call and null until then, as are all the popup count and
	 * label fields below.
	 */
	PopupWindow popupWindow;
	private TextView allCountText;
	private TextView picCountText;
	private TextView phoneCountText;
	private TextView videoCountText;
	private TextView videoLabel;
	private TextView phoneLabel;
	private TextView picLabel;
	private TextView allLabel;

	/**
	 * Tab on screen: 0 all, 1 image, 2 phone, 3 video; the same numbering indexes numList and the
	 * popup rows.
	 */
	private int currentIndex = 0;
	/**
	 * Counts as strings in tab order, empty until loaded or restored; updateCounts and updateTitle
	 * skip any index past its end.
	 */
	ArrayList<String> numList = new ArrayList<String>();

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, MyConsultHistoryActivity.class);
		return intent;
	}

	@Inject
	ServerStub mStub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setOnClickListener(this);
		backImage.setOnClickListener(this);
		imageFragment = MyImageConsultListFragment.getInstances(0);
		videoFragment = MyVideoConsultListFragment.getInstances();
		phoneFragment = PhoneConsultOrderListFragment.newInstance();
		allFragment = MyAllConsultListFragment.getInstances();

		// Opens the saved tab, or the all tab. This must run before the saved counts are applied,
		// because showTab's togglePopup call builds the popup whose TextViews updateCounts writes
		// into.
		showTab(savedInstanceState != null ? savedInstanceState.getInt("index", 0) : 0);
		if (savedInstanceState != null) {
			numList = savedInstanceState.getStringArrayList("numList");
			currentIndex = savedInstanceState.getInt("index", 0);
			updateCounts();
		} else {
			// Fresh start: no counts are held yet, so updateTitle has shown the bare label, and
			// the counts are requested here.
			new ConsultHistoryLoadTask(this, this).execute();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("numList", numList);
		outState.putInt("index", currentIndex);
	}

	/**
	 * Replaces one count and refreshes the popup and title. It is ignored while numList is empty,
	 * and index must be below its size or set throws. Example: numList [5, 2, 1, 2] with
	 * setCount(2, 0) gives [5, 2, 0, 2], and on the phone tab the title becomes 电话咨询(0).
	 */
	public void setCount(int index, int count) {
		if (numList != null && numList.size() > 0) {
			numList.set(index, "" + count);
			updateCounts();
		}
	}

	private void showTab(int index) {
		// On the first call this builds the popup; on later calls it dismisses it, which closes
		// the dropdown after a row is picked.
		togglePopup();
		currentIndex = index;
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		updateTitle(index);
		// Styles every popup row: the chosen one green with a blue icon, the others gray.
		for (int i = 0; i < 5; i++) {
			if (i == index) {
				setTabSelected(i, true);
			} else {
				setTabSelected(i, false);
			}
		}
		// Each case commits its own transaction; an index outside 0 to 3 leaves the current
		// fragment in place.
		switch (index) {
		case 0:
			ft.replace(R.id.container, allFragment,
					"MyConsultHistoryActivity.tag.all").commit();
			break;
		case 1:
			ft.replace(R.id.container, imageFragment,
					"MyConsultHistoryActivity.tag.pic").commit();
			break;
		case 2:
			ft.replace(R.id.container, phoneFragment,
					"MyConsultHistoryActivity.tag.phone").commit();
			break;
		case 3:
			ft.replace(R.id.container, videoFragment,
					"MyConsultHistoryActivity.tag.video").commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Adds the count in brackets when numList has an entry at index, else uses the bare label.
	 * Example: index 1 with numList [3, 2] gives 图文咨询(2); with [3] it gives 图文咨询. Any other index
	 * sets an empty title.
	 */
	private void updateTitle(int index) {
		String title = "";
		switch (index) {
		case 0:
			if (numList != null && numList.size() > index)
				title = "全部咨询" + "(" + numList.get(index) + ")";
			else
				title = "全部咨询";
			break;
		case 1:
			if (numList != null && numList.size() > index)
				title = "图文咨询" + "(" + numList.get(index) + ")";
			else
				title = "图文咨询";
			break;
		case 2:
			if (numList != null && numList.size() > index)
				title = "电话咨询" + "(" + numList.get(index) + ")";
			else
				title = "电话咨询";
			break;
		case 3:
			if (numList != null && numList.size() > index)
				title = "视频咨询" + "(" + numList.get(index) + ")";
			else
				title = "视频咨询";
			break;
		default:
			break;
		}
		titleView.setText(title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title:
			// title为标题，同时当作下拉框的触发按钮
			setArrowIcon(true);
			togglePopup();
			popupWindow.showAsDropDown(view);
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.ll_all:
			setArrowIcon(false);
			// Picking the tab already on screen only closes the list; another tab goes through
			// showTab, whose togglePopup call closes it.
			if (currentIndex == 0)
				popupWindow.dismiss();
			else
				showTab(0);
			break;
		case R.id.ll_pic:
			setArrowIcon(false);
			if (currentIndex == 1)
				popupWindow.dismiss();
			else
				showTab(1);
			break;
		case R.id.ll_phone:
			setArrowIcon(false);
			if (currentIndex == 2)
				popupWindow.dismiss();
			else
				showTab(2);
			break;
		case R.id.ll_video:
			setArrowIcon(false);
			if (currentIndex == 3)
				popupWindow.dismiss();
			else
				showTab(3);
			break;
		}
	}

	/* 初始化弹出框 */
	private void initPopup() {
		View view = this.getLayoutInflater().inflate(
				R.layout.myconsult_pop_layout, null, false);
		// The last argument makes the popup focusable, so it takes key and touch input while open.
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x000000);
		// Setting a background lets outside touches and the back key dismiss the popup on older
		// platform versions.
		popupWindow.setBackgroundDrawable(dw);
		view.setOnTouchListener(new ConsultHistoryTouchListener(this));
		popupWindow
				.setOnDismissListener(new ConsultHistoryDismissListener(this));

		allCountText = (TextView)view.findViewById(R.id.tv_all);
		picCountText = (TextView)view.findViewById(R.id.tv_pic);
		phoneCountText = (TextView)view.findViewById(R.id.tv_phone);
		videoCountText = (TextView)view.findViewById(R.id.tv_video);

		allLabel = (TextView)view.findViewById(R.id.tv_all_text);
		picLabel = (TextView)view.findViewById(R.id.tv_pic_text);
		phoneLabel = (TextView)view.findViewById(R.id.tv_phone_text);
		videoLabel = (TextView)view.findViewById(R.id.tv_video_text);

		LinearLayout allLayout = (LinearLayout) view.findViewById(R.id.ll_all);
		LinearLayout picLayout = (LinearLayout) view.findViewById(R.id.ll_pic);
		LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.ll_phone);
		LinearLayout videoLayout= (LinearLayout) view.findViewById(R.id.ll_video);

		allLayout.setOnClickListener(this);
		picLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);
		// Tags hold each row's tab number, the same numbering as currentIndex.
		allLayout.setTag(0);
		picLayout.setTag(1);
		phoneLayout.setTag(2);
		videoLayout.setTag(3);
		// Fills the new rows and the title from whatever counts are held at this moment.
		if (numList != null) {
			updateCounts();
		}
	}

	/* 关闭弹出框，尚未创建时先初始化 */
	private void togglePopup() {
		// Never shows the popup; showing is left to the title click.
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopup();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded before super, so the phone order list gets every result, even while another
		// tab's fragment is attached.
		phoneFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * true shows the up arrow for an open list, false the down arrow.
	 */
	void setArrowIcon(boolean isShow) {
		Drawable icon;
		if (isShow) {
			// 设置下拉框的icon为收起图标
			icon = this.getResources().getDrawable(R.drawable.icon_gray_up);
			// Bounds must be set because setCompoundDrawables draws with the drawable's existing
			// bounds, which start empty.
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
		} else {
			// 设置下拉框的icon为打开图标
			icon = this.getResources().getDrawable(R.drawable.icon_gray_down);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
		}
		titleView.setCompoundDrawables(null, null, icon, null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			finish();
		}

	}

	/**
	 * Needs initPopup to have run, since the count TextViews belong to the popup. It writes as
	 * many of the four counts as numList holds, then refreshes the title for the current tab.
	 */
	final void updateCounts() {
		if (numList.size() > 0)
			allCountText.setText("" + numList.get(0));
		if (numList.size() > 1)
			picCountText.setText("" + numList.get(1));
		if (numList.size() > 2)
			phoneCountText.setText("" + numList.get(2));
		if (numList.size() > 3)
			videoCountText.setText("" + numList.get(3));
		updateTitle(currentIndex);
	}

	/**
	 * Selected rows get the green colour and blue icon, others the gray colour and plain icon, on
	 * both the count and the label.
	 */
	private void setTabSelected(int index, boolean isSelected) {
		if (isSelected) {
			if (index == 0) {
				allCountText.setTextColor(getResources().getColor(
						R.color.he_green_color));
				allLabel.setTextColor(getResources().getColor(
						R.color.he_green_color));
				setTabIcon(R.drawable.icon_all_blue, allLabel);
			} else if (index == 1) {
				picCountText.setTextColor(getResources().getColor(
						R.color.he_green_color));
				picLabel.setTextColor(getResources().getColor(
						R.color.he_green_color));
				setTabIcon(R.drawable.icon_image_blue, picLabel);
			} else if (index == 2) {
				phoneCountText.setTextColor(getResources().getColor(
						R.color.he_green_color));
				phoneLabel.setTextColor(getResources().getColor(
						R.color.he_green_color));
				setTabIcon(R.drawable.icon_phone_blue, phoneLabel);
			} else if (index == 3) {
				videoCountText.setTextColor(getResources().getColor(
						R.color.he_green_color));
				videoLabel.setTextColor(getResources().getColor(
						R.color.he_green_color));
				setTabIcon(R.drawable.icon_video_blue, videoLabel);
			}
		} else {
			if (index == 0) {
				allCountText.setTextColor(getResources().getColor(
						R.color.text_color_gray));
				allLabel.setTextColor(getResources().getColor(
						R.color.text_color_gray));
				setTabIcon(R.drawable.icon_all, allLabel);
			} else if (index == 1) {
				picCountText.setTextColor(getResources().getColor(
						R.color.text_color_gray));
				picLabel.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_image, picLabel);
			} else if (index == 2) {
				phoneCountText.setTextColor(getResources().getColor(
						R.color.text_color_gray));
				phoneLabel.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_phone, phoneLabel);
			} else if (index == 3) {
				videoCountText.setTextColor(getResources().getColor(
						R.color.text_color_gray));
				videoLabel.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_video, videoLabel);
			}
		}
	}

	private void setTabIcon(int resId, TextView label) {
		Drawable icon = getResources().getDrawable(resId);
		// Same bounds rule as setArrowIcon; the icon sits left of the label.
		icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		label.setCompoundDrawables(icon, null, null, null);
	}
}
