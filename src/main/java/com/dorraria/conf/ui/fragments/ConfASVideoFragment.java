/*
 * Shows the remote shared-screen (AS) video stream from TBConfMgr in a SurfaceView. onCreate takes
 * the next index from the shared video-window counter and starts AS playback. The surface
 * callbacks then create, rebind or destroy the native window tied to that index and start or stop
 * playback for the current uid. The IASVideoPlay callbacks set the uid (with -1 meaning no stream)
 * and enable or disable the video. Three flags record state: mvideoWndInfo.bBusy is set while
 * playback is started, mbVideoWindowCreate while a native window exists, and mbVideoEnable while
 * the video is enabled. _adjustVideoWndSize fits the surface to the video's aspect ratio, a double
 * tap posts a zoom event, and a horizontal fling turns the page.
 */
package com.dorraria.conf.ui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tb.base.enumeration.eventbus.EBScreenPartZoom;
import com.tb.conf.api.TBConfMgr;
import com.dorraria.conf.api.ConfConfigEvent;
import com.tb.conf.api.enumeration.EnumMediaDataType;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.struct.VideoWndInfo;
import com.dorraria.conf.ui.activitys.IASVideoPlay;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.DrawableIds;
import app.conference.res.Id;
import app.conference.res.LayoutIds;

