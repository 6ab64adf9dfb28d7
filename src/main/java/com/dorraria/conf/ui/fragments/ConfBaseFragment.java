/*
 * Connects a conference annotation session to a zoomable annotation view, ImageZoomView, that a
 * subclass must assign to mizvShareData before onViewCreated runs. OnAntSyncInfoChanged tracks the
 * sync info, which holds the module, document, page and step being shown, and redraws the page
 * background and its existing strokes when any of those change. Each incoming annotation event is
 * dropped unless it names that same page and _isInit passes, which requires onCreate to have run
 * and a laid-out view of positive size. Strokes drawn locally go to TBConfMgr through the
 * IAnnotate callbacks. Background and annotation cache bitmaps are sized by the annotate DPI, and
 * _saveWBBg flattens them into a JPEG-named file.
 */
package com.dorraria.conf.ui.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tb.base.enumeration.eventbus.EBDelArrow;
import com.tb.base.ui.control.annotation.zoom.DynamicZoomControl;
import com.tb.base.ui.control.annotation.zoom.ImageZoomView;
import com.tb.base.ui.control.annotation.zoom.ImageZoomView.IAnnotate;
import com.tb.base.utils.BitmapUtils;
import com.tb.base.utils.BitmapUtils.BitmapInfo;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.enumeration.EnumStrokeKind;
import com.tb.conf.api.enumeration.ITBAnnotionMarcs;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfApi;

import app.conference.res.DrawableIds;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础批注类
 */
public class ConfBaseFragment extends Fragment implements IAnnotate {
	// 是否支持长按
	private boolean mbLongpressEnabled = false;
	// 是否create了
	protected boolean mbCreate = false;
	// 背景大图
	private BitmapInfo mbitmapBg = null;
	// 第一次加载大图
	boolean mFirstLoadBmp = false;
	// 批注同步信息
	protected TBSyncInfo msyncInfo = null;
	// 文件名
	protected String mszBigBGFileName = "";
	// 缓存的箭头
	private Bitmap mbmpArrow = null;
	// 批注
	protected Bitmap mcacheAnotate = null;
	/**
	 * Background cache bitmap, allocated together with mcacheAnotate in _createCacheBmp at the
	 * same size; _saveWBBg draws it beneath the annotation layer.
	 */
	protected Bitmap mcacheBgBmp = null;
	// 保存白板背景图
	protected Bitmap mbmpWBSave = null;
	// 批注显示的面版
	protected ImageZoomView mizvShareData = null;
	/**
	 * Constructed with this fragment, attached to the view in onViewCreated, and detached and
	 * cleared in onDestroy.
	 */
	protected DoubleTapListener mdoubleTapListener = new DoubleTapListener(
			this);
	/**
	 * Page index reported by TBConfMgr, read in onViewCreated and replaced by whatever
	 * pagePrevious or pageNext returns.
	 */
	protected int mnCurrentIndex = 0;

	/**
	 * Kept so onDestroyView can unregister the same listener instance it added.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = null;
	/**
	 * Message 1 is posted one second after a view size change and removed in onDestroyView;
	 * _saveWBBg posts 0 after 60 s or 2 after 1 s.
	 */
	protected Handler mWbHandler = new Handler(new HandlerCallback(this));

	// 批注DPI
	private int mnDPI = 90;
	/**
	 * The application, ConfApi and TBConfMgr references are filled in onCreate, so they are null
	 * before it runs; onDestroy clears mConfMgr again.
	 */
	protected TbConfClientGlobalApp mApp = null;
	protected ConfApi mconfApi = null;
	protected TBConfMgr mConfMgr = null;
	protected Logger LOG = LoggerFactory
			.getLogger(ConfBaseFragment.class);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads the annotate DPI here, before any view exists, so every cache size later derived
		// from mnDPI uses the configured value instead of the default 90.
		mApp = TbConfClientGlobalApp.getInstance();
		mConfMgr = mApp.getConfApi().getTbConfMgr();
		// Marks the fragment as created; _isInit rejects every event until this is true and again
		// after onDestroy clears it.
		mbCreate = true;

