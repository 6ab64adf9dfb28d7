/*
 * Holds one video channel of a roster user: its owner uid, device type, channel id, status bits,
 * nOperated bits and a display name. Its package-private helpers test or change single bits and
 * are called by CTBUserEx.
 */
package com.tb.conf.api.struct;

import com.tb.conf.api.enumeration.EnumVideoType;

public class RosterVideoStatusEx implements Cloneable
{
	public short uid;		 	// 用户ID	
	public byte  devType;		// 设备类型	
	public int   status;	    // 设备状态
	public int   channelId;	    // 通道ID
	
	// 复合字段
	public int   nOperated; 	// 操作状态
	public String name;         // 显示用名称

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * nOperated starts at 0, which IsAcceptVideoData reads as accepting video data.
	 */
	public RosterVideoStatusEx(short uid, byte     devType,int   channelId, int  status, String name)
	{
		this.devType	= devType;
		this.channelId	= channelId;
		this.status		= status;
		this.name		= name;
		this.uid = uid;
	}
	
	
	/**
	 * These compare devType with ordinal(), so their results follow EnumVideoType's declaration
	 * order.
	 */
	boolean IsDevTypeUsb()		{ return devType == EnumVideoType.VDT_USB.ordinal(); }
	boolean IsDevTypeHikcard()	{ return devType == EnumVideoType.VDT_HIKCARD.ordinal(); }
	boolean IsDevTypeDualstream() { return devType == EnumVideoType.VDT_DUALSTREAM.ordinal(); }
	
	boolean HasVideo()	    { return 0 != (status & 0x20); }
	boolean IsVideoEnabled(){ return 0 != (status & 0x400); }
	boolean IsVideoReq(){return 0 != (status & 0x200);}
	boolean IsVideoReqAcceptByHost(){return (nOperated & 0x10) != 0;}
	
	void ModifyStatus(int nClear, int nSet){ status = (status & (~nClear)) | nSet; }
	void ModifyOperated(int nClear, int nSet){ nOperated = (nOperated & (~nClear)) | nSet; }
	
	boolean IsAcceptVideoData(){ return (nOperated & 0x4) == 0; }
	boolean HasHostSubscribeVideo(){ return (status & 0x800) != 0 ;}
}
