package com.tb.conf.api.struct;

// 会议用户基本信息（由会议引擎填充）
public class TBUserEx implements Cloneable
{
	public short	uid;			// 用户ID
	public int		status;			// 用户状态
	public short	wClientType;	// 客户端类型
	public int		permission;		// 权限
	public String	name;			// 显示名称
	public byte		weight;			// 权重
}