		mnDPI = mApp.getConfApi().getConfConfigEvent().getAnnotateDpi();
		mconfApi = mApp.getConfApi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arrow bitmap is decoded once per view creation, passed to the view in onViewCreated
		// and recycled in onDestroy.
		mbmpArrow = BitmapFactory.decodeResource(getResources(),
				DrawableIds.white_direct);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/** 做一些视图的初始化工作 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 调整图的大小
		ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
		// Fires on every layout pass, but acts only when the root view's size actually differs
		// from the stored mViewWidth and mViewHeight.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The listener can still fire while the view is being torn down, so a missing view
				// is ignored.
				if (getView() == null) {
					return;
				}
				if (mViewHeight == getView().getHeight()
						&& mViewWidth == getView().getWidth()) {
					LOG.warn("addOnGlobalLayoutListener, width, height,not change");
				} else {
					mViewHeight = getView().getHeight();
					mViewWidth = getView().getWidth();
					// A positive new size clears mFirstLoadBmp, so the next background draw
					// recreates the cache bitmaps for that size; a size of 0x0 is stored but
					// leaves the flag alone, and _isInit then rejects events.
					if ((mViewWidth > 0 && mViewHeight > 0)) {
						mFirstLoadBmp = false;
					}
					// Delayed by one second so the handler acts after layout has settled; repeated
					// size changes each queue another message.
					mWbHandler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		};
		viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		// mizvShareData is dereferenced without a check here, so it must already be set by this
		// point.
		mizvShareData.setBmpArrow(mbmpArrow);
		mizvShareData.setAnnotateDpi(mnDPI);
		mizvShareData.setOnDoubleTapListener(mdoubleTapListener);
		// Applies any permission set through setAnotatePermission before the view existed.
		mizvShareData.setIsLongpressEnabled(mbLongpressEnabled);
		int nPenColor = mApp.getConfApi().getConfConfigEvent()
				.getAnnotateColor();
		setPenColor(nPenColor);
		int nPenWidth = mApp.getConfApi().getConfConfigEvent()
				.getAnnotatePenWidth();
		setPenWidth(nPenWidth);
		mnCurrentIndex = mConfMgr.AntGetCurShowPageIndex();
		LOG.debug("onViewCreated,mnCurrentIndex," + mnCurrentIndex);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the pending resize message so it cannot reach the handler after the view is gone.
		mWbHandler.removeMessages(1);
		getView().getViewTreeObserver().removeGlobalOnLayoutListener(
				mOnGlobalLayoutListener);
		mOnGlobalLayoutListener = null;
	}

	/** 回收资源 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mbCreate = false;
		mbLongpressEnabled = false;
		// 箭头
		mizvShareData.setBmpArrow(null);
		if (null != mbmpArrow && !mbmpArrow.isRecycled()) {
			mbmpArrow.recycle();
			mbmpArrow = null;
		}
		mizvShareData.cleanup();
		// 大图的背景
		mizvShareData.setCacheBmp(null);
		if (null != mcacheBgBmp && !mcacheBgBmp.isRecycled()) {
			mcacheBgBmp.recycle();
			mcacheBgBmp = null;
		}
		// 批注
		mizvShareData.setCacheAnotate(null);
		if (null != mcacheAnotate && !mcacheAnotate.isRecycled()) {
			mcacheAnotate.recycle();
			mcacheAnotate = null;
		}
		// 背景大图
		if (null != mbitmapBg && null != mbitmapBg.bitmap) {
			if (!mbitmapBg.bitmap.isRecycled()) {
				mbitmapBg.bitmap.recycle();
				mbitmapBg.bitmap = null;
				mbitmapBg = null;
			}
		}
		// 双击监听
		mizvShareData.setOnDoubleTapListener(null);
		mdoubleTapListener = null;
		mConfMgr = null;
		msyncInfo = null;
	}

	/**
	 * 删除箭头
	 */
	@Override
	public void delArrow(CTBAntObj obj) {
		// Deletes the arrow stroke in the conference manager, resets the view's drawing kind to
		// StrokeUnkown and posts EBDelArrow on the default EventBus for any subscribers.
		mConfMgr.AntDelStrokeArrow();
		mizvShareData.setThisKind(EnumStrokeKind.StrokeUnkown.ordinal());
		EventBus.getDefault().post(
				new EBDelArrow());
	}

	/**
	 * 发送笔迹
	 */
	@Override
	public void sendStroke(CTBAntObj obj) {
		_sendStroke(obj);
	}

	@Override
	public void drawArrow() {
		// Clears without redrawing, then replays every stored stroke of the current page, so the
		// view shows the manager's stroke list as it stands.
		mizvShareData.clearScreen(false);
		_drawOldStroke(msyncInfo, false);

	}