public class ConfASVideoFragment extends  Fragment  implements SurfaceHolder.Callback,IASVideoPlay
{
	Logger LOG ;
	/**
	 * Fling thresholds for onFling: distance in pixels of X movement, and velocity in pixels per
	 * second as GestureDetector reports it.
	 */
	private final int FLING_MIN_DISTANCE=100;
	private final int FLING_MIN_VELOCITY=3500;
	GestureDetector mGestureDetector=null;  
	private SurfaceView mSurfaceViewRemote=null;
	private SurfaceHolder mSurfaceHolder=null;
	/**
	 * Holds the uid that playback calls use, the layout type and the busy flag. A uid of -1 makes
	 * the surface callbacks skip all media calls.
	 */
	private VideoWndInfo mvideoWndInfo =new VideoWndInfo();
	private int mnWindowIndex=0;
	private boolean mbVideoWindowCreate=false;
	private boolean mbVideoEnable=false;
	/**
	 * The last view and video sizes that _adjustVideoWndSize used. A call is skipped when all four
	 * still match.
	 */
	private int mnviewWidth=0;
	private int mnviewHeight=0;
	private int mnASVideoWidth=0;
	private int mnASVideoHeight=0;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener=null;
    TbConfClientGlobalApp mApp=null;
    TBConfMgr mTbConfMgr=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 LOG = LoggerFactory.getLogger(ConfASVideoFragment.class);
	     mApp=TbConfClientGlobalApp.getInstance();
		 mTbConfMgr=mApp.getConfApi().getTbConfMgr();
		 // Reads the shared counter, adds one and writes it back, so the next fragment created
		 // gets a higher index.
		 mnWindowIndex=mApp.getConfApi().getConfVideoEvent().getVideoWndIndex()+1;
		 mApp.getConfApi().getConfVideoEvent().setVideoWndIndex(mnWindowIndex);
		 LOG.debug("mnWindowIndex,"+mnWindowIndex);
		 mGestureDetector=new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener()
		 {
			 @Override
			 public boolean onDoubleTap(MotionEvent e) 
			 {
				 EventBus.getDefault().post(new EBScreenPartZoom(3));
				 return true;
			 }
			 @Override  
			 public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,  
			            float velocityY) 
			 {  
			                 // A leftward swipe, for example X from 500 to 350 (150 > 100 px) at
			                 // more than 3500 px/s, goes to the next page. The mirror case goes to
			                 // the previous page.
			                 if(e1.getX()-e2.getX()> FLING_MIN_DISTANCE && Math.abs(velocityX)> FLING_MIN_VELOCITY) 
			                 {
			                	 int ret=mTbConfMgr.AntPageNext(false);
			                	 LOG.debug("pageNext,ret,"+ret);   
			                 }else if(e2.getX()-e1.getX()> FLING_MIN_DISTANCE && Math.abs(velocityX)> FLING_MIN_VELOCITY) 
			                 {  
			                	 int ret=mTbConfMgr.AntPagePrevious(false);
			                	 LOG.debug("pagePrevious,ret,"+ret); 
			                 }
			                 
			                 // Returns false even after paging, so the fling is reported as not
			                 // consumed.
			                 return false;  
			        }
		});
		// Playback starts before any surface exists. Frames are bound later, when surfaceCreated
		// creates the native window.
		mTbConfMgr.AntPlayAntASVideo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mnWindowIndex=0;
		// Stops AS playback. The view and its surface are already gone by now, because
		// onDestroyView runs first.
		mTbConfMgr.AntStopPlayAntASVideo();
		mApp=null;
		mTbConfMgr=null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		 return inflater.inflate(LayoutIds.fragment_conf_as_video, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		mSurfaceViewRemote=(SurfaceView)view.findViewById(Id.view_recv_video);
    	mSurfaceViewRemote.getHolder().addCallback(this);
    	mSurfaceViewRemote.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    	mOnGlobalLayoutListener=new ViewTreeObserver.OnGlobalLayoutListener() 
    	{
			public void onGlobalLayout()
			{
				// mApp is null after onDestroy, so a late layout pass does nothing.
				if(null!=mApp)
				{
					 ConfConfigEvent confConfigEvent=mApp.getConfApi().getConfConfigEvent();
					 int width =confConfigEvent.getASVideoWidth();
					 int height =confConfigEvent.getASVideoHeight();
				     // The configured AS size may still be zero before any stream is enabled. In
				     // that case the surface keeps its layout.
				     if(width>0&&height>0)
				     {
				    	     _adjustVideoWndSize(width,height);
				     }else
					{
								LOG.debug("onGlobalLayout,has not enable");
					}
				}
			}
		};
		mSurfaceViewRemote.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		mSurfaceViewRemote.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) {
				mGestureDetector.onTouchEvent(event);
				// Returns true for every event, including the down event, so the detector sees
				// whole gestures such as double taps and flings.
				return true;
			}
		});
	}
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Removing the listener stops layout passes from calling into a view that has been torn
		// down.
		mSurfaceViewRemote.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
		mOnGlobalLayoutListener=null;
	}
	@Override
	public void onDetach()
	{
	    super.onDetach();
	}
	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		LOG.debug("surfaceChanged,uid"+mvideoWndInfo.sUid);
		if(null!=surfaceholder)
		{
			mSurfaceHolder=surfaceholder;
			// Rebinds only when a stream is set and playback has already started. Otherwise
			// surfaceCreated handles the first start.
			if(-1!=mvideoWndInfo.sUid&&mvideoWndInfo.bBusy)
		    {
		    	boolean bRet=mTbConfMgr.MediaUpdateNativeWindow(surfaceholder.getSurface(), mnWindowIndex);
		    	LOG.debug("surfaceChanged,update window,ret:"+bRet);
		    	int ret=mTbConfMgr.MediaUpdateRenderWindow(mvideoWndInfo.sUid, 
		    			                            EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
		    			                            mvideoWndInfo.nLayoutType);
		    	LOG.debug("surfaceCreated,update,uid"+mvideoWndInfo.sUid+",ret,"+ret);
		    }
		}
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		LOG.debug("surfaceCreated,uid"+mvideoWndInfo.sUid);
		if(null!=surfaceholder)
		{
			mSurfaceHolder=surfaceholder;
			if(-1!=mvideoWndInfo.sUid)
			{
				// First surface for this stream: create the native window at mnWindowIndex, then
				// start playback into it. Finally mark the window as created and the video as
				// enabled, so _enableVideo later returns -1.
				if(!mvideoWndInfo.bBusy)
				{
					    mvideoWndInfo.bBusy=true;
					    boolean bRet=mTbConfMgr.MediaCreateNativeWindow(surfaceholder.getSurface(), mnWindowIndex);
						LOG.debug("surfaceCreated,create window,ret:"+bRet);
						int ret=mTbConfMgr.MediaStartPlayVideo(mvideoWndInfo.sUid,
								                                   EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
								                                   mnWindowIndex, 
								                                   1,
								                                   1,
								                                   mvideoWndInfo.nLayoutType, 
								                                   mApp.getConfApi().getConfConfigEvent().isConfStdClient());
						LOG.debug("surfaceCreated,StartPlayVideo,uid"+mvideoWndInfo.sUid+",ret:"+ret);
						mSurfaceViewRemote.setBackgroundColor(Color.TRANSPARENT);
					    mbVideoWindowCreate=true;
					    mbVideoEnable=true;
				}else
				{
				       // Playback is already running, so the new surface is attached to the
				       // existing window instead of starting playback again.
				       boolean bRet=mTbConfMgr.MediaUpdateNativeWindow(surfaceholder.getSurface(), mnWindowIndex);
				       LOG.debug("surfaceCreated,update window,ret:"+bRet);
				       int ret=mTbConfMgr.MediaUpdateRenderWindow(mvideoWndInfo.sUid, 
				    		   					EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
				    		                    mvideoWndInfo.nLayoutType);
				       LOG.debug("surfaceCreated,update,uid"+mvideoWndInfo.sUid+",ret,"+ret);
				 }
			 }
		   }
	 }
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder)
	{
		LOG.debug("surfaceDestroyed,uid"+mvideoWndInfo.sUid);
		// Stops playback and destroys the native window, then clears the busy and window flags.
		// mbVideoEnable is left set. With no uid, nothing is released.
		if(-1!=mvideoWndInfo.sUid)
		{
			int ret=mTbConfMgr.MediaStopPlayVideo(mvideoWndInfo.sUid,
					                                 EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS));
			LOG.debug("surfaceDestroyed,StopPlayVideo,uid"+mvideoWndInfo.sUid+",ret:"+ret);
			boolean bRet=mTbConfMgr.MediaDestroyNativeWindow(surfaceholder.getSurface(), mnWindowIndex);
			LOG.debug("surfaceDestroyed,destory window,ret:"+bRet);
			mSurfaceHolder=null;
			mvideoWndInfo.bBusy=false;
			mbVideoWindowCreate=false;
		}
		
	}
	@Override
	public boolean OnAsAntStartPlayVideo() 
	{
		// AS playback always uses uid 0 and layout type 1. The result code of _enableVideo is
		// ignored.
		mvideoWndInfo.sUid=0;
		mvideoWndInfo.nLayoutType=1;
		_enableVideo();
		return false;
	}
	@Override
	public boolean OnAsAntStopPlayVideo()
	{
		// Uses the old uid to stop playback before it is reset to -1.
		_disableVideo(mvideoWndInfo.sUid);
		mvideoWndInfo.sUid=-1;
		mvideoWndInfo.bBusy=false;
		return false;
	}
	@Override
	public boolean OnAsAntVideoDataSizeChange(int width, int height) {
		return _adjustVideoWndSize(width, height);
	}
	
	public  VideoWndInfo getVideoWindowInfo() 
	{
		return mvideoWndInfo;
	}
	
	/**
	 * Letterboxes the surface inside the fragment view at the video's aspect ratio, and returns
	 * true only when it relaid it out. It calls getView(), so the view must exist. For example, a
	 * 1080x1920 view with 1280x720 video gives a height of 720/1280*1080 = 607, which is centred
	 * as (0,656,1080,1263). A 1080x600 view gives 607 > 600, so the width becomes 1280/(720/600) =
	 * 1066 and the rect is (7,0,1073,600).
	 */
	final boolean _adjustVideoWndSize(int width,int height)
	{
		boolean bRet=false;
		if(null!=mSurfaceViewRemote)
		{
			 if((mnASVideoWidth!=width||mnASVideoHeight!=height)||
					    mnviewHeight!=this.getView().getHeight()||
					    mnviewWidth!=this.getView().getWidth())
		     {
					mnASVideoWidth = width;
					mnASVideoHeight = height;
					mnviewWidth =  this.getView().getWidth();
					mnviewHeight =this.getView().getHeight();
					// The cache is still updated when the view has no size yet. A later call with
					// real view sizes no longer matches it and lays out again.
					if(0!=mnviewHeight&&0!=mnviewWidth)
					{
						int mScreenWidth=mnviewWidth ;
						int mScreenHeight=(int)((float) mnASVideoHeight/mnASVideoWidth*(float)mScreenWidth);
						Rect vRect = new Rect();
						if(mScreenHeight>mnviewHeight)
						{
							int tempWidth = (int)(mnASVideoWidth/ ( mnASVideoHeight / (float) mnviewHeight ) );
							vRect.left = (mnviewWidth-tempWidth)/2;
							vRect.top = 0;
							vRect.right = vRect.left+tempWidth;
							vRect.bottom =mnviewHeight;
						}else
					    {
							vRect.left = 0;
							vRect.top =(mnviewHeight-mScreenHeight)/2;
							vRect.right = mnviewWidth;
						    vRect.bottom =vRect.top+ mScreenHeight;
						}
				        mSurfaceViewRemote.layout(vRect.left, vRect.top, vRect.right, vRect.bottom);
				        // While playing, the renderer is told that the window size changed.
				        if(mvideoWndInfo.bBusy)
						{
				        	int ret=mTbConfMgr.MediaUpdateRenderWindow(mvideoWndInfo.sUid, 
								                                    EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
								                                    mvideoWndInfo.nLayoutType);
				        	LOG.debug("OnAsAntVideoDataSizeChange,UpdateRenderWindow,uid"+mvideoWndInfo.sUid+",ret,"+ret);
					        LOG.debug("OnAsAntVideoDataSizeChange,view rc,"+vRect.toString()+"surface,"+mSurfaceHolder.getSurfaceFrame());
						}
				        bRet=true;
				    }
		  }
	    }
		return bRet;
	}
	
	/**
	 * Returns 0 on success. Otherwise it returns -2 with no view, -3 with no holder, -4 with no
	 * surface, -1 if already enabled, or -5 if no native window exists yet, checked in that order.
	 * On success it starts playback, or refreshes the renderer if playback is already busy.
	 */
	private int  _enableVideo() 
	{
		       int ret = 0;
		       LOG.debug("enableVideo,enter--uid"+mvideoWndInfo.sUid);
		       if(null==mSurfaceViewRemote)
		       {
		    	   ret=-2;
		       }else if(null==mSurfaceHolder)
		       {
		    	   ret=-3;
		       }else if(null==mSurfaceHolder.getSurface())
		       {
		    	   ret=-4;
		       }else if(mbVideoEnable)
		       {
		    	     ret=-1;
		       }else if(!mbVideoWindowCreate)
		       {
		    	   ret =-5;
		       }else
		       {
		    	   mSurfaceViewRemote.setBackgroundColor(Color.TRANSPARENT);
					if(!mvideoWndInfo.bBusy)
					{
						mvideoWndInfo.bBusy=true;
						int nRet=mTbConfMgr.MediaStartPlayVideo(mvideoWndInfo.sUid,
						                                        EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
						                                        mnWindowIndex,
						                                        1,
						                                        1,
						                                        mvideoWndInfo.nLayoutType,
						                                        mApp.getConfApi().getConfConfigEvent().isConfStdClient());
				       LOG.debug("enableVideo,StartPlayVideo,uid"+mvideoWndInfo.sUid+",ret:"+nRet);
					}else
					{
						int nRet=mTbConfMgr.MediaUpdateRenderWindow(mvideoWndInfo.sUid, 
								                                   EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS),
								                                   mvideoWndInfo.nLayoutType);
					   LOG.debug("enableVideo--update,uid"+mvideoWndInfo.sUid+",ret:"+nRet);
					}
				   mbVideoEnable=true;
				   LOG.debug("enableVideo,leave--uid"+mvideoWndInfo.sUid);
		       }	
			   return ret;
	 }
	/**
	 * Returns 0 on success. Otherwise it returns -1 if not enabled, -2 with no view, or -3 with no
	 * native window. On success it shows the default background and stops playback only if it is
	 * busy. The native window is kept, for surfaceDestroyed to release.
	 */
	private int _disableVideo( short sUid )
	{
		int ret=0;
		LOG.debug("disableVideo,enter,uid"+sUid);
		if(!mbVideoEnable)
		{
			ret=-1;
		}else if(null==mSurfaceViewRemote)
		{
			ret=-2;
		}else if(!mbVideoWindowCreate)
		{
			ret=-3;
		}else 
		{
			mSurfaceViewRemote.setBackgroundResource(DrawableIds.ic_video_default_bg);
			if(mvideoWndInfo.bBusy)
			{
				int nRet=mTbConfMgr.MediaStopPlayVideo(sUid ,
						                              EnumMediaDataType.value(EnumMediaDataType.MediaDatatype_AS));
				LOG.debug("disableVideo,StopPlayVideo,uid"+sUid+"ret:"+nRet);
				mvideoWndInfo.bBusy=false;
			}
			mbVideoEnable=false;
			LOG.debug("disableVideo,leave,uid"+sUid);
		}
		return ret;
	}
}
