/*
 * Plain record of a page id, width, height and name.
 */
package com.tb.conf.api.struct.ant;


public class CAntPageInfo {
	public int nPageId;
	public int nWidth;
	public int    nHeight;
	public String        	szName;
}
