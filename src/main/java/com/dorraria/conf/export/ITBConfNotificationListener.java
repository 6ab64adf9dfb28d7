package com.dorraria.conf.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorraria.conf.ghw.EnumEventType;
import com.dorraria.conf.ghw.EnumToastType;

import java.util.List;

/**
 * 描述： 会议通知的接口
 */
public interface ITBConfNotificationListener {
	/**
	 * 函数介绍:Activity销毁的消息
	 *
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnActivityDestory();
	
	/**
	 * 函数介绍:加入会议的人员
	 *
	 * 输入参数:@param pUserInfo
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnMeetingJoined(Context pContext,UserInfo pUserInfo );
	
	/**
	 * 函数介绍:离开会议的人员
	 *
	 * 输入参数:@param pUserInfo
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnMeetingLeft(Context pContext,UserInfo pUserInfo);

	/**
	 * 
	 * 函数介绍:会议成员列表变化，个人列表
	 *
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnUserList(Context context,List<UserInfo> userInfoListParm);
	
	/**
	 * 函数介绍:用户加入会议
	 *
	 * 输入参数:@param pTBUserEx
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnUserJoined(Context context,UserInfo pTBUserEx);
	
	/**
	 * 函数介绍:用户离开会议
	 *
	 * 输入参数:@param pTBUserEx
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnUserLeft(Context context,UserInfo pTBUserEx);
	
	/**
	 * 
	 * 函数介绍:TB级联会议结束，UI结束
	 *
	 * 输入参数:@param nErrorCode
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnConfUITerminate(Context pContext,int nGroupId, int nErrorCode);
	
	/**
	 * 函数介绍:点击邀请按钮是触发的事件
	 *
	 * 输入参数:@param nRequestCode
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnInviteUser(Activity pContext,int nRequestCode);
	
	/**
	 * 函数介绍:结束会议，跳转到外部自定义的会议固定列表
	 *
	 * 输入参数:@param pContext
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OverConversation(Context pContext);
	/**
	 * 函数介绍:转群时的通知
	 *
	 * 输入参数:@param nGroupId
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnConversationGroupChange(int nGroupId);
	
	/**
	 * 函数介绍:会议跳转出去查看单打还是多打列表
	 *
	 * 输入参数:@param pContext
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnJump2ConfCalleeList(Context pContext);
	
	/**
	 * 
	 * 函数介绍:显示第三方弹框UI
	 *
	 * 输入参数:@param clzContext	上下文
	 * 输入参数:@param clzUIView	显示的弹出框的类
	 * 输入参数:@param enumType	提示的报文类型
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnShowUI(Context clzContext,View clzUIView,EnumEventType enumType);
	
	/**
	 * 
	 * 函数介绍:显示toast控件
	 *
	 * 输入参数:@param enumType		类型
	 * 输入参数:@return
	 * 返回类型:boolean
	 */
	boolean TbConfNotification_OnShowToast(Context clzContext,EnumToastType enumType);
	
	/**
	 * 接受其他向导页finish事件
	 *
	 * @param pContext
	 * @param pRequestCode
	 * @param pResultCode
	 * @param pIntent
	 * @return	该事件是否继续执行
	 */
    boolean TbConfNotification_OnActivityReuslt(Context pContext, int pRequestCode, int pResultCode, Intent pIntent);
}
