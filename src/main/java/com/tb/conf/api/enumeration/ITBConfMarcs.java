/*
 * Gathers conference constants in groups: split-screen layouts, user data-display flags, user
 * status flags, permission bits, operation bits, SWSTP signalling codes, user weights, a
 * document-share limit and a cache directory. Every member is a static final constant, so the
 * compiler inlines its value into callers, and callers must be rebuilt after a change. Flag groups
 * use single-bit values combined with | and tested with &. Layout and SWSTP codes are compared
 * with ==.
 */
package com.tb.conf.api.enumeration;

import android.annotation.SuppressLint;

/*************************************************************************
 *  会议类型常量
 ************************************************************************/
/************************************************************************
 * @name 会议相关常量
 ************************************************************************/
public class ITBConfMarcs {
	
	/**
	 * Holds 1 as a short, while VIDEO_CHANEL_ID holds 1 as a byte; passing either to an int
	 * parameter widens it unchanged.
	 */
	public final static short AUDIO_OR_VIDOE_PLAY_UID = 1;
	public final static byte VIDEO_CHANEL_ID = 1;
	/**本地视频,VNC分摊屏*/
	public final static short TB_SPLIT_SCREEN_IN_SCREEN = 4; // !< 以画中画的形式显示
	/**
	 * Layout codes are whole values, not bits: 3 | 4 = 7, which is
	 * TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA, so OR-ing two layouts names a third one.
	 */
	public final static short TB_SPLIT_SCREEN_ONE_SHARE_DATA = 3; // !< 以整屏显示i数据共享
	public final static short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA = 7; // !<以两分屏显示本地视频和数据
	public final static short TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_AND_DATA = 8; // !< 以两分屏显示视频列表和数据
	/**
	 * Codes 9, 10 and 11 match the names of 7, 1 and 4, with the local video hidden.
	 */
	public final static short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL = 9; // !<以两分屏显示本地视频和数据，且隐藏本地视频
	public final static short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL = 10; // !< 以三分屏显示，且隐藏本地视频
	public final static short TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL = 11; // !< 以画中画的形式显示，且隐藏本地视频
	/**本地视频1个，VNC1个，共计2个屏幕*/
	public final static short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_CONF_DATA_ZOOM_IN = 12; // !< 只显示会议数据2个缩放大小
	public final static short TB_SPLIT_SCREEN_TWO_REMOTE_VIDEO_CONF_DATA_ZOOM_IN = 13; // !< 只显示会议数据2个缩放大小,也即VNC
	/**************************************************/
	public final static short TB_SPLIT_SCREEN_THREE = 1; 			// !< 以三分屏显示，且本地视频
	/**
	 * Codes 14 and 15 add conference-data zoom to the three-way layouts 1 and 10.
	 */
	public final static short TB_SPLIT_SCREEN_THREE_CONF_DATA_ZOOM_IN = 14; // !< 以三分屏显示，会议数据缩放
	public final static short TB_SPLIT_SCREEN_THREE_HIDE_LOCAL_CONF_DATA_ZOOM_IN = 15; // !< 以三分屏显示，且隐藏本地视频，会议数据缩放
	/**************************************************/
	public final static short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO = 5; 				// !< 只有2个一个本地视频和一个会议数据，共计2分屏
	public final static short TB_SPLIT_SCREEN_ONE_REMOTE_VIDEO= 6; 				// !<只有2个一个视频列表和一个会议数据，共计2分屏
	public final static short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL = 16; 	// !< 只有4分屏其中几个屏本地视频，其余VNC
	/**
	 * Codes 17 to 20 repeat the hide-local layouts 9, 10, 16 and 11 with the camera left open.
	 */
	public final static short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_AND_DATA_AND_HIDE_LOCAL_OPEN_CAMERA = 17; 	// !<以两分屏显示本地视频和数据，且隐藏本地视频
	public final static short TB_SPLIT_SCREEN_THREE_AND_HIDE_LOCAL_OPEN_CAMERA = 18; 				// !< 以三分屏显示，且隐藏本地视频
	public final static short TB_SPLIT_SCREEN_ONE_LOCAL_VIDEO_HIDE_LOCAL_OPEN_CAMERA = 19; 	// !< 只有2个一个本地视频和一个会议数据，共计2分屏
	public final static short TB_SPLIT_SCREEN_IN_SCREEN_AND_HIDE_LOCAL_OPEN_CAMERA = 20; // !< 以画中画的形式显示，且隐藏本地视频
	/**
	 * With 2 placed here, the layout codes use each value from 1 to 24 exactly once, so a new
	 * layout needs 25 or above to stay distinct.
	 */
	public final static short TB_SPLIT_SCREEN_CONF_INFO = 2; 			// !< 分屏 --- VNC
	public final static short TB_SPLIT_SCREEN_TWO_CONFDATA_AND_SIS_VIDEO = 21; // !<导播台微课模式--->一份会议数据和一个SIS过来视频流
	public final static short TB_SPLIT_SCREEN_TWO_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO = 22; // !< 本地视频居中显示    默认显示远程一路
	public final static short TB_SPLIT_SCREEN_IN_SCREEN_AND_LOACAL_VIDEO_SHOW_IN_BOTTOM_RIGHT_CORNER = 23; // !< 以画中画的形式显示，且显示本地视频
	public final static short TB_SPLIT_SCREEN_TWO_DATA_AND_LOCAL_VIDEO_SHOW_CENTER_DEFAULT_REMOTE_VIDEO = 24; // !<  会议数据<与> 本地视频居中显示    默认显示远程一路
/**
 * 用户视频分布类型
 */
	public final static int TB_USER_DATA_NULL = 0x0; // !< 显示空对象
	/**
	 * Data flags are single bits, so local video plus whiteboard is 0x1 | 0x4 = 0x5, tested with
	 * (mask & TB_USER_DATA_WB) != 0. TB_USER_DATA_NULL is 0, so only mask == 0 detects it.
	 */
	public final static int TB_USER_DATA_LOCAL_VIDEO = 0x1; // !< 显示本地视频
	public final static int TB_USER_DATA_REMOTE_VIDEO = 0x2; // !< 显示远程视频
	public final static int TB_USER_DATA_WB = 0x4; // !< 显示白板
	public final static int TB_USER_DATA_DS = 0x8; // !< 显示桌面共享
	public final static int TB_USER_DATA_AS = 0x10; // !< 显示应用共享
	/**
	 * This is its own bit, 0x100, not the OR of the bits above (0x1F); a mask of 0x1F does not
	 * match it, and 0x100 does not match TB_USER_DATA_WB.
	 */
	public final static int TB_USER_DATA_ALL = 0x100; // !< 显示应用共享 终端使用该标识确认为VNC
	public final static int TB_USER_DATA_SHOW_LOCAL_VIDEO = 0x200; // !< 显示本地视频 VNC

