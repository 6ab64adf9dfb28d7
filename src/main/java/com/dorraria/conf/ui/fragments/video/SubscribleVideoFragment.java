package com.dorraria.conf.ui.fragments.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfVideosEvent;
import com.dorraria.conf.ui.adapter.ConfVideoSubscribleAdapter;
import com.tb.base.enumeration.eventbus.EBConfVideoCollectionItemChanged;
import com.tb.base.enumeration.eventbus.EBVideoSubscrible;

import de.greenrobot.event.EventBus;

import java.util.List;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 左侧滑动菜单：会议中的视频列表，点击订阅该视频
 */
public class SubscribleVideoFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * 关闭滑动菜单
	 */
	public interface IConfSlideMenuCallback {
		void closeSlideMenu();
	}

	/**
	 * 订阅一路视频
	 */
	public interface IConfSubscribleVideo {
		void subscribleVideo(ConfVideosEvent.CVideoInfoItem info);
	}

	private ConfVideosEvent mconfVideosEvent = null;
	private ConfVideoSubscribleAdapter madapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mconfVideosEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfVideoEvent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(LayoutIds.fragment_conf_main_left_viedeo_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView listView = (ListView) view.findViewById(Id.video_people_list_listview);
		madapter = new ConfVideoSubscribleAdapter(getActivity(), mconfVideosEvent.getVideoInfoList());
		listView.setAdapter(madapter);
		listView.setOnItemClickListener(this);
		view.findViewById(Id.fragment_subvideo_tv_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_closeSlideMenu();
			}
		});
		// Registered per view and unregistered in onDestroyView.
		EventBus.getDefault().register(this, "onEventVideoCollectionItemChanged", EBConfVideoCollectionItemChanged.class);
		EventBus.getDefault().register(this, "onEventVideoSubscrible", EBVideoSubscrible.class);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		// Unregistering comes first, so no event reaches the adapter after its icons are recycled.
		madapter.IconRecycle();
		super.onDestroyView();
	}

	public void onEventVideoCollectionItemChanged(EBConfVideoCollectionItemChanged event) {
		// The list is fetched again and handed to the adapter on every change.
		madapter.setList(mconfVideosEvent.getVideoInfoList());
		madapter.notifyDataSetChanged();
	}

	// 订阅的视频改变时更新选中项
	public void onEventVideoSubscrible(EBVideoSubscrible event) {
		List<ConfVideosEvent.CVideoInfoItem> list = mconfVideosEvent.getVideoInfoList();
		// All selections are cleared, then every item with the event's uid is marked. An unknown
		// uid leaves nothing selected, and duplicate uids are all marked.
		madapter.clearAllSelected();
		for (ConfVideosEvent.CVideoInfoItem item : list) {
			if (item.uid == event.uid) {
				item.isSelected = true;
			}
		}
		madapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ConfVideosEvent.CVideoInfoItem item = (ConfVideosEvent.CVideoInfoItem) madapter.getItem(position);
		if (getActivity() instanceof IConfSubscribleVideo) {
			((IConfSubscribleVideo) getActivity()).subscribleVideo(item);
		}
		// The menu closes after any item click, even when the host does not take the subscription.
		_closeSlideMenu();
	}

	private void _closeSlideMenu() {
		if (getActivity() instanceof IConfSlideMenuCallback) {
			((IConfSlideMenuCallback) getActivity()).closeSlideMenu();
		}
	}
}