	/** 翻到上一页 */
	@Override
	public int pagePrevious() {
		// The manager returns the new page index, which is mirrored into mnCurrentIndex; pageNext
		// does the same going forward.
		int nPage = mConfMgr.AntPagePrevious(true);
		LOG.debug("pagePrevious,mnCurrentIndex," + nPage);
		mnCurrentIndex = nPage;
		return nPage;
	}

	@Override
	public int pageNext() {
		int nPage = mConfMgr.AntPageNext(true);
		LOG.debug("pageNext,mnCurrentIndex," + nPage);
		mnCurrentIndex = nPage;
		return nPage;
	}

	@Override
	public void sendSyncRect(Rect rect) {
		// Sends the visible region only when the client is not a GHW client and sync info exists;
		// the shared msyncInfo is changed in place before it is pushed.
		if (null != mconfApi) {
			if (!mconfApi.getConfConfigEvent().isGHWClient()) {
				if (null != msyncInfo) {
					msyncInfo.showRegion = rect;
					mConfMgr.ConfSetSyncInfo(msyncInfo);
				}
			}
		}
	}

	/** 更新批注信息 */
	public boolean OnAntSyncInfoChanged(TBSyncInfo mSyncInfo) {
		// Returns true only when the document, page or step changed and the background was
		// redrawn. For example, old doc 5 page 3 and new doc 5 page 4 redraws and returns true;
		// the same ids with a new showRegion only scroll the view and return false.
		boolean bNeedAddOldStroke = false;
		if (null == msyncInfo) {
			msyncInfo = mSyncInfo;
			LOG.debug("OnAntSyncInfoChanged,null == msyncInfo");
			_getBigBgFileName(msyncInfo);
		} else {
			// Equal info and a changed module both leave msyncInfo as it is, so events for a
			// different module keep failing _isTheSamePage.
			if (mSyncInfo.equals(msyncInfo)) {
				LOG.debug("OnAntSyncInfoChanged,syncInfo == msyncInfo");
			} else if (msyncInfo.nModuleType != mSyncInfo.nModuleType) {
				LOG.debug("OnAntSyncInfoChanged,module is not the same");
			} else {
				_getBigBgFileName(mSyncInfo);
				if (null == mizvShareData) {
					msyncInfo = mSyncInfo;
					LOG.debug("OnAntSyncInfoChanged,null == mizvShareData");
				} else {
					// 如果Doc改变或者Page改变或step改变
					if (!(msyncInfo.nDocId == mSyncInfo.nDocId
							&& msyncInfo.nPageId == mSyncInfo.nPageId && msyncInfo.byteStepId == mSyncInfo.byteStepId)) {
						// Only a document change clears mFirstLoadBmp, which rebuilds the cache
						// bitmaps in _drawAntBg; page or step changes reuse the existing caches.
						if (msyncInfo.nDocId != mSyncInfo.nDocId) {
							mFirstLoadBmp = false;
						}
						msyncInfo = mSyncInfo;
						// 画批注背景
						_drawAntBg(msyncInfo);
						bNeedAddOldStroke = true;
					} else {
						msyncInfo.showRegion = mSyncInfo.showRegion;
						mizvShareData.showRect(msyncInfo.showRegion);
						LOG.debug("OnAntSyncInfoChanged,docid, pageid,stepid are not the same");
					}
				}
			}
		}
		return bNeedAddOldStroke;
	}

	/**
	 * 清空笔迹
	 */
	public boolean OnAntPageClearscreen(int module, int docId, int page) {
		boolean bDrawStroke = false;
		// Every stroke and picture handler below first checks the event's module, doc and page
		// against msyncInfo, then checks _isInit; a true result means the event was taken for this
		// page.
		if (!_isTheSamePage(module, docId, page)) {
			LOG.warn("OnAntPageClearscreen,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntPageClearscreen,_isInit,false");
			return false;
		}
		// Clears without an immediate redraw.
		_clearScreen(false);
		bDrawStroke = true;

		return bDrawStroke;
	}

	/** 添加笔迹 */
	public boolean OnAntStrokeAdd(int module, int docId, int page,
			CTBAntObjText objText) {
		boolean bDrawStroke = false;
		if (!_isTheSamePage(module, docId, page)) {
			LOG.warn("OnAntStrokeAdd,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntStrokeAdd,_isInit,false");
			return false;
		}
		if (null != mizvShareData) {
			mizvShareData.onRecvStroke(objText);
		}
		bDrawStroke = true;
		return bDrawStroke;
	}