	/**
	 * 会议相关常量 用户状态信令或状态查询共用
	 * 
	 */
	/** 是否是主持人 */
	public final static int TB_USER_STATUS_HOST = 0x01;
	/** 是否是主讲人 PERMISSION_独立权限*/
	public final static int TB_USER_STATUS_PRESENTER = 0x02;
	/** 电话接入者 */
	public final static int TB_USER_STATUS_PSTN = 0x08;

	/** 按住说话 */
	public final static int TB_USER_STATUS_HANDUP = 0x04;
	/** 有可用的音频接入 */
	public final static int TB_USER_STATUS_HAS_AUDIO = 0x10;
	/** 有可用的视频接入 */
	public final static int TB_USER_STATUS_HAS_VIDEO = 0x20;
	/** 是否可以外开摄像头采集视频 (用于视频终端) */
	public final static int TB_USER_STATUS_HAS_VIDEO_CARD = 0x40;
	/** 正在申请音频帧 */
	public final static int TB_USER_STATUS_AUDIO_REQ = 0x80;
	/** 允许发送音频帧 */
	public final static int TB_USER_STATUS_AUDIO_ENABLED = 0x100;
	/** 正在申请视频帧 */
	public final static int TB_USER_STATUS_VIDEO_REQ = 0x200;
	/** 允许发送视频帧 */
	public final static int TB_USER_STATUS_VIDEO_ENABLED = 0x400;
	/** 视频接收 */
	public final static int TB_USER_STATUS_VIDEO_SUBSCRIBE = 0x800;
	/** 是否是ECP开通的Ipphone用户 */
	public final static int TB_USER_STATUS_ECP_PHONEUSER = 0x1000;
	/** 是否是手机客户端 */
	public final static int TB_USER_STATUS_MOBILE_CLIENT = 0x2000;
	/** 是否是旁观者 */
	public final static int TB_USER_STATUS_BYSTANDER = 0x4000;
	/** 是助理 */
	public final static int TB_USER_STATUS_ASSISTANT = 0x8000;
	/** 是VOIP发言模式*/
	public final static int TB_USER_STATUS_AUDIOMODE_VOIP = 0x00010000;
	/** 是电话发言模式*/
	public final static int TB_USER_STATUS_AUDIOMODE_PSTN = 0x00020000;
	/** 是否对mcu级联服务器订阅*/
	public final static int TB_USER_STATUS_VIDEO_MCU_SUBSCIBE = 0x00040000;
	/** 是否是手机视频客户端（不是PC上手机客户端）*/
	public final static int TB_USER_STATUS_VIDEO_FOR_MOBILE = 0x00100000;
	/** 是否是有扬声器*/
	public final static int TB_USER_STATUS_HAS_SPEAKER = 0x00080000;
	
	
	
/**
 * ************************************************************ 
 * @权限相关常量
 *	 登录时——独立权限
	1  SENDAUDIO  发送语音
	2  SENDVIDEO  发送视频
	等于独立权限（登录和主持人分配权限时使用）
	
	4  ANNOTATION  批注
	8  SENDIM_BROADCAST  IM广播发送
	0x10  SENDIM_P2P IM一对一发送
	0x20   FILETRANSFER 文件分享
	0x40  RECORD_CLIENT 本地录屏
	0x80  RECVAUDIO 接收音频
 ***********************************************************************/
	public final static int TB_USER_PERMISSION_SENDAUDIO 		  = 0x01;
	/**
	 * Several rights fit in one int; send audio, send video and annotation together are 0x01 |
	 * 0x02 | 0x04 = 0x07.
	 */
	public final static int TB_USER_PERMISSION_SENDVIDEO 		  = 0x02;
	public final static int TB_USER_PERMISSION_ANNOTATION 		  = 0x04;	// 批注数据权
	public final static int TB_USER_PERMISSION_SENDIM_BROADCAST   = 0x08;	// 聊天权限_广播（及群聊）
	public final static int TB_USER_PERMISSION_SENDIM_P2P 		  = 0x10;
	public final static int TB_USER_PERMISSION_FILETRANSFER 	  = 0x20;	// 文件权限
	public final static int TB_USER_PERMISSION_RECORD_CLIENT 	  = 0x40;
	public final static int TB_USER_PERMISSION_RECVAUDIO 		  = 0x80;
	/**
	 * Same bit as TB_USER_PERMISSION_RECVAUDIO (0x80), so a mask with this bit set matches both
	 * constants.
	 */
	public final static int TB_USER_PERMISSION_INIT_MUTE 		  = 0x80;	// 进入会议静音
	public final static int TB_USER_PERMISSION_INIT_BLIND 		  = 0x100; 	// 进入会议黑屏（就是没有视频）
	/**
	 * 0x200 is the highest permission bit, so every permission fits in the low ten bits, mask
	 * 0x3FF.
	 */
	public final static int TB_USER_PERMISSION_AUDIO_MODE 		  = 0x200;
	/**
	 * Same bit as TB_USER_PERMISSION_INIT_BLIND (0x100); a test with either constant reads that
	 * one bit.
	 */
	public final static int TB_USER_PERMISSION_PRIVATE_CHAT		  = 0x100;	// 私聊权限
	/**********************************************************
	 * @操作相关常量 
	 * 
	 ************************************************************************/
	public final static int TB_USER_OPERATION_TALKING = 0x01;
	/**
	 * Operation flags are single bits from 0x01 to 0x8000; 0x200 and 0x400 are declared near the
	 * end, and 0x100 is written in decimal as TB_USER_OPERATION_AUDIO_PERMISSION.
	 */
	public final static int TB_USER_OPERATION_AUDIO_REJECT = 0x02; // !拒绝音频请求
	public final static int TB_USER_OPERATION_VIDEO_REJECT = 0x04; // !拒绝视频请求
	public final static int TB_USER_OPERATION_AUIDO_REQ_HOST_ACCEPT = 0x08; // !请求主持人同意音频发送
	public final static int TB_USER_OPERATION_VIDEO_REQ_HOST_ACCEPT = 0x10; // !请求主持人同意视频发送
	public final static int TB_USER_OPERATION_AUDIO_ENABLED = 0x20; // !允许音频发送
	public final static int TB_USER_OPERATION_VIDEO_ENABLED = 0x40; // !允许视频发送
	public final static int TB_USER_OPERATION_BYSTANDER_UPGRADE = 0x80; // !旁观者可以升级
	/**
	 * The force bits 0x800 and 0x1000 differ from AUDIO_ENABLED 0x20 and VIDEO_ENABLED 0x40, so
	 * one state can carry both a forced and a plain enable.
	 */
	public final static int TB_USER_OPERATION_AUDIO_FORCE_ENABLED = 0x800; // !强制开启音频
	public final static int TB_USER_OPERATION_VIDEO_FORCE_ENABLED = 0x1000; // !强制开启视频
	public final static int TB_USER_OPERATION_ANNOTATE_PEN = 0x2000; // !批注笔权限
	public final static int TB_USER_OPERATION_ANNOTATE_RUBBER = 0x4000; // !批注橡皮权限
	public final static int TB_USER_OPERATION_VIDEO_SEND_REJECT = 0x400; // !主持人视频接收限制
	public final static int TB_USER_OPERATION_AUDIO_SEND_REJECT = 0x200; // !主持人音频接收限制
	/**
	 * 0x8000 is the top bit of 16, so all operation flags fit an unsigned 16-bit field but not a
	 * signed short, whose maximum is 0x7FFF.
	 */
	public final static int TB_USER_OPERATION_VIDEO_HIDE = 0x8000; // !是否看得到其他人的视频
	/**
	 * 256 is 0x100, the only bit between TB_USER_OPERATION_BYSTANDER_UPGRADE (0x80) and
	 * TB_USER_OPERATION_AUDIO_SEND_REJECT (0x200).
	 */
	public final static int TB_USER_OPERATION_AUDIO_PERMISSION = 256;
	/***********************************************************************
	 * @name SWSTP_信令相关常量 
	 * 
	 ************************************************************************/
	public final static int SWSTP_UNKOWN = 0; // 0 _SWSTP_UNKOWN
	/** 远程禁止或恢复音频 */
	public final static int SWSTP_REMOTE_AUDIO_ALLOW = 1;
	/**
	 * For codes 1 to 0x0E, each FORBID is its ALLOW plus one, with ALLOW odd. Later pairs such as
	 * 0x1E/0x1F and 0x28/0x29 keep the plus one with an even ALLOW, so parity alone does not tell
	 * allow from forbid.
	 */
	public final static int SWSTP_REMOTE_AUDIO_FORBID = 2;
	/** 远程禁止或恢复视频 */
	public final static int SWSTP_REMOTE_VIDEO_ALLOW = 3;
	public final static int SWSTP_REMOTE_VIDEO_FORBID = 4;
	/** 远程恢复 或禁止 文件权限 */
	public final static int SWSTP_REMOTE_FILETRANS_ALLOW = 5;
	public final static int SWSTP_REMOTE_FILETRANS_FORBID = 6;
	/** 远程恢复 或禁止 聊天权限 */
	public final static int SWSTP_REMOTE_IMSEND_ALLOW = 7;
	public final static int SWSTP_REMOTE_IMSEND_FORBID = 8;
	/** 远程恢复 或禁止 录屏的权限 */
	public final static int SWSTP_REMOTE_MTGRECORD_ALLOW = 9;
	public final static int SWSTP_REMOTE_MTGRECORD_FORBID = 10;
	/** 举手申请自由发言 */
	public final static int SWSTP_REQ_AUDIO_ALLOW = 0x0B;
	public final static int SWSTP_REQ_AUDIO_FORBID = 0x0C;
	/** 举手申请视频发言 */
	public final static int SWSTP_REQ_VIDEO_ALLOW = 0x0D;
	public final static int SWSTP_REQ_VIDEO_FORBID = 0x0E;
	/** 主持人分配主持人 */
	public final static int SWSTP_ASSIGN_HOST = 0x0F;
	/** 主持人分配主讲人 */
	public final static int SWSTP_ASSIGN_PRESENTER = 0x10;
	/** 主持人操作别的终端的订阅视频 */
	public final static int SWSTP_HOSTCTRLVIDEO_SUBSCRIBE = 0x11;
	/** 主持人操作别的终端的反订阅视频 */
	public final static int SWSTP_HOSTCTRLVIDEO_UNSUBSCRIBE = 0x12;
	/** 踢掉一个人不通知客户端原因 */
	public final static int SWSTP_KICKOUT = 0x13;
	/** ********************无参数的小类型********************** */
	public final static int SWSTP_HOST_HANDCLAP = 0x14;
	/**
	 * 0x15 and 0x16 are 21 and 22, right after SWSTP_HOST_HANDCLAP (0x14) in the block marked as
	 * having no parameters.
	 */
	public final static int SWSTP_FILE_TRANSFER_ADD = 0x15;
	public final static int SWSTP_FILE_TRANSFER_DEL = 0x16;
	/** 当状态转化为拨号时 以提示窗形式显示，不影响UI的其它信令传递，不关联具体节点，只与自己对应的终端相关 */
	public final static int SWSTP_ECP_PSTN_STATE_CHANGE = 0x17;
	/** 当用户处于旁观转为发言时，不影响UI的其它信令传递，不关联具体节点，只与自己对应的终端相关
	 * */
	public final static int SWSTP_REMOTE_UPGRADE_INTERACTIVE = 0x18;
	/** 申请成为参与者 */
	public final static int SWSTP_REQ_UPGRADE_INTERACTIVE = 0x1A;
	/** 指定助理 */
	public final static int SWSTP_REMOTE_SET_ASSISTANT = 0x1B;
	/** 取消助理 */
	public final static int SWSTP_REMOTE_UNSET_ASSISTANT = 0x1C;
	/** 提示注意力不集中 */
	public final static int SWSTP_EDU_ALERT_HALFHEARTED = 0x1d;
	/** 主持人修改显示名称 */
	public final static int SWSTP_HOST_MODIFY_DISPLAY_NAME = 0x20;
	/**
	 * 0x19, 0x1E and 0x1F are declared further down, so the codes from 0x14 to 0x24 are all used
	 * once, though not in declared order.
	 */
	public final static int SWSTP_REMOVE_BIND = 0x21;
	public final static int SWSTP_FILE_TRANSFER_CLOSE_TAB = 0x22;
	/** 主持人回答旁观者的Q&A　*/
	public final static int SWSTP_QA_ANSWER_QUESTION = 0x23;
	/** 是否可以讲话 */
	public final static int SWSTP_READY_TO_SPEAK_PROMPT = 0x24;
	
