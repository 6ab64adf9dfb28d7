/*
 * Starts the conference screens with explicit intents whose extras carry the document, page, leave
 * reason or join data. It also remembers the one conference-with-data activity that registers
 * itself. While that activity is registered, a second one is not launched. Request codes 8, 9 and
 * 10 let the calling activity tell the viewer, page and leave-dialog results apart in
 * onActivityResult.
 */
package com.dorraria.conf.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tb.base.enumeration.EnumConfType;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.dorraria.conf.struct.TbJoinConfInfo;
import com.dorraria.conf.ui.activitys.ConfAsertActivity;
import com.dorraria.conf.ui.activitys.ConfDataDocsViewerActivity;
import com.dorraria.conf.ui.activitys.ConfDataPageViewerActivity;
import com.dorraria.conf.ui.activitys.ConfWithDataActivity;

public class ConfActivityJunmp {
	private ConfWithDataActivity	mactivityConfWithData = null;

	public void direct2ConfDataDocsViewerActivityForResult(Activity context,  CAntThumbnail antThumbnail) {
		Intent intent = new Intent(context, ConfDataDocsViewerActivity.class);
		     Bundle bundel = new Bundle();
		     // The module type is narrowed to a byte, so a value outside -128..127 wraps, e.g. 300
		     // arrives as 44.
		     bundel.putByte("module_type", (byte)antThumbnail.moduleType);
		     bundel.putInt("doc_id", antThumbnail.docId);
		     intent.putExtras(bundel);
		     
		     // Request code 8 marks the document viewer's result.
		     context.startActivityForResult(intent, 8);
	}	    	
	/**
	 * Like the document viewer launch, but also passes the current page id and uses request code
	 * 9.
	 */
	public void direct2ConfDataPageViewerActivityForPage(Activity context,  CAntThumbnail antThumbnail) {
		Intent intent = new Intent(context, ConfDataPageViewerActivity.class);
		     Bundle bundle = new Bundle();
		     bundle.putByte("module_type", (byte)antThumbnail.moduleType);
		     bundle.putInt("doc_id", antThumbnail.docId);
		     bundle.putInt("cur_page_id", antThumbnail.curPageId);
		     intent.putExtras(bundle);
		     
		     context.startActivityForResult(intent, 9);
	}	   
	/**
	 * The leave reason travels as "leave_conf_reason", and request code 10 identifies the reply.
	 */
	public void direct2ConfAsertActivityForResult(Activity context,  int reason) {
		Intent intent = new Intent(context, ConfAsertActivity.class);
		     Bundle bundle = new Bundle();
		     bundle.putInt("leave_conf_reason", reason);
		     intent.putExtras(bundle);
		     
		     context.startActivityForResult(intent, 10);
	}	   
	
	/**
	 * Passing null clears the registration, which lets direct2ConfWithData launch the activity
	 * again.
	 */
	public void setConfWithDataActivity(ConfWithDataActivity activityConfWithData) {
		mactivityConfWithData = activityConfWithData;
	}
	/**
	 * Returns the registered activity; the argument is not read.
	 */
	public ConfWithDataActivity getConfWithDataActivity(ConfWithDataActivity activityConfWithData) {
		return mactivityConfWithData;
	}
	public boolean isInConfWithData() {
		if(mactivityConfWithData != null){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Passes a null member list, so no "members" extra is added.
	 */
	public void direct2ConfWithData(Context context,  TbJoinConfInfo infoJoinConf, EnumConfType enumConftype) {
		direct2ConfWithData(context,infoJoinConf, enumConftype, null);
	}
	/**
	 * Does nothing while an activity is registered. "members" is added only for a non-empty
	 * string, so both null and "" are left out.
	 */
	public void direct2ConfWithData(Context context,  TbJoinConfInfo infoJoinConf, EnumConfType enumConftype, String szMembers) {
		if (!isInConfWithData()) {
			Intent intent = new Intent(context, ConfWithDataActivity.class);
			     intent.putExtra("join_conf_info", infoJoinConf);		
			     // The enum is stored as its EnumConfType.value form, not as the enum itself.
			     intent.putExtra("conf_type", EnumConfType.value(enumConftype));
			     if(!TextUtils.isEmpty(szMembers))
			     {
			    	 intent.putExtra("members", szMembers);
			     }
			     context.startActivity(intent);
		    }
	}	   
	/**
	 * An int literal such as 0 widens to this long overload, since it cannot match the String one.
	 * Zero means "not given": 45 puts 45L under "conf_time_total", while 0 adds nothing.
	 */
	public void direct2ConfWithData(Context context,  TbJoinConfInfo infoJoinConf, EnumConfType enumConftype, long totalDataInMIN) {
		if (!isInConfWithData()) {
			Intent intent = new Intent(context, ConfWithDataActivity.class);
			     intent.putExtra("join_conf_info", infoJoinConf);		
			     intent.putExtra("conf_type", EnumConfType.value(enumConftype));
			     if(totalDataInMIN != 0)
			     {
			    	 intent.putExtra("conf_time_total", totalDataInMIN);
			     }
			     context.startActivity(intent);
		    }
		}	   
}