	/** 修改笔迹 */
	public boolean OnAntStrokeModify(int module, int docId, int page,
			CTBAntObj obj) {
		boolean bDrawStroke = false;
		if (!_isTheSamePage(module, docId, page)) {
			LOG.warn("OnAntStrokeModify,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntStrokeModify,_isInit,false");
			return false;
		}
		bDrawStroke = true;
		return bDrawStroke;
	}

	/** 删除笔迹 */
	public boolean OnAntStrokeDel(int module, int docId, int page, CTBAntObj obj) {
		boolean bDrawStroke = false;
		if (!_isTheSamePage(module, docId, page)) {
			LOG.warn("OnAntStrokeDel,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntStrokeDel,_isInit,false");
			return false;
		}
		// Removing one stroke is handled by clearing the view and replaying the manager's
		// remaining strokes of the page.
		_delStroke();
		bDrawStroke = true;
		return bDrawStroke;
	}

	/**
	 * 添加背景图
	 */
	public boolean OnAntBgPicAdd(CAntBgPicInfo bgPicInfo, String path) {
		boolean bDrawStroke = false;
		if (!_isTheSamePage(bgPicInfo.nModule, bgPicInfo.nDocId,
				bgPicInfo.nPageId)) {
			LOG.warn("OnAntBgPicAdd,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntBgPicAdd,_isInit,false");
			return false;
		}
		if (null == mizvShareData) {
			LOG.warn("OnAntBgPicAdd,null == mizvShareData");
			return false;
		}
		// Loads the file at its full path as the new page background, sampled down to the view
		// size.
		_setBackgroundDrawable(path);
		bDrawStroke = true;
		return bDrawStroke;
	}

	public boolean OnAntWbBgPicAdd(CAntWBBgPicInfo picInfo) {
		boolean bDrawStroke = false;
		LOG.error("OnAntWbBgPicAdd, fileapath," + picInfo.filePath);
		if (!_isTheSamePage(picInfo.nModule, picInfo.nDocId, picInfo.nPageId)) {
			LOG.warn("OnAntWbBgPicAdd,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntBgPicAdd,_isInit,false");
			return false;
		}
		if (null == mizvShareData) {
			LOG.warn("OnAntWbBgPicAdd,null == mizvShareData");
			return false;
		}
		// A picture with no file path is logged and not cached.
		if (null != picInfo.filePath) {
			mizvShareData.setImageCacheToList(picInfo.picKey, picInfo.filePath,
					picInfo.rcPos, picInfo.lPicTickCount);
		} else {
			LOG.warn("OnAntWbBgPicAdd,null == pszFilePath");
		}
		return bDrawStroke;
	}

	public boolean OnAntWbBgPosModify(CAntWBBgPicInfo picInfo) {
		boolean bDrawStroke = false;
		LOG.error("TbAntSink_OnAntWbBgPosModify");
		if (!_isTheSamePage(picInfo.nModule, picInfo.nDocId, picInfo.nPageId)) {
			LOG.warn("OnAntWbBgPosModify,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntWbBgPosModify,_isInit,false");
			return false;
		}
		if (null == mizvShareData) {
			LOG.warn("OnAntWbBgPosModify,null == mizvShareData");
			return false;
		}
		bDrawStroke = true;
		// Moves an already cached whiteboard picture, found by picKey, to the new rcPos.
		mizvShareData.modifyImageCachePos(picInfo.picKey, picInfo.rcPos);
		return bDrawStroke;
	}

	public boolean OnAntWbBgPicDel(CAntWBBgPicInfo picInfo) {
		boolean bDrawStroke = false;
		LOG.error("TbAntSink_OnAntWbBgPicDel");
		if (!_isTheSamePage(picInfo.nModule, picInfo.nDocId, picInfo.nPageId)) {
			LOG.warn("OnAntStrokeDel,_isTheSamePage,false");
			return false;
		}
		if (!_isInit(msyncInfo)) {
			LOG.warn("OnAntWbBgPicDel,_isInit,false");
			return false;
		}
		if (null == mizvShareData) {
			LOG.warn("OnAntWbBgPicDel,null == mizvShareData");
			return false;
		}
		mizvShareData.removeImageCacheToList(picInfo.picKey, picInfo.filePath);
		bDrawStroke = true;
		return bDrawStroke;
	}

