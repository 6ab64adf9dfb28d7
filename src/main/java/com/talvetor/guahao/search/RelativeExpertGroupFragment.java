/*
 * Shows a paged list of expert groups for a search query, with one informational header row above
 * the items. Tapping a row opens the group's home page in a web screen, or shows a toast when it
 * has none. Loading is done by an ExpertGroupLoader given this fragment and the shared item list.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectView;

public class RelativeExpertGroupFragment extends
		PagedItemListFragment<ExpertGroupEntity> implements View.OnClickListener,
		FilterListener {
	public static final int DEFAULT_PAGE_SIZE = 20;

	public static final String KEY_QUERY = "KEY_QUERY";

	@Inject
	ServerStub mStub;

	String query;

	@InjectView(R.id.relative_expert_group_back)
	private ImageView backIv;

	/**
	 * The query goes into the arguments bundle so it survives recreation; onCreateView reads it
	 * back.
	 */
	public static RelativeExpertGroupFragment createInstances(String query) {
		RelativeExpertGroupFragment fragment = new RelativeExpertGroupFragment();
		Bundle extras = new Bundle();
		extras.putString(KEY_QUERY, query);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		query = getArguments().getString(KEY_QUERY);
		return inflater.inflate(R.layout.relative_expert_group_fragment,
				null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		backIv.setOnClickListener(this);

	}

	@Override
	public Loader<List<ExpertGroupEntity>> onCreateLoader(int id, Bundle args) {
		return new ExpertGroupLoader(this, getActivity(), items);
	}

	@Override
	public void onLoadFinished(Loader<List<ExpertGroupEntity>> loader,
			List<ExpertGroupEntity> entities) {
		super.onLoadFinished(loader, entities);
	}

	@Override
	public void onListItemClick(ListView list, View v, int position, long id) {
		super.onListItemClick(list, v, position, id);
		// List positions count the header added in initHeadView, so the header count is subtracted
		// first. A click on the header gives a negative index, which the bounds check skips. With
		// one header, tapping position 2 opens items.get(1).
		position -= list.getHeaderViewsCount();
		if (position >= 0 && items.size() > position) {
			// The value of getHospital is used as the home-page address; if it is null or empty,
			// the toast is shown instead.
			String homePage = items.get(position).getHospital();
			if (homePage != null && homePage.length() > 0) {
				startActivity(WebShareAcvtiity.createIntent(getActivity(),
						homePage, true,0));
			} else {
				ToastUtils
						.show(getActivity(),
								"未找到该专家团队的主页");
			}
		}

	}

	@Override
	protected String getNoDataIndication() {
		return "未找到相关专家团队";
	}

	@Override
	protected BaseListAdapter<ExpertGroupEntity> createAdapter(
			List<ExpertGroupEntity> result) {
		// The header is added before the adapter is returned, and a new header is added on every
		// call.
		initHeadView();
		return new ExpertGroupAdapter(getActivity(), result);
	}

	private void initHeadView() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.relative_expert_info, null);
		getListView().addHeaderView(view);
	}

	/**
	 * Required by FilterListener; a filter confirmation changes nothing in this list.
	 */
	@Override
	public void sureClick(int waitFlag, int levelFlag) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_expert_group_back:
			getActivity().finish();
			break;
		default:
			break;
		}
		
	}

}
