/*
 * Stores one page's background picture paths keyed by step id, keeping at most one path per step.
 */
package com.dorraria.conf.annotate;

import com.tb.conf.api.struct.ant.CAntBgPicInfo;

import java.util.HashMap;
import java.util.Map;

public class AntPage {
	private int mnDocID;
	private int mnPageId;
	/**
	 * The byte step id is boxed to a Byte key on every put and lookup.
	 */
	private Map<Byte, String> mmapBgpic = new HashMap<Byte, String>();
	
	public AntPage(int docId , int pageId) {
		this.mnDocID = docId;
		this.mnPageId = pageId;
	}

	public boolean addBgPic(CAntBgPicInfo bgInfo , String path)
	{

		// An existing step keeps its first path: adding step 3 twice returns true, then false.
		if(!mmapBgpic.containsKey(bgInfo.byteStepId))
		{
			mmapBgpic.put(bgInfo.byteStepId, path);
			return true;
		}
		
		return false;
	}
	
	public boolean removeBgPic(CAntBgPicInfo bgInfo)
	{
		boolean bRet = false;
		if(mmapBgpic.containsKey(bgInfo.byteStepId))
		{
		    mmapBgpic.remove(bgInfo.byteStepId);
		    bRet = true;
		}
		return bRet;
	}
	
	public int getDocId() {
		return mnDocID;
	}

	public int getPageId() {
		return mnPageId;
	}
	
}
