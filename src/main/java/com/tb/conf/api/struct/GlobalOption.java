/*
 * Test the speaking bit with (permission & 1) != 0.
 */
package com.tb.conf.api.struct;

// 会议全局选项
public class GlobalOption
{
	public int permission;		// 全局权限，bit0：允许发言
}
