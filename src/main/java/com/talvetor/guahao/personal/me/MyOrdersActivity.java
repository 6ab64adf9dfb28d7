/*
 * Shows three order lists on one screen and lets the user switch between them from a drop-down
 * popup opened by tapping the title. selectTab is the single switch point: it records the index,
 * builds or dismisses the popup, recolours the popup's three entries, rewrites the title and swaps
 * the fragment in the container. numList holds one count string per tab, in tab order, and is
 * shown both in the popup entries and in the title. The counts and the current index survive
 * recreation through the saved-state bundle. When started with from type 1, finishing also brings
 * the home screen back to the front.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.home.HomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.my_orders_activity)
public class MyOrdersActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Optional injection, so it stays 0 when the intent lacks the extra; only the value 1 changes
	 * what finish does.
	 */
	@InjectExtra(value = MyOrdersActivity.EXTRA_FROM_TYPE, optional = true)
	private int fromType = 0;

	private static final String EXTRA_FROM_TYPE = "MyOrdersActivity.extra.fromType";

	@InjectView(R.id.tv_title)
	private TextView tvTitle;

	/**
	 * Popup entry labels that show the per-tab counts. These and the next five views are null
	 * until initPopup has run, so setTabSelected and refreshNumbers need the popup to be built
	 * first.
	 */
	private TextView yuyueTab;
	private TextView jiahaoTab;
	private TextView zhuanzhenTab;
	private TextView yuyueText;
	private TextView jiahaoText;
	private TextView zhuanzhenText;

	/**
	 * Count strings by tab index: 0 for the yuyue tab, 1 for jiahao, 2 for zhuanzhen. A shorter
	 * list is allowed, and any tab without an entry shows no count.
	 */
	ArrayList<String> numList = new ArrayList<String>();

	@InjectView(R.id.myorder_back)
	private ImageView backButton;

	/**
	 * Index of the shown tab, from 0 to 2. It is saved under "index", and onClick compares against
	 * it so the fragment already on screen is not replaced with itself.
	 */
	private int currentIndex;

	private MyYuyueListFragment yuyueFragment;
	private MyjiahaoListFragment jiahaoFragment;
	private MyZhuanzhenhaoListFragment zhuanzhenFragment;

	/**
	 * Fragment last put in the container. onActivityResult forwards to it, and selectTab in
	 * onCreate sets it before any result can arrive.
	 */
	private BaseFragment currentFragment;

	PopupWindow popupWindow;

	@Inject
	ServerStub mStub;

	/**
	 * Passing 1 as fromType makes finish open the home screen with a page extra of 3 before
	 * closing.
	 */
	public static Intent createIntent(Context context, int fromType) {
		Intent intent = new Intent(context, MyOrdersActivity.class);
		intent.putExtra(EXTRA_FROM_TYPE, fromType);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvTitle.setOnClickListener(this);
		backButton.setOnClickListener(this);
		yuyueFragment = MyYuyueListFragment.getInstances();
		jiahaoFragment = MyjiahaoListFragment.getInstances();
		zhuanzhenFragment = MyZhuanzhenhaoListFragment.getInstances();
		// This must run before refreshNumbers. Its first togglePopup call builds the popup and the
		// label views that refreshNumbers and setTabSelected write to.
		selectTab(savedInstanceState != null ? savedInstanceState.getInt("index", 0) : 0);
		
		// On recreation the counts come back from the bundle and no load is started. On a fresh
		// start numList is still the empty initial list here, and LoadOrderIdsTask is launched
		// instead.
		if (savedInstanceState != null) {
			numList = savedInstanceState.getStringArrayList("numList");
			currentIndex = savedInstanceState.getInt("index", 0);
			refreshNumbers();
		} else {
			new LoadOrderIdsTask(this, this).execute();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match the ones read back in onCreate.
		outState.putStringArrayList("numList", numList);
		outState.putInt("index", currentIndex);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			setArrowIcon(true);
			// The popup already exists after onCreate, so this call only dismisses a showing
			// instance before it is shown again below the title.
			togglePopup();
			popupWindow.showAsDropDown(v);
			break;
		case R.id.ll_yuyue:
			setArrowIcon(false);
			// Picking the tab already shown just closes the popup. The other two entries follow
			// the same rule.
			if (currentIndex == 0) {
				popupWindow.dismiss();
				return;
			}
			selectTab(0);
			break;
		case R.id.ll_jiahao:
			setArrowIcon(false);
			if (currentIndex == 1) {
				popupWindow.dismiss();
				return;
			}
			selectTab(1);
			break;
		case R.id.ll_zhuanzhen:
			setArrowIcon(false);
			if (currentIndex == 2) {
				popupWindow.dismiss();
				return;
			}
			selectTab(2);
			break;
		case R.id.myorder_back:
			finish();
			break;
		}
	}

	private void selectTab(int index) {
		currentIndex = index;
		// The first call builds the popup; later calls dismiss it, which closes the menu after a
		// pick.
		togglePopup();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		updateTabTitle(index);
		for (int i = 0; i < 3; i++) {
			if (i == index) {
				setTabSelected(i, true);
			} else {
				setTabSelected(i, false);
			}
		}

		// Each tab uses its own fragment tag. An index outside 0 to 2 leaves every entry grey,
		// sets an empty title, and leaves the container and currentFragment unchanged.
		switch (index) {
		case 0:
			currentFragment = yuyueFragment;
			transaction.replace(R.id.my_order_container, yuyueFragment,
					"MyOrdersActivity.tag.yuyue").commit();
			break;
		case 1:
			currentFragment = jiahaoFragment;
			transaction.replace(R.id.my_order_container, jiahaoFragment,
					"MyOrdersActivity.tag.jiahao").commit();
			break;
		case 2:
			currentFragment = zhuanzhenFragment;
			transaction.replace(R.id.my_order_container, zhuanzhenFragment,
					"MyOrdersActivity.tag.zhuanzhen").commit();
			break;
		}

	}
	
	private void updateTabTitle(int tabIndex) {
		String newTitle = "";
		switch (tabIndex) {
		case 0:
			// Example: with numList ["3","0","5"], tab 0 reads 预约单(3). With an empty list it shows
			// the bare label.
			newTitle = (numList.size() > 0) ? "预约单(" + numList.get(0) + ")"
					: "预约单";
			break;
		case 1:
			newTitle = (numList.size() > 1) ? "加号单(" + numList.get(1) + ")"
					: "加号单";
			break;
		case 2:
			newTitle = (numList.size() > 2) ? "转诊单(" + numList.get(2) + ")"
					: "转诊单";
			break;
		}
		tvTitle.setText(newTitle);
	}

	private void initPopup() {
		View popupView = getLayoutInflater().inflate(R.layout.my_order_pop_layout, null,
				false);
		// Full width, content height and focusable, so the popup takes touch and key focus while
		// it is shown.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// Fully transparent background. On older platform releases, PopupWindow only closes on
		// outside touches when a background drawable is set.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		popupWindow.setBackgroundDrawable(dw);
		popupView.setOnTouchListener(new MyOrdersTouchListener(this));
		popupWindow.setOnDismissListener(new MyOrdersDismissListener(this));

		yuyueTab = (TextView) popupView.findViewById(R.id.tv_yuyue);
		jiahaoTab = (TextView) popupView.findViewById(R.id.tv_jiahao);
		zhuanzhenTab = (TextView) popupView.findViewById(R.id.tv_zhuanzhen);

		yuyueText = (TextView) popupView.findViewById(R.id.tv_yuyue_text);
		jiahaoText = (TextView) popupView.findViewById(R.id.tv_jiahao_text);
		zhuanzhenText = (TextView) popupView.findViewById(R.id.tv_zhuanzhen_text);

		LinearLayout llYuyue = (LinearLayout) popupView.findViewById(R.id.ll_yuyue);
		LinearLayout llJiahao = (LinearLayout) popupView.findViewById(R.id.ll_jiahao);
		LinearLayout llZhuanzhen = (LinearLayout) popupView
				.findViewById(R.id.ll_zhuanzhen);
		
		llYuyue.setOnClickListener(this);
		llZhuanzhen.setOnClickListener(this);
		llJiahao.setOnClickListener(this);
		// On the first build from onCreate, numList is still the empty initial list, so this only
		// sets the title.
		if (numList != null) {
			refreshNumbers();
		}
	}

	/**
	 * A selected entry turns green with the blue icon variant; an unselected one turns grey with
	 * the plain icon. selectTab calls this for all three indexes, so for indexes 0 to 2 exactly
	 * one entry is highlighted.
	 */
	private void setTabSelected(int index, boolean selected) {
		if (selected) {
			if (index == 0) {
				yuyueTab.setTextColor(getResources().getColor(R.color.he_green_color));
				yuyueText.setTextColor(getResources().getColor(R.color.he_green_color));
				setTabIcon(R.drawable.icon_yuyue_blue, yuyueText);
			} else if (index == 1) {
				jiahaoTab.setTextColor(getResources().getColor(R.color.he_green_color));
				jiahaoText.setTextColor(getResources().getColor(R.color.he_green_color));
				setTabIcon(R.drawable.icon_jiahao_blue, jiahaoText);
			} else if (index == 2) {
				zhuanzhenTab.setTextColor(getResources().getColor(R.color.he_green_color));
				zhuanzhenText.setTextColor(getResources().getColor(R.color.he_green_color));
				setTabIcon(R.drawable.icon_zhuanzhen_blue, zhuanzhenText);
			}
		} else {
			if (index == 0) {
				yuyueTab.setTextColor(getResources().getColor(R.color.text_color_gray));
				yuyueText.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_yuyue, yuyueText);
			} else if (index == 1) {
				jiahaoTab.setTextColor(getResources().getColor(R.color.text_color_gray));
				jiahaoText.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_jiahao, jiahaoText);
			} else if (index == 2) {
				zhuanzhenTab.setTextColor(getResources().getColor(R.color.text_color_gray));
				zhuanzhenText.setTextColor(getResources().getColor(R.color.text_color_gray));
				setTabIcon(R.drawable.icon_zhuanzhen, zhuanzhenText);
			}
		}
	}

	private void setTabIcon(int id, TextView tv) {
		Drawable drawable = getResources().getDrawable(id);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to its minimum size first. The icon sits to the left of the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	// Dismisses the popup if it exists, otherwise builds it
	private void togglePopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		} else {
			initPopup();
		}
	}

	/**
	 * The arrow points up while the popup opens and down once an entry is picked. It sits on the
	 * right side of the title.
	 */
	void setArrowIcon(boolean isUp) {
		Drawable drawable;
		if (isUp) {
			drawable = getResources().getDrawable(R.drawable.icon_gray_up);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		} else {
			drawable = getResources().getDrawable(R.drawable.icon_gray_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
		}
		tvTitle.setCompoundDrawables(null, null, drawable, null);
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
	
	@Override
	public void finish() {
		// CLEAR_TOP with SINGLE_TOP removes activities above an existing home screen and delivers
		// this intent to it instead of creating a new one. The page value 3 travels as an extra.
		if (fromType == 1) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("page", 3);
			startActivity(intent);
			super.finish();
		} else {
			super.finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This also hands every result to the fragment on screen, which checks its own request
		// codes there, such as 65025.
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Writes into the popup labels, so the popup must already be built. Each label is set only
	 * when numList has an entry for it, and then the title is rebuilt for the current tab.
	 */
	final void refreshNumbers() {
		if (numList.size() > 0) {
			yuyueTab.setText(""+numList.get(0));
		}
		if (numList.size() > 1) {
			jiahaoTab.setText(""+numList.get(1));
		}
		if (numList.size() > 2) {
			zhuanzhenTab.setText(""+numList.get(2));
		}
		updateTabTitle(currentIndex);
	}
}
