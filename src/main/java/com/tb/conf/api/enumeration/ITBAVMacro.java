/*
 * Holds integer codes for the audio and video layer in groups: audio play mode, codec type, color
 * space, audio processing type and stream type. Each group is a set of plain codes compared with
 * ==, not bit flags. Values repeat across groups, so 0 means None for codec, color space and
 * stream type alike, and a number means nothing without knowing its group.
 */
package com.tb.conf.api.enumeration;

public class ITBAVMacro {
	/**
	 * ask audio for voice or streaming.
	 */
	public static final int AudioPlayMode_Voice = 0 ;     
	public static final int AudioPlayMode_Streaming = 1;  //声音模式设定值

	/************************************编解码类型*****************************************/
	public static final int AVCodecType_None = 0;  
	public static final int AVCodecType_H264 = 1;
	 
	/************************************音频支持的编解码类型*****************************************/
	public static final int AVCodecType_ISAC = 100;
	/**
	 * Audio codec codes start at 100, so they never collide with the video codec codes 0 and 1,
	 * and one int can hold either kind.
	 */
	public static final int AVCodecType_PCMU = 101;
	public static final int AVCodecType_PCMA = 102;
	public static final int AVCodecType_ILBC = 103;
	public static final int AVCodecType_L16  = 104;

	/************************************视频颜色空间*****************************************/
	public static final int AVColorSpace_None  = 0;
	/**
	 * Color spaces run 1 to 3, with 0 kept for none, so a zero field reads as no color space
	 * chosen.
	 */
	public static final int AVColorSpace_I420  = 1;
	public static final int AVColorSpace_NV12  = 2;
	public static final int AVColorSpace_RGB32 = 3;
	
	/************************************音频处理类型*****************************************/
	public static final int AduioProcessType_INVALID   	= 0;       ///  非法 
	public static final int AduioProcessType_AEC       	= 1;       ///  //回声消除 取值范围[0-3]
	public static final int AduioProcessType_NS        	= 2;       /// //噪音抑制 取值范围[0-3]
	public static final int AduioProcessType_AGC       	= 3;       /// //自动增益 取值范围 pAduioVolume->length =2   pAduioVolume->length[0]:  [0,250]
																   ///pAduioVolume->length[1]:  [0,31]
	public static final int AduioProcessType_VAD       	= 4;       /// //VAD

	/**
	 * Stream type codes run 0 to 3, with 0 as none, the same pattern as the codec and color space
	 * groups.
	 */
	public static final int AVStreamType_None = 0;
	public static final int AVStreamType_ES = 1;
	public static final int AVStreamType_TS = 2;
	public static final int AVStreamType_RTP = 3;

}
