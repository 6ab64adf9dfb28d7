/*
 * Defines the integer codes that the conference layer uses for failed operations and for the
 * reasons a client leaves a meeting. The codes are grouped by range: 100 to 116 for operation
 * errors, 200 to 212 and 224 to 233 for leave reasons, 40020 to 40029 for the database and web
 * group, and 400 to 403 for leave notices sent to IM. Each range opens with a base value (100,
 * 200, 40020, 400) declared next to its codes. Values 213 to 223 are not assigned. Codes 224 to
 * 229 appear after 233, so the order of the fields does not follow numeric order, and a new code
 * must be checked against the whole file.
 */
package com.tb.conf.api.enumeration;

/**
 * SDEMP_LEFT_REASON_DB_DEFINE_BASE and SDEMP_LEFT_REASON_NO_RESULT_SET both hold 40020. A switch
 * therefore cannot list both as cases, and a lookup from value back to name cannot tell them
 * apart. All fields are compile-time constants, so classes that read them keep the value they were
 * built with until they are rebuilt.
 */
public class ITBSdempErrorCode
{
	// 基础错误值
	public static final int		SDEMP_ERROR_BASE										= 100;
	
	// 参数非法
	public static final int		SDEMP_ERROR_INVALID_PARAMETER							= 101;

	// 操作状态不合理
	public static final int		SDEMP_ERROR_INVALID_STATE								= 102;

	// 底层操作失败
	public static final int		SDEMP_ERROR_LOW_LEVEL_FAILED							= 103;
	
	// 资源冲突
	public static final int		SDEMP_ERROR_RESOURCE_CONFLICT							= 104;

	// 路径非法
	public static final int		SDEMP_ERROR_INVALID_PATH								= 105;

	// 数据非法
	public static final int		SDEMP_ERROR_INVALID_DATA_TYPE							= 106;

	// 不允许的操作
	public static final int		SDEMP_ERROR_INVALID_COMMAND								= 107;

	// 非法的令牌路径
	public static final int		SDEMP_ERROR_INVALID_TOKEN_PATH							= 108;

	// 指定文件不存在
	public static final int		SDEMP_ERROR_FILE_NOT_FOUND								= 109;

	// 指定文件非对应类型
	public static final int		SDEMP_ERROR_FILE_INCORRECT_FORMAT						= 110;

	// 文件操作失败
	public static final int		SDEMP_ERROR_FILE_OP_FAILED								= 111;

	// 非播放状态不允许操作
	public static final int		SDEMP_ERROR_NOT_IN_PLAYBACK_STATE						= 112;

	// 播放完毕
	public static final int		SDEMP_ERROR_PLAYBACK_COMPLETE							= 113;
	
	// 数据长度非法
	public static final int		SDEMP_ERROR_INVALID_DATA_LEN							= 114;

	// 超出最大上传路径
	public static final int		SDEMP_ERROR_TOO_MANY_PATH								= 115;

	// 尚未进行无数据缓冲
	public static final int		SDEMP_ERROR_NO_CACHED_DATA								= 116;

	// 基础错误值
	public static final int		SDEMP_LEFT_REASON_BASE									= 200;

	// 连接会控服务器失败
	public static final int		SDEMP_LEFT_REASON_CONNECT_FAILED						= 201;

	// 服务器端主动离开
	public static final int		SDEMP_LEFT_REASON_HOST_LEFT								= 202;

	// 用户标识重复
	public static final int		SDEMP_LEFT_REASON_DUPLICATE_UID							= 203;

	// 已超出服务期限
	public static final int		SDEMP_LEFT_REASON_SERV_LICENCE_EXPIRE					= 204;

	// 超出最大举行会议数
	public static final int		SDEMP_LEFT_REASON_MAX_CONCURRENT_MEETING_NUM			= 205;

	// 超出最大同时入会人数
	public static final int		SDEMP_LEFT_REASON_MAX_CONCURRENT_CLIENT_NUM				= 206;

	// 时间差过大
	public static final int		SDEMP_LEFT_REASON_TIME_DIFF_TOO_MUCH					= 207;

	// 版本不匹配
	public static final int		SDEMP_LEFT_REASON_VERSION_NOT_MATCH						= 208;

