/*
 * Turns connectivity broadcasts into one network state code and posts it on the default EventBus
 * as an EBConnectChangeState. The codes are 2 for no network, 3 for Wi-Fi connected and 1 for
 * mobile data connected. A code is posted only when it differs from the last one this receiver
 * instance posted, so repeated broadcasts with the same outcome are dropped.
 */
package com.dorraria.conf.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;

import com.tb.base.enumeration.eventbus.EBConnectChangeState;
import com.dorraria.conf.ui.activitys.ConfWithDataActivity;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	/**
	 * Last code this instance posted. It starts at 0, which matches no branch, so the first
	 * classified broadcast always posts.
	 */
	private int mnState = 0;
    private Logger LOG = LoggerFactory.getLogger(ConfWithDataActivity.class);
	@Override
	public void onReceive(Context context, Intent intent) {
		 ConnectivityManager connectivityManager = (ConnectivityManager) 
		 context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		         
	        //获取WIFI网络连接状态  
	      State  wifiState = null;
	      // getNetworkInfo can return null for a network type the device lacks. A null state
	      // leaves that network out of the tests below.
	      if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
	    	  wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	        //获取移动数据连接的信息  
	         State mobileState = null;  
	         if (connectivityManager.getNetworkInfo(  
	                ConnectivityManager.TYPE_MOBILE) !=null) 
	         {
	        	 mobileState=connectivityManager.getNetworkInfo(  
	 	                ConnectivityManager.TYPE_MOBILE).getState();  
			 }
	          // Both network types exist and neither is CONNECTED, for example Wi-Fi DISCONNECTED
	          // and mobile DISCONNECTED, so the code is 2.
	          if (wifiState != null && mobileState != null//没网
			     && State.CONNECTED != wifiState  
	             && State.CONNECTED != mobileState) {  
	        	    LOG.debug("onReceive,no net,state,"+mnState);
	        	    if(2!=mnState)
	        	    {
	        	    	mnState=2;
	        	    	EventBus.getDefault().post(new EBConnectChangeState(2));
	        	    }
	        } else if (wifiState != null&&State.CONNECTED == wifiState) {//wifi网络 
	        	LOG.debug("onReceive,wifi connected,state,"+mnState);
	        	if(3!=mnState)
        	    {
	        		mnState=3; 
        	    	EventBus.getDefault().post(new EBConnectChangeState(3));
        	    }
	        } else if (wifiState != null && mobileState != null
	            && State.CONNECTED != wifiState  
	            && State.CONNECTED == mobileState) {//移动网络 
	        	LOG.debug("onReceive,mobile connected,state,"+mnState);
	        	if(1!=mnState)
        	   {
        	    	mnState=1;
        	    	EventBus.getDefault().post(new EBConnectChangeState(1));
        	    }
	        }  
	       else if (wifiState != null &&State.CONNECTED != wifiState  
		            && mobileState == null) 
	         {  
		   		 if(2!=mnState)
	        	    {
		   			 mnState=2;
	        	    	EventBus.getDefault().post(new EBConnectChangeState(2));
	        	    }
		    }
	}

}
