/*
 * Keeps the conference's list of video streams, picks which one is current, and holds two screen
 * layouts whose window slots can be rewritten by index. Conference callbacks add, remove, rename
 * or re-rank entries, and each change goes through _sort. _sort orders the list with
 * VideoInfoCompareSort and then posts EBConfVideoCollectionItemChanged on the default EventBus so
 * listeners redraw. The comparator reads host and presenter roles from the shared TBConfMgr at
 * sort time, so a role change only shows in the order once a callback re-sorts. Entries are
 * identified by the pair of uid and channel ID, and CVideoInfoItem can be passed around as a
 * Parcelable.
 */
package com.dorraria.conf.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tb.base.enumeration.eventbus.EBConfVideoCollectionItemChanged;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.video.ScreenProperty;
import com.tb.conf.api.struct.video.VideoWndProperty;
import com.dorraria.base.app.TbConfClientGlobalApp;

import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ConfVideosEvent {
	/**
	 * Sorted video entries, reordered in place on every change and handed out directly by
	 * getVideoInfoList, so callers see later sorts and removals.
	 */
	private List<CVideoInfoItem> mlistVideoInfo = new ArrayList<CVideoInfoItem>();
	
	/**
	 * Currently selected stream; stays null until an add or a presenter change picks one, and is
	 * reset to null when its stream is removed.
	 */
	private CVideoInfoItem mvideoItenInfoCurrent = null;
	private int mnVideoWndIndex = 0;
	
	//视频显示模式 属性，最大播放视频个数属性,以及显示视频窗口坐标属性
	private ScreenProperty mscreenPropertyMosaic = null;
	private ScreenProperty mscreenPropertySynchr = null;
	
	TBConfMgr mTBconfMgr = null;
	
	private TbConfClientGlobalApp mApp = null;
	
	public ConfVideosEvent(){		
		mApp =  TbConfClientGlobalApp.getInstance();
		mTBconfMgr = mApp.getConfApi().getTbConfMgr();
		
		// Both layouts are created once here; afterwards their contents are only modified by the
		// modify methods or emptied by clear.
		mscreenPropertyMosaic =  new ScreenProperty(2);
		mscreenPropertySynchr =  new ScreenProperty(1);
	}
	
	/**
	 * Adds a stream and, only when nothing is current yet, may make it current. A GHW client takes
	 * it unconditionally, and a mosaic stream is always taken. Otherwise it is taken only if its
	 * channel equals nPresenterChannelId and either this client or uid is the presenter. Example:
	 * with no current stream, a non-mosaic add for presenter uid 5 on channel 2, while
	 * nPresenterChannelId is 2, becomes current; the same add on channel 3 does not. Duplicate
	 * pairs are not checked.
	 */
	public boolean OnConfVideoCollectionItemAdd(short uid, int channelID, String videoName, int nPresenterChannelId, boolean bMosaic) {
        CVideoInfoItem videoInfoItem =  new CVideoInfoItem(uid, videoName, channelID, bMosaic);
		mlistVideoInfo.add(videoInfoItem);

        //当前没有选中的视频时，选择默认视频
        if(getCurrentVideoItemInfo()==null){

            //ghw业务默认
            if(mApp.getConfApi().getConfConfigEvent().isGHWClient()){
                setCurrentVideoItemInfo(videoInfoItem);
            }else{
                if(bMosaic){
                    //混合视频，直接设为当前视频
                    setCurrentVideoItemInfo(videoInfoItem);
                }else{
                    //自己还在演示，界面自动需要上自己的视频演示
                    if(mTBconfMgr.ConfIsSelfPresenter()&&(channelID==nPresenterChannelId)){
                        setCurrentVideoItemInfo(videoInfoItem);
                    }
                    //别人还在演示，界面自动需要上演示人视频
                    else if(mTBconfMgr.ConfIsPresenterUid(uid)&&(channelID==nPresenterChannelId)){
                        setCurrentVideoItemInfo(videoInfoItem);
                    }
                }
            }

        }

		// Sorting comes after the selection step and leaves the current reference untouched; it
		// only reorders the list and notifies listeners.
		_sort();
		return true;
	}

	/**
	 * Removes the first entry matching uid and channelID, clearing the current selection first if
	 * it points at the same pair. The loop breaks right after remove, so the iterator is never
	 * advanced over the changed list. With no match nothing is sorted and no event is posted, yet
	 * true is still returned; bMosaic is not used.
	 */
	public boolean OnConfVideoCollectionItemRemove(short uid, int channelID, boolean bMosaic) {
		for (CVideoInfoItem itenInfoIter : mlistVideoInfo) {
			if(itenInfoIter.uid == uid && itenInfoIter.channelID == channelID)
            {
                //如果是当前Current视频要删除
                if (getCurrentVideoItemInfo()!= null&& getCurrentVideoItemInfo().uid == itenInfoIter.uid && getCurrentVideoItemInfo().channelID == itenInfoIter.channelID)
                {
                    setCurrentVideoItemInfo(null);
                }

                //移除好的，需要重新发广播
                synchronized (mlistVideoInfo) {
                    mlistVideoInfo.remove(itenInfoIter);
                }

				_sort();
				break;
			}
		}

		return true;
	}

	/**
	 * Ignores its arguments and reports false.
	 */
	public boolean OnConfPrimaryVideoChanged(boolean bStartPrimaryVideo, short uid, int channelID, String videoName) {
		return false;
	}

	/**
	 * Refreshes the stored name from user.GetVideoName for the matching uid and channel, then
	 * re-sorts because the name is the last sort key; nothing happens when no entry matches.
	 */
	public boolean OnUserVideoNameChanged(CTBUserEx user, int channelID) {
		for (CVideoInfoItem itenInfoIter : mlistVideoInfo) {//for循环遍历List集合
			if(itenInfoIter.uid == user.uid && itenInfoIter.channelID == channelID)
			{
				synchronized (mlistVideoInfo) {
					itenInfoIter.videoName = user.GetVideoName(channelID);
				}

				_sort();
				break;
			}
		}

		return true;
	}

	/**
	 * Host status is read live by the comparator, so re-sorting alone moves the new host forward.
	 */
	public boolean OnRecvModifyHost(short uiHost, short uiOldHost) {
		_sort();
		return true;
	}

	/**
	 * Re-sorts for the new presenter and, for a conf-std client showing no mosaic stream, switches
	 * the current stream to the presenter's one. Returns true whenever a switch was needed, even
	 * if the presenter's stream is not in the list and the current stream stays as it was.
	 * Example: the current stream is uid 3 on channel 1 and the new presenter is uid 4 with
	 * channel 1, so bNeedChange is true; if uid 4 on channel 1 is listed, it becomes current.
	 */
	public boolean OnRecvModifyPresenter(short uiOldPresenter,	short uiPresenter, int nPresenterChannelId) {
		boolean result=false;
		_sort();
		
		if(mApp.getConfApi().getConfConfigEvent().isConfStdClient()&&!isHasMosaicVideo()) {
			boolean bNeedChange = false;
			if(getCurrentVideoItemInfo() == null)
			{
				bNeedChange = true;
			}
			else
			{
				if(getCurrentVideoItemInfo().uid != uiPresenter ||
					getCurrentVideoItemInfo().channelID != nPresenterChannelId)
				{
					bNeedChange = true;
				}
			}

			if (bNeedChange) {
				CVideoInfoItem videoInfoItem = getVideoInfoItem(
						uiPresenter, nPresenterChannelId);
				if (videoInfoItem != null) {
					setCurrentVideoItemInfo(videoInfoItem);
				}
				result =  true;
			}
		}
		return result;
	}
	
	public synchronized int getVideoInfoListSize() {
		return mlistVideoInfo.size();
	}
	
	public List<CVideoInfoItem> getVideoInfoList() {
		return mlistVideoInfo;
	}
	
	/**
	 * Empties the list and both layouts but leaves the current selection and the window index as
	 * they are.
	 */
	public synchronized void clear(){
		mlistVideoInfo.clear();
		getScreenPropertyMosaic().clean();
		getScreenPropertySynchr().clean();
	}
	
	/**
	 * Linear search by the uid and channel pair; returns the first match, or null when absent.
	 */
	public CVideoInfoItem getVideoInfoItem(short uid, int channelID) {
		 for (CVideoInfoItem itenInfoIter : mlistVideoInfo) {
	            if (itenInfoIter.uid==uid && itenInfoIter.channelID==channelID) {
	                return itenInfoIter;
	            }
        }
		return null;
	}
	
	/**
	 * True as soon as any entry is a mosaic stream; false for an empty list.
	 */
	public boolean isHasMosaicVideo() {
		 for (CVideoInfoItem itenInfoIter : mlistVideoInfo) {
	            if (itenInfoIter.bMosaic) {
	                return true;
	            }
		 }
		return false;
	}
	
	public CVideoInfoItem getCurrentVideoItemInfo() {
		return mvideoItenInfoCurrent;
	}

	public void setCurrentVideoItemInfo(CVideoInfoItem videoItenInfoCurrent) {
		this.mvideoItenInfoCurrent = videoItenInfoCurrent;
	}

	public int getVideoWndIndex() {
		return mnVideoWndIndex;
	}

	public void setVideoWndIndex(int nVideoWndIndex) {
		this.mnVideoWndIndex = nVideoWndIndex;
	}
	
	public ScreenProperty getScreenPropertyMosaic() {
		return mscreenPropertyMosaic;
	}
	public ScreenProperty getScreenPropertySynchr() {
		return mscreenPropertySynchr;
	}
	
	//调整视频SCREEN窗口属性
	public ScreenProperty modifyScreenPropertyMosaic(int index, int channelId, short uid, int nPos){
		// Overwrites the window slot at index in the shared mosaic layout and returns that same
		// layout object; index must lie within listWndProperty or get throws
		// IndexOutOfBoundsException.
		ScreenProperty screenProperty = getScreenPropertyMosaic();
		VideoWndProperty videoWndProperty = screenProperty.listWndProperty.get(index);
		videoWndProperty.nChannelId = channelId;
		videoWndProperty.uid = uid;
		videoWndProperty.nPos = nPos;
		return screenProperty;
	}
	/**
	 * Same slot rewrite as the mosaic variant, applied to the synchronised layout.
	 */
	public ScreenProperty modifyScreenPropertySynchr(int index, int channelId, short uid, int nPos){
		ScreenProperty screenProperty = getScreenPropertySynchr();
		VideoWndProperty videoWndProperty = screenProperty.listWndProperty.get(index);
		videoWndProperty.nChannelId = channelId;
		videoWndProperty.uid = uid;
		videoWndProperty.nPos = nPos;
		return screenProperty;
	}
		
	//排序
	private void _sort() {
		// Every list change goes through here, so each one both reorders the list and posts
		// exactly one change event; the comparator gets this instance so it can query roles
		// through TBConfMgr.
		Collections.sort(mlistVideoInfo, new VideoInfoCompareSort(this));
		EventBus.getDefault().post(new EBConfVideoCollectionItemChanged());
	}

	/**
	 * Video entry keyed by uid plus channelID; isSelected and bPlay travel through parcels but are
	 * not set by the list logic in this class.
	 */
	public static class CVideoInfoItem implements Parcelable{
		public boolean isSelected	= false;		//是否已经选中
		public boolean bMosaic		= false;		//是否混合
		public boolean bPlay		= false;
		public short	uid;						//用户ID
		public int		channelID;					//video channel ID
		public String	videoName;					//视频名称

		public CVideoInfoItem() {
			
		}

		/**
		 * Fields are read in the exact order writeToParcel writes them: uid, channel, selected,
		 * name, mosaic, play. Changing one side without the other misreads every later field. uid
		 * travels as an int and is narrowed back to short.
		 */
		public CVideoInfoItem(Parcel in) {
			this.uid = (short) in.readInt();
			this.channelID = in.readInt();
			this.isSelected = (1 == in.readByte());
			this.videoName = in.readString();
			this.bMosaic = (1 == in.readByte());
			this.bPlay = (1 == in.readByte());
		}
		
		public CVideoInfoItem(short uid, String videoName, int channelID, boolean bMosaic) {
			this.uid = uid;
			this.videoName = videoName;
			this.channelID = channelID;
			this.bMosaic = bMosaic;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(uid);
			dest.writeInt(channelID);
			dest.writeByte((byte) (isSelected ? 1 : 0));
			dest.writeString(videoName);
			dest.writeByte((byte) (bMosaic ? 1:0));
			dest.writeByte((byte) (bPlay ? 1:0));
		}
		
		/**
		 * Parcelable needs this static creator to rebuild entries from a Parcel.
		 */
		public static final Parcelable.Creator<CVideoInfoItem> CREATOR = new Parcelable.Creator<CVideoInfoItem>() {
			@Override
			public CVideoInfoItem createFromParcel(Parcel in) {
				return new CVideoInfoItem(in);
			}

			@Override
			public CVideoInfoItem[] newArray(int size) {
				return new CVideoInfoItem[size];
			}
		};
	}

	/**
	 * Orders mosaic streams first, then hosts, then presenters, then by video name with a
	 * Chinese-locale Collator; two entries of the same rank compare equal.
	 */
	static class VideoInfoCompareSort implements Comparator<CVideoInfoItem> {
		
		final ConfVideosEvent confVideosEvent;
		
		
		VideoInfoCompareSort(ConfVideosEvent confVideosEvent){
			this.confVideosEvent = confVideosEvent;
		}
		
		@Override
		public int compare(final CVideoInfoItem pLhs, final CVideoInfoItem pRhs) {
			// -1 puts the left item first; it becomes 1 when only the right item holds the higher
			// rank.
			int nResult = -1;
			
			//先判断是否是混合视频，左边是混合视频时排在前面
			if(pLhs.bMosaic)
			{
				return pRhs.bMosaic ? 0 : nResult;
			}
			if(pRhs.bMosaic){
				nResult = 1;
				return nResult;
			}
			
			//判断是否是主持人，左边是主持人时排在前面
			if(confVideosEvent.mTBconfMgr.ConfIsHostUid(pLhs.uid))
			{
				return confVideosEvent.mTBconfMgr.ConfIsHostUid(pRhs.uid) ? 0 : nResult;
			}
			if(confVideosEvent.mTBconfMgr.ConfIsHostUid(pRhs.uid))
			{
				nResult = 1;
				return nResult;		
			}
			
			//判断是否是演示人，左边是演示人时排在前面
			if(confVideosEvent.mTBconfMgr.ConfIsPresenterUid(pLhs.uid))
			{
				return confVideosEvent.mTBconfMgr.ConfIsPresenterUid(pRhs.uid) ? 0 : nResult;
			}
			if(confVideosEvent.mTBconfMgr.ConfIsPresenterUid(pRhs.uid))
			{
				nResult = 1;
				return nResult;	
			}
			
			//判断用户名，用户名可能为空，所以判断在最后
			if(pLhs.videoName == null || pRhs.videoName == null)		
			{
				// A missing name on either side makes the pair equal, and since Collections.sort
				// is stable such entries keep their relative order.
				nResult = 0;
				return nResult;	
			}
			
			// Names are compared by the Chinese locale's collation rules rather than by raw char
			// codes.
			Collator localCollator = Collator.getInstance(Locale.CHINESE);
	        nResult = localCollator.compare(pLhs.videoName, pRhs.videoName);
			return nResult;
		}

	}
}
