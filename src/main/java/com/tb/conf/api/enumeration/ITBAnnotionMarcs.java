/*
 * Holds constants for whiteboard annotation: the background pixel size, the stroke update kinds
 * and two pen widths.
 */
package com.tb.conf.api.enumeration;

/*************************************************************************
 *  批注相关常量
 ************************************************************************/
public class ITBAnnotionMarcs {
	/**
	 * 1920 by 1080 is a 16:9 area, and both values fit a short, whose maximum is 32767.
	 */
	public final static short WB_BKG_WIDTH = 1920;           //!< 白板背景像素宽 
	public final static short WB_BKG_HEIGHT = 1080;          //!< 白板背景像素高
	
	/**
	 * Update kinds start at 1, so a zero byte matches none of add, modify or delete.
	 */
	public final static byte UPDATE_STROKE_TYPE_ADD = 1;                    //// 更新类型 --- 增加
	public final static byte UPDATE_STROKE_TYPE_MODIFY = 2;                 //// 更新类型 --- 修改
	public final static byte UPDATE_STROKE_TYPE_DEL = 3;                    //// 更新类型 --- 删除

	public final static short ANNOTATION_PEN_WIDTH_12 =12;
	public final static short ANNOTATION_PEN_WIDTH_25 = 25;
}
