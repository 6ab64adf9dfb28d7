/*
 * Tracks documents of one module type, each holding pages that map step ids to background picture
 * paths. A request enters at the module, which checks the type byte where one is passed and finds
 * the document by id with a linear scan. It then delegates to AntDoc and then AntPage, and every
 * failed step logs and returns false or null. A page must be added before a background picture can
 * be attached to it.
 */
package com.dorraria.conf.annotate;

import com.tb.conf.api.struct.ant.CAntBgPicInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AntModule {

	private byte mbyteModuleType;
	private List<AntDoc> mlistDocs;
	private Logger LOG= LoggerFactory.getLogger(AntModule.class);
	
	public AntModule(byte type) {
		mlistDocs = new ArrayList<AntDoc>();
		mbyteModuleType = type;
	}
	
	public boolean addDoc(byte type , int docId)
	{
		if (type == mbyteModuleType)
		{
			for(AntDoc doc : mlistDocs)
			{
				if(doc.getDocId() == docId)
				{
					return false;
				}
			}
			// New documents get an empty name; a doc id already in the list is refused above.
			AntDoc pt = new AntDoc(type, docId, "");
			mlistDocs.add(pt);
			return  true;
		}
		
		LOG.debug("addDoc, not the same module");
		return false;
	}

	public boolean removeDoc(byte type , int docId)
	{
		if (type == mbyteModuleType)
		{
			for(AntDoc doc : mlistDocs)
			{
				if(doc.getDocId() == docId)
				{
                    mlistDocs.remove(doc);
					return true;
				}
			}
			return false;
		}
		
		LOG.debug("removeDoc, not the same module");
		return false;
	}
	
	public AntDoc  GetAntDoc(int docId )
	{
		Iterator<AntDoc> itrDoc = mlistDocs.iterator();
		while(itrDoc.hasNext())
		{
			AntDoc doc = itrDoc.next();
			if(doc.getDocId() == docId )
			{
				return doc;
			}
		}
		return null;
	}
	
	/**
	 * Checks the module type, then the doc; the duplicate page check runs in AntDoc.addPage.
	 * Example: type matches, doc 5 exists and page 2 is new, so the result is true; adding page 2
	 * again gives false.
	 */
	public boolean addPage(byte type,int docId ,int pageId )
	{
		boolean bRet = false;
		if(type != mbyteModuleType)
		{
			bRet = false;
			LOG.debug("addPage, not the same module");
			return bRet;
		}
		
		AntDoc doc = GetAntDoc(docId);
		if(null == doc)
		{
			LOG.debug("addPage, not found doc ");
			return bRet;
		}
		else
		{
			bRet = doc.addPage(docId, pageId);
			return bRet;
		}
	}

	public boolean removePage(byte type,int docId ,int pageId )
	{
		boolean bRet = false;
		if(type != mbyteModuleType)
		{
			bRet = false;
			LOG.debug("removePage, not the same module");
			return bRet;
		}
		
		AntDoc doc = GetAntDoc(docId);
		if(null == doc)
		{
			LOG.debug("addPage, not found doc ");
			return bRet;
		}
		else
		{
			bRet = doc.removePage(docId, pageId);
			return bRet;
		}
	}
	
	/**
	 * Unlike the add and remove methods, this lookup takes no type, so the module type is not
	 * checked.
	 */
	public AntPage  GetAntPage(int docId ,int pageId)
	{
		AntDoc doc = GetAntDoc(docId);
		if(null == doc )
		{
			LOG.debug("GetAntPage, not found doc ");
			return null;
		}
		else
		{
			return doc.GetAntPage(docId, pageId);
		}
		
	}
	
	public boolean addBgPic(CAntBgPicInfo bgInfo, String path)
	{
		// The doc and page ids come from bgInfo itself, and no module type is checked on this
		// path.
		AntPage page = GetAntPage(bgInfo.nDocId,bgInfo.nPageId);
		if(null == page)
		{
			LOG.debug("addBgPic, not found page ");
			return false;
		}
		else
		{
			return page.addBgPic(bgInfo,path);
		}
		
	}
	
	public boolean removeBgPic(CAntBgPicInfo bgInfo)
	{
		AntPage page = GetAntPage(bgInfo.nDocId,bgInfo.nPageId);
		if(null == page)
		{
			LOG.debug("removeBgPic, not found page ");
			return false;
		}
		else
		{
			return page.removeBgPic(bgInfo);
		}
		
	}
	
	public byte getModuleType() {
		return mbyteModuleType;
	}

	public int getDocCount() {
		return mlistDocs.size();
	}

	public List<AntDoc> getDocsList() {
		return mlistDocs;
	}
	
	public void clean()
	{
		mlistDocs.clear();
	}
	
}