	public void setThisKind(int kind) {
		if (null != mizvShareData) {
			// The drawing kind is switched and the arrow stroke deleted only when the view exists.
			mizvShareData.setThisKind(kind);
			// 删除箭头笔迹
			mConfMgr.AntDelStrokeArrow();
		}
	}

	public void setPenColor(int color) {
		// Requires mizvShareData to be set; unlike setThisKind there is no null check.
		mizvShareData.setPenColor(color);
	}

	public void setPenWidth(int width) {
		mizvShareData.setPenWidth(width);
	}

	public void setAnotatePermission(boolean bPermission) {
		// The flag is stored so a view created later picks it up in onViewCreated.
		mbLongpressEnabled = bPermission;
		if (null != mizvShareData) {
			mizvShareData.setIsLongpressEnabled(bPermission);
		}
	}

	private boolean _delStroke() {
		boolean bSuccess = false;
		if (mizvShareData != null) {
			mizvShareData.clearScreen(false);
			_drawOldStroke(msyncInfo, false);
			bSuccess = true;
		}
		return bSuccess;
	}

	private boolean _clearScreen(boolean bRedraw) {
		boolean bSuccess = false;
		if (mizvShareData == null) {
			return bSuccess;
		}
		mizvShareData.clearScreen(bRedraw);
		bSuccess = true;
		return bSuccess;
	}

	/** 发送笔迹 */
	private void _sendStroke(CTBAntObj obj) {
		// Strokes with no points are dropped before they reach the conference manager.
		if (obj == null || obj.pointList == null || obj.pointList.isEmpty()) {
			return;
		}
		int ret = mConfMgr.AntAddStroke(obj);
		LOG.debug("_sendStroke,point size, " + obj.pointList.size()
				+ ",nRet:" + ret);
	}

	private void _drawOldStroke(TBSyncInfo mSyncInfo2, boolean isFlash) {
		// Looks up the page by module, doc and page from the given info, then fetches each stroke
		// by index 0 to count-1. With isFlash true the strokes are fetched but not drawn.
		long PageHandle = mConfMgr.AntGetPageHandleByPageId(
				mSyncInfo2.nModuleType, mSyncInfo2.nDocId, mSyncInfo2.nPageId);
		int nStrokeNum = mConfMgr.AntGetStrokeCount(PageHandle);
		LOG.debug("_drawOldStroke,stroke count" + nStrokeNum);
		CTBAntObjText objText = null;
		for (int i = 0; i < nStrokeNum; i++) {
			objText = mConfMgr.AntGetStrokeInfo(PageHandle, i);
			if (!isFlash && null != mizvShareData) {
				mizvShareData.onRecvStroke(objText);
			}
		}
		LOG.debug("_drawOldStroke,end");
	}

	/**
	 * 画批注的背景
	 */
	final boolean _drawAntBg(TBSyncInfo mSyncInfo2) {
		boolean bDrawStroke = false;
		String pszFilePath = null;
		boolean ret = false;
		if (!_isInit(mSyncInfo2)) {
			LOG.warn("_drawAntBg,_isInit,false");
			return bDrawStroke;
		}
		// 清屏
		_clearScreen(true);
		long PageHandle = mConfMgr.AntGetPageHandleByPageId(
				mSyncInfo2.nModuleType, mSyncInfo2.nDocId, mSyncInfo2.nPageId);
		int count = 0;
		if (2 == mSyncInfo2.nModuleType) {
			count = mConfMgr.AntGetPageWBBgPicCount(PageHandle);
			LOG.debug("_drawAntBg,wb big count" + count);
			float fWidth = ITBAnnotionMarcs.WB_BKG_WIDTH;
			float fHeight = ITBAnnotionMarcs.WB_BKG_HEIGHT;
			// Width and height are scaled by mnDPI/96; with the default 90 DPI, 960 becomes
			// 960*90/96 = 900.
			fWidth = fWidth * mnDPI / 96;
			fHeight = fHeight * mnDPI / 96;
			if (!mFirstLoadBmp) {
				int nWidth = mViewWidth;
				int nHeight = mViewHeight;
				_createCacheBmp(nWidth, nHeight, (int) fWidth, (int) fHeight);
				LOG.info("_drawAntBg, create wb");
			}

			// Module type 2 uses a white fill plus a list of positioned whiteboard pictures, each
			// added by key, path, rectangle and tick count.
			mizvShareData.setBmpCacheBGColor(Color.WHITE);
			for (int i = 0; i < count; i++) {
				CAntWBBgPicInfo picInfo = mConfMgr.AntGetPageWBBgPicByIdx(
						PageHandle, i);
				mizvShareData.setImageCacheToList(picInfo.picKey,
						picInfo.filePath, picInfo.rcPos, picInfo.lPicTickCount);
			}
		} else {
			count = mConfMgr.AntGetPageBgPicCount(PageHandle);
			if (0 < count) {
				// Module type 4 picks the picture that matches the current step id; other modules
				// always use the first picture.
				if (4 == mSyncInfo2.nModuleType) {
					pszFilePath = mConfMgr.AntGetPageBgPicByStepId(PageHandle,
							msyncInfo.byteStepId);
				} else {
					pszFilePath = mConfMgr.AntGetPageBgPicByIdx(PageHandle, 0);
				}
			}
			if (pszFilePath == null) {
				// A missing path becomes empty, which makes _setBackgroundDrawable return false,
				// so changePage is skipped for pages without a background.
				pszFilePath = "";
			}
			LOG.debug("_drawAntBg,fiepath:" + pszFilePath);
			ret = _setBackgroundDrawable(pszFilePath);
		}

		bDrawStroke = true;
		// 画已有的笔迹
		_drawOldStroke(mSyncInfo2, false);
		if (ret) {
			// 重置视图
			mizvShareData.changePage();
		}

		return bDrawStroke;

	}