	/** 恢复 批注 文件分享 白板的权限*/
	public final static int SWSTP_REMOTE_ANNOTATION_ALLOW = 0x1E;
	/** 禁止 批注 文件分享 白板的权限*/
	public final static int SWSTP_REMOTE_ANNOTATION_FORBID = 0x1F;
	
	/** 恢复 PstnOVoip音频播放模式转换权限*/
	public final static int SWSTP_REMOTE_AUDIOMODE_ALLOW = 0x2A;
	/** 禁止 PstnOVoip音频播放模式转换权限*/
	public final static int SWSTP_REMOTE_AUDIOMODE_FORBID = 0x2B;
	/** 恢复 聊天私聊权限*/
	public final static int SWSTP_REMOTE_PRIVATECHAT_ALLOW = 0x28;
	/** 禁止 聊天私聊权限*/
	public final static int SWSTP_REMOTE_PRIVATECHAT_FORBID = 0x29;
	
	/** 将别的终端设置为旁听者 定义仅对旁听者有效*/
	public final static int SWSTP_REMOTE_DEGRADE_BYSTANDER = 0x19;

	/**
	 * Weights are bytes limited to -128 through 127; host 100 plus presenter 80 is 180, which does
	 * not fit, so any total needs an int.
	 */
	public final static byte USER_WEIGHT_PUB_HOST = 100;
	public final static byte USER_WEIGHT_PUB_PRESENTER = 80;
	public final static byte USER_WEIGHT_PUB_PERMISSION_A = 0;
	public final static byte USER_WEIGHT_PUB_PERMISSION_V = 0;
	public final static byte USER_WEIGHT_PUB_HAS_AUDIO = 0;
	public final static byte USER_WEIGHT_PUB_HAS_VIDEO = 0;
	/**
	 * Audio and video enabled each weigh 5 and hand-up weighs 10, well below host 100 and
	 * presenter 80.
	 */
	public final static byte USER_WEIGHT_PUB_AUDIO_ENABLED = 0x05;
	public final static byte USER_WEIGHT_PUB_VIDEO_ENABLED = 0x05;
	public final static byte USER_WEIGHT_PUB_HANDUP = 0x0A;

	public final static short DOC_SHARE_MAX_AMMOUNT = 10;
	/**
	 * SuppressLint("SdCardPath") silences Android Lint's warning about the fixed /sdcard path on
	 * the next line; it does not change runtime behavior.
	 */
	@SuppressLint("SdCardPath")
	public final static String LOCAL_CACAHE_DIR = "/sdcard/tb";
	
}
