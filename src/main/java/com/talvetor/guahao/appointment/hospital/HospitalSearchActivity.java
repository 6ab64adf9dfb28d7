/*
 * Runs hospital search. The screen has a keyword box, a list that shows either stored history or
 * disease suggestions, a HospitalSearchFragment for results, and the same area, sort and screening
 * bottom bar as the list screen. Conditions arrive as Intent extras and are first handed to the
 * fragment with false; refreshResult passes them again with true whenever the area chooser or a
 * panel changes them. Searching hides the list, starts the fragment's search and moves the keyword
 * to the front of a history kept in SharedPreferences as one '#'-joined string, which this class
 * caps at four entries.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseActivity;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 医院搜索
 */
@ContentView(R.layout.hospital_search_activity)
public class HospitalSearchActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * 启动这个activity所要用的intent
	 * 
	 * @param context
	 * @param areaId
	 *            区域ID
	 * @param areaName
	 *            区域名称
	 * @return Intent
	 */
	public static Intent createIntent(Context context, String areaId,
			String areaName) {
		// The area id extra is set only when known, but a name is always sent, with a null or
		// empty name replaced by the fixed default. The keys match the @InjectExtra fields below.
		Intent i = new Intent(context, HospitalSearchActivity.class);
		if (areaId != null) {
			i.putExtra("HospitalSearchFragment.extra_area_id", areaId);
		}
		if (areaName == null || "".equals(areaName)) {
			areaName = "全国";
		}
		i.putExtra("HospitalSearchFragment.extra_area_name", areaName);
		return i;
	}

	/**
	 * 搜索输入框
	 */
	@InjectView(R.id.hospital_search_title_input)
	private EditText searchInput;
	/**
	 * 清除输入框上次输入的内容(弹出的历史记录)
	 */
	@InjectView(R.id.hospital_search_title_clear)
	ImageView clearButton;
	/**
	 * 取消
	 */
	@InjectView(R.id.hospital_search_title_cancel)
	private TextView cancelButton;
	/**
	 * 搜索历史的列表
	 */
	@InjectView(R.id.hospital_search_history_layout)
	ListView historyList;
	/**
	 * 底部-地区
	 */
	@InjectView(R.id.hospital_list_bottom_area)
	private View areaButton;
	/**
	 * 地区文字
	 */
	@InjectView(R.id.hospital_list_bottom_area_text)
	private TextView areaText;
	/**
	 * 底部-排序
	 */
	@InjectView(R.id.hospital_list_bottom_sort)
	private View sortButton;
	/**
	 * 排序条件
	 */
	@InjectView(R.id.hospital_list_bottom_sort_text)
	TextView sortText;
	/**
	 * 底部-筛选
	 */
	@InjectView(R.id.hospital_list_bottom_screening)
	private View screeningButton;
	/**
	 * 筛选文字
	 */
	@InjectView(R.id.hospital_list_bottom_screening_text)
	TextView screeningText;
	/**
	 * 底部-弹出窗
	 */
	@InjectView(R.id.hospital_list_bottom_popup)
	private LinearLayout popupLayout;

	/**
	 * All extras are optional, and absent ones keep the field initialisers. A caller such as
	 * HospitalListActivity, which sends only area data, therefore gets region_sort and -1 flags.
	 */
	@InjectExtra(value = "HospitalSearchFragment.extra_area_id", optional = true)
	private String areaId;

	@InjectExtra(value = "HospitalSearchFragment.extra_area_name", optional = true)
	private String areaName = "全国";

	@InjectExtra(value = "HospitalSearchFragment.extra_sort", optional = true)
	String sortId = "region_sort";
	@InjectExtra(value = "HospitalSearchFragment.extra_wait_flag", optional = true)
	int waitTimeFlag = -1;
	@InjectExtra(value = "HospitalSearchFragment.extra_level_flag", optional = true)
	int levelFlag = -1;

	/**
	 * 搜索结果FragmentList
	 */
	private HospitalSearchFragment searchFragment;
	/**
	 * 设置历史记录的adapter
	 */
	private SearchHistoryAdapter historyAdapter;

	SuggestionTask suggestionTask;

	/**
	 * 当前选中的显示面板
	 */
	private int panelMode = 0;

	@Inject
	ServerStub mStub;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		initViews();
	}

	private void initActionBar() {
		getSupportActionBar().hide();
	}

	/**
	 * 初始化界面的其他内容<br>
	 * FragmentList,输入框,搜索按钮,底部栏
	 */
	private void initViews() {
		// The fragment is committed first, then given the initial conditions with false as the
		// last argument; refreshResult makes the same call with true.
		searchFragment = HospitalSearchFragment.newInstance();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.hospital_search_result_layout, searchFragment)
				.commit();
		searchFragment.updateSearchCondition(areaId, areaName, sortId,
				waitTimeFlag, levelFlag, false);
		clearButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		searchInput.setOnClickListener(this);
		historyAdapter = new SearchHistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);

		searchInput.requestFocus();
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));

		// Fills the list with stored history before anything is typed, since the input already has
		// focus.
		refreshHistory();

		popupLayout.removeAllViews();
		popupLayout.setVisibility(View.GONE);
		popupLayout.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		screeningButton.setOnClickListener(this);

		// Bottom labels are restyled only for values other than the defaults: a non-empty area,
		// sort 'order' or 'comment', or a positive flag. region_sort and -1 flags keep the
		// layout's own text.
		if (!TextFormatUtils.isEmpty(areaName)) {
			setAreaText(areaText, areaName);
		}
		if ("order".equals(sortId)) {
			setAreaText(sortText,
					getString(R.string.hospital_list_sort_order_guahao));
		} else if ("comment".equals(sortId)) {
			setAreaText(sortText,
					getString(R.string.hospital_list_sort_comment_guahao));
		}

		if (waitTimeFlag > 0 || levelFlag > 0) {
			setAreaText(screeningText, null);
		}

	}

	/**
	 * 处理底部点击的事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hospital_list_bottom_area:
			// 地区
			if (panelMode == 1)
				hidePanel();
			else
				showAreaPanel();
			break;
		case R.id.hospital_list_bottom_sort:
			// 排序
			if (panelMode == 2)
				hidePanel();
			else
				showSortPanel();
			break;
		case R.id.hospital_list_bottom_screening:
			// 筛选
			if (panelMode == 3)
				hidePanel();
			else
				showScreeningPanel();
			break;
		case R.id.hospital_search_title_input:
			// 输入框
			historyList.setVisibility(View.VISIBLE);
			break;
		case R.id.hospital_search_title_clear:
			// 清空输入框内容(弹出的历史记录)
			searchInput.setText("");
			refreshHistory();
			break;
		case R.id.hospital_search_title_cancel:
			// 取消
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 选中某个搜索历史
	 */
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long itemId) {
		// Writes the chosen entry into the box with the cursor at its end and searches at once,
		// which also moves the entry to the front of the stored history.
		String keyword = (String) historyAdapter.getItem(position);
		searchInput.setText(keyword);
		searchInput.setSelection(keyword.length());
		// 搜索
		doSearch();
	}

	/**
	 * 刷新历史数据
	 */
	final void refreshHistory() {
		SharedPreferences pre = getSharedPreferences(
				"com.talvetor.guahao.SearchActivity.SHARE_NAME", 0);
		String history = pre.getString("com.talvetor.guahao.SearchActivity.SHARE_KEY", "");
		// Splitting on '#' and skipping empty parts covers an unset preference, where split yields
		// one empty string. A non-empty trimmed input that is not already stored is listed first;
		// for example, stored 'a#b' with input 'c' lists c, a, b.
		List<String> historyItems = Arrays.asList(history.split("#"));
		String keyword = searchInput.getEditableText().toString().trim();
		List<String> lastItem = new ArrayList<String>();
		boolean contains = false;
		for (String item : historyItems) {
			if (!item.equals("")) {
				lastItem.add(item);
				if (keyword.equals(item)) {
					contains = true;
				}
			}
		}
		if (!contains && keyword.length() != 0) {
			// 插入第一个位置
			lastItem.add(0, keyword);
		}
		historyAdapter.setHistory(lastItem, true);
	}

	/**
	 * 根据疾病关键字搜索
	 * 
	 * @param diseases
	 *            疾病名称集合
	 */
	void showSuggestions(List<DiseaseEntity> diseases) {
		// Works like refreshHistory but on disease names, and passes false to the adapter instead
		// of true. The typed keyword is still offered first unless some name equals it exactly.
		String keyword = searchInput.getEditableText().toString().trim();
		boolean contains = false;
		List<String> lastItem = new ArrayList<String>();
		for (DiseaseEntity item : diseases) {
			lastItem.add(item.name);
			if (keyword.equals(item.name)) {
				contains = true;
			}
		}
		if (!contains && keyword.length() != 0) {
			lastItem.add(0, keyword);
		}

		historyAdapter.setHistory(lastItem, false);
	}

	/**
	 * 保存搜索历史
	 * 
	 * @param keyword
	 */
	private void saveHistory(String keyword) {
		SharedPreferences pref = getSharedPreferences(
				"com.talvetor.guahao.SearchActivity.SHARE_NAME", Context.MODE_PRIVATE);
		String historyStr = pref.getString("com.talvetor.guahao.SearchActivity.SHARE_KEY",
				"");
		// An existing keyword is removed from its position and the other entries kept in order; a
		// new keyword keeps only the first three old entries. Either way the keyword goes first:
		// 'a#b#c#d' plus 'e' stores 'e#a#b#c', and 'a#b#c' plus 'b' stores 'b#a#c'. On an empty
		// preference the single empty part produces 'kw#', and split drops that trailing separator
		// on the next read.
		List<String> historyItems = Arrays.asList(historyStr.split("#"));
		String lastItem = "";
		if (historyItems.contains(keyword)) {
			for (int i = 0; i < historyItems.size(); i++) {
				String item = historyItems.get(i);
				if (!item.equals(keyword)) {
					lastItem = lastItem + "#" + item;
				}
			}
		} else {
			int size = historyItems.size() >= 4 ? 3 : historyItems.size();
			for (int i = 0; i < size; i++) {
				String item = historyItems.get(i);
				if (!item.equals(keyword)) {
					lastItem = lastItem + "#" + item;
				}
			}
		}
		lastItem = keyword + lastItem;
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("com.talvetor.guahao.SearchActivity.SHARE_KEY", lastItem);
		editor.commit();
	}

	/**
	 * 搜索
	 */
	final void doSearch() {

		// A blank keyword does nothing. Otherwise results are requested before the keyword is
		// saved, so history reflects only keywords actually searched.
		String keyword = searchInput.getEditableText().toString().trim();
		if (keyword == null || "".equals(keyword.trim())) {
			return;
		}
		historyList.setVisibility(View.GONE);
		searchFragment.beginSearch(keyword);
		saveHistory(keyword);
	}

	/**
	 * Closes the panel and passes the current fields to the fragment with true, unlike the initial
	 * call in initViews.
	 */
	final void refreshResult() {
		hidePanel();
		searchFragment.updateSearchCondition(areaId, areaName, sortId,
				waitTimeFlag, levelFlag, true);
	}

	/**
	 * 隐藏所有面板
	 */
	final void hidePanel() {
		panelMode = 0;
		popupLayout.removeAllViews();
		popupLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示地区面板
	 */
	private void showAreaPanel() {
		// The choice happens in CurrentAreaChooseActivity, so the popup is only cleared, not
		// shown; onActivityResult returns panelMode to 0 either way.
		panelMode = 1;
		popupLayout.removeAllViews();
		startAreaChoose();
	}

	private void startAreaChoose() {
		startActivityForResult(CurrentAreaChooseActivity.createIntent(this), 11);
		overridePendingTransition(R.anim.area_select_in,
				R.anim.area_select_back_out);
	}

	/**
	 * 显示排序面板
	 */
	private void showSortPanel() {
		panelMode = 2;
		popupLayout.removeAllViews();
		popupLayout.setVisibility(View.VISIBLE);
		popupLayout.addView(getSortView());
	}

	/**
	 * 显示筛选面板
	 */
	private void showScreeningPanel() {
		panelMode = 3;
		popupLayout.removeAllViews();
		popupLayout.setVisibility(View.VISIBLE);
		ScreeningPopupView popup = getScreeningView();
		// Flags are reapplied on every opening so the popup matches the current screening.
		popup.setSelected(waitTimeFlag, levelFlag);
		popupLayout.addView(popup);
	}

	private SortPopupView sortView;

	/**
	 * 获取排序那一栏<br>
	 * 排序有综合排序,预约优先和参考好评
	 * 
	 * @return View 排序界面
	 */
	private View getSortView() {
		if (sortView == null) {
			// Built once with the sort in effect at that moment and reused on later openings.
			sortView = new SortPopupView(this);
			sortView.setCurrentSort(sortId);
			sortView.setItemChangeListener(new SearchSortListener(this));
		}
		return sortView;
	}

	private ScreeningPopupView screeningView;

	/**
	 * 获取筛选那一栏<br>
	 * 选项有是否有号和二级医院,医院类型
	 * 
	 * @return 筛选界面
	 */
	private ScreeningPopupView getScreeningView() {
		if (screeningView == null) {
			// Built once and reused; showScreeningPanel sets its flags again on each opening.
			screeningView = new ScreeningPopupView(this);
			screeningView.setSelected(waitTimeFlag, levelFlag);
			screeningView.setListener(new SearchFilterListener(this));
		}
		return screeningView;
	}

	/**
	 * 设置底部按钮的显示文字和箭头的显示位置
	 * 
	 * @param tv
	 *            按钮文字控件
	 * @param text
	 *            需要设置的文字
	 */
	final void setAreaText(TextView tv, String text) {
		// A null text only restyles the label, here with the blue color and the right-hand open
		// arrow.
		if (text != null) {
			tv.setText(text);
		}
		tv.setTextColor(getResources().getColor(R.color.common_blue_guahao));
		Drawable d = getResources().getDrawable(R.drawable.arrow_btn_blue_open);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tv.setCompoundDrawables(null, null, d, null);
	}

	/**
	 * 如果筛选面板有打开就关闭,否则退出界面
	 */
	@Override
	public void onBackPressed() {
		// Back closes an open panel first and leaves the screen only when panelMode is 0.
		if (panelMode != 0) {
			hidePanel();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 地区选择返回后更新搜索条件
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 11:
			// A chosen area replaces the id and name, updates the label and re-runs the search
			// through refreshResult. A cancel only resets the panel state.
			if (resultCode == RESULT_OK && data != null) {
				CityEntity entity = (CityEntity) data
						.getSerializableExtra("CurrentAreaChooseActivity_KEY_CITY");
				areaId = entity.getAreaId();
				areaName = entity.getAreaName();
				setAreaText(areaText, areaName);

				refreshResult();
			} else {
				hidePanel();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
