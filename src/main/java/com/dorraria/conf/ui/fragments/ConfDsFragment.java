package com.dorraria.conf.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tb.base.enumeration.eventbus.ghw.EBGHWDsPicDotContainer;
import com.tb.base.ui.control.annotation.zoom.ImageZoomView;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 文档共享（GHW 中为共享的图片）
 */
public class ConfDsFragment extends ConfBaseFragment implements View.OnClickListener {

	/**
	 * GHW 中分享图片（拍照或从相册选择）
	 */
	public interface ConfDSInterface {
		void onSharePic(View view);
	}

	private boolean mbGhwToolBarShow = false;
	private View mvPicNumContainer = null;
	private View mvSharePicContainer = null;
	private View mvNoPic = null;
	private TextView mtvPicIndex = null;
	private TextView mtvPicAll = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "sync_info" entry skips the sync. The view fields are still null, so the
		// update calls it makes return early.
		TBSyncInfo syncInfo = getArguments().getParcelable("sync_info");
		if (null != syncInfo) {
			OnAntSyncInfoChanged(syncInfo);
		}
		// Initial toolbar state. Later changes arrive through onEventGHWShowDotContainer.
		mbGhwToolBarShow = getArguments().getBoolean("bGhwToolBarShow", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(LayoutIds.fragment_conf_ds, container, false);
		mizvShareData = (ImageZoomView) rootView.findViewById(Id.izv_ds);
		mizvShareData.setAnnotate(this);
		mvPicNumContainer = rootView.findViewById(Id.ghw_conf_ds_pic_num_container);
		mvSharePicContainer = rootView.findViewById(Id.ghw_conf_share_pic_container);
		mvNoPic = rootView.findViewById(Id.ghw_conf_ds_no_pic);
		mtvPicIndex = (TextView) rootView.findViewById(Id.ghw_conf_ds_pic_index);
		mtvPicAll = (TextView) rootView.findViewById(Id.ghw_conf_ds_pic_all);
		rootView.findViewById(Id.ghw_conf_pic_take_photo).setOnClickListener(this);
		rootView.findViewById(Id.ghw_conf_pic_choose_photo).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The views now exist, so the container and picture number are drawn here for the sync
		// info stored in onCreate.
		_showGhwContainer(mbGhwToolBarShow);
		_updatePicNum();
		// Registered per view and unregistered in onDestroyView, so events arrive only while the
		// views exist.
		EventBus.getDefault().register(this, "onEventGHWShowDotContainer", EBGHWDsPicDotContainer.class);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	public void onEventGHWShowDotContainer(EBGHWDsPicDotContainer event) {
		// Stored so that later sync changes reuse the last toolbar state.
		mbGhwToolBarShow = event.show;
		_showGhwContainer(event.show);
	}

	@Override
	public boolean OnAntSyncInfoChanged(TBSyncInfo syncInfo) {
		boolean bRet = super.OnAntSyncInfoChanged(syncInfo);
		_showGhwContainer(mbGhwToolBarShow);
		_updatePicNum();
		return bRet;
	}

	@Override
	public void onClick(View v) {
		// Only a host activity implementing ConfDSInterface receives the take/choose photo clicks.
		// With any other host they do nothing.
		if (getActivity() instanceof ConfDSInterface) {
			((ConfDSInterface) getActivity()).onSharePic(v);
		}
	}

	// 工具栏显示时才显示图片序号和分享按钮（GHW）；还没有图片时显示提示和分享按钮
	private void _showGhwContainer(boolean bShow) {
		if (null == mvPicNumContainer || null == mconfApi) {
			return;
		}
		boolean bGhw = mconfApi.getConfConfigEvent().isGHWClient();
		// No sync info, or an nDocId of -1, counts as no picture yet.
		boolean bNoPic = null == msyncInfo || -1 == msyncInfo.nDocId;
		mvPicNumContainer.setVisibility(bGhw && bShow && !bNoPic ? View.VISIBLE : View.GONE);
		// On a GHW client with the toolbar hidden and no picture, the number is hidden but the
		// share buttons and the hint are shown.
		mvSharePicContainer.setVisibility(bGhw && (bShow || bNoPic) ? View.VISIBLE : View.GONE);
		mvNoPic.setVisibility(bNoPic ? View.VISIBLE : View.GONE);
	}

	// 当前图片是第几张，共几张
	private void _updatePicNum() {
		if (null == mtvPicIndex || null == mConfMgr || null == msyncInfo) {
			return;
		}
		ArrayList<CAntThumbnail> listDoc = mConfMgr.AntGetDocList();
		// The index is 1-based. It stays 0 when the current document is not in the list, showing
		// "0" out of the list size.
		int nIndex = 0;
		for (int i = 0; i < listDoc.size(); i++) {
			CAntThumbnail doc = listDoc.get(i);
			if (doc.moduleType == msyncInfo.nModuleType && doc.docId == msyncInfo.nDocId) {
				nIndex = i + 1;
				break;
			}
		}
		mtvPicIndex.setText(String.valueOf(nIndex));
		mtvPicAll.setText(String.valueOf(listDoc.size()));
	}
}
