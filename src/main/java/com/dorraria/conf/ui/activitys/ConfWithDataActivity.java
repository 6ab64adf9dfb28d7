/*
 * Runs the conference screen. onCreate reads the join parameters from the intent, binds the audio
 * service and builds a layout by client type: YL gets a portrait audio-only layout, and every
 * other type gets the landscape split-screen layout, with an annotation panel, sliding menus and
 * sounds on the standard client and a toolbar on GHW. The conference is joined when the
 * EBStartAudioService event arrives, or on a later focus change after it. Conference callbacks
 * arrive through ConfSinkEvent as On... methods that refresh menus, audio, video and annotation
 * state. Sync-info changes go through _showModule, which updates the current thumbnail, picks a
 * layout code in _showsplit and swaps one data fragment into container 3. Remote and local video
 * fragments use containers 1 and 2.
 */
package com.dorraria.conf.ui.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tb.base.enumeration.EnumConfType;
import com.tb.base.enumeration.eventbus.EBBgPicAmountsChanged;
import com.tb.base.enumeration.eventbus.EBConfSynchrChanged;
import com.tb.base.enumeration.eventbus.EBConnectChangeState;
import com.tb.base.enumeration.eventbus.EBDelArrow;
import com.tb.base.enumeration.eventbus.EBDocAmountsChanged;
import com.tb.base.enumeration.eventbus.EBHostModified;
import com.tb.base.enumeration.eventbus.EBPageAmountsChanged;
import com.tb.base.enumeration.eventbus.EBPhoneState;
import com.tb.base.enumeration.eventbus.EBPresenterModified;
import com.tb.base.enumeration.eventbus.EBScreenPartZoom;
import com.tb.base.enumeration.eventbus.EBStartAudioService;
import com.tb.base.enumeration.eventbus.EBVideoEnable;
import com.tb.base.enumeration.eventbus.EBVideoSubscrible;
import com.tb.base.enumeration.eventbus.ghw.EBGHWConfTime;
import com.tb.base.enumeration.eventbus.ghw.EBGHWDsPicDotContainer;
import com.tb.base.enumeration.eventbus.yl.EBYLDelCallee;
import com.tb.base.enumeration.eventbus.yl.EBYLUserLeaveConf;
import com.tb.base.ui.Interpolator.BounceInterpolator;
import com.tb.base.ui.Interpolator.EasingType;
import com.tb.base.ui.activity.BaseFragmentActivity;
import com.tb.base.ui.control.Panel;
import com.tb.base.ui.control.SplitScreenLayout;
import com.tb.base.utils.FilesUtils;
import com.tb.base.utils.OtherUtils;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.enumeration.EnumStrokeKind;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntBgPicInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.tb.conf.api.struct.ant.CAntWBBgPicInfo;
import com.tb.conf.api.struct.ant.CTBAntObj;
import com.tb.conf.api.struct.ant.CTBAntObjText;
import com.tb.conf.api.struct.video.CapVideoConfigure;
import com.tb.conf.api.struct.video.ScreenProperty;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfAnnotateBarEvent;
import com.dorraria.conf.api.ConfApi;
import com.dorraria.conf.api.ConfConfigEvent;
import com.dorraria.conf.api.ConfMenuEvent;
import com.dorraria.conf.api.ConfNetworkCheckEvent;
import com.dorraria.conf.api.ConfShareEvent;
import com.dorraria.conf.api.ConfSinkEvent;
import com.dorraria.conf.api.ConfSoundEvent;
import com.dorraria.conf.api.ConfSplitScreenEvent;
import com.dorraria.conf.api.ConfVideosEvent;
import com.dorraria.conf.export.ITBConfNotificationListener;
import com.dorraria.conf.export.UserInfo;
import com.dorraria.conf.ghw.EnumToastType;
import com.dorraria.conf.ghw.GHWConfToolBarEvent;
import com.dorraria.conf.ghw.GHWConfToolbar;
import com.dorraria.conf.ghw.ToastShowOnTop;
import com.dorraria.conf.struct.TbJoinConfInfo;
import com.dorraria.conf.struct.VideoWndInfo;
import com.dorraria.conf.ui.fragments.ConfASVideoFragment;
import com.dorraria.conf.ui.fragments.ConfAsFragment;
import com.dorraria.conf.ui.fragments.ConfDsFragment;
import com.dorraria.conf.ui.fragments.ConfInfoFragment;
import com.dorraria.conf.ui.fragments.ConfWbFragment;
import com.dorraria.conf.ui.fragments.confset.ConfSetMainFragment;
import com.dorraria.conf.ui.fragments.video.LocalVideoFragment;
import com.dorraria.conf.ui.fragments.video.RemoteVideoFragment;
import com.dorraria.conf.ui.fragments.video.SubscribleVideoFragment;
import com.dorraria.conf.ui.toolbars.ControlLoaclVideoWnd;
import com.dorraria.conf.ui.toolbars.ToolbarsConfColorWnd;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.MenuIds;
import app.conference.res.Raw;
import app.conference.res.StringIds;
import tb.audio.client.AudioClient;

/**
 * Serves as the conference sink (IConfSink), the click and panel listener for the annotation
 * panel, and the callback target for the Ds, settings and video-subscription fragments. State is
 * shared across these callbacks through fields. The four data-fragment fields and the two
 * video-fragment fields are the handles that every dispatcher checks for null before forwarding to
 * them.
 */
