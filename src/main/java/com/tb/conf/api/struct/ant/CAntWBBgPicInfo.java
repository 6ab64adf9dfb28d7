/*
 * Plain holder placing one picture on a whiteboard page by its page ids, key, file and position
 * rectangle.
 */
package com.tb.conf.api.struct.ant;

import android.graphics.Rect;

// 白板上的图片信息
public class CAntWBBgPicInfo
{
	public int nModule;
	public int nDocId;
	public int nPageId;
	public int picKey;				// 图片标识
	public String filePath;			// 图片文件路径
	public Rect rcPos;				// 图片位置
	public long lPicTickCount;		// 添加时间
}
