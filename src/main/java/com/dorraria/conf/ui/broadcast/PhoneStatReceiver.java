/*
 * Turns call-related broadcasts into EBPhoneState codes posted on the default EventBus. The codes
 * are 1 for an outgoing call, 2 for ringing, 3 for off-hook and 4 for idle. An answer action does
 * nothing, and any other action is only logged.
 */
package com.dorraria.conf.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tb.base.enumeration.eventbus.EBPhoneState;

import de.greenrobot.event.EventBus;

public class PhoneStatReceiver extends BroadcastReceiver{

	        @Override

	        public void onReceive(Context context, Intent intent) {

	                // equals is called on getAction(), so the intent must carry an action.
	                if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){    
	                	EventBus.getDefault().post(new EBPhoneState(1));

	                }else if(intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)){   

	                        //如果是来电  

	                        TelephonyManager tm =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  

	                        // The state comes from TelephonyManager at the moment of handling, not
	                        // from the intent extras. A value other than these three posts
	                        // nothing.
	                        switch(tm.getCallState()){ 
		                        case TelephonyManager.CALL_STATE_RINGING:
		                        	EventBus.getDefault().post(new EBPhoneState(2));
		                            break;
	                            case TelephonyManager.CALL_STATE_OFFHOOK:
	                            	EventBus.getDefault().post(new EBPhoneState(3));   
		                            break;  
	                            case TelephonyManager.CALL_STATE_IDLE:
		                        	EventBus.getDefault().post(new EBPhoneState(4));
	                            	break;
	                        }                         

	                } else if (intent.getAction().equals(Intent.ACTION_ANSWER)){
                        // ANSWER is ignored

                } else {   

                      // The log tag is an empty string.
                      Log.d("", "action:"+intent.getAction());
                } 



    }

}
