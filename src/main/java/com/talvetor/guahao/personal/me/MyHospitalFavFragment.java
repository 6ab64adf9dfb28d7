/*
 * Lists the hospitals the user follows as a paged list, with a DirectionalViewPager whose page
 * indicators track hospitalGroups. The loader is a HospitalFavLoadTask over items, and clicking a
 * row opens that hospital's home screen. hospitalGroups feeds both the indicators, which
 * initIndications sets up for at most three groups, and the attention button, which collects the
 * checked entries and passes their names and levels to RemoveHospitalFavTask.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.support.v4.view.DirectionalViewPager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.talvetor.guahao.hospital.home.HospitalHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的医院列表
 */
public class MyHospitalFavFragment extends PagedItemListFragment<HospitalEntity>
		implements ViewPager.OnPageChangeListener, View.OnClickListener {

	// 指示器集合
	private final List<ImageView> mIndications = new ArrayList<ImageView>();
	private TextView topTv;

	private ImageView mIndication01;
	private ImageView mIndication02;
	private ImageView mIndication03;
	private LinearLayout paged_loading_ll;

	@Inject
	ServerStub mStub;

	// 空页面
	RelativeLayout empty_ll;
	TextView attention_no_hospital_iv;
	// 关注
	private TextView attention_tv;

	DirectionalViewPager viewPager;

	AttentionHospitalPagerAdapter adapter;

	/**
	 * Read by getNoDataIndication: null leads to the load-failed text, and an empty list starts
	 * LoadAttentionHospitalsTask.
	 */
	List<HospitalEntity> list;
	/**
	 * One inner list per group; initIndications shows one indicator per group, up to three.
	 */
	ArrayList<ArrayList<AttentionHospitalEntity>> hospitalGroups = new ArrayList<ArrayList<AttentionHospitalEntity>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_attention_doctor, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initHospitalReferral(view);
	}

	/**
	 * 初始化控件
	 */
	private void initHospitalReferral(View view) {
		// Looked up in the host activity's layout, not the fragment's, so getException can hide
		// the activity's loading bar.
		paged_loading_ll = (LinearLayout) getActivity().findViewById(
				R.id.paged_loading_ll);
		// 关注的ViewPager
		viewPager = (DirectionalViewPager) view.findViewById(R.id.att_pager);
		// The pager neither saves nor restores its own state, such as the current page, across
		// recreation.
		viewPager.setSaveEnabled(false);
		// 初始化空的数据页面
		empty_ll = (RelativeLayout) view.findViewById(R.id.empty_ll);

		attention_no_hospital_iv = (TextView) view
				.findViewById(R.id.attention_no_hospital_iv);
		// 关注按钮
		attention_tv = (TextView) view.findViewById(R.id.attention_tv);
		attention_tv.setOnClickListener(this);
		mIndication01 = (ImageView) view.findViewById(R.id.att_img_cicle_01);
		mIndication02 = (ImageView) view.findViewById(R.id.att_img_cicle_02);
		mIndication03 = (ImageView) view.findViewById(R.id.att_img_cicle_03);
	}

	/**
	 * Appends without clearing, so each run adds indicators again; it should run once per fill of
	 * hospitalGroups. Example: two groups add indicators one and two and hide the third.
	 */
	final void initIndications() {
		// 初始化指示器集合
		if (hospitalGroups != null && hospitalGroups.size() >= 1) {
			mIndications.add(mIndication01);
		} else {
			mIndication01.setVisibility(View.GONE);
		}
		if (hospitalGroups != null && hospitalGroups.size() >= 2) {
			mIndications.add(mIndication02);
		} else {
			mIndication02.setVisibility(View.GONE);
		}
		if (hospitalGroups != null && hospitalGroups.size() >= 3) {
			mIndications.add(mIndication03);
		} else {
			mIndication03.setVisibility(View.GONE);
		}
	}

	@Override
	protected void configureList(Activity activity, ListView listView) {
		super.configureList(activity, listView);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Launches the hospital screen with the clicked item's address, indexing items directly by
		// the list position.
		HospitalHomeActivity.launch(getActivity(), items.get(position).getAddress());
	}

	@Override
	protected Exception getException(Loader<List<HospitalEntity>> loader) {
		// Hides the activity's loading bar whenever the loader's error is read, then defers to the
		// base class.
		paged_loading_ll.setVisibility(View.GONE);
		return super.getException(loader);
	}

	@Override
	public Loader<List<HospitalEntity>> onCreateLoader(int id, Bundle args) {
		// The loader is given the adapter's items list.
		return new HospitalFavLoadTask(this, getActivity(), items);
	}

	@Override
	protected String getNoDataIndication() {
		// A non-null empty list starts LoadAttentionHospitalsTask and returns an empty message;
		// null returns the load-failed text; any other list returns an empty message.
		if (list != null && list.size() <= 0) {
			new LoadAttentionHospitalsTask(this, getActivity()).execute();
		} else if (list == null)
			return getString(R.string.loading_data_failed);
		return "";
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the support Fragment's private child manager after detach, so the next
			// getChildFragmentManager call builds a fresh one rather than reusing one bound to the
			// old activity. A reflection failure is rethrown unchecked, so a support library
			// without this field crashes on detach.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected BaseListAdapter<HospitalEntity> createAdapter(
			List<HospitalEntity> hospitals) {
		// The cast needs the loader's list to be an ArrayList; any other List throws
		// ClassCastException.
		return new HospitalFavAdapter(getActivity(), (ArrayList<HospitalEntity>) hospitals);
	}

	private void initHeadView() {
		View head = LayoutInflater.from(getActivity()).inflate(
				R.layout.my_doctlist_head, getListView(), false);
		topTv = (TextView) head.findViewById(R.id.doct_list_top);
		getListView().addHeaderView(head);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		updateControlVisiable(position);
	}

	/**
	 * Resets every indicator, then marks the one at position; position must be below
	 * mIndications.size(), so page 2 with only two indicators would throw.
	 */
	private void updateControlVisiable(int position) {

		if (mIndications.size() > 0) {
			// 让所有的指示器置为未选中状态
			for (ImageView imageView : mIndications) {
				imageView.setImageResource(R.drawable.attention_hospital_unselect);
			}
			// 将指定pos的指示器设置为选中状态
			mIndications.get(position).setImageResource(
					R.drawable.attention_hospital_selected);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attention_tv:
			// Walks every entry of every group, keeping each checked hospital's name and level at
			// the same position in the two lists.
			List<String> hospitalName = new ArrayList();
			List<String> hospitalLevel = new ArrayList();
			for (int i = 0; i < hospitalGroups.size(); i++) {
				for (int j = 0; j < hospitalGroups.get(i).size(); j++) {
					if (hospitalGroups.get(i).get(j).isAttention()) {
						hospitalName.add(hospitalGroups.get(i).get(j).getName());
						hospitalLevel.add(hospitalGroups.get(i).get(j).getLevel());
					}
				}
			}
			// With nothing checked a toast is shown and the task is not started.
			if (hospitalName.size() > 0 && hospitalLevel.size() > 0) {
				new RemoveHospitalFavTask(this, getActivity(),hospitalName,hospitalLevel).execute();
			}else{
				ToastUtils.show(getActivity(), "您还没有选择医院");
			}
			break;
		}
	}
}
