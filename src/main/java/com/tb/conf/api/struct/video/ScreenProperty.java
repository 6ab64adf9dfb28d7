/*
 * Keeps a fixed list of video window slots made up front; clean() empties each slot in place and
 * keeps the list size.
 */
package com.tb.conf.api.struct.video;

import java.util.ArrayList;
import java.util.List;

// 视频屏幕属性：若干个视频窗口
public class ScreenProperty
{
	public List<VideoWndProperty> listWndProperty = new ArrayList<VideoWndProperty>();

	/**
	 * A count of zero or less leaves the list empty.
	 */
	public ScreenProperty(int nWndCount)
	{
		for (int i = 0; i < nWndCount; i++)
		{
			listWndProperty.add(new VideoWndProperty());
		}
	}

	// 清空各窗口的视频
	public void clean()
	{
		for (VideoWndProperty property : listWndProperty)
		{
			// Slots are zeroed rather than removed, so window indexes stay the same.
			property.uid = 0;
			property.nChannelId = 0;
			property.nPos = 0;
		}
	}
}