public class ConfWithDataActivity extends BaseFragmentActivity implements View.OnClickListener,Panel.OnPanelListener,ConfSinkEvent.IConfSink,ConfDsFragment.ConfDSInterface,ConfSetMainFragment.IConfSlideMenuCallback,
																		RemoteVideoFragment.IConfSubscribleVideo,SubscribleVideoFragment.IConfSlideMenuCallback,SubscribleVideoFragment.IConfSubscribleVideo{

	Logger						LOG						= LoggerFactory.getLogger(ConfWithDataActivity.class);
	TbConfClientGlobalApp		mApp	= null;
	TBConfMgr					mTbConfMgr 				= null;
	ConfApi 					mconfApi				= null;
	ConfConfigEvent 			mconfConfigEvent		= null;
	private ConfSinkEvent 		mConfSinkEvent 			= null;
	private ConfShareEvent  	mConfShareEvent  		= null;
	ConfSplitScreenEvent		mconfSplitScreenEvent   = null;
	private ConfSoundEvent		mconfSoundEvent			= null;
	/**
	 * Stream id returned by mconfSoundEvent.play for the handclap, kept so that _unloadSound can
	 * stop it. It stays 0 if no handclap was played.
	 */
	private int 				mnPlayIDHandClap 		= 0;
	
	ConfMenuEvent				mconfMenuEvent			= null;
	private ConfAnnotateBarEvent mconfAnnotateBarEvent	= null;
	private ConfNetworkCheckEvent mconfNetWorkCheckEvent = null;
	/**
	 * Created lazily by _ghwShowNetworkCheck and then reused. It is set back to null only when
	 * _ghwCancelNetWorkCheckAlertDlg cancels a dialog that is showing.
	 */
	private AlertDialog 		malertdialogNetWorkCheck = null;
	private AlertDialog 		malertdialogMaxDocs		= null;
	
	private AudioManager 		mAudioMgr;
	/**
	 * Set when an attached fragment implements IASVideoPlay. Every data-fragment swap or removal
	 * clears it, so the As video callbacks are dropped while no such fragment is attached.
	 */
	private IASVideoPlay		miasVideoPlay 			= null;
	/**
	 * Capture handle of the attached local video fragment. It is null until onAttachFragment sees
	 * an IVideoCapture, and it becomes null again after _reomveConfLocalVideo or onDestroy.
	 */
	IVideoCapture				miVideoCapture 			= null;
	
	/**
	 * Guards _joinConf so that the join request is sent at most once per activity instance, even
	 * though both focus changes and the audio-service event try to join.
	 */
	boolean						mbHasJoinConf 			= false;
	/**
	 * Becomes true on the EBStartAudioService event. Until then, onWindowFocusChanged returns
	 * without trying to join.
	 */
	private boolean 			mbAudioServiceConnect   = false;
	
	/**
	 * These are the what codes for mhandlerConf messages, which ConfHandlerCallback receives.
	 * onDestroy removes each code by name, so any new code must also be removed there.
	 */
	static final int 			CONFHANDLER_HAND_DOWN  = 3;
	static final int 			CONFHANDLER_LEAVE_CONF_REASONE  = 4;
	static final int 			CONFHANDLER_ENABLE_VIDEO = 5;
	//允许其他用户发言的时间2分钟
	private static final int 	HANDUP_DURATION = 1000*60*2;
	//GHW时间
	static final int 			CONFHANDLER_GHW_REDUCE_CONF_TIME = 8;
	/**
	 * Five minutes in milliseconds: 1000*60*5 = 300000.
	 */
	static final int 			GHW_TOAST_FIVE_MINUTES_DURATION  = 1000*60*5;

	/**
	 * Handler for deferred work: the hand-down after HANDUP_DURATION, the one-second leave from
	 * _handlerSendLeaveConf, the one-second video enable after a capture fragment attaches, and
	 * the GHW time tick.
	 */
	Handler						mhandlerConf			= new Handler(new ConfHandlerCallback(this));
	/**
	 * Set by the first non-reconnect OnMeetingJoined, whatever its result, and cleared by
	 * OnMeetingLeft. While it is true, onKeyDown returns false for every key.
	 */
	boolean						mbJoinConfSuc 			= false;
	/**
	 * When true, _joinConf returns without joining. onDestroy resets it together with the other
	 * join flags.
	 */
	boolean						mbCancelJoinConf 		= false;
	SlidingMenu					mslidingMenu 			= null;
	/**
	 * Join parameters from the join_conf_info extra. They are handed to joinConf once and then
	 * cleared.
	 */
	private TbJoinConfInfo 		mjoinConfinfo 			= null;
	/**
	 * Last UDP port tried for audio playback. _playAudio increments it before each attempt, so the
	 * first try uses 13124 and later starts move to higher ports.
	 */
	private int					mnBaseport 				= 13123;
	private AudioClient			mTbVoeMgr				= null;
	private ConfWbFragment		mconfWBFragment 		= null;
	private ConfDsFragment		mconfDSFragment 		= null;
	private ConfAsFragment		mconfASFragment 		= null;
	private ConfASVideoFragment mconfASVideoFragment 	= null;
	LocalVideoFragment 			mfragmentLocalVideo 	= null;
	private RemoteVideoFragment mfragmentRemoteVideo	= null;
	SplitScreenLayout			mSplitScreenView 		= null;
	private FrameLayout 		mflContainerOne 		= null;
	private FrameLayout 		mflContainerTwo 		= null;
	private FrameLayout 		mflContainerThree 		= null;
	Panel 						mAnnotatePanel			= null;
	Menu						mmenuConf				= null;
	private boolean				mbASAnnotateStat		= false;
	/**
	 * Layout code last applied by _showSplitScreen. It starts at -1, which no layout code uses, so
	 * the first layout call is never skipped.
	 */
	private int					mnScreenSplitCount  	= -1;	
	private ToolbarsConfColorWnd   mpopWndColor  		= null;
	private ControlLoaclVideoWnd  mwndLocaclVideoControl = null;
	/**
	 * Own user record, read for hand, audio, video and permission state. _setPenKind and
	 * onEventDelArrow change its operated flags through ModifyOperated.
	 */
	CTBUserEx                     mselfUser 			= null;
	
	private TextView 			mtvMuteAll 				= null;
	private TextView	    	mtvAudioMembers 		= null;
	private ImageView   		mimgAddMember 			= null;
	private ImageView  			mimgMute 				= null;
	private ImageView 			mimgCalleeList 			= null;
	/**
	 * Names shown in the YL member text. It starts from the intent's members extra and is rebuilt
	 * as a comma-separated list by _memberNameAndGroupChange.
	 */
	private String 				mszMembers 				= "";
	ITBConfNotificationListener mlistenerConfNotification = null;
	
	
	private GHWConfToolbar		mwndGHWConfToolbar 		= null;
	GHWConfToolBarEvent			mGHWConfToolBarEvent 	= null;
	ToastShowOnTop				mToastPopWindow			= null;
	/**
	 * Mirrors the last EBGHWDsPicDotContainer event. It is passed to a newly created Ds fragment
	 * as bGhwToolBarShow.
	 */
	private boolean				mbIsGhwToolBarShow	 	= false;	
	boolean						mbHasToastOfFiveMinutes = false;
	/**
	 * Five minutes less three seconds: 300000 - 3000 = 297000 ms.
	 */
	static final int 			GHW_TOAST_FIVE_MINUTES_ERROR_DURATION = 1000*60*5-3000;

	/**
	 * Order matters here. The conference type must be read from the extras before any isYLClient,
	 * isConfStdClient or isGHWClient check. The split, sound and annotation helpers must exist
	 * before _init, because _init runs _showModule and _loadSound, which use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.LOG.debug( "onCreate,2015.07.01 15:15" );
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which _init calls. The screen
		// is also kept on and made full-screen.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.mApp = TbConfClientGlobalApp.getInstance();
		
		// Handler methods are registered by name for each event type, so each string must match a
		// public onEvent... method below. onDestroy unregisters all of them at once.
		EventBus.getDefault().register(this,"onEventAudioServiceStatus",EBStartAudioService.class);
		EventBus.getDefault().register(this,"onEventScreenPartZoom",EBScreenPartZoom.class);
		EventBus.getDefault().register(this,"onEventDelArrow",EBDelArrow.class);
		EventBus.getDefault().register(this,"onEventPhoneState",EBPhoneState.class);
		EventBus.getDefault().register(this,"onEventConnectChangeState",EBConnectChangeState.class);
		EventBus.getDefault().register(this,"onEventYLUserLeaveConf",EBYLUserLeaveConf.class);
		EventBus.getDefault().register(this,"onEventYLDelCallee",EBYLDelCallee.class);
		EventBus.getDefault().register(this,"onEventGHWConfTime",EBGHWConfTime.class);
		EventBus.getDefault().register(this,"onEventGHWShowDotContainer",EBGHWDsPicDotContainer.class);
		
		this.mconfApi = this.mApp.getConfApi();
		this.mconfConfigEvent = this.mconfApi.getConfConfigEvent();
		this.mlistenerConfNotification = this.mconfApi.getConfNotificationListener();
		// The log directory comes from the process name with dots turned into separators; a
		// process a.b.c gives /sdcard/a/b/c/. A trailing separator is appended when missing.
		String szLogPath = "/sdcard/" + this.getApplication().getApplicationInfo().processName.replace(".", File.separator);
		if( !szLogPath.endsWith(File.separator) )
		{
			szLogPath += File.separator;
		}
		FilesUtils.createDir( szLogPath );
		// initConf receives the log directory. onDestroy later calls shutdown and then unInitConf
		// on the same join event.
		this.mApp.getConfApi().getConfJoinEvent().initConf(mApp, szLogPath);
		this.mselfUser = this.mconfApi.getConfUsersEvent().getSelfUserInfo();
		
		// Reads the extras join_conf_info and conf_type, the latter mapped through
		// EnumConfType.getEnumCode, plus the optional members and conf_time_total. Without extras,
		// the config keeps its previous type.
		Bundle bundle = this.getIntent().getExtras();
		if( null != bundle )
		{
			this.mjoinConfinfo = (TbJoinConfInfo) bundle.getParcelable("join_conf_info");
			this.mconfConfigEvent.setConfType( EnumConfType.getEnumCode(bundle.getInt("conf_type") ));
			if( bundle.containsKey("members") )
			{
				this.mszMembers = bundle.getString("members");
			}
			if( bundle.containsKey("conf_time_total") )
			{
				this.mconfConfigEvent.setGHWTotalDuration(bundle.getLong("conf_time_total"));
			}
		}
		this.LOG.debug("onCreate,client type,"+this.mconfConfigEvent.getConfType());
		// The YL client uses the portrait audio-only layout; every other type is locked to
		// landscape.
		if( this.mconfConfigEvent.isYLClient() )
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		this.mTbConfMgr = this.mconfApi.getTbConfMgr();
		// Shows a cancellable wait dialog, which OnMeetingJoined or onDestroy closes. Key handling
		// on it goes to JoinWaitDialogKeyListener.
		this.mApp.mnotificationMgr.showWaitDlgWithCancel(this, "",new JoinWaitDialogKeyListener(this));
		this.mTbVoeMgr = this.mconfApi.getAudioEvent().getTbVoeMgr();
		// The bind result is only logged. Joining waits for the EBStartAudioService event instead
		// of this return value.
		boolean  bRet = this.mconfApi.getAudioEvent().bindVoeService(this);
		this.LOG.debug("bind Voe end,bind ret,"+bRet);
		this.mconfApi.mconfActivityJump.setConfWithDataActivity(this);
		
		// ConfSinkEvent forwards conference callbacks to this activity. _joinConf registers it
		// with the sink listener before joining.
		this.mConfSinkEvent = new ConfSinkEvent();
		this.mConfSinkEvent.setConfSink(this);
		this.mConfShareEvent = new ConfShareEvent(this);
		this.mconfSplitScreenEvent = new ConfSplitScreenEvent();
		// The sound, annotation-bar and menu helpers exist only on the standard client, so their
		// uses in this class are guarded by isConfStdClient.
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			this.mconfSoundEvent  = new ConfSoundEvent();
			this.mconfAnnotateBarEvent = new ConfAnnotateBarEvent(this.mApp);
			this.mconfMenuEvent = new ConfMenuEvent(this.mApp);
		}
		if( this.mconfConfigEvent.isGHWClient() )
		{
			this.mToastPopWindow = new ToastShowOnTop(this);
		}
		this._init();

		this.mAudioMgr =  (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Built after _init using the decor view. Its check starts in OnMeetingJoined and stops in
		// _finishActivity or on a non-GHW reconnect.
		this.mconfNetWorkCheckEvent = new ConfNetworkCheckEvent(this,this.mTbConfMgr,this.getWindow().getDecorView());
	}

	/**
	 * Second trigger for the join. If the audio service connected before the window gained focus,
	 * this call joins. The flags inside _joinConf make repeated focus changes harmless.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if( !this.mbAudioServiceConnect )
		{
			this.LOG.debug("audio service has not connect");
			return;
		}
		this._joinConf();
	}

	/**
	 * Consumes every key-up event. Back opens the exit dialog except on the YL client, whose
	 * layout has its own close button wired in _initYL.
	 */
	@Override  
	public boolean onKeyUp(int keyCode, KeyEvent event) {    
		
		if(KeyEvent.KEYCODE_BACK == keyCode )
		{
			if( !this.mconfConfigEvent.isYLClient() )
			{
				this._showExitConfDlg();
			}
		} 
		return true;  
		
	} 
	
	/**
	 * Before any join result arrives, the volume keys step the music stream with UI and sound, and
	 * Menu opens the right-hand sliding menu on the standard client. Once mbJoinConfSuc is set,
	 * every key returns false without being handled here.
	 */
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean bRet = true;
		if( this.mbJoinConfSuc )
		{
			bRet = false;
		}
		else
		{
			switch(keyCode)  
			{  
				case KeyEvent.KEYCODE_VOLUME_UP:
					this.mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					break;
				case KeyEvent.KEYCODE_VOLUME_DOWN: 
					this.mAudioMgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
					break; 
				case KeyEvent.KEYCODE_MENU:
					if( this.mconfConfigEvent.isConfStdClient() )
					{
						this.mslidingMenu.showSecondaryMenu();
					}
					break;
				default:  
					bRet = super.onKeyDown(keyCode, event);  
					break;
			}    
		}
		
		return bRet;  
	}
	
	/**
	 * Only the standard client inflates conf_menu. The menu is kept in mmenuConf so that host,
	 * permission and document callbacks can refresh its items through mconfMenuEvent.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{	
		boolean bRet = true;
		if( !this.mconfConfigEvent.isConfStdClient() )
		{
			bRet = super.onCreateOptionsMenu(menu);
		}
		else
		{
			this.getMenuInflater().inflate(MenuIds.conf_menu, menu);
			this.mmenuConf = menu;
		}
		
		return bRet;
	}

	/**
	 * Every branch falls through to super, so the return value is whatever the base class reports.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (android.R.id.home == item.getItemId()) 
		{
			this._showExitConfDlg();
		}
		else if(Id.menu_more == item.getItemId())
		{
			this.mslidingMenu.showSecondaryMenu();
		}
		else if(Id.menu_thumbnail == item.getItemId())
		{
			// isFastDoubleClick filters out rapid repeat taps, so the page viewer is not opened
			// twice.
			if( !OtherUtils.isFastDoubleClick() )
			{
				CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
				this.mconfApi.mconfActivityJump.direct2ConfDataPageViewerActivityForPage(this, ciThumbnail);
			}
		}
		else if(Id.menu_hand == item.getItemId())
		{
			// Hand toggle. Raising the hand also queues CONFHANDLER_HAND_DOWN after
			// HANDUP_DURATION, which is 120000 ms, two minutes. Lowering it removes that pending
			// message, so an earlier timer cannot act after a later raise.
			if( this.mselfUser.IsHandup() )
			{
				this.mTbConfMgr.ConfHandsDown();
				this.mhandlerConf.removeMessages(this.CONFHANDLER_HAND_DOWN);
			}
			else
			{
				this.mTbConfMgr.ConfHandsUp();
				this.mhandlerConf.sendEmptyMessageDelayed( this.CONFHANDLER_HAND_DOWN, this.HANDUP_DURATION);
			}
		}
		else if(Id.menu_new_wb == item.getItemId())
		{
			int nRet = this.mTbConfMgr.AntAddWhiteboardPage();
			this.LOG.debug("Add WhiteboardPage result is "+nRet);
			// Only a return value of 6 from AntAddWhiteboardPage shows the maximum-amount toast;
			// every other value is only logged.
			if( 6 == nRet )
			{
				this.mApp.mnotificationMgr.ShowToast(this, StringIds.conf_super_new_wb_max_ammount);
			}
		}
		else if(Id.menu_video == item.getItemId())
		{
			// When own video is already enabled or requested, the control popup opens anchored at
			// the menu item's view. Otherwise a video request is sent with argument 1.
			if( this.mselfUser.IsVideoEnabled_USB() || this.mselfUser.IsVideoReq_USB() )
			{
				this._showLocalVideoControl(this.findViewById(Id.menu_video),this.mselfUser);
			}
			else
			{
				this.mTbConfMgr.MediaReqVideo((byte)1);
			}
		}
		else if(Id.menu_audio == item.getItemId())
		{
			this._controlAudio();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Teardown runs after super.onDestroy. Voice recording and the playback port stop first. If
	 * _finishActivity never ran, the conference is left here. Popups, dialogs, temporary files,
	 * helpers and the shared API state are then released, and the fields the callbacks read are
	 * nulled.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		this.LOG.debug("onDestroy,enter");
		this.mTbVoeMgr.stopRecord();
		this._stopplayAudio( (short)1 );
		if( !this.mbLeaveConf){
			this.LOG.error("onDestroy,leave conf,for manual kill app");
			this.mTbConfMgr.ConfLeave(false);
		}
		this._dissmissLocaclVideoControl();
		this._ghwCancelMaxDocsAlertDlg();
		this._ghwCancelNetWorkCheckAlertDlg();
		this._dissmissGhwToolbar();
		
		if( null != this.mToastPopWindow )
		{
			this.mToastPopWindow.clear();
		}
		// Removes the local temp directory, the same directory that OnAntBgPicDel deletes single
		// files from.
		FilesUtils.deleteFiles( this.mconfConfigEvent.getLocalTempDirPath() );
		this.mconfNetWorkCheckEvent.dissmissPop();
		// The YL layout never creates mSplitScreenView, hence this guard.
		if( !this.mconfConfigEvent.isYLClient())
		{
			this.mSplitScreenView.removeAllViews();
		}
		
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			this._unloadSound();
		}
		
		this.miasVideoPlay = null;
		this.miVideoCapture = null;
		
		// 10 and 15 are the dialog ids used by _showExitConfDlg and _showReconnectDlg; _leaveConf
		// also closes 10.
		this.mApp.mnotificationMgr.closeWaitDlg();
		this.mApp.mdlgMgr.closeTbDlg(10);
		this.mApp.mdlgMgr.closeTbDlg(15);

		this.mbHasJoinConf = false;
		this.mbJoinConfSuc = false;
		this.mbCancelJoinConf = false;
		this.mconfApi.getConfJoinEvent().shutdown();
		this.mconfApi.getAudioEvent().unbindVoeService(this);
		this.mconfApi.getConfVideoEvent().clear();
		this.mconfApi.getConfUsersEvent().cleanData();
		this.mconfApi.mconfActivityJump.setConfWithDataActivity(null);
		EventBus.getDefault().unregister(this);
		
		// unInitConf runs after shutdown, after the audio unbind and after EventBus unregistering.
		// The API's join event reference is then cleared.
		this.mconfApi.getConfJoinEvent().unInitConf();
		this.mconfApi.setConfJoinEvent( null );
		this.mGHWConfToolBarEvent = null;
		this.mconfMenuEvent = null;
		this.mconfAnnotateBarEvent = null;
		this.mConfSinkEvent = null;
		this.mConfShareEvent = null;
		this.mconfSplitScreenEvent = null;
		this.mconfSoundEvent = null;
		this.mconfNetWorkCheckEvent = null;
		this.mbAudioServiceConnect = false;
		this.mconfConfigEvent = null;
		this.mTbVoeMgr = null;
		this.mApp = null;

		// Removes every message code this class queues, so no deferred hand-down, leave, video
		// enable or time tick reaches ConfHandlerCallback after teardown.
		this.mhandlerConf.removeMessages( this.CONFHANDLER_HAND_DOWN);
		this.mhandlerConf.removeMessages( this.CONFHANDLER_LEAVE_CONF_REASONE);
		this.mhandlerConf.removeMessages( this.CONFHANDLER_ENABLE_VIDEO);
		this.mhandlerConf.removeMessages( this.CONFHANDLER_GHW_REDUCE_CONF_TIME);
		
		if( null != this.mlistenerConfNotification )
		{
			this.mlistenerConfNotification.TbConfNotification_OnActivityDestory();
		}
		
		this.mlistenerConfNotification = null;
		this.mbIsFirstJoin = false;
		this.mselfUser = null;
		this.mbHasToastOfFiveMinutes = false;
		this.LOG.debug("onDestroy,leave");
	}

    /**
     * Set by _finishActivity so that it runs once. It also tells onDestroy whether it still has to
     * call ConfLeave itself.
     */
    private boolean mbLeaveConf = false;
    /**
     * Limits the GHW toolbar and time setup in OnMeetingJoined to the first successful join.
     */
    private boolean mbIsFirstJoin = true;
	
	/**
	 * The notification listener sees every result first. Results are then routed by request code:
	 * 8 and 9 carry a chosen sync_info, 9 with result 3 opens the docs viewer, 10 may carry a
	 * leave reason, and 0 or 1 go to ConfShareEvent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if( null != this.mlistenerConfNotification )
		{
			this.mlistenerConfNotification.TbConfNotification_OnActivityReuslt(this,requestCode,resultCode,data);
		}
		
		if( 8 == requestCode )
		{
			if( 1 == resultCode )
			{
				TBSyncInfo syncInfo = (TBSyncInfo) data.getParcelableExtra("sync_info");
				TBSyncInfo lastSync = this.mTbConfMgr.ConfGetSyncInfo();
				// The same module, doc and page as the current sync means there is nothing to do.
				// Otherwise the module is shown locally first, and only then is the new sync info
				// sent with ConfSetSyncInfo.
				if( lastSync.nModuleType == syncInfo.nModuleType && lastSync.nDocId == syncInfo.nDocId && lastSync.nPageId == syncInfo.nPageId )
				{
					this.LOG.debug("TB_CONF_CONFDOCVIEWER_ACTIVITY_REQUESTCODE, page not change");
					return;
				}
				this._showModule( syncInfo );
				this.mTbConfMgr.ConfSetSyncInfo(syncInfo);

				this.LOG.debug("TB_CONF_CONFDOCVIEWER_ACTIVITY_REQUESTCODE,ConfSetSyncInfo,"+syncInfo);

			}
		}
		else if( 9 == requestCode)
		{
			if( 1 == resultCode )
			{
				TBSyncInfo syncInfo = (TBSyncInfo) data.getParcelableExtra("sync_info");
				TBSyncInfo lastSync = this.mTbConfMgr.ConfGetSyncInfo();
				if( lastSync.nModuleType == syncInfo.nModuleType && lastSync.nDocId == syncInfo.nDocId && lastSync.nPageId == syncInfo.nPageId )
				{
					this.LOG.debug("TB_CONF_CONFSELPAGE_ACTIVITY_REQUESTCODE, page not change");
					return;
				}
				this._showModule( syncInfo );
				this.mTbConfMgr.ConfSetSyncInfo(syncInfo);
				this.LOG.debug("TB_CONF_CONFSELPAGE_ACTIVITY_REQUESTCODE,ConfSetSyncInfo,"+syncInfo);
			}
			else if( 3 == resultCode )
			{
				CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
				this.mconfApi.mconfActivityJump.direct2ConfDataDocsViewerActivityForResult(this, ciThumbnail);
			}
		}
		else if( 10 == requestCode )
		{
			if( null == data )
			{
				this.LOG.debug("TB_CONF_CONFASERT_ACTIVITY_REQUESTCODE, data == null");
			}
			else
			{
				// Because the key is checked first, the -1 default of getIntExtra is not reached.
				// The reason is passed on to _finishActivity with reason 5.
				if( !data.getExtras().containsKey("leave_conf_reason") )
				{
					this.LOG.debug("TB_CONF_CONFASERT_ACTIVITY_REQUESTCODE, don't contain");
				}
				else
				{
					int nLeaveReason = data.getIntExtra("leave_conf_reason", -1);
					this._finishActivity(5, nLeaveReason);
				}
			}
		}		
		else if( (0 == requestCode || 1 == requestCode) && null != this.mConfShareEvent )
		{
			this.mConfShareEvent.sendPic(this, requestCode, resultCode, data,this.mconfConfigEvent.isGHWClient());
		}
	}
	
	/**
	 * Captures fragment interfaces as the fragments attach. A capture fragment also schedules
	 * CONFHANDLER_ENABLE_VIDEO one second later. OnMyVideoDisabled removes that message, so a
	 * pending enable cannot follow a disable.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) 
	{
		super.onAttachFragment( fragment );
		if (fragment instanceof IASVideoPlay)
		{
			this.miasVideoPlay = (IASVideoPlay) fragment;
		}
		
		if( fragment instanceof IVideoCapture )
		{
			this.miVideoCapture = (IVideoCapture) fragment;
			this.mhandlerConf.sendEmptyMessageDelayed(this.CONFHANDLER_ENABLE_VIDEO, 1000);
		}
	}

	/**
	 * Any ACTION_DOWN that reaches the activity toggles the GHW toolbar: it shows the toolbar if
	 * hidden and dismisses it if shown. On other clients the toolbar is null and nothing happens.
	 * The event is always passed on to super.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getAction();
		
		boolean down = false;
		// Masking with ACTION_MASK strips the pointer index bits, so only the action kind is
		// compared.
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				down = true;
				break;
			default:
				break;
		}
		if( down )
		{
			this._showGHWConfMenuBar();
		}
		return super.onTouchEvent( event );
	}
	
	/**
	 * showContent slides the menu closed. mslidingMenu is created only on the standard client.
	 */
	@Override
	public void closeSlideMenu() 
	{
		this.mslidingMenu.showContent();
	}
	
	@Override
	public void exitConf() 
	{
		this._showExitConfDlg();
	}
	
	/**
	 * Returns early when no capture fragment is attached. Otherwise it stops capture for the
	 * current video id, then rewrites the capture config: the low, middle and high radio ids give
	 * 128, 256 and 512 at 320x240 with video id 1. Any other id leaves the config unchanged, but
	 * it is still reapplied through changeVideoCaptureConfig.
	 */
	@Override
	public void adjustVideoBitrate(int curIndex)
	{
		if( null == this.miVideoCapture )
		{
			this.LOG.debug("adjustVideoBitrate,null == miVideoCapture");
			return;
		}
		CapVideoConfigure confVideoConfigure = this.mconfConfigEvent.getCapVideoConfig();
		boolean bRet = this.mTbConfMgr.MediaStopCaptrueVideo( confVideoConfigure.nVideoId );
		
		this.LOG.debug("adjustVideoBitrate,checkedId,"+curIndex+", bRet:"+bRet+",video id,"+confVideoConfigure.nVideoId);
		if( curIndex == Id.settings_more_rb_low )
		{
			confVideoConfigure.nBitRate = 128;
			confVideoConfigure.nWidth = 320;
			confVideoConfigure.nHeight = 240;
			confVideoConfigure.nVideoId = 1;
		}
		else if( curIndex == Id.settings_more_rb_middle )
		{
			confVideoConfigure.nBitRate = 256;
			confVideoConfigure.nWidth = 320;
			confVideoConfigure.nHeight = 240;
			confVideoConfigure.nVideoId = 1;
		}
		else if( curIndex == Id.settings_more_rb_high )
		{
			confVideoConfigure.nBitRate = 512;
			confVideoConfigure.nWidth = 320;
			confVideoConfigure.nHeight = 240;
			confVideoConfigure.nVideoId = 1;
		}
		this.miVideoCapture.changeVideoCaptureConfig( confVideoConfigure );
	}

	/**
	 * Acts only when the accept flag actually changes. Accepting lays out remote video through
	 * _changeRemoteVideoSplit. Refusing passes (0, 2) to modifyConferenceData, the same pair
	 * _changeRemoteVideoSplit uses when no remote item is left, and then relays out.
	 */
	@Override
	public void receiveRemoteVideo(boolean bReceive)
	{
		if( bReceive != this.mconfConfigEvent.isRemoteVideoAccept() )
		{
			this.mconfConfigEvent.setRemoteVideoAccept(bReceive);
			if( bReceive )
			{
				this._changeRemoteVideoSplit();
			}
			else
			{
				this.mconfSplitScreenEvent.modifyConferenceData(0, 2);
				this._showsplit();
			}
		}
	}
	
	@Override
	public void subscribleVideo(ConfVideosEvent.CVideoInfoItem info) 
	{
		this.LOG.debug( "subscribleVideo,_subscribleVideo" );
		this._subscribleVideo(info);
	}
	
	@Override
	public void onPanelClosed(Panel panel) 
	{
		
	}
	
	@Override
	public void onPanelOpened(Panel panel) 
	{
		
	}
	
	/**
	 * Handles the annotation panel buttons. Brush and eraser exclude each other; each click
	 * computes a stroke kind and a flag/value pair for ModifyOperated and applies both through
	 * _setPenKind. Worked pairs: brush on gives flag 16384, value 8192, kind Strokestroke; brush
	 * off gives flag 8192, value 0; eraser on gives flag 8192, value 16384, kind StrokeRubber;
	 * eraser off gives flag 16384, value 0.
	 */
	@Override
	public void onClick(View view)
	{
		if( view.getId() == Id.panel_annto_toolbar_tv_brush )
		{
			this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_eraser).setSelected(false);
			this._dismissColorPopwnd();
			int nFlag = 0;
			int nTrueValue = 0;
			int nEnumState = EnumStrokeKind.StrokeUnkown.ordinal();
			if( view.isSelected() )
			{
				view.setSelected(false);
				nFlag = 8192;
				nTrueValue = 0;
				nEnumState = EnumStrokeKind.StrokeUnkown.ordinal();
				// The style button is usable only while the brush is on; turning the brush off
				// disables and deselects it.
				this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setEnabled(false);
				this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setSelected(false);
			}
			else
			{
				view.setSelected(true);
				EnumStrokeKind monsterTestStroke = EnumStrokeKind.Strokestroke;
				nTrueValue = 8192;
				nEnumState = monsterTestStroke.ordinal();
				nFlag = 16384;
				this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setEnabled(true);
				this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setSelected(false);
			}
			this._setPenKind(nEnumState,nTrueValue,nFlag);
		}
		else if( view.getId() == Id.panel_annto_toolbar_tv_eraser )
		{
			this._dismissColorPopwnd();
			this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setEnabled(false);
			this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setSelected(false);
			this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_brush).setSelected(false);
			int nFlag = 0;
			int nTrueValue = 0;
			int nEnumState = EnumStrokeKind.StrokeUnkown.ordinal();
			if( view.isSelected() )
			{
				view.setSelected(false);
				nFlag = 16384;
				nTrueValue = 0;
				nEnumState = EnumStrokeKind.StrokeUnkown.ordinal();
			}
			else
			{
				view.setSelected(true);
				EnumStrokeKind monsterTestStroke = EnumStrokeKind.StrokeRubber;
				nTrueValue = 16384;
				nEnumState = monsterTestStroke.ordinal();
				nFlag = 8192;
			}
			this._setPenKind(nEnumState,nTrueValue,nFlag);
		}
		else if( view.getId() == Id.panel_annto_toolbar_tv_style )
		{
			if( view.isSelected() )
			{
				view.setSelected(false);
			}
			else
			{
				view.setSelected(true);
			}
			// The button's selection and the colour popup are toggled separately; the popup
			// follows its own shown state, not the button's.
			this._showColorPopwnd(view);
		}
		else if( view.getId() == Id.panel_annto_toolbar_tv_photo )
		{
			this.mConfShareEvent.sharePic(this);
		}
	}
	
	/**
	 * First join trigger: marks the audio service as connected and joins at once.
	 */
	public void onEventAudioServiceStatus(EBStartAudioService event)
	{
		this.mbAudioServiceConnect = true;
		this._joinConf();
	}
	
	/**
	 * The data and As zoom parts enlarge the data area, while the remote-screen part toggles the
	 * GHW toolbar instead. Nothing happens before _initSplitView runs, or on YL, where the view
	 * never exists.
	 */
	public void onEventScreenPartZoom( EBScreenPartZoom event ) 
	{
		if( null == this.mSplitScreenView )
		{
			this.LOG.debug("onEventScreenPartZoom,null == mSplitScreenView");
			return;
		}
		
		switch( EBScreenPartZoom.EnumScreenPartZoom.getEnumCode(event.mConfScreenPart) )
		{
			case CONF_DATE_SCREEN_ZOOM:
			case CONF_AS_MODE_ZOOM:
				this.mSplitScreenView.zoomConfData();
				break;
			case CONF_REMOTE_SCREEN_ZOOM:
				this._showGHWConfMenuBar();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Deselects brush and eraser and disables style. It passes 24576, which is 8192 + 16384, the
	 * two values the brush and eraser branches use, with 0 to ModifyOperated, then closes the
	 * colour popup.
	 */
	public void onEventDelArrow(EBDelArrow event) 
	{
		this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_eraser).setSelected(false);
		this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_brush).setSelected(false);
		this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setEnabled(false);
		this.mAnnotatePanel.findViewById(Id.panel_annto_toolbar_tv_style).setSelected(false);
		this.mselfUser.ModifyOperated( 24576, 0);
		this._dismissColorPopwnd();
	}
	
	/**
	 * States 1 and 2 set the phone-change flag, toggle own audio (request or stop on the standard
	 * client, force on others) and stop conference playback if it is running. State 4 toggles
	 * audio back only when that flag was set, clears the flag and restarts playback if
	 * isAudioPrePlay. Other states are only logged.
	 */
	public void onEventPhoneState(EBPhoneState event) 
	{
		if( null == this.mconfApi )
		{
			return;
		}
		this.LOG.info("onEventPhoneState,state,"+event.state);
		switch( event.state )
		{
			case 1:
			case 2:
				this.mconfConfigEvent.setPhoneStateChange(true);
				if( this.mselfUser.HasAudio() )
				{
					if( this.mconfConfigEvent.isConfStdClient() )
					{
						this._controlAudio();
					}
					else
					{
						this._forceControlAudio();
					}
				}
				if( this.mconfConfigEvent.isAudioHasPlay() )
				{
					this._palyAudioStatusChange(false);
				}	
				break;
			case 4:
				if( this.mconfConfigEvent.IsPhoneStateChange() && this.mselfUser.HasAudio() )
				{
					if( this.mconfConfigEvent.isConfStdClient() )
					{
						this._controlAudio();
					}
					else
					{
						this._forceControlAudio();
					}
				}
				this.mconfConfigEvent.setPhoneStateChange(false);
				if( this.mconfConfigEvent.isAudioPrePlay() )
				{
					this._palyAudioStatusChange(true);
				}
				break;
		}
	}
	
	/**
	 * State 1 shows the network prompt on any client. State 2 ends a GHW session immediately,
	 * without the delayed handler path, finishing with reason 1 and leave reason 7.
	 */
	public void onEventConnectChangeState( EBConnectChangeState event)
	{
		this.LOG.debug( "onEventConnectChangeState,state,"+event.state );
		switch ( event.state )
		{
			case 1:
				this._ghwShowNetworkCheck();
				break;
			case 2:
				if( this.mconfConfigEvent.isGHWClient() )
				{
					this.mTbConfMgr.ConfLeave( false );
					this._notifySelfUserLeft();
					this._finishActivity(1, 7);
				}
				break;
			default:
				break;
		}
	}
	
	public void onEventYLUserLeaveConf(EBYLUserLeaveConf event)
	{
		// Own departure is reported first; the leave is then queued with the event's reason and
		// close flag.
		this.LOG.debug("onEventYLUserLeaveConf,leave reason,"+event.mnReason+",close,"+event.mbCloseConf );
		this._notifySelfUserLeft();
		this._handlerSendLeaveConf(event.mnReason,event.mbCloseConf);
	}
	
	public void onEventYLDelCallee(EBYLDelCallee event) 
	{
		// Forwards the removal to the peer as message 19, with the sequence id narrowed to short.
		this.mTbConfMgr.ConfSendMsgToPeer(19, (short)event.mConfSequenceId);
		return;
	}
	
	public void onEventGHWConfTime( EBGHWConfTime event)
	{
		this.LOG.debug( "onEventGHWConfTime,remaintime,"+event.lTimeRemain+",total time,"+event.lTimeTotal );
		this._setGHWConfTime( event.lTimeRemain, event.lTimeTotal );
	}
	
	public void onEventGHWShowDotContainer( EBGHWDsPicDotContainer event)
	{
		if( event.show )
		{
			this.mbIsGhwToolBarShow = true;
		}
		else
		{
			this.mbIsGhwToolBarShow = false;
		}
	}
	
	/**
	 * Stores the port that _startRecordAudio uses when OnMyAudioEnabled arrives. Until this
	 * callback runs, the field holds Java's default value, 0.
	 */
	@Override
	public boolean OnMeetingRecordAudioPort(int nAudioPort)
	{	
		this.LOG.debug("OnMeetingRecordAudioPort,record port,"+nAudioPort);

		this.mnRecordPort = nAudioPort;
		
		return true;
	}
	
	/**
	 * Handles both first joins and reconnect results. The listener hears of the join first. A
	 * reconnect result goes to the delayed leave on GHW and to the reconnect dialog elsewhere. A
	 * first result of any value marks the join done and closes the wait dialog. Result 0 builds
	 * the menu, runs the first-join GHW setup and starts network checks with 5000; any other value
	 * queues a leave with that result as its reason.
	 */
	@Override
	public boolean OnMeetingJoined(int result, boolean bReconnect,int nport) 
	{
		this.LOG.debug("OnMeetingJoined,result,"+result+",rejoin,"+bReconnect+",record port,"+nport);
		
		if( null != this.mlistenerConfNotification )
		{
			UserInfo userinfo = new UserInfo( this.mselfUser.uid, this.mselfUser.status, this.mselfUser.name, this.mselfUser.nRegId, this.mselfUser.szRegUsername);
			this.mlistenerConfNotification.TbConfNotification_OnMeetingJoined(this,userinfo);
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mlistenerConfNotification.TbConfNotification_OnUserList(this,this.mconfApi.getConfUsersEvent().get3rdConfUsersList());
			}
		}
		
		if( bReconnect )
		{
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this._handlerSendLeaveConf( result );
			}
			else
			{
				this._showReconnectDlg( result );
			}
		}
		else
		{
			this.mbJoinConfSuc = true;
			this.mApp.mnotificationMgr.closeWaitDlg();
			if( 0 == result )
			{
				this._initConfMenu();
				if( this.mbIsFirstJoin && this.mconfConfigEvent.isGHWClient() )
				{
					this.mbIsFirstJoin = false;
					this._showGHWConfMenuBar();
					long ltime = this.mconfConfigEvent.getGHWRemainDuration();
					long ltotal = this.mconfConfigEvent.getGHWTotalDuration();
					// The toolbar is first reset to an unknown remaining time with the known
					// total. The real remaining time is applied only when both values are known.
					this.mGHWConfToolBarEvent.setConfTimeRemainAndTotal(-1, ltotal);
					if( -1 != ltime && -1 != ltotal )
					{
						this.LOG.debug( "OnMeetingJoined,remaintime,"+ltime+",total time,"+ltotal );
						this._setGHWConfTime( ltime, ltotal );
					}

				}
				this.mconfNetWorkCheckEvent.startNetCheck(5000);
			}
			else
			{
				this._handlerSendLeaveConf( result );
			}
		}
		
		return true;
	}
	
	/**
	 * Own departure is always reported and the join flag cleared. Non-reconnect results and GHW
	 * reconnects queue a leave. Other reconnects stop the network check and show the reconnect
	 * dialog with the result in its text.
	 */
	@Override
	public boolean OnMeetingLeft(int result, boolean bReconnect) 
	{
		this.LOG.debug("OnMeetingLeft,result,"+result+",rejoin,"+bReconnect);
		this._notifySelfUserLeft();
		this.mbJoinConfSuc = false;
		if( bReconnect )
		{
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this._handlerSendLeaveConf( result );
			}
			else
			{
				this.mconfNetWorkCheckEvent.stopNetCheck();
				this._showReconnectDlg( result );
			}
		}
		else
		{
			this._handlerSendLeaveConf( result );
		}
		
		return true;
	}
	
	@Override
	public boolean OnMyKickoutByHost()
	{
		// A kick-out reuses the delayed leave path with leave reason 233.
		int nError = 233;
		this._handlerSendLeaveConf( nError );
		
		return true;
	}
	
	@Override
	public boolean OnMyAudioReqRejectByHost(int nError)
	{	
		// The rejection shows the max-amount toast whatever nError holds; the video rejection
		// below does the same.
		this.mApp.mnotificationMgr.ShowToast(this, StringIds.conf_super_audio_max_ammount);
		return true;
	}
	
	@Override
	public boolean OnMyVideoReqRejectByHost(byte pedia_byte, int nVideoId, int nError)
	{	
		this.mApp.mnotificationMgr.ShowToast(this, StringIds.conf_super_video_max_ammount);
		return true;
	}
	
	@Override
	public boolean OnMyAudioEnabled() 
	{
		// Recording starts on mnRecordPort, and _startRecordAudio then switches on processing
		// steps 0, 1 and 3.
		this._startRecordAudio(this.mnRecordPort);

		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_you_open_the_audio);
		}
		return true;
	}
	
	@Override
	public boolean OnMyAudioDisabled() 
	{
	
		// Stopping the recorder is the counterpart of _startRecordAudio. GHW also raises a toast
		// both through the listener and on the top pop window.
		this.mTbVoeMgr.stopRecord();
		
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_you_close_the_audio);
			if( null != this.mToastPopWindow )
			{
				this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_my_audio_disable);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean OnMyVideoEnabled(byte pedia_byte,int nVideoId) 
	{
		
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_you_open_the_video);
		}
		
		// Updates the GHW camera state and turns on capture if the capture fragment is attached;
		// otherwise it only logs. EBVideoEnable is posted either way.
		if( null != this.mconfConfigEvent && this.mconfConfigEvent.isGHWClient() )
		{
			this.mwndGHWConfToolbar.setCameraState( true );
		}
		
		if( null != this.miVideoCapture )
		{
			this.miVideoCapture.enabeVideo();
			this.LOG.debug("OnMyVideoEnabled,enabeVideo");
		}
		else
		{
			this.LOG.debug("OnMyVideoEnabled,null == miVideoCapture");
		}
		EventBus.getDefault().post( new EBVideoEnable(true));
		
		// Puts this user and video id into mosaic slot 0. A presenter then broadcasts both screen
		// properties.
		ScreenProperty screenPropertyMosaic = this.mconfApi.getConfVideoEvent().modifyScreenPropertyMosaic(0, nVideoId, this.mselfUser.uid, 0);
		if( this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfSendVideoSynchr(this.mconfApi.getConfVideoEvent().getScreenPropertySynchr(), screenPropertyMosaic);
		}
		
		return true;
	}
	
	@Override
	public boolean OnMyVideoDisabled(byte pedia_byte,int nVideoId) 
	{
		
		if( null != this.mconfConfigEvent && this.mconfConfigEvent.isGHWClient() )
		{
			this.mwndGHWConfToolbar.setCameraState( false );
		}
		
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_you_close_the_video);
			if( null != this.mToastPopWindow )
			{
				this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_my_video_disable);
				if( this.mconfApi.getConfUsersEvent().getConfUserCount() > 1 )
				{
					List<CTBUserEx> lstUsers = this.mconfApi.getConfUsersEvent().getConfUsersList();
					// Shows the both-sides-closed toast once if some other non-bystander user also
					// has no video and GHW time remains. The remaining-time test does not depend
					// on the user, so with no time left every user is skipped.
					for( CTBUserEx each : lstUsers )
					{
						if( each.uid == this.mselfUser.uid || each.IsBystander() || each.IsVideoEnabled_USB()
								|| this.mconfConfigEvent.getGHWRemainDuration() <= 0 )
						{
							continue;
						}
						this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_conf_both_sides_close_the_vido);
						break;
					}
				}
			}
		}
		
		// Cancels a pending enable scheduled by onAttachFragment, so capture is not switched back
		// on after this disable.
		this.mhandlerConf.removeMessages(this.CONFHANDLER_ENABLE_VIDEO);
		
		if( null != this.miVideoCapture )
		{
			this.miVideoCapture.disableVideo();
		}
		else
		{
			this.LOG.debug("OnMyVideoDisabled,null == miVideoCapture");
		}
		EventBus.getDefault().post( new EBVideoEnable(false));
		
		// Clears mosaic slot 0 with zero id, uid and flag, undoing what OnMyVideoEnabled wrote
		// there.
		ScreenProperty screenPropertyMosaic = this.mconfApi.getConfVideoEvent().modifyScreenPropertyMosaic(0, 0, (short) 0,(byte)0);
		if( this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfSendVideoSynchr(this.mconfApi.getConfVideoEvent().getScreenPropertySynchr(), screenPropertyMosaic);
		}
		
		return true;
	}
	
	@Override
	public boolean OnRecvHostHandclap()
	{
		// Standard client only. The play id is kept so that _unloadSound can stop the sound.
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			this.mnPlayIDHandClap = this.mconfSoundEvent.play(this, Raw.handclap);
		}
		return true;
	}
	
	@Override
	public boolean OnRecvModifyHost(short oldHiduid, short newHiduid)
	{
		
		// Posts EBHostModified, then adapts each client type. On YL, the add-member, mute-all and
		// callee-list controls are active only when this user is host. The standard client makes a
		// new host lower its own hand and refreshes the hand menu item. GHW pushes the updated
		// user list. The loop over users only logs.
		EventBus.getDefault().post( new EBHostModified(oldHiduid, newHiduid));
		
		if( this.mconfConfigEvent.isYLClient() )
		{
			if( this.mTbConfMgr.ConfIsSelfHost() )
			{
				this.mimgAddMember.setEnabled(true);
				this.mtvMuteAll.setVisibility(View.VISIBLE);
				this.mimgCalleeList.setVisibility(View.VISIBLE);
			}
			else
			{
				this.mimgAddMember.setEnabled(false);
				this.mtvMuteAll.setVisibility(View.GONE);
				this.mimgCalleeList.setVisibility(View.GONE);
			}
		}
		
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			if( this.mTbConfMgr.ConfIsSelfHost() )
			{
				this.mTbConfMgr.ConfHandsDown();
			}
			this.mconfMenuEvent.initMenuHandup(this.mmenuConf);
		}		
		
		if( null != this.mlistenerConfNotification )
		{
			this.LOG.debug("OnRecvModifyHost");
			List<UserInfo> list = this.mconfApi.getConfUsersEvent().get3rdConfUsersList();
			for( UserInfo userinfo : list )
			{
				this.LOG.debug("OnRecvModifyHost,uid,"+userinfo.uid+",username,"+userinfo.szRegUsername+",status,"+userinfo.IsHost());
			}
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mlistenerConfNotification.TbConfNotification_OnUserList(this,this.mconfApi.getConfUsersEvent().get3rdConfUsersList());	
			}
		}
		
		return true;
	}
	
	@Override
	public boolean OnRecvModifyPresenter(short oldPresenteruid,short newPresenteruid, boolean bToLocal)
	{	
		// Posts EBPresenterModified, makes a new presenter lower its hand, and rebuilds the menu.
		// When bToLocal is set on the standard client, the current video item is subscribed again.
		// A presenter also requests server recording and broadcasts both screen properties.
		EventBus.getDefault().post( new EBPresenterModified(oldPresenteruid, newPresenteruid));
		if( this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfHandsDown();
		}
		
		this._initConfMenu();
		if( bToLocal && this.mconfConfigEvent.isConfStdClient() )
		{
			this.LOG.debug("OnRecvModifyPresenter,_subscribleVideo");
			ConfVideosEvent.CVideoInfoItem videoinfo = this.mconfApi.getConfVideoEvent().getCurrentVideoItemInfo();
			this._subscribleVideo(videoinfo);
		}
		
		if( this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfRequestServerRecord();
			this.mTbConfMgr.ConfSendVideoSynchr( this.mconfApi.getConfVideoEvent().getScreenPropertySynchr(), this.mconfApi.getConfVideoEvent().getScreenPropertyMosaic() );
		}
		else
		{
			this.LOG.debug("OnRecvModifyPresenter,self not presenter" );
		}
		
		return true;
	}
	
	@Override
	public boolean OnRecvConfSynchrChanged()
	{	
		// YL ignores synchronization changes. When the conference is synchronized, the current
		// sync info is shown; otherwise only EBConfSynchrChanged is posted.
		if( this.mconfConfigEvent.isYLClient() )
		{
			return false;
		}
		
		EventBus.getDefault().post( new EBConfSynchrChanged());
		if( this.mTbConfMgr.ConfGetConfSynchr() )
		{
			TBSyncInfo syncInfo = this.mTbConfMgr.ConfGetSyncInfo();
			this.LOG.debug("OnRecvConfSynchrChanged,syncinfo,"+syncInfo);
			this._showModule( syncInfo );
		}
		return true;
	}
	
	@Override
	public boolean OnSyncInfoChanged(TBSyncInfo syncInfo)
	{
		this.LOG.debug("OnSyncInfoChanged,"+syncInfo);
		// YL returns false. Other clients show the module and return the data fragment's answer
		// from _showModule.
		if( this.mconfConfigEvent.isYLClient() )
		{
			return false;
		}
		
		return this._showModule( syncInfo );
	}
	
	@Override
	public boolean OnMyStatusChanged(int oldStatus, int newStatus)
	{
		// XOR keeps only the bits that changed, and a change in 0x10, 0x80, 0x100 or 4 rebuilds
		// the menu. Example: old 0x14 and new 0x04 give a diff of 0x10, so the menu is rebuilt;
		// old 0x14 and new 0x15 give 0x01, and nothing happens.
		int nDiff = oldStatus^newStatus;
		if ( (nDiff & 0x10) != 0 ||
				(nDiff & 0x80) != 0 ||
				(nDiff & 0x100) != 0 ||
				(nDiff & 4) != 0 )
		{
			this._initConfMenu();
		}
		
		return true;
	}
	
	@Override
	public boolean OnMyPermissionChanged(int oldPermission,int newPermission)
	{
		// On the standard client, a change of bit 4 reapplies annotation: losing the bit resets
		// the pen with flag 24576 and value 0, and the bar is refreshed in As mode when the
		// thumbnail is module 3. A change of bit 1 or 2 rebuilds the menu. Example: old 5 and new
		// 1 give a diff of 4 with bit 4 now clear, so the pen is reset and the menu is left alone.
		int nDiff = oldPermission^newPermission;
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
			if( (nDiff & 4) != 0 )
			{
				if( (newPermission & 4) == 0 )
				{
					this._setPenKind(EnumStrokeKind.StrokeUnkown.ordinal(),0,24576);
				}
				boolean bAs = false;
				if( 3 == ciThumbnail.moduleType )
				{
					bAs = true;
				}
				boolean bAnnotationStat = this._anotateBarStatusChange(bAs);
				this._setAnotatePermission(bAnnotationStat);
				this.mconfAnnotateBarEvent.initAnnotatePhoto(this.mAnnotatePanel,ciThumbnail);
				this._dismissColorPopwnd();
			}
		}
		
		if( (nDiff & 1) != 0 || (nDiff & 2) != 0 )
		{
			this._initConfMenu();
		}	
		
		return true;
	}
	
	@Override
	public boolean OnMyVideoStatusChanged(byte pedia_byte,int nVideoId, int oldVideoStatus, int newVideoStatus)
	{
		// The users event records the change first, and the menu is rebuilt from the updated
		// state.
		this.mconfApi.getConfUsersEvent().OnMyVideoStatusChanged(pedia_byte, nVideoId, oldVideoStatus, newVideoStatus);
		this._initConfMenu();
		int nDiff = oldVideoStatus^newVideoStatus;
		
		// Only a change in 0x200 or 0x400 touches the layout. GHW counts only 0x400 as video on,
		// while other clients accept either bit. Example, non-GHW: old 0x200 and new 0x400 give a
		// diff of 0x600, but both states count as on, so only the reshow with bNow runs.
		if( (nDiff & 0x200) != 0 || (nDiff & 0x400) != 0 )
		{
			boolean bNow = false;
			boolean bOrigin = false;

			if( this.mconfConfigEvent.isGHWClient() )
			{
				bNow = (newVideoStatus & 0x400) != 0;
				bOrigin = (oldVideoStatus & 0x400) != 0;
			}
			else
			{
				bNow = (newVideoStatus & 0x200) != 0 || (newVideoStatus & 0x400) != 0;
				bOrigin = (oldVideoStatus & 0x200) != 0 || (oldVideoStatus & 0x400) != 0;
			}
			
			// When the on/off state flips on, (1, 0) is passed, and 512 follows IsVideoWndShow.
			// When it flips off, (0, 1) and (0, 512) are passed and the camera is closed.
			if( bOrigin != bNow )
			{
				if( bNow )
				{
					this.mconfSplitScreenEvent.modifyConferenceData(1, 0);
					if( this.mselfUser.IsVideoWndShow() )
					{
						this.mconfSplitScreenEvent.modifyConferenceData(512, 0);
					}
					else
					{
						this.mconfSplitScreenEvent.modifyConferenceData(0, 512);
					}	
				}
				else
				{
					this.mconfSplitScreenEvent.modifyConferenceData(0, 1);
					this.mconfSplitScreenEvent.modifyConferenceData(0, 512);
					if( null != this.miVideoCapture )
					{
						this.miVideoCapture.closeCamera();
					}
				}
			}
			this._showsplit(bNow);
		}
		
		return true;
	}

	@Override
	public boolean OnUserJoined(CTBUserEx user) 
	{	
		// Without a notification listener the method returns false straight away, so the member
		// text and the GHW waiting hint are skipped as well.
		if( null == this.mlistenerConfNotification )
		{
			return false;
		}
		
		if( null != this.mlistenerConfNotification )
		{
			UserInfo userinfo = new UserInfo( user.uid, user.status, user.name, user.nRegId, user.szRegUsername);
			this.mlistenerConfNotification.TbConfNotification_OnUserJoined(this,userinfo);
			this.LOG.debug("OnUserJoined");
			List<UserInfo> list = this.mconfApi.getConfUsersEvent().get3rdConfUsersList();
			for( UserInfo userinfo1 : list )
			{
				this.LOG.debug("OnUserJoined,uid,"+userinfo1.uid+",username,"+userinfo1.szRegUsername+",status,"+userinfo1.IsHost());
			}
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mlistenerConfNotification.TbConfNotification_OnUserList(this,this.mconfApi.getConfUsersEvent().get3rdConfUsersList());
				
			}
		}

		// A positive user count is reported as a conversation group change before the YL member
		// text is rebuilt.
		int nCount = this.mconfApi.getConfUsersEvent().getConfUserCount();
		if( 0 < nCount )
		{
			this.mlistenerConfNotification.TbConfNotification_OnConversationGroupChange( nCount );
		}
		
		this._memberNameAndGroupChange( user );
		// On GHW, a non-bystander joining makes the remote window's waiting hint visible.
		if( this.mconfConfigEvent.isGHWClient() && !user.IsBystander() )
		{
			if( null != this.mfragmentRemoteVideo && this.mfragmentRemoteVideo.isAdded() )
			{
				this.mfragmentRemoteVideo.setTvWaitNotifyVisibale(View.VISIBLE);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean OnUserLeft(CTBUserEx user, boolean bNormalLeft) 
	{
		// Uses the same listener guard as OnUserJoined; without a listener, nothing below runs.
		if( null == this.mlistenerConfNotification )
		{
			this.LOG.debug("OnUserLeft");
			return false;
		}
		
		if( null != this.mlistenerConfNotification )
		{
			UserInfo userinfo = new UserInfo( user.uid, user.status, user.name, user.nRegId, user.szRegUsername);
			this.LOG.debug("OnUserLeft,"+userinfo.toString());
			this.mlistenerConfNotification.TbConfNotification_OnUserLeft(this,userinfo);
			if( this.mconfConfigEvent.isGHWClient() && !user.IsBystander() )
			{
				this.mlistenerConfNotification.TbConfNotification_OnUserList(this,this.mconfApi.getConfUsersEvent().get3rdConfUsersList());
			}
		}
		
		this._memberNameAndGroupChange( user );
		
		// For a GHW non-bystander, an abnormal leave while time remains shows a temporary-leave
		// toast. The waiting hint is shown after a normal leave and hidden after an abnormal one.
		if( this.mconfConfigEvent.isGHWClient() && !user.IsBystander() )
		{
			if( !bNormalLeft &&  this.mconfConfigEvent.getGHWRemainDuration() > 0 && null != this.mToastPopWindow )
			{
				this.LOG.debug( "OnUserLeft,toast"+user.uid);
				this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_conf_the_other_temporary_leve_the_conf);
			}
			
			if( null != this.mfragmentRemoteVideo && this.mfragmentRemoteVideo.isAdded() )
			{
				if( bNormalLeft)
				{
					this.mfragmentRemoteVideo.setTvWaitNotifyVisibale(View.VISIBLE);
				}
				else
				{
					this.mfragmentRemoteVideo.setTvWaitNotifyVisibale(View.INVISIBLE);
				}
			}
		}		
		
		return true;
	}
	
	@Override
	public boolean onUserAudioEnabled(CTBUserEx user)
	{
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() && !user.IsBystander() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_the_other_open_the_audio);
		}
		
		return true;
	}
	
	@Override
	public boolean OnUserAudioDisabled(CTBUserEx user,boolean bNormalLeft) 
	{
		
		this.LOG.debug("OnUserAudioDisabled,left,"+bNormalLeft);
		
		// A normal leave returns false before any toast. The toast also requires that the user is
		// still in the user list.
		if( bNormalLeft )
		{
			return false;
		}
		
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient()&& !user.IsBystander()
				&& null != this.mconfApi.getConfUsersEvent().getConfUserInfoByUid(user.uid) )
		{
			this.LOG.debug("OnUserAudioDisabled,toast"+user.uid);
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_the_other_close_the_audio);
			if( null != this.mToastPopWindow  )
			{
				this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_the_other_close_the_audio);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onUserVideoEnabled(CTBUserEx user,byte pedia_byte,int nVideoId) 
	{
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_the_other_open_the_video);
		}		
		return true;
	}
	
	@Override
	public boolean onUserVideoDisabled(CTBUserEx user, byte pedia_byte,
			int nVideoId, boolean bNoramlLeft) 
	{
		boolean bNeedSyncChanged = false;
		this.LOG.debug( "onUserVideoDisabled,left,"+bNoramlLeft );
		// Clears whichever slot showed this user: mosaic slot 1 and synchr slot 0, the same slots
		// _subscribleVideo writes. A presenter broadcasts only if one of them changed.
		ScreenProperty screenProperty = this.mconfApi.getConfVideoEvent().getScreenPropertyMosaic();
		if( screenProperty.listWndProperty.get(1).uid == user.uid )
		{
			bNeedSyncChanged = true;
			screenProperty = this.mconfApi.getConfVideoEvent().modifyScreenPropertyMosaic(1, 0, (short)0,(byte)0);
		}
		ScreenProperty screenPropertySynchr = this.mconfApi.getConfVideoEvent().getScreenPropertySynchr();
		if( screenPropertySynchr.listWndProperty.get(0).uid == user.uid)
		{
			bNeedSyncChanged = true;
			screenPropertySynchr = this.mconfApi.getConfVideoEvent().modifyScreenPropertySynchr(0, 0, (short)0,(byte)0);				
		}
		
		if( bNeedSyncChanged && this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfSendVideoSynchr(screenPropertySynchr, screenProperty);
		}
		
		// After a normal leave no toasts are shown and the wait text is left alone.
		if( bNoramlLeft )
		{
			return false;
		}
		
		if( null != this.mlistenerConfNotification && this.mconfConfigEvent.isGHWClient() )
		{
			this.mlistenerConfNotification.TbConfNotification_OnShowToast(this,EnumToastType.toast_the_other_close_the_video);
			if( null != this.mToastPopWindow && !user.IsBystander() && null != this.mconfApi.getConfUsersEvent().getConfUserInfoByUid(user.uid))
			{
				this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_the_other_close_the_video);
				// The second toast appears only while own video is also off.
				if( !this.mselfUser.IsVideoEnabled_USB() )
				{
					this.mToastPopWindow.showToast( this.getWindow().getDecorView() , StringIds.ghw_conf_both_sides_close_the_vido);
				}
			}
		}
		if( null !=  this.mfragmentRemoteVideo && this.mfragmentRemoteVideo.isAdded())
		{
			this.mfragmentRemoteVideo.setTVWaitText( StringIds.ghw_the_other_close_the_video );
		}
		
		return true;
	}
	
	@Override
	public boolean OnAntDocAdd(int nModuleType, int nDocId) 
	{	
		// Doc and page add and delete callbacks share two helpers that act only on the standard
		// client and return false elsewhere.
		return this._docAmountsChanged(EBDocAmountsChanged.enumUpdateType.update_add, nModuleType, nDocId);
	}

	@Override
	public boolean OnAntDocDel(int nModuleType, int nDocId) 
	{	
		return this._docAmountsChanged(EBDocAmountsChanged.enumUpdateType.update_del, nModuleType, nDocId);
	}
	
	@Override
	public boolean OnAntPageAdd(int nModuleType, int nDocId,int nPageId)
	{	
		return this._pageAmountsChanged(EBPageAmountsChanged.enumUpdateType.update_add, nModuleType, nDocId, nPageId);
	}

	@Override
	public boolean OnAntPageDel(int nModuleType, int nDocId, int nPageId)
	{	
		return this._pageAmountsChanged(EBPageAmountsChanged.enumUpdateType.update_del, nModuleType, nDocId, nPageId);
	}

	@Override
	public boolean OnAntPageClearscreen(int nModuleType, int nDocId, int nPageId) 
	{	
		// Annotation callbacks go to the current data fragment, checked in the order Wb, Ds, As.
		// The _showConf... methods null the other references, so normally only one is set.
		// Clearscreen returns false when none is set, while the stroke callbacks return true.
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntPageClearscreen(nModuleType, nDocId, nPageId);
		}	
		else if( null != this.mconfDSFragment )
		{
			return this.mconfDSFragment.OnAntPageClearscreen(nModuleType, nDocId, nPageId);
		}
		else if( null != this.mconfASFragment )
		{
			return this.mconfASFragment.OnAntPageClearscreen(nModuleType, nDocId, nPageId);
		}
		
		return false;
	}
	
	@Override
	public boolean OnAntStrokeAdd(int nModuleType, int nDocId, int nPageId,
			CTBAntObjText Ant) 
	{	
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntStrokeAdd(nModuleType, nDocId, nPageId, Ant);
		}	
		else if( null != this.mconfDSFragment )
		{
			return this.mconfDSFragment.OnAntStrokeAdd(nModuleType, nDocId, nPageId, Ant);
		}
		else if( null != this.mconfASFragment )
		{
			return this.mconfASFragment.OnAntStrokeAdd(nModuleType, nDocId, nPageId, Ant);
		}
		
		return true;
	}
	
	@Override
	public boolean OnAntStrokeModify(int nModuleType, int nDocId, int nPageId,
			CTBAntObj Ant)
	{	
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntStrokeModify(nModuleType, nDocId, nPageId, Ant);
		}	
		else if( null != this.mconfDSFragment )
		{
			return this.mconfDSFragment.OnAntStrokeModify(nModuleType, nDocId, nPageId, Ant);
		}
		else if( null != this.mconfASFragment )
		{
			return this.mconfASFragment.OnAntStrokeModify(nModuleType, nDocId, nPageId, Ant);
		}
		
		return true;
	}
	
	@Override
	public boolean OnAntStrokeDel(int nModuleType, int nDocId, int nPageId,
			CTBAntObj Ant) 
	{
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntStrokeDel(nModuleType, nDocId, nPageId, Ant);
		}	
		else if( null != this.mconfDSFragment )
		{
			return this.mconfDSFragment.OnAntStrokeDel(nModuleType, nDocId, nPageId, Ant);
		}
		else if( null != this.mconfASFragment )
		{
			return this.mconfASFragment.OnAntStrokeDel(nModuleType, nDocId, nPageId, Ant);
		}
		
		return true;
	}
	
	@Override
	public boolean OnAntBgPicAdd(CAntBgPicInfo antBgPicInfo,String szPicFullPath)
	{
		
		// EBBgPicAmountsChanged is posted before dispatch, whatever happens next.
		EventBus.getDefault().post( new EBBgPicAmountsChanged(EBBgPicAmountsChanged.enumUpdateType.update_add, antBgPicInfo));
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntBgPicAdd( antBgPicInfo, szPicFullPath );
		}
		else
		{
			// On GHW with no Ds fragment and no conference data, a module 4 sync at the picture's
			// doc and page is shown, which creates the Ds fragment. The method then returns false,
			// because _showConfDoc has nulled the As reference.
			if( this.mconfConfigEvent.isGHWClient() && null == this.mconfDSFragment )
			{
				if( 0 == this.mconfSplitScreenEvent.hasConferenceData() )
				{
					TBSyncInfo syncInfo = new TBSyncInfo();
					syncInfo.nModuleType = 4;
					syncInfo.nDocId = antBgPicInfo.nDocId;
					syncInfo.nPageId = antBgPicInfo.nPageId;
					this._showModule(syncInfo);
				}
			}
			else if( null != this.mconfDSFragment )
			{
				// With a Ds fragment, GHW first makes the picture's page the current one with
				// AntSetCurShow.
				if( this.mconfConfigEvent.isGHWClient() )
				{
					this.mTbConfMgr.AntSetCurShow(antBgPicInfo.nModule, antBgPicInfo.nDocId, antBgPicInfo.nPageId, (byte)0);
				}
				return this.mconfDSFragment.OnAntBgPicAdd( antBgPicInfo, szPicFullPath );
			}
			
			if( null != this.mconfASFragment )
			{
				return this.mconfASFragment.OnAntBgPicAdd( antBgPicInfo, szPicFullPath );
			}
		}
		
		return false;
	}

	@Override
	public boolean OnAntBgPicDel(CAntBgPicInfo antBgPicInfo)
	{
		EventBus.getDefault().post( new EBBgPicAmountsChanged(EBBgPicAmountsChanged.enumUpdateType.update_del, antBgPicInfo));
		// Module 2 pictures are cached in the temp dir as module_doc_page_0.jpg. For doc 5, page 3
		// the file deleted is 2_5_3_0.jpg. The method always returns false.
		if( 2 == antBgPicInfo.nModule )
		{
			String szPicPathName = String.format(Locale.getDefault(), "%d_%d_%d_%d.%s",antBgPicInfo.nModule,antBgPicInfo.nDocId,antBgPicInfo.nPageId,0,"jpg");
			FilesUtils.deleteFile( this.mconfConfigEvent.getLocalTempDirPath() + File.separator + szPicPathName );
		}
		return false;
	}
	
	@Override
	public boolean OnAntWbBgPicAdd(CAntWBBgPicInfo antWBBgPicInfo)
	{	
		return null != this.mconfWBFragment ? this.mconfWBFragment.OnAntWbBgPicAdd(antWBBgPicInfo) : false;
	}
	
	@Override
	public boolean OnAntWbBgPosModify(CAntWBBgPicInfo antWBBgPicInfo)
	{		
		return null != this.mconfWBFragment ? this.mconfWBFragment.OnAntWbBgPosModify(antWBBgPicInfo) : false;
	}
	
	@Override
	public boolean OnAntWbBgPicDel(CAntWBBgPicInfo antWBBgPicInfo)
	{			
		return null != this.mconfWBFragment ? this.mconfWBFragment.OnAntWbBgPicDel(antWBBgPicInfo) : false;
	}
	
	@Override
	public boolean OnAsAntStatusChanged(boolean bAnnotateStat)
	{
		// Standard client only. It records the As annotate flag, which _showModule and
		// _isAnotateStatus read, and refreshes the bar in As mode.
		if( !this.mconfConfigEvent.isConfStdClient() )
		{
			return false;
		}
		
		this.mbASAnnotateStat = bAnnotateStat;
		this._anotateBarStatusChange(true);
		
		return true;
	}
	
	@Override
	public boolean OnAsAntStartPlayVideo()
	{			
		if( null != this.miasVideoPlay )
		{
			this.miasVideoPlay.OnAsAntStartPlayVideo();
		}
		return true;
	}
	
	@Override
	public boolean OnAsAntStopPlayVideo()
	{		
		// Zeroes the stored As video size before forwarding the stop.
		this.mconfConfigEvent.setASVideoSize(0, 0);
		if( null != this.miasVideoPlay )
		{
			this.miasVideoPlay.OnAsAntStopPlayVideo();
		}
		return true;
	}
	
	@Override
	public boolean OnAsAntVideoDataSizeChange(int nWidth, int nHeigh)
	{	
		this.mconfConfigEvent.setASVideoSize(nWidth, nHeigh);
		if( null != this.miasVideoPlay )
		{
			this.miasVideoPlay.OnAsAntVideoDataSizeChange(nWidth, nHeigh);
		}
		return true;
	}
	
	@Override
	public boolean OnDocInfoChanged_CurPage(int nModuleType, int nDocId,int nPageId, int nTotalPageCount)
	{
		return false;
	}
	
	@Override
	public boolean OnConfAudioStatusChanged( boolean bPlay )
	{
		
		this.LOG.debug( "OnConfAudioStatusChanged,enable,"+bPlay);
		// Records the requested state with modifyAudioPlayStatus, using (1, 0) for play and (0, 1)
		// for stop; a repeated play while already playing returns false. Playback is switched, and
		// true returned, only when no phone-state change is in progress. During a phone change
		// only the recorded state changes and the method returns false.
		if( bPlay )
		{
			if( this.mconfConfigEvent.isAudioHasPlay() )
			{
				this.LOG.debug("OnConfAudioStatusChanged,enable,has play");
				return false;
			}
			this.mconfConfigEvent.modifyAudioPlayStatus(1, 0);
		}
		else
		{
			this.mconfConfigEvent.modifyAudioPlayStatus(0, 1);
		}
		
		if( this.mconfConfigEvent.IsPhoneStateChange() )
		{
			this.LOG.debug( "OnConfAudioStatusChanged,IsPhoneStateChange" );
		}
		else
		{
			this._palyAudioStatusChange(bPlay);
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean OnConfPrimaryVideoChanged(boolean bAdd,short uid, int nVideoId,String szRegUserName )
	{	
		return false;
	}
	
	
	@Override
	public boolean OnConfVideoCollectionItemAdd(short uid,int nVideoId,String szRegUserName)
	{
		// A new video item re-evaluates the remote split. A removed one first stops the remote
		// window if it was showing that uid.
		this._changeRemoteVideoSplit();
		return true;
	}
	
	@Override
	public boolean OnConfVideoCollectionItemRemove(short uid,int nVideoId)
	{
		this._removeItemVideo(uid);
		this._changeRemoteVideoSplit();
		return true;
	}
	
	@Override
	public void onSharePic(View view)
	{
		// At 10 or more documents the max-docs dialog appears instead of sharing. Below that, the
		// camera or photo-choosing path runs depending on the button id.
		if(this.mApp.getConfApi().getTbConfMgr().AntGetDocCount() >= 10)
		{
			//GHW最大只能上传10个文档
			this._ghwShowMaxDocsAlertDlg();
			return;
		}

		if (view.getId() == Id.ghw_conf_pic_take_photo)
		{
			this.mConfShareEvent.sharePicByCamera();
		}
		else if (view.getId() == Id.ghw_conf_pic_choose_photo) {
			this.mConfShareEvent.sharePicByPic();
		}
	}
	
	private boolean _docAmountsChanged( EBDocAmountsChanged.enumUpdateType updateType,int nModuleType, int nDocId )
	{
		if( !this.mconfConfigEvent.isConfStdClient() )
		{
			return false;
		}
		EventBus.getDefault().post( new EBDocAmountsChanged(updateType, nModuleType, nDocId));
		this.mconfMenuEvent.initMenuThumbnail(this.mmenuConf);

		return true;
	}
	
	private boolean _pageAmountsChanged( EBPageAmountsChanged.enumUpdateType updateType,int nModuleType, int nDocId,int nPageId )
	{
		if( !this.mconfConfigEvent.isConfStdClient() )
		{
			return false;
		}
		
		EventBus.getDefault().post( new EBPageAmountsChanged(updateType, nModuleType, nDocId,nPageId));
		this.mconfMenuEvent.initMenuThumbnail(this.mmenuConf);
		return true;
	}
	
	private boolean _changeRemoteVideoSplit()
	{
		// Returns false, leaving the layout untouched, when remote video is refused or when items
		// exist and remote video data is already marked. An empty collection passes (0, 2), a
		// first item passes (2, 0), and either way the split is reshown.
		if( !this.mconfConfigEvent.isRemoteVideoAccept() )
		{
			this.LOG.debug("_changeRemoteVideoSplit, remote videos do not receive");
			return false;
		}
		
		int nItemSizeCollection = this.mconfApi.getConfVideoEvent().getVideoInfoListSize();
		if( 0 == nItemSizeCollection )
		{
			this.mconfSplitScreenEvent.modifyConferenceData( 0, 2 );
		}
		else
		{
			if( this.mconfSplitScreenEvent.hasRemoteVideoData() )
			{
				this.LOG.debug("_changeRemoteVideoSplit, has remote videos");
				return false;
			}
			this.mconfSplitScreenEvent.modifyConferenceData(2, 0);
		}
		this._showsplit();
		return true;
	}

	/**
	 * Layout without the local-camera variants.
	 */
	final int _showsplit()
	{
		return this._showsplit( false );
	}
	
	/**
	 * Maps the split event's data flags to a layout code. With conference data: remote only gives
	 * 8; local only gives 7 (24 on GHW) if local is shown, else 17 with camera or 9; no video
	 * gives 3; both give 1 (21 on GHW) if shown, else 18 or 10. Without data: both give 4 (23 on
	 * GHW) or 20/11; local only gives 5 (22 on GHW) or 19/16; remote only gives 6; nothing gives
	 * 2. Example: data, both videos, local not shown, camera flag true gives 18.
	 */
	private int _showsplit( boolean bShowLocalCamera )
	{
		int salf = 0;
		if( 0 != this.mconfSplitScreenEvent.hasConferenceData() )
		{
			if( this.mconfSplitScreenEvent.hasRemoteAndNoLocalVideoData() )
			{
				salf = 8;
			}
			else if( this.mconfSplitScreenEvent.hasLocalAndNoRemoteVideoData() )
			{
				if( this.mconfSplitScreenEvent.hasShowLocalVideo() )
				{
					if( this.mconfConfigEvent.isGHWClient() )
					{
						salf = 24;
					}
					else
					{
						salf = 7;
					}	
				}
				else
				{
					if( bShowLocalCamera )
					{
						salf = 17;
					}
					else
					{
						salf = 9;
					}
				}
			}
			else if( this.mconfSplitScreenEvent.hasNoVideoData() )
			{
				salf = 3;
			}
			else
			{
				if( this.mconfSplitScreenEvent.hasShowLocalVideo() )
				{
					if( this.mconfConfigEvent.isGHWClient() )
					{
						salf = 21;
					}
					else
					{
						salf = 1;
					}	
				}
				else
				{
					if( bShowLocalCamera )
					{
						salf = 18;
					}
					else
					{
						salf = 10;
					}
				}
			}
		}
		else
		{
			if( this.mconfSplitScreenEvent.hasRemoteAndLocalVideoData() )
			{
				if( this.mconfSplitScreenEvent.hasShowLocalVideo() )
				{
					if( this.mconfConfigEvent.isGHWClient() )
					{	
						salf = 23;
					}
					else
					{
						salf = 4;
					}
				}
				else
				{
					if( bShowLocalCamera )
					{
						salf = 20;
					}
					else
					{
						salf = 11;
					}
				}
			}
			else if( this.mconfSplitScreenEvent.hasLocalAndNoRemoteVideoData() )
			{
				if( this.mconfSplitScreenEvent.hasShowLocalVideo() )
				{
					if( this.mconfConfigEvent.isGHWClient() )
					{
						salf = 22;
					}
					else
					{
						salf = 5;
					}
				}
				else
				{
					if( bShowLocalCamera )
					{
						salf = 19;
					}
					else
					{
						salf = 16;
					}
				}
			}
			else if( this.mconfSplitScreenEvent.hasRemoteAndNoLocalVideoData() )
			{
				salf = 6;
			}
			else
			{
				salf = 2;
			}
		}
		this._showSplitScreen(salf,bShowLocalCamera);
		return salf;
	}
	
	private int mnRecordPort;
	/**
	 * The start result is only logged; processing flags 0, 1 and 3 are switched on regardless.
	 */
	private void _startRecordAudio(int nRecordPort)
	{
		int nRet = this.mTbVoeMgr.startRecord(0, nRecordPort);
		this.LOG.info("_startRecordAudio,port,"+nRecordPort+"--reulst:"+nRet);
		this.mTbVoeMgr.setProcessStatus(0, true);
		this.mTbVoeMgr.setProcessStatus(1, true);
		this.mTbVoeMgr.setProcessStatus(3, true);
		
	}
	
	/**
	 * Keeps the second play-status value in step with playback: (2, 0) before starting, (0, 2)
	 * before stopping.
	 */
	private void _palyAudioStatusChange( boolean bPlay )
	{
		if( bPlay )
		{
			this.mconfConfigEvent.modifyAudioPlayStatus(2, 0);
			this._playAudio((short)1);
		}
		else
		{
			this.mconfConfigEvent.modifyAudioPlayStatus(0, 2);
			this._stopplayAudio((short)1);
		}
	}
	
	/**
	 * Tries up to five consecutive ports above mnBaseport. From 13123, the tries are 13124 to
	 * 13128. The first port where startPlay returns 0 gets a UDP media channel and a volume scale
	 * of 2.0, and the method returns. If all five fail nothing else happens, and mnBaseport keeps
	 * 13128, so the next call starts at 13129.
	 */
	private void _playAudio(short nMediaType)
	{
		int nRet = -1;
		int i = 0;
		do
		{
			this.mnBaseport++;
			i++;
			nRet = this.mTbVoeMgr.startPlay(this.mnBaseport);
			this.LOG.debug( "_playAudio,StartPlay,ret,"+nRet );
			if( 0 == nRet )
			{
				nRet = this.mTbConfMgr.MediaCreateUdp( nMediaType, this.mnBaseport);
				this.LOG.debug("_playAudio,ConfCreateUdp,ret,"+nRet);
				
				nRet = this.mTbVoeMgr.setVolumeScaleRatio(this.mnBaseport, (float) 2.0);
				this.LOG.debug( "_playAudio,SetVolumeScaleRateio,ret,"+nRet );
				return;
			}
		}while( i < 5 );
	}
	
	/**
	 * Works on mnBaseport, the last port _playAudio used or tried. onDestroy calls this even when
	 * playback never started.
	 */
	private void _stopplayAudio(short nType)
	{
		int nRet = -1;
		this.mTbVoeMgr.stopPlay(this.mnBaseport);
		nRet = this.mTbConfMgr.MediaDestroyUdp(nType, this.mnBaseport);
		this.LOG.debug( "_stopplayAudio,MediaDestroyUdp,ret,"+nRet );
	}
	
	/**
	 * Switches the screen to the module in syncInfo. Module types 2, 3 and 4 bring in the Wb, As
	 * or Ds data fragment, and the other listed types take the no-data branch.
	 */
	final boolean _showModule(TBSyncInfo syncInfo )
	{
		boolean bRet = true;	
		
		switch ( syncInfo.nModuleType )
		{
			case 2:
        	{
				// The same-page check must run before _changeDocInfo overwrites the thumbnail. It
				// compares module and doc only, so a page turn inside one doc does not reset the
				// annotation bar.
				if( !this._isTheSamePage(syncInfo) )
				{
					this._anotateBarStatusChange(false);
				}
        		this._changeDocInfo(syncInfo);
				// Each data module passes its own pair: 2 gives (4, 24), 3 gives (16, 12), 4 gives
				// (8, 20), and the no-data branch gives (0, 28). The second value always holds the
				// other modules' bits: 24 = 8 + 16, 12 = 4 + 8, 20 = 4 + 16, and 28 = 4 + 8 + 16.
				this.mconfSplitScreenEvent.modifyConferenceData(4, 24);
				this._showsplit();
				this._showConfWB( syncInfo );
				this._setAnotatePermission(this._isAnotateStatus(false));
        	}
        	break;
			case 3:
			{
				if( !this._isTheSamePage(syncInfo) )
				{
					this._anotateBarStatusChange(true);
				}
				this._changeDocInfo(syncInfo);
				this.mconfSplitScreenEvent.modifyConferenceData(16, 12);
				this._showsplit();
				
				// In As mode the annotating As fragment is used only while As annotation is on;
				// otherwise the As video fragment is shown.
				if( this.mbASAnnotateStat )
				{
					this._showConfAS(syncInfo);
				}
				else
				{
					this._showConfASVideo();
				}
				this._setAnotatePermission(this._isAnotateStatus(true));
			}
				break;
			case 4:
			{
				if( !this._isTheSamePage(syncInfo) )
				{
					this._anotateBarStatusChange(false);
				}
				this._changeDocInfo(syncInfo);
				this.mconfSplitScreenEvent.modifyConferenceData(8, 20);
				this._showsplit();
				this._showConfDoc( syncInfo );
				this._setAnotatePermission(this._isAnotateStatus(false));
			}
				break;
			case 0:
	        case 1:
	        case 5:
	        case 6:
	        case 7:
	        case 8:
	        case 9:
	        case 11:
			{
        		// When not synchronized, the no-data branch always clears all data bits. When
        		// synchronized, it clears them only if no document exists, so an existing document
        		// stays on screen. _init relies on this with module 11.
        		if( this.mTbConfMgr.ConfGetConfSynchr() )
				{
					int nDocCount = this.mTbConfMgr.AntGetDocList().size();
					if( 0 == nDocCount )
					{
						this.mconfSplitScreenEvent.modifyConferenceData(0, 28);
						this._showsplit();
					}
				}
				else
				{
					this.mconfSplitScreenEvent.modifyConferenceData(0, 28);
					this._showsplit();
				}
			}
        		break;
		}
		// After the switch, the annotation photo button is refreshed and the sync info is
		// forwarded to the data fragment that is now current. Its answer becomes the return value,
		// or true if no data fragment is set.
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
			this.mconfAnnotateBarEvent.initAnnotatePhoto(this.mAnnotatePanel,ciThumbnail);
		}
		if( null != this.mconfWBFragment )
		{
			return this.mconfWBFragment.OnAntSyncInfoChanged( syncInfo );
		}
		else if( null != this.mconfDSFragment )
		{
			return this.mconfDSFragment.OnAntSyncInfoChanged( syncInfo );
		}
		else if( null != this.mconfASFragment )
		{
			return this.mconfASFragment.OnAntSyncInfoChanged( syncInfo );
		}
		
		return bRet;
	}
	
	private boolean _isAnotateStatus( boolean bAsMode )
	{	
		// Annotation needs the permission, and in As mode also the As annotate flag. Example: with
		// permission, As mode with mbASAnnotateStat false gives false, while outside As mode the
		// result is true.
		return this.mselfUser.HasPermissionAnnotation() && (this.mbASAnnotateStat||!bAsMode);
	}
	
	private boolean _anotateBarStatusChange( boolean bAsMode )
	{
		// Standard client only; other clients get false. It pushes the computed state to the bar
		// and, when annotation is available, resets the pen with flag 24576 and value 0, so no
		// tool stays selected.
		boolean bAnnotateState = false;
		
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			bAnnotateState = this._isAnotateStatus(bAsMode);
			CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
			this.mconfAnnotateBarEvent.setAnnotateState(this.mAnnotatePanel, bAnnotateState,ciThumbnail);
			if( bAnnotateState )
			{
				this._setPenKind(EnumStrokeKind.StrokeUnkown.ordinal(),0,24576);
			}
			
			this._dismissColorPopwnd();
		}
		
		return bAnnotateState;
	}
	
	private void _setAnotatePermission( boolean bPermission )
	{
		if( null != this.mconfWBFragment )
		{
			this.mconfWBFragment.setAnotatePermission(bPermission);
		}
		if( null != this.mconfDSFragment )
		{
			// GHW always disables annotation in the Ds fragment, whatever the permission.
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mconfDSFragment.setAnotatePermission(false);
			}
			else
			{
				this.mconfDSFragment.setAnotatePermission(bPermission);
			}
		}
		if( null != this.mconfASFragment )
		{
			this.mconfASFragment.setAnotatePermission(bPermission);
		}
	}
	
	private boolean _isTheSamePage( TBSyncInfo syncInfo )
	{
		CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
		if( ciThumbnail.moduleType == syncInfo.nModuleType && ciThumbnail.docId == syncInfo.nDocId )
		{
			return true;
		}
		else
		{
			this.LOG.warn("_isTheSamePage,module,docid,pageid not the same");
		}
	
		return false;
	}
	
	private void _changeDocInfo( TBSyncInfo syncInfo )
	{
		// Copies module, doc and page, the last into both pageId and curPageId, into the current
		// thumbnail, which _isTheSamePage and the viewers later read.
		CAntThumbnail ciThumbnail = this.mconfConfigEvent.getCurretnThumbnail();
		ciThumbnail.docId = syncInfo.nDocId;
		ciThumbnail.pageId = syncInfo.nPageId;
		ciThumbnail.moduleType = syncInfo.nModuleType;
		ciThumbnail.curPageId = syncInfo.nPageId;
	}
	
	private void _handlerSendLeaveConf( int nLeaveConfReaseon ){
		this._handlerSendLeaveConf(nLeaveConfReaseon,false);
	}
	
	/**
	 * Defers the leave by 1000 ms through mhandlerConf, with arg1 carrying the reason and arg2 set
	 * to 1 or 0 for the close flag. ConfHandlerCallback receives the message.
	 */
	private void _handlerSendLeaveConf( int nLeaveConfReaseon,boolean bClose )
	{
		this.LOG.debug( "_handlerSendLeaveConf, result"+nLeaveConfReaseon );
		Message message = Message.obtain();
		message.what = this.CONFHANDLER_LEAVE_CONF_REASONE;
		message.arg1 = nLeaveConfReaseon;
		message.arg2 = bClose ? 1 : 0;
		this.mhandlerConf.sendMessageDelayed( message, 1000 );
	}
	
	final void _leaveConf( int nLeaveConfReaseon )
	{
		this._leaveConf(nLeaveConfReaseon,false);
	}
	
	/**
	 * The standard client opens the assert activity for a result and then leaves without the close
	 * flag; the result comes back through onActivityResult. Other clients leave with the close
	 * flag and finish at once with reason 5. Dialog 10 is closed in both cases.
	 */
	final void _leaveConf( int nLeaveConfReaseon,boolean bClose )
	{
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			this.mconfApi.mconfActivityJump.direct2ConfAsertActivityForResult(this, nLeaveConfReaseon);
			this.mTbConfMgr.ConfLeave( false );
		}
		else
		{
			this.mTbConfMgr.ConfLeave( bClose );
			this._finishActivity(5, nLeaveConfReaseon);
		}
		this.mApp.mdlgMgr.closeTbDlg( 10 );
	}

	/**
	 * Skips all work when the code equals the last one applied. Each case adds or removes the
	 * remote video, local video, data and info fragments and shows or hides the annotation bar.
	 * The code is then handed to setSplitScreenMode.
	 */
	private void _showSplitScreen(int nCount,boolean bShowLocalCameView)
	{
		if( this.mnScreenSplitCount == nCount )
		{
			this.LOG.debug("_showSplitScreen, count,"+nCount);
			return;
		}
		this.mnScreenSplitCount = nCount;
		
		switch ( nCount )
		{
        	case 1:
        	case 10:
			case 21:
        		// Codes 1, 10, 21, 4, 11, 23, 5, 16, 7 and 9 make child 1 visible, while 17 to 20
        		// hide it. Codes 22 and 24 also unhide child 0, and 24 unhides child 2 as well.
        		if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE);
        		}
        		this._showConfRemoteVideo();
				this._showConfLocalVideo( bShowLocalCameView );
				if(  this.mconfConfigEvent.isGHWClient() )
				{
					this._hideAnnotateBar();
				}
				else
				{
					this._showAnnotateBar();
				}
        		break;
        		
			case 2:
				this._removeVideo();
				this._removeConfData();
				this._showConfInfo();
				this._hideAnnotateBar();
				break;
				
			case 3:
				this._removeVideo();
				this._showAnnotateBar();
				break;
				
			case 4:
			case 11:
			case 23:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE);
        		}
				this._removeConfData();
				this._showConfRemoteVideo();
				this._showConfLocalVideo( bShowLocalCameView );
				this._hideAnnotateBar();
				break;
			// 16 shows the info fragment and then falls through into the steps of case 5.
			case 16:
				this._showConfInfo();
			case 5:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE);
        		}
				this._removeConfData();
				this._showConfLocalVideo( bShowLocalCameView );
				this._reomveConfRemoteVideo();
				this._hideAnnotateBar();
				break;
				
			case 6:
				this._removeConfData();
				this._reomveConfLocalVideo();
				this._showConfRemoteVideo();
				this._hideAnnotateBar();
				break;

			case 7:
			case 9:
				if( this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
				{
					this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE);
				}
				this._reomveConfRemoteVideo();
				this._showConfLocalVideo(bShowLocalCameView);
				this._showAnnotateBar();
				break;
				
			case 8:
				this._reomveConfLocalVideo();
				this._showConfRemoteVideo();
				this._showAnnotateBar();
				break;
				
			case 17:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.VISIBLE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.GONE );
        		}
				this._reomveConfRemoteVideo();
				this._showConfLocalVideo(bShowLocalCameView);
				this._showAnnotateBar();
				break;
				
			case 18:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.VISIBLE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.GONE );
        		}
				this._showConfRemoteVideo();
				this._showConfLocalVideo(bShowLocalCameView);
				this._showAnnotateBar();
				break;
				
			case 19:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.VISIBLE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.GONE );
        		}
				this._removeConfData();
				this._showConfLocalVideo(bShowLocalCameView);
				this._reomveConfRemoteVideo();
				this._hideAnnotateBar();
				break;
				
			case 20:
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.VISIBLE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.GONE );
        		}
				this._removeConfData();
				this._showConfRemoteVideo();
				this._showConfLocalVideo(bShowLocalCameView);
				this._hideAnnotateBar();
				break;
				
			case 22:
				if(  this.mSplitScreenView.getChildAt(0).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(0).setVisibility(View.VISIBLE );
        		}
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE );
        		}
				this._removeConfData();
				this._hideAnnotateBar();
				this._showConfRemoteVideo();
				this._showConfLocalVideo( bShowLocalCameView );
				break;
				
			case 24:
				if(  this.mSplitScreenView.getChildAt(0).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(0).setVisibility(View.VISIBLE );
        		}
				if(  this.mSplitScreenView.getChildAt(1).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(1).setVisibility(View.VISIBLE );
        		}
				if(  this.mSplitScreenView.getChildAt(2).getVisibility() == View.GONE )
        		{
        			this.mSplitScreenView.getChildAt(2).setVisibility(View.VISIBLE );
        		}
				
				this._showConfRemoteVideo();
				this._showConfLocalVideo( bShowLocalCameView );
				this._showAnnotateBar();
				break;
        }
		this.mSplitScreenView.setSplitScreenMode(nCount);
	}
	
	private void _showColorPopwnd( View view )
	{
		// The popup toggles on its own shown state.
		if( this.mpopWndColor.isShow() )
		{
			this.mpopWndColor.dismiss();
		}
		else
		{
			this.mpopWndColor.showWnd(view);
		}
	}
	
	final void _dismissColorPopwnd()
	{
		// mpopWndColor exists only on the standard client, so other clients skip this.
		if( null != this.mpopWndColor && this.mpopWndColor.isShow() )
		{
			this.mpopWndColor.dismiss();
		}
	}
	
	final void _showAnnotateBar()
	{
		// mAnnotatePanel exists only on the standard client.
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			if( this.mAnnotatePanel.getVisibility() != View.VISIBLE )
			{
				this.mAnnotatePanel.setVisibility(View.VISIBLE);
			}
		}
	}
	
	final void _hideAnnotateBar()
	{
		if( this.mconfConfigEvent.isConfStdClient() )
		{
			// INVISIBLE keeps the bar's space in the layout, and the colour popup is closed along
			// with it.
			if( this.mAnnotatePanel.getVisibility() == View.VISIBLE )
			{
				this.mAnnotatePanel.setVisibility(View.INVISIBLE);
			}
			this._dismissColorPopwnd();
		}
	}
	
	private void _initConfMenu()
	{
		// GHW refreshes its toolbar. YL mirrors own audio on the mute image only when the user has
		// audio; otherwise the image keeps its last state. All other clients rebuild the options
		// menu.
		if( this.mconfConfigEvent.isGHWClient() )
		{
			this.mGHWConfToolBarEvent.initToolBar( this.mwndGHWConfToolbar );
		}
		else if( this.mconfConfigEvent.isYLClient() )
		{
			if( null != this.mimgMute )
			{
				if( this.mselfUser.HasAudio() )
				{
					if( this.mselfUser.IsAudioEnabled() )
					{
						this.mimgMute.setSelected( true );
					}
					else
					{
						this.mimgMute.setSelected( false );
					}
				}
			}
		}
		else
		{
			this.mconfMenuEvent.initMenu(this.mmenuConf);
		}	
	}
	
	final void _showGHWConfMenuBar()
	{
		// Toggles the toolbar. Each show also refreshes it and installs a new item listener.
		if( null != this.mwndGHWConfToolbar )
		{
			if( !this.mwndGHWConfToolbar.isShow() )
			{
				this.mwndGHWConfToolbar.showWnd( this.getWindow().getDecorView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
				this.mGHWConfToolBarEvent.initToolBar( this.mwndGHWConfToolbar );
				this.mwndGHWConfToolbar.setOnActionItemClickListener( new GHWConfToolbarItemListener(this) );
			}
			else
			{
				this.mwndGHWConfToolbar.dismiss();
			}
		}
	}
	
	/**
	 * Removes every attached data fragment, puts a new info fragment into container 3 and nulls
	 * all data references, so later annotation callbacks fall through to their defaults.
	 */
	private void _showConfInfo()
	{
		ConfInfoFragment fragmentInfo = new ConfInfoFragment();
		FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
		this.miasVideoPlay = null;
		
		if( null != this.mconfDSFragment && this.mconfDSFragment.isAdded() )
		{
			transction.remove(this.mconfDSFragment);
		}
		if( null != this.mconfASFragment && this.mconfASFragment.isAdded() )
		{
			transction.remove(this.mconfASFragment);
		}
		if( null != this.mconfASVideoFragment && this.mconfASVideoFragment.isAdded() )
		{
			transction.remove(this.mconfASVideoFragment);
		}
		if( null != this.mconfWBFragment && this.mconfWBFragment.isAdded() )
		{
			transction.remove(this.mconfWBFragment);
		}
		
		transction.replace(3, fragmentInfo);
		transction.commitAllowingStateLoss();
		
		this.mconfWBFragment = null;
		this.mconfDSFragment = null;
		this.mconfASFragment = null;
		this.mconfASVideoFragment = null;
	}
	
	/**
	 * Creates and attaches the Wb fragment, with the sync info as an argument, only if none
	 * exists. An existing one is kept and gets the sync info later from _showModule. The other
	 * data references are nulled in both cases; _showConfDoc, _showConfAS and _showConfASVideo
	 * follow the same pattern.
	 */
	private void _showConfWB( TBSyncInfo syncInfo )
	{
		if( null == this.mconfWBFragment )
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("sync_info", syncInfo);
			this.mconfWBFragment = new ConfWbFragment();
			this.mconfWBFragment.setArguments(bundle);
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			this.miasVideoPlay = null;
			
			if( null != this.mconfDSFragment && this.mconfDSFragment.isAdded() )
			{
				transction.remove(this.mconfDSFragment);
			}
			if( null != this.mconfASFragment && this.mconfASFragment.isAdded() )
			{
				transction.remove(this.mconfASFragment);
			}
			if( null != this.mconfASVideoFragment && this.mconfASVideoFragment.isAdded() )
			{
				transction.remove(this.mconfASVideoFragment);
			}
			transction.replace(3, this.mconfWBFragment);
			transction.commitAllowingStateLoss();
		}
		this.mconfDSFragment = null;
		this.mconfASFragment = null;
		this.mconfASVideoFragment = null;
	}
	
	private void _showConfDoc( TBSyncInfo syncInfo )
	{
		if( null == this.mconfDSFragment )
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("sync_info", syncInfo);
			if( this.mconfApi.getConfConfigEvent().isGHWClient() )
			{
				// GHW passes the toolbar flag from the last EBGHWDsPicDotContainer event.
				bundle.putBoolean( "bGhwToolBarShow", this.mbIsGhwToolBarShow );
			}
			this.mconfDSFragment = new ConfDsFragment();
			this.mconfDSFragment.setArguments(bundle);
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			this.miasVideoPlay = null;
			
			if( null != this.mconfWBFragment && this.mconfWBFragment.isAdded() )
			{
				transction.remove(this.mconfWBFragment);
			}
			if( null != this.mconfASFragment && this.mconfASFragment.isAdded() )
			{
				transction.remove(this.mconfASFragment);
			}
			if( null != this.mconfASVideoFragment && this.mconfASVideoFragment.isAdded() )
			{
				transction.remove(this.mconfASVideoFragment);
			}
			transction.replace(3, this.mconfDSFragment);
			transction.commitAllowingStateLoss();
		}
		this.mconfWBFragment = null;
		this.mconfASFragment = null;
		this.mconfASVideoFragment = null;
	}
	
	private void _showConfAS( TBSyncInfo syncInfo )
	{
		if( null == this.mconfASFragment )
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("sync_info", syncInfo);
			this.mconfASFragment = new ConfAsFragment();
			this.mconfASFragment.setArguments(bundle);
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			this.miasVideoPlay = null;
			
			if( null != this.mconfWBFragment && this.mconfWBFragment.isAdded() )
			{
				transction.remove(this.mconfWBFragment);
			}
			if( null != this.mconfDSFragment && this.mconfDSFragment.isAdded() )
			{
				transction.remove(this.mconfDSFragment);
			}
			if( null != this.mconfASVideoFragment && this.mconfASVideoFragment.isAdded() )
			{
				transction.remove(this.mconfASVideoFragment);
			}
			transction.replace(3, this.mconfASFragment);
			transction.commitAllowingStateLoss();
		}
		this.mconfWBFragment = null;
		this.mconfDSFragment = null;
		this.mconfASVideoFragment = null;
	}
	
	private void _showConfASVideo()
	{
		if( null == this.mconfASVideoFragment )
		{
			this.mconfASVideoFragment = new ConfASVideoFragment();
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			this.miasVideoPlay = null;
			
			if( null != this.mconfWBFragment && this.mconfWBFragment.isAdded() )
			{
				transction.remove(this.mconfWBFragment);
			}
			if( null != this.mconfDSFragment && this.mconfDSFragment.isAdded() )
			{
				transction.remove(this.mconfDSFragment);
			}
			if( null != this.mconfASFragment && this.mconfASFragment.isAdded() )
			{
				transction.remove(this.mconfASFragment);
			}
			transction.replace(3, this.mconfASVideoFragment);
			transction.commitAllowingStateLoss();
		}
		this.mconfWBFragment = null;
		this.mconfDSFragment = null;
		this.mconfASFragment = null;
	}
	
	/**
	 * Only the first call creates the fragment in container 2, with camera_open taken from the
	 * argument. Later calls leave the existing fragment and its argument alone.
	 */
	private void _showConfLocalVideo(boolean bCameraStartAlready)
	{
		if( null == this.mfragmentLocalVideo )
		{
			this.mfragmentLocalVideo = new LocalVideoFragment();
			Bundle bundle = new Bundle();
			bundle.putBoolean("camera_open", bCameraStartAlready );
			this.mfragmentLocalVideo.setArguments(bundle);
			if( !this.mfragmentLocalVideo.isAdded() )
			{
				FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();	

				transction.replace(2, this.mfragmentLocalVideo);
				transction.commitAllowingStateLoss();	
			}
		}
	}
	
	
	/**
	 * The first call adds the fragment to container 1. When one already exists, the current video
	 * item is subscribed again instead.
	 */
	private void _showConfRemoteVideo()
	{	
		if( null == this.mfragmentRemoteVideo )
		{
			this.mfragmentRemoteVideo = new RemoteVideoFragment();
			if( this.mfragmentRemoteVideo.isAdded() )
			{
				return;
			}	
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			transction.replace(1, this.mfragmentRemoteVideo);
			transction.commitAllowingStateLoss();
		}
		else
		{
			this.LOG.debug( "_showConfRemoteVideo,_subscribleVideo" );
			ConfVideosEvent.CVideoInfoItem videoinfo = this.mconfApi.getConfVideoEvent().getCurrentVideoItemInfo();
			this._subscribleVideo( videoinfo );
		}
	}
	
	/**
	 * Clears miVideoCapture together with the fragment, so capture calls are skipped until a new
	 * capture fragment attaches.
	 */
	private void _reomveConfLocalVideo()
	{
		if( null == this.mfragmentLocalVideo )
		{
			return;
		}
		
		this.miVideoCapture  = null;
		if( this.mfragmentLocalVideo.isAdded() )
		{
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			transction.remove(this.mfragmentLocalVideo);
			transction.commitAllowingStateLoss();
		}
		
		this.mfragmentLocalVideo = null;
	}
	
	/**
	 * A window with sUid -1 returns before the removal, so the fragment stays attached and
	 * referenced. Otherwise any playing video is stopped, the fragment removed and the reference
	 * cleared.
	 */
	private void _reomveConfRemoteVideo()
	{
		if( null == this.mfragmentRemoteVideo )
		{
			return;
		}
		
		VideoWndInfo videoWndinfo = this.mfragmentRemoteVideo.getVideoWindowInfo();
		if( -1 ==  videoWndinfo.sUid)
		{
			this.LOG.debug( "_reomveConfRemoteVideo, -1 == videoWndinfo.sUid" );
			return;
		}
		if( videoWndinfo.bBusy )
		{
			int nRet = this.mfragmentRemoteVideo.stopPlayVideo(videoWndinfo.sUid);
			this.LOG.debug( "_reomveConfRemoteVideo,stopPlayVideo,ret,"+nRet);
		}
		
		if( this.mfragmentRemoteVideo.isAdded() )
		{
			FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();
			transction.remove(this.mfragmentRemoteVideo);
			transction.commitAllowingStateLoss();
		}
		
		this.mfragmentRemoteVideo = null;
	}
	
	private void _removeVideo()
	{
		// The local fragment survives only when local video data exists and hasShowLocalVideo is
		// false; the remote fragment is always removed.
		if( !this.mconfSplitScreenEvent.hasLocalVideoData() || this.mconfSplitScreenEvent.hasShowLocalVideo() )
		{
			this._reomveConfLocalVideo();
		}
		
		this._reomveConfRemoteVideo();
	}
	
	/**
	 * Removes all data fragments in a single transaction and nulls their references along with
	 * miasVideoPlay.
	 */
	final void _removeConfData()
	{
		FragmentTransaction transction = this.getSupportFragmentManager().beginTransaction();

		if( null != this.mconfASVideoFragment && null != this.mconfASVideoFragment && this.mconfASVideoFragment.isAdded() )
		{
			transction.remove(this.mconfASVideoFragment);
		}
		if( null != this.mconfWBFragment && null != this.mconfWBFragment && this.mconfWBFragment.isAdded() )
		{
			transction.remove(this.mconfWBFragment);
		}
		if( null != this.mconfDSFragment && null != this.mconfDSFragment && this.mconfDSFragment.isAdded() )
		{
			transction.remove(this.mconfDSFragment);
		}
		if( null != this.mconfASFragment && null != this.mconfASFragment && this.mconfASFragment.isAdded() )
		{
			transction.remove(this.mconfASFragment);
		}
		transction.commitAllowingStateLoss();
		
		this.miasVideoPlay = null;
		this.mconfWBFragment = null;
		this.mconfDSFragment = null;
		this.mconfASFragment = null;
		this.mconfASVideoFragment = null;
	}
	
	
	private void _ghwShowNetworkCheck()
	{
		// The dialog is built once and reused. Its continue and cancel buttons go to the
		// network-check listeners.
		if( null == this.malertdialogNetWorkCheck )
		{
			this.malertdialogNetWorkCheck = new AlertDialog.Builder( this ).setTitle( StringIds.common_remind ).setMessage( StringIds.ghw_network_change_prompt )
				.setPositiveButton( StringIds.ghw_continue_to_work, new NetworkCheckDialogContinueListener(this) )
				.setNegativeButton( StringIds.common_cancel, new NetworkCheckDialogLeaveConfListener(this) ).create();
		}
		
		if( !this.malertdialogNetWorkCheck.isShowing() )
		{
			this.malertdialogNetWorkCheck.show();
		}
	}
	
	private void _ghwCancelNetWorkCheckAlertDlg()
	{
		// Only a showing dialog is cancelled and released; a hidden one stays cached. The max-docs
		// dialog below works the same way.
		if( null != this.malertdialogNetWorkCheck && this.malertdialogNetWorkCheck.isShowing() )
		{
			this.malertdialogNetWorkCheck.cancel();
			this.malertdialogNetWorkCheck = null;
		}
	}
	
	private void _ghwShowMaxDocsAlertDlg()
	{
		if( null == this.malertdialogMaxDocs )
		{
			this.malertdialogMaxDocs = new AlertDialog.Builder( this ).setTitle( StringIds.common_remind ).setMessage( StringIds.ghw_max_doc_ammount )
				.setPositiveButton( StringIds.common_ok, new MaxDocsDialogOkListener(this) ).create();
		}
		
		if( !this.malertdialogMaxDocs.isShowing() )
		{
			this.malertdialogMaxDocs.show();
		}
	}
		
	private void _ghwCancelMaxDocsAlertDlg()
	{
		if( null != this.malertdialogMaxDocs && this.malertdialogMaxDocs.isShowing() )
		{
			this.malertdialogMaxDocs.cancel();
			this.malertdialogMaxDocs = null;
		}
	}
	
	private void _ghwShowExitConfDlg()
	{
		if( null != this.mlistenerConfNotification )
		{
			this.mlistenerConfNotification.TbConfNotification_OverConversation(this);
		}
	}
	
	final void _showExitConfDlg()
	{
		// GHW hands the exit to the notification listener. A host gets dialog 10 with
		// end-conference, exit and cancel buttons; everyone else gets dialog 10 with cancel and
		// OK.
		if( this.mconfConfigEvent.isGHWClient() )
		{
			this._ghwShowExitConfDlg();
			return;
		}
		
		if( this.mTbConfMgr.ConfIsSelfHost() )
		{
			this.mApp.mdlgMgr.showTbDlg( 10, this, StringIds.dlg_msg_query_close_conf,
					StringIds.contentDescription, StringIds.dlg_msg_query_close_conf_btn_close_conf, new CloseConfDialogEndConfListener(this),
					StringIds.dlg_msg_query_close_conf_btn_exit_conf, new CloseConfDialogExitConfListener(this),
					StringIds.common_cancel, new CloseConfDialogCancelListener(this));
		}
		else
		{
			this.mApp.mdlgMgr.showTbDlg( 10, this, StringIds.dlg_msg_query_exit_conf,
					StringIds.contentDescription, StringIds.common_cancel, new ExitConfDialogCancelListener(this),
					StringIds.common_ok, new ExitConfDialogOkListener(this) );
		}
	}
	
	//Activity跳出流程口
	final void _finishActivity( int nReason,int nLeaveConfReaseon  )
	{
		// mbLeaveConf makes the rest run once. The listener hears of the termination with both
		// reasons, network checks stop and the activity finishes; onDestroy then skips its own
		// ConfLeave.
		this.LOG.debug( "_finishActivity,reason,"+nReason+",leaveConfReason,"+nLeaveConfReaseon );
		if( this.mbLeaveConf ){
			this.LOG.debug( "_finishActivity,has close" );
			return;
		}
		this.mbLeaveConf = true;
		if( null != this.mlistenerConfNotification )
		{
			this.mlistenerConfNotification.TbConfNotification_OnConfUITerminate(this,nReason,nLeaveConfReaseon);
		}
		if( null != this.mconfNetWorkCheckEvent )
		{
			this.mconfNetWorkCheckEvent.stopNetCheck();
		}
		this.finish();
	}
	
	/**
	 * The message is the connect-fail text followed by the result; result 5 gives the text plus
	 * "(5)!". Dialog 15 offers cancel and reconnect.
	 */
	private void _showReconnectDlg( int nResult){
		String szResult  = String.format(Locale.getDefault(), "%s(%d)!",this.getResources().getString(StringIds.common_connect_fail), nResult);
		this.mApp.mdlgMgr.showTbDlg( 15, this, szResult,this.getResources().getString(StringIds.contentDescription),
				this.getResources().getString(StringIds.common_cancel), new ReconnectDialogCancelListener(this),
				this.getResources().getString(StringIds.dlg_msg_reconnect_conf_btn_reconnect), new ReconnectDialogReconnectListener(this) );
	}
	
	private void _init()
	{
		// YL builds its audio-only layout and does no other setup here.
		if( this.mconfConfigEvent.isYLClient() )
		{
			this._initYL();
		}
		else
		{
			this.setContentView( LayoutIds.activity_conf_container_rt );
			
			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			this.mconfConfigEvent.setDisplayMetrics( dm );
			
        	// Annotation scale: above 90 dpi the base stays 90 and the factor is density/90, so
        	// 240 dpi gives 2.67. At 90 dpi or lower, the density itself is the base and the
        	// factor is 1.
        	int nBaoGao = 90;
        	float fPara = 1;
        	if( dm.densityDpi > nBaoGao )
        	{
        		fPara = (float)dm.densityDpi/nBaoGao;
        	}
        	else
        	{
        		nBaoGao =dm.densityDpi;
        	}
			
			this.mconfConfigEvent.setAnnotateDpi(nBaoGao, fPara);
			
			this._initSplitView();
			
			if( this.mconfConfigEvent.isConfStdClient() )
			{
				this._initPanel();
				this._initSlideMenu();
				this._initColorPopwnd();
				this._loadSound();
			}
			
			// Module 11 takes the no-data branch of _showModule. It clears the data bits, unless
			// synchronized with documents present, and applies the resulting layout.
			TBSyncInfo syncInfo = new TBSyncInfo();
			syncInfo.nModuleType = 11;
			this._showModule( syncInfo );
			//init GHWConfToolBar
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mwndGHWConfToolbar = new GHWConfToolbar( this );
				this.mGHWConfToolBarEvent = new GHWConfToolBarEvent(this.mApp, this);
				this.mGHWConfToolBarEvent.initToolBar( this.mwndGHWConfToolbar );
			}
		}
	}
	
	private void _initYL()
	{
		// Mute-all and the callee list stay hidden, and add-member stays disabled, until
		// OnRecvModifyHost shows them for a host. The chronometer counts from now.
		this.setContentView( LayoutIds.activity_conf_container_without_video );

		this.mtvMuteAll = (TextView) this.findViewById(Id.various_audio_tv_mute_all);
		this.mtvMuteAll.setVisibility(View.GONE);

		this.mtvAudioMembers = (TextView) this.findViewById(Id.various_audio_tv_members);
		this.mimgAddMember = (ImageView) this.findViewById(Id.various_audio_img_add_member);
		this.mimgMute = (ImageView) this.findViewById(Id.various_audio_img_mute);
		this.mimgMute.setSelected(true);
		this.mimgCalleeList = (ImageView) this.findViewById(Id.various_audio_img_intent_callee);
		this.mimgCalleeList.setVisibility(View.GONE);

		Chronometer chronometer = (Chronometer) this.findViewById(Id.various_audio_cm_time);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		this.mtvAudioMembers.setText(this.mszMembers);
		this.mimgAddMember.setEnabled(false);

		this.mimgAddMember.setOnClickListener(new YLAddMemberClickListener(this));

		this.mtvMuteAll.setOnClickListener(new YLMuteAllClickListener(this));

		this.mimgMute.setOnClickListener(new YLMuteClickListener(this));

		this.mimgCalleeList.setOnClickListener(new YLCalleeListClickListener(this));

		this.findViewById(Id.various_audio_btn_close).setOnClickListener(new YLCloseClickListener(this));
	}
	
	private void _initSplitView()
	{
		// Container ids 1, 2 and 3 are the ids the fragment transactions replace into: remote
		// video, local video and conference data.
		this.mSplitScreenView = (SplitScreenLayout) this.findViewById(Id.conf_split);
		this.mflContainerOne = new FrameLayout( this );
		this.mflContainerOne.setId( 1 );
		this.mflContainerTwo = new FrameLayout( this );
		this.mflContainerTwo.setId( 2 );
		this.mflContainerThree = new FrameLayout( this );
		this.mflContainerThree.setId( 3 );
		this.mSplitScreenView.addView( this.mflContainerOne);
		this.mSplitScreenView.addView( this.mflContainerTwo);
		this.mSplitScreenView.addView( this.mflContainerThree );
		
		this.mSplitScreenView.setOnLocalVideoSplitScreenListener(new LocalVideoSplitScreenListener(this));
		
		this.mSplitScreenView.setOnRemoteVideoSplitScreenListener(new RemoteVideoSplitScreenListener(this));
	}
	
	private void _initPanel()
	{
		this.mAnnotatePanel = (Panel) this.findViewById(Id.annotate_panel);
		this.mAnnotatePanel.setOnPanelListener(this);
		this.mAnnotatePanel.setInterpolator(new BounceInterpolator( EasingType.Type.OUT ));
		this.mAnnotatePanel.findViewById( Id.panel_annto_toolbar_tv_brush ).setOnClickListener(this);
		this.mAnnotatePanel.findViewById( Id.panel_annto_toolbar_tv_eraser).setOnClickListener(this);
		this.mAnnotatePanel.findViewById( Id.panel_annto_toolbar_tv_style ).setOnClickListener(this);
		this.mAnnotatePanel.findViewById( Id.panel_annto_toolbar_tv_photo ).setOnClickListener(this);
	}
	
	private void _initSlideMenu()
	{
		// The behind offset is 2/5 of the screen width; at 1280 px wide it is 512 px. The left
		// menu holds the video subscription list and the right one holds the settings fragment.
		this.mslidingMenu = new SlidingMenu( this );
		this.mslidingMenu.setTouchModeAbove( 2 );
		this.mslidingMenu.setFadeDegree(0.35F);
		
		this.mslidingMenu.setBehindOffset(this.mconfConfigEvent.getDisplayMetrics().widthPixels * 2/5);
		this.mslidingMenu.setBehindScrollScale(0);
		this.mslidingMenu.attachToActivity( this, 0 );
		this.mslidingMenu.setMenu(LayoutIds.control_slidingmenu_fragment);
		
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		SubscribleVideoFragment fragment = new SubscribleVideoFragment();
		transaction.replace(Id.conf_sliding_frame, fragment);
		transaction.commit();
		
		this.mslidingMenu.setSecondaryMenu( LayoutIds.control_slidingmenu_fragment_right );
		this.mslidingMenu.setMode( 2 );
		
		FragmentTransaction tr = fm.beginTransaction();
		ConfSetMainFragment frSetMain = ConfSetMainFragment.newInstance();
		tr.replace(Id.conf_sliding_frame_right, frSetMain);
		tr.commit();
	}
	
	private void _initColorPopwnd()
	{
		this.mpopWndColor = new ToolbarsConfColorWnd(this,0);
		this.mpopWndColor.setOnActionItemClickListener(new ColorPopwndItemClickListener(this));
	}
	
	private void _loadSound()
	{
		this.mconfSoundEvent.load( this, Raw.handclap, 1);
	}
	
	private void _unloadSound()
	{
		this.mconfSoundEvent.stop( this.mnPlayIDHandClap );
		this.mconfSoundEvent.unInit();
	}
	
	/**
	 * Runs at most once, and never after a cancel. The sink callback is set before joinConf. YL
	 * force-enables audio, and GHW force-enables audio and video. A count of 0 or less from
	 * joinConf leaves and finishes with reason 3, leave reason 2.
	 */
	private void _joinConf()
	{
		if( this.mbCancelJoinConf )
		{
			this.LOG.debug("_joinConf,has cancel join conf");
			return;
		}
		if( this.mbHasJoinConf )
		{
			return;
		}
		this.LOG.debug( "_joinConf" );
		this.mbHasJoinConf = true;
		this.mconfApi.getConfJoinEvent().getTBConfSinkListener().setConfCallback(this.mConfSinkEvent);
		int nList = this.mconfApi.getConfJoinEvent().joinConf( this, this.mApp, this.mjoinConfinfo );
		this.mjoinConfinfo = null;
		if( this.mconfConfigEvent.isYLClient() )
		{
			this.mTbConfMgr.MediaForceEnableAudio();
		}
		
		if( this.mconfConfigEvent.isGHWClient() )
		{
			this.mTbConfMgr.MediaForceEnableAudio();
			this.mTbConfMgr.MediaForceEnabledVideo(1);
		}
		
		if( nList <= 0 )
		{
			this.mTbConfMgr.ConfLeave( false );
			this._finishActivity(3, 2 );
		}
	}
	
	/**
	 * The popup is created once and reused. Each show refreshes its on/off and window-shown state
	 * from the user.
	 */
	private void _showLocalVideoControl( View view, CTBUserEx selfUser )
	{
		if( null == this.mwndLocaclVideoControl )
		{
			this.mwndLocaclVideoControl = new ControlLoaclVideoWnd(this);
			this.mwndLocaclVideoControl.setOnActionItemClickListener( new LocalVideoControlItemListener(this, selfUser) );
		}
		
		this.mwndLocaclVideoControl.showWnd(view);
		
		this.mwndLocaclVideoControl.initStatus( selfUser.IsVideoEnabled_USB() || selfUser.IsVideoReq_USB(), selfUser.IsVideoWndShow() );
	}
	
	final void _dissmissLocaclVideoControl()
	{
		if( null != this.mwndLocaclVideoControl )
		{
			this.mwndLocaclVideoControl.dismiss();
			this.mwndLocaclVideoControl = null;
		}
	}
	
	private void _dissmissGhwToolbar()
	{
		if( null != this.mwndGHWConfToolbar )
		{
			this.mwndGHWConfToolbar.dismiss();
			this.mwndGHWConfToolbar = null;
		}
	}
	
	/**
	 * Stores the colour in the config, then pushes it to each data fragment present. _setPenWidth
	 * does the same for the width.
	 */
	final void _setPenColor( int nColor )
	{
		this.mconfConfigEvent.setAnnotateColor( nColor );
		if( null != this.mconfWBFragment )
		{
			this.mconfWBFragment.setPenColor(nColor);
		}
		if( null != this.mconfDSFragment )
		{
			this.mconfDSFragment.setPenColor(nColor);
		}
		if( null != this.mconfASFragment )
		{
			this.mconfASFragment.setPenColor(nColor);
		}
	}
	
	final void _setPenWidth( int width )
	{
		this.mconfConfigEvent.setAnnotatePenWidth(width);
		if( null != this.mconfWBFragment )
		{
			this.mconfWBFragment.setPenWidth(width);
		}
		if( null != this.mconfDSFragment )
		{
			this.mconfDSFragment.setPenWidth(width);
		}
		if( null != this.mconfASFragment )
		{
			this.mconfASFragment.setPenWidth(width);
		}
	}
	
	/**
	 * Toggle: with audio neither enabled nor requested, it sends a request; if audio is enabled or
	 * already requested, it stops it. Users without audio capability are ignored.
	 */
	private void _controlAudio()
	{
		if( this.mselfUser.HasAudio() )
		{
			if( !this.mselfUser.IsAudioEnabled() && !this.mselfUser.IsAudioReq() )
			{
				this.mTbConfMgr.MediaReqAudio();
			}
			else
			{
				this.mTbConfMgr.MediaStopAudio();
			}
		}
	}
	
	/**
	 * Forced variant: enabled audio is stopped, and anything else is force-enabled without a
	 * request.
	 */
	final void _forceControlAudio()
	{
		if( this.mselfUser.HasAudio() )
		{
			if( this.mselfUser.IsAudioEnabled() )
			{
				this.mTbConfMgr.MediaStopAudio();
			}
			else
			{
				this.mTbConfMgr.MediaForceEnableAudio();
			}
			
		}
	}
	
	/**
	 * Records the item as current and subscribes even when no remote fragment exists, returning
	 * false in that case. Mosaic items use bitrate level 2 and the mosaic stream; others use the
	 * user's channel. The remote window stops its current stream, plays the uid, mosaic slot 1 and
	 * synchr slot 0 are updated, and a presenter broadcasts them.
	 */
	private boolean _subscribleVideo( ConfVideosEvent.CVideoInfoItem info  )
	{
		if( null == info )
		{
			this.LOG.error( "subscribleVideo,null == info" );
			return false;
		}
		
		EventBus.getDefault().post( new EBVideoSubscrible(info.uid));
		this.mconfApi.getConfVideoEvent().setCurrentVideoItemInfo(info);
		if( info.bMosaic )
		{
			this.mTbConfMgr.MediaMobileSetMosaicVideoBitrate(2);
			this.mTbConfMgr.MediaMobileSubscribeMosaicVideo();
			this.LOG.debug("subscribleVideo,mosaicVideo");
		}
		else
		{
			this.mTbConfMgr.MediaMobileSubscribeUserVideo(info.uid, info.channelID);
		}
		if( null == this.mfragmentRemoteVideo )
		{
			this.LOG.debug("subscribleVideo, null == mfragmentRemoteVideo");
			return false;
		}
		
		VideoWndInfo videoWndinfo = this.mfragmentRemoteVideo.getVideoWindowInfo();
		if( videoWndinfo.bBusy )
		{
			int nRet = this.mfragmentRemoteVideo.stopPlayVideo(videoWndinfo.sUid);
			this.LOG.debug( "_subscribleVideo,stopPlayVideo,ret,"+nRet);
		}
		int nRet = this.mfragmentRemoteVideo.playVideo(info.uid,1);
		this.LOG.debug( "_subscribleVideo,playVideo,ret,"+nRet);
		ScreenProperty screenPropertyMosaic = this.mconfApi.getConfVideoEvent().modifyScreenPropertyMosaic(1, info.channelID, info.uid, (byte)1);
		ScreenProperty screenPropertySynchr = this.mconfApi.getConfVideoEvent().modifyScreenPropertySynchr(0, info.channelID, info.uid, (byte)0);
		
		if( this.mTbConfMgr.ConfIsSelfPresenter() )
		{
			this.mTbConfMgr.ConfSendVideoSynchr(screenPropertySynchr, screenPropertyMosaic);
		}
		
		return true;
	}
	
	/**
	 * Stops the remote window only when it is showing this uid. It returns false when there is no
	 * fragment or the window shows a different uid.
	 */
	private boolean _removeItemVideo( short uid )
	{
		if( null == this.mfragmentRemoteVideo )
		{
			this.LOG.debug("_removeItemVideo, null == mfragmentRemoteVideo");
			return false;
		}
		
		VideoWndInfo videoWndinfo = this.mfragmentRemoteVideo.getVideoWindowInfo();
		if( uid != videoWndinfo.sUid )
		{
			this.LOG.debug( "_removeItemVideo, uid != videoWndinfo.sUid" );
			return false;
		}
		if( videoWndinfo.bBusy )
		{
			int nRet = this.mfragmentRemoteVideo.stopPlayVideo(uid);
			this.LOG.debug( "_removeItemVideo,stopPlayVideo,ret,"+nRet);
		}
		
		return true;
	}
	
	private void _setPenKind( int nKind,int nTrueValue,int nFlag )
	{
		this.mselfUser.ModifyOperated( nFlag, nTrueValue);
		if( null != this.mconfWBFragment )
		{
			this.mconfWBFragment.setThisKind(nKind);
		}
		if( null != this.mconfDSFragment )
		{
			this.mconfDSFragment.setThisKind(nKind);
		}
		if( null != this.mconfASFragment )
		{
			this.mconfASFragment.setThisKind(nKind);
		}
	}
	
	private void _memberNameAndGroupChange( CTBUserEx user )
	{
		// YL only. Example: users self, A and B give "A,B". With one user or none, the no-attendee
		// text is shown instead.
		if( this.mconfConfigEvent.isYLClient() )
		{
			List<CTBUserEx> list = this.mconfApi.getConfUsersEvent().getConfUsersList();
			int nUserNum = list.size();
			if( 1 < nUserNum )
			{
				this.mszMembers = "";
				for( int i = 0; i < nUserNum; ++i )
				{
					CTBUserEx userInfo = list.get(i);
					if( userInfo.uid != this.mselfUser.uid )
					{
						if( this.mszMembers.isEmpty() )
						{
							this.mszMembers = userInfo.name;
						}
						else
						{
							this.mszMembers += "," + userInfo.name;
						}
					}
				}
				this.mtvAudioMembers.setText( this.mszMembers );
			}
			else
			{
				this.mtvAudioMembers.setText( StringIds.yl_conf_nobody_attend );
			}
		}
	}

	private void _setGHWConfTime( long remain, long total )
	{
		// A remaining time of -1 is ignored. Otherwise any pending tick is removed before the new
		// values are set, and one tick is sent at once.
		if( -1 != remain )
		{
			this.mhandlerConf.removeMessages(this.CONFHANDLER_GHW_REDUCE_CONF_TIME);
			this.mGHWConfToolBarEvent.setConfTimeRemainAndTotal( remain, total );
			this.mhandlerConf.sendEmptyMessage(this.CONFHANDLER_GHW_REDUCE_CONF_TIME);
		}
	}
	
	final void _notifySelfUserLeft()
	{
		// Tells the listener, marks self as left in the users event and, on GHW, sends the new
		// user list. Nothing happens without a listener.
		if( null != this.mlistenerConfNotification  )
		{
			UserInfo userinfo = new UserInfo( this.mselfUser.uid, this.mselfUser.status, this.mselfUser.name,this.mselfUser.nRegId,this.mselfUser.szRegUsername );
			this.mlistenerConfNotification.TbConfNotification_OnMeetingLeft(this,userinfo);
			this.mconfApi.getConfUsersEvent().onRecvSelfLeft(this.mselfUser);
			if( this.mconfConfigEvent.isGHWClient() )
			{
				this.mlistenerConfNotification.TbConfNotification_OnUserList(this,this.mconfApi.getConfUsersEvent().get3rdConfUsersList());
			}
		}
	}
}
