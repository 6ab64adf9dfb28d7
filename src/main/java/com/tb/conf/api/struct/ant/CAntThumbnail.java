package com.tb.conf.api.struct.ant;

// 文档/白板缩略信息
public class CAntThumbnail
{
	public int moduleType;		// 模块类型
	public int docId;			// 文档ID
	public int pageId;			// 页ID
	public int curPageId;		// 当前页ID

	public CAntThumbnail()
	{
	}
}