	/**
	 * 画背景
	 */
	private boolean _setBackgroundDrawable(String path) {
		float fWidth = 0;
		float fHeight = 0;
		// For module type 2 the caches are created here at the fixed whiteboard size, which sets
		// mFirstLoadBmp, so the later creation below is skipped and the caches keep that size.
		if (2 == msyncInfo.nModuleType) {
			// 白板需要固定尺寸
			fWidth = ITBAnnotionMarcs.WB_BKG_WIDTH;
			fHeight = ITBAnnotionMarcs.WB_BKG_HEIGHT;
			fWidth = fWidth * mnDPI / 96;
			fHeight = fHeight * mnDPI / 96;
			if (!mFirstLoadBmp) {
				int nWidth = mViewWidth;
				int nHeight = mViewHeight;
				// 创建缓存位图
				_createCacheBmp(nWidth, nHeight, (int) fWidth, (int) fHeight);
				LOG.info("_setBackgroundDrawable, create wb");
			}

		}
		if (TextUtils.isEmpty(path)) {
			LOG.warn("_setBackgroundDrawable, path is null");
			return false;
		}
		LOG.debug("_setBackgroundDrawable,load ant bg");
		// The previous decoded background is recycled before the new file replaces it.
		if (null != mbitmapBg && null != mbitmapBg.bitmap) {
			if (!mbitmapBg.bitmap.isRecycled()) {
				mbitmapBg.bitmap.recycle();
				mbitmapBg.bitmap = null;
				mbitmapBg = null;
			}
		}
		boolean ret = false;
		// Decodes the file sampled for the current view size, then scales the reported width and
		// height by mnDPI/96 to get the size drawn and used for the caches.
		mbitmapBg = BitmapUtils.decodeSampledBitmapFromFile(path, mViewWidth,
				mViewHeight);
		fWidth = (float) mbitmapBg.width;
		fHeight = (float) mbitmapBg.height;
		fWidth = fWidth * mnDPI / 96;
		fHeight = fHeight * mnDPI / 96;

		if (!mFirstLoadBmp) {
			int nWidth = mViewWidth;
			int nHeight = mViewHeight;
			_createCacheBmp(nWidth, nHeight, (int) fWidth, (int) fHeight);

		}
		mizvShareData.setImage(mbitmapBg.bitmap, (int) fWidth, (int) fHeight);
		ret = true;
		return ret;
	}

