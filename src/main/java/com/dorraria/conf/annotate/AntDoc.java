/*
 * Keeps one document's pages as AntPage entries in a list, with each page id listed at most once.
 * addPage and removePage act only when the given doc id matches this document's own id, while
 * GetAntPage instead matches each page's stored doc id; every lookup is a linear scan.
 */
package com.dorraria.conf.annotate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AntDoc {
	private byte mbyteModuleType;
	private int mnDocId;
	private String mszDocName;
	private int mnCurPageId;
	private List<AntPage> mlistPages;
	private Logger LOG= LoggerFactory.getLogger(AntDoc.class);
	
	public AntDoc(byte type,int idoc,String name) {
		mlistPages = new ArrayList<AntPage>();
		mbyteModuleType = type;
		mnDocId = idoc;
		mszDocName = name;
	}
	
	public boolean addPage(int docId , int pageId)
	{
		if (mnDocId == docId)
		{
			
			for(AntPage page : mlistPages)
			{
				if(page.getPageId() == pageId)
				{
					// Duplicate page id: the existing page is kept and nothing is added.
					return false;
				}
			}
			AntPage pt = new AntPage(docId, pageId);
			mlistPages.add(pt);
			return  true;
		}
		
		LOG.debug("addPage, not the same doc");
		return false;
	}
	
	public boolean removePage(int docId , int pageId)
	{
		if (mnDocId == docId)
		{
			for(AntPage page : mlistPages)
			{
				if(page.getPageId() == pageId)
				{
					// Returning right after the removal means the for-each iterator is never
					// advanced over the changed list.
					mlistPages.remove(page);
					return true;
				}
			}
			return false;
		}
		
		LOG.debug("addPage, not the same doc");
		return false;
	}
	
	public AntPage  GetAntPage(int docId ,int pageId)
	{
		Iterator<AntPage> itr = mlistPages.iterator();
		while(itr.hasNext())
		{
			AntPage page = itr.next();
			if((page.getDocId() == docId) && (page.getPageId() == pageId))
			{
				return page;
			}
		}
		return null;
	}

	public byte getModuleType() {
		return mbyteModuleType;
	}

	public int getDocId() {
		return mnDocId;
	}

	public int getCurPageId() {
		return mnCurPageId;
	}

	public String getDocName() {
		return mszDocName;
	}
	public List<AntPage> getPagesList() {
		// Returns the live list, so a caller's changes alter this document's pages.
		return mlistPages;
	}

	public void cleanList()
	{
		mlistPages.clear();
	}
	
}
