/*
 * Plain holder naming a page background picture by module, document, page and step ids.
 */
package com.tb.conf.api.struct.ant;

// 页背景图信息
public class CAntBgPicInfo
{
	public int nModule;
	public int nDocId;
	public int nPageId;
	public byte byteStepId;
}