	// 会议时间过期
	public static final int		SDEMP_LEFT_REASON_MEETING_TIME_EXPIRE					= 209;

	// 会议Id不存在
	public static final int		SDEMP_LEFT_REASON_MEETING_ID_NOT_FOUND					= 210;

	// 配置错误
	public static final int		SDEMP_LEFT_REASON_CONFIG_ERROR							= 211;

	// 没有可供使用的会议服务器
	public static final int		SDEMP_LEFT_REASON_NO_MEETING_SERVER						= 212;

	// 数据库连接中断
	public static final int		SDEMP_LEFT_REASON_DB_CONN_BROKEN						= 230;

	// 无会议服务器
	public static final int		MSERVER_REQ_RESULT_NO_AIOSVR							= 231;

	// 收服端超时
	public static final int		MSERVER_REQ_RESULT_TIMED_OUT							= 232;

	// 被踢出会议室
	public static final int		SDEMP_LEFT_REASON_KICKOUT								= 233;
	
	// 网络连接中断
	public final static int		SDEMP_LEFT_REASON_NETWORK_BROKEN						= 224;

	// 未覆盖的资源冲突
	public final static int		SDEMP_LEFT_REASON_UNCOVERED_RESOURCE_CONFLICT			= 225;

	// 数据库定义（1-9）
	public final static int		SDEMP_LEFT_REASON_DB_MEETING_OPEN_1						= 226;

	// 数据库定义（1-9）
	public final static int		SDEMP_LEFT_REASON_DB_MEETING_OPEN_2						= 227;

	// 数据库定义（1-9）
	public final static int		SDEMP_LEFT_REASON_DB_USER_JOIN_1						= 228;

	// 数据库定义（1-9）
	public final static int		SDEMP_LEFT_REASON_DB_USER_JOIN_2						= 229;

	// 数据库定义基础值
	public final static int		SDEMP_LEFT_REASON_DB_DEFINE_BASE						= 40020;
	
	// 未取得结果集
	public final static int		SDEMP_LEFT_REASON_NO_RESULT_SET							= 40020;

	// 会议室的最大个数超出限制
	public final static int		SDEMP_LEFT_REASON_WEB_MAX_MEETING_NUM					= 40021;

	// 单一会议室内用户的最大个数超出限制
	public final static int		SDEMP_LEFT_REASON_WEB_MAX_CLIENT_NUM_IN_MEETING			= 40022;

	// 会议服务器上用户的最大个数超出限制
	public final static int		SDEMP_LEFT_REASON_WEB_MAX_CLIENT_NUM_IN_SITE				= 40023;

	// 会议已结束
	public final static int		SDEMP_LEFT_REASON_MEETING_IS_CLOSED						= 40024;

	// 请等待会议开始
	public final static int		SDEMP_LEFT_REASON_WAIT_FOR_HOST							= 40025;

	// WEB未开会
	public static final int		SDEMP_LEFT_REASON_WRONG_JOIN_TIME						= 40026;

	// WEB会议KEY无效（会议ID对应的会议KEY无效）
	public static final int		SDEMP_LEFT_REASON_MEETING_KEY_NOT_EXIST					= 40027;

	// 旁听人数超限
	public static final int		SDEMP_LEFT_REASON_WEB_MAX_BYSTANDER_NUM_IN_MEETING			= 40028;

	// 会议服务器上旁听人数超限
	public static final int 	SDEMP_LEFT_REASON_WEB_MAX_BYSTANDER_NUM_IN_SITE	= 40029;

	// 离开消息通知基础值
	public final static int		SDEMP_LEFT_REASON_FOR_IM_NOTIFY_BASE					= 400;

	// IM重复
	public final static int		SDEMP_LEFT_REASON_FOR_IM_NOTIFY_DUPLICATE				= 401;

	// IM关闭
	public final static int		SDEMP_LEFT_REASON_FOR_IM_NOTIFY_IM_CLOSE				= 402;

	// Export关闭
	public final static int		SDEMP_LEFT_REASON_FOR_IM_NOTIFY_EXPORT_CLOSE			= 403;
}
