/*
 * Gives each module that takes part in meeting synchronisation a byte code, numbered 0 to 11 with
 * no gaps, where 0 marks an unknown module. Each value appears once, so a code identifies exactly
 * one module.
 */
package com.tb.conf.api.enumeration;

public class ITBSync
{
	// 同步模块
	// 未知模块
	public final static byte	SYNC_MODULETYPE_UNKOWN			= 0;
	// 主框架模块
	public final static byte	SYNC_MODULETYPE_MAINFRAME		= 1;
	// 共享白板
	public final static byte	SYNC_MODULETYPE_WB				= 2;
	// 应用分享
	public final static byte	SYNC_MODULETYPE_AS				= 3;
	// 桌面分享
	public final static byte	SYNC_MODULETYPE_DS				= 4;
	// 媒体分享
	public final static byte	SYNC_MODULETYPE_MEDIASHARE		= 5;
	// 文件传输
	public final static byte	SYNC_MODULETYPE_FILETRANS		= 6;
	// 问卷调查
	public final static byte	SYNC_MODULETYPE_VOTE			= 7;
	// 文件考试
	public final static byte	SYNC_MODULETYPE_QA				= 8;
	// 远程监控
	public final static byte	SYNC_MODULETYPE_SURVEILLANCE	= 9;
	// 视频会议
	public final static byte	SYNC_MODULETYPE_VIDEO			= 10;
	// 主页（WEB会议）
	public final static byte	SYNC_MODULETYPE_HOMEPAGE		= 11;
}
