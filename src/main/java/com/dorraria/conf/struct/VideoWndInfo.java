package com.dorraria.conf.struct;

/**
 * Defaults describe an unused window: sUid -1 and bBusy false.
 */
public class VideoWndInfo {
	 // 关联的 用户uid
	public short sUid = -1;  
		     // 视频窗体是否使用中
	    public boolean bBusy = false;

	// 屏幕布局类型s
	public  int  nLayoutType = 1; 
}
