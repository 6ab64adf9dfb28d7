/*
 * Lists body parts as groups of an ExpandableListView inside SelfDiagnoseActivity. It attaches an
 * OrganListAdapter built over an initially empty list and then starts LoadOrgansTask. The hospital
 * id comes from the fragment's arguments and the sex from the host activity, and both are saved
 * across recreation. expandList opens the group named by an organ's key, and changeSex reloads
 * through ChangeSexTask when the host's sex no longer matches.
 */
package com.talvetor.guahao.intelligent;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 智能导诊listFragment
 */
public class SelfDiagnosListFragment extends BaseFragment {
	@InjectView(R.id.list)
	ExpandableListView mListView;

	String hospitalId;

	List<OrganEntity> list;
	OrganListAdapter mAdapter;

	@Inject
	ServerStub mStub;

	
	private static final int DIAGNOSECHOOSE = 1;

	private SelfDiagnoseActivity mParent;
	// 是否首次进入
	boolean isFirstIn = false;
	// 当前性别
	private int currentSex = SelfDiagnosePicFragment.MAN;
	// 当前展开组的位置
	int currentPos = -1;
	
	public static SelfDiagnosListFragment newInstance(String hospitalId) {
		SelfDiagnosListFragment fragment = new SelfDiagnosListFragment();
		Bundle args = new Bundle();
		args.putString("hospitalId", hospitalId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gh_activity_self_diagnose_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The cast requires the host to be SelfDiagnoseActivity. On recreation, the sex read from
		// the host is replaced by the saved one.
		mParent = (SelfDiagnoseActivity) getActivity();
		currentSex = mParent.getSex();
		if(savedInstanceState != null){
			hospitalId = savedInstanceState.getString("hospitalId");
			currentSex = savedInstanceState.getInt("currentSex");
		}else{
			hospitalId = getArguments().getString(
					"hospitalId");
		}

		mListView.setOnGroupExpandListener(new OnGroupExpandHandler(this));
		mListView.setOnChildClickListener(new OnChildClickHandler(this));
		mListView.setOnGroupCollapseListener(new OnGroupCollapseHandler(this));

		list = new ArrayList<OrganEntity>();
		mAdapter = new OrganListAdapter(this, getActivity(), list);
		mAdapter.setSelectedPosition(-1);
		mListView.setAdapter(mAdapter);

		LoadOrgansTask task = new LoadOrgansTask(this,getActivity());
		task.execute();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("hospitalId", hospitalId);
		outState.putInt("currentSex", currentSex);
	}

	/**
	 * 将当前性别转换为数值：男为1，女为2
	 */
	final int getSex() {
		// MAN and MAN_HEAD map to 1; WOMAN and any other value map to 2.
		int sex = 1;
		if (currentSex == SelfDiagnosePicFragment.MAN || currentSex == SelfDiagnosePicFragment.MAN_HEAD) {
			sex = 1; // 男
		} else {
			sex = 2;
		}
		return sex;
	}

	/*
	 * 手动点击相关病症
	 */
	public void expandList(OrganEntity organ) {
		// A key of "3" expands group 3 only when the list holds at least four groups. A
		// non-numeric key makes parseInt throw NumberFormatException.
		int currentIndex = Integer.parseInt(organ.getKey());
		
		if (list.size() > currentIndex) {
			mListView.expandGroup(currentIndex);// 展开病症
			// The runnable is posted rather than run, so it executes after expandGroup returns and
			// the current message finishes.
			Handler handler = new Handler();
			handler.post(new ExpandGroupRunnable(this, organ));
		}else{
			ToastUtils.show(getActivity(),"病情列表获取数据异常");
		}
	}
	

	/**
	 * 切换 性别
	 */
	public void changeSex() {
		int sex = mParent.getSex();
		// Nothing reloads before the organs have loaded or when the sex is unchanged.
		if (sex != currentSex && list.size() > 0) { // 性别不同且存在list的情况下
			currentSex = sex;
			// currentPos starts at -1, so both -1 and 0 send 0, while a position of 3 is passed as
			// 3.
			if (currentPos > 0) {
				ChangeSexTask task = new ChangeSexTask(SelfDiagnosListFragment.this, getActivity(), currentPos);
				task.execute();
			} else {
				ChangeSexTask task = new ChangeSexTask(SelfDiagnosListFragment.this, getActivity(), 0);
				task.execute();
			}
			
		}
	}

	
}