	/**
	 * 创建图
	 */
	private void _createCacheBmp(int nWidth, int nHeight, int nImgWidth,
			int nImgHeight) {
		// Set first, so later background draws reuse these caches until a size change or document
		// change clears the flag.
		mFirstLoadBmp = true;
		// 根据视图尺寸设置批注视图的布局
		ViewGroup.LayoutParams lp = mizvShareData.getLayoutParams();
		lp.width = nWidth;
		lp.height = nHeight;
		mizvShareData.setLayoutParams(lp);
		DynamicZoomControl zoomControl = new DynamicZoomControl();
		mizvShareData.setZoomControl(zoomControl);
		mizvShareData.setZoomState(zoomControl.getZoomState());
		// 创建一个空的画布位图
		mcacheAnotate = Bitmap.createBitmap(nImgWidth, nImgHeight,
				Bitmap.Config.ARGB_8888);
		mizvShareData.setCacheAnotate(mcacheAnotate);
		// 创建背景位图
		// 创建一个空的画布位图
		mcacheBgBmp = Bitmap.createBitmap(nImgWidth, nImgHeight,
				Bitmap.Config.ARGB_8888);
		mizvShareData.setCacheBmp(mcacheBgBmp);
		// The aspect quotient is read from the view after the caches are set, so the zoom control
		// matches the new image size.
		zoomControl.setAspectQuotient(mizvShareData.getAspectQuotient());
	}

	/**
	 * 是不是当前页，有些时候，同步信息尚未更新，但是批注过来了
	 */
	private boolean _isTheSamePage(int nModule, int nDocID, int nPageID) {
		boolean bTheSame = false;
		// A null msyncInfo counts as a mismatch, so events arriving before the first sync info are
		// dropped.
		if (null != msyncInfo && nModule == msyncInfo.nModuleType && nDocID == msyncInfo.nDocId
				&& nPageID == msyncInfo.nPageId) {
			bTheSame = true;
		} else {
			LOG.warn("_isTheSamePage,module,docid,pageid not the same");
			bTheSame = false;
		}
		return bTheSame;
	}

	// 是不是已经初始化
	private boolean _isInit(TBSyncInfo mSyncInfo2) {
		boolean bInit = false;
		if (!mbCreate) {
			LOG.warn("_isInit,view has not create");
			return bInit;
		}
		if (null == mizvShareData) {
			LOG.warn("_isInit,null == mizvShareData");
			return bInit;
		}
		// The view size comes only from the global layout listener, so events before the first
		// layout with a positive size are rejected.
		if (mViewWidth <= 0 || mViewHeight <= 0) {
			LOG.warn("_isInit,width or height is 0");
			return bInit;
		}
		bInit = true;
		return bInit;
	}

	/**
	 * Size of the fragment's root view, updated by the global layout listener and used as both the
	 * decode target and the layout size of the annotation view.
	 */
	int mViewWidth, mViewHeight;

	private void _getBigBgFileName(TBSyncInfo mSyncInfo2) {
		String szDir = "";
		// Builds module_doc_page_step.jpg; for example module 2, doc 5, page 3, step 0 gives
		// "2_5_3_0.jpg".
		szDir = String.format(Locale.getDefault(), "%d_%d_%d_%d.%s",
				mSyncInfo2.nModuleType, mSyncInfo2.nDocId, mSyncInfo2.nPageId,
				mSyncInfo2.byteStepId, "jpg");
		mszBigBGFileName = szDir;
	}

	final void _saveWBBg() {
		if (null != mcacheAnotate && null != msyncInfo) {
			Rect rect = new Rect(0, 0, mcacheAnotate.getWidth(),
					mcacheAnotate.getHeight());
			// Flattens the background cache and then the annotation layer into one RGB_565 bitmap
			// the size of the annotation cache, compresses it and saves it under mszBigBGFileName
			// in the local temp directory.
			mbmpWBSave = Bitmap.createBitmap(mcacheAnotate.getWidth(),
					mcacheAnotate.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(mbmpWBSave);
			canvas.drawBitmap(mcacheBgBmp, rect, rect, null);
			canvas.drawBitmap(mcacheAnotate, rect, rect, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
			String path = mconfApi.getConfConfigEvent().getLocalTempDirPath();
			BitmapUtils.saveBitmap(
					path,
					mszBigBGFileName,
					BitmapUtils.compressBitmap(mbmpWBSave,
							mcacheAnotate.getWidth(), mcacheAnotate.getHeight()));
			// After a save, message 0 is posted after 60 seconds and the flattened bitmap is
			// recycled; when there is no cache or sync info, message 2 is posted after one second.
			mWbHandler.sendEmptyMessageDelayed(0, 60 * 1000);
			if (null != mbmpWBSave) {
				if (!mbmpWBSave.isRecycled()) {
					mbmpWBSave.recycle();
					mbmpWBSave = null;
				}
			}
		} else {
			mWbHandler.sendEmptyMessageDelayed(2, 1 * 1000);
		}
	}

}
