/*
 * Shows a screen explaining why the user left a conference, built from a numeric reason code taken
 * from the launching intent's extras. _leaveConfNotify maps that code to a string resource and
 * appends the code itself. The back key is swallowed, so the OK button is the only exit. OK closes
 * two document viewer activities through ActivityMgr, then returns result code 1 with the original
 * extras before finishing.
 */
package com.dorraria.conf.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tb.base.ui.activity.ActivityMgr;
import com.tb.base.ui.activity.BaseActivity;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.StringIds;

public class ConfAsertActivity extends BaseActivity {


	private Logger LOG = LoggerFactory.getLogger( ConfAsertActivity.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The OK handler reads these same extras again and returns them to the caller.
		Bundle bundle = getIntent().getExtras();
		
		// When the key is absent the reason stays 0, which matches no case below and so shows the
		// connection-failed text.
		int nLeaveReason = 0;
		if( bundle.containsKey("leave_conf_reason"))
		{
			nLeaveReason = bundle.getInt("leave_conf_reason");
		}
		
		// Window features have to be requested before the content view exists; reversing these two
		// calls makes requestFeature throw.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// 设置Content前设定
		setContentView(LayoutIds.activity_conf_asert);

		String strContent = _leaveConfNotify(nLeaveReason);
		
		
		TextView tvMessage = (TextView) findViewById(Id.activity_asert_tv_msg);
		tvMessage.setText(strContent);

		findViewById(Id.activity_asert_btn_ok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Closes the conference viewers so that leaving this screen does not land
						// the user back on a document or page view.
						ActivityMgr.getInstance().FinishActivity(ConfDataDocsViewerActivity.class.getName());
						ActivityMgr.getInstance().FinishActivity(ConfDataPageViewerActivity.class.getName());		

						Intent intent = new Intent();
						intent.putExtras(getIntent().getExtras());
						// The caller receives 1 as the result code together with the same
						// leave_conf_reason extra it sent.
						setResult(1, intent);
						finish();
						
					}
				});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Consuming the back key release stops the default back handling from closing the screen
		// without the OK cleanup.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}
	
	// 退出会议的通知消息
	private  String _leaveConfNotify( int nLeaveReason)
	{
		String strContent;
		int    nStringID;
		
		// This is the fallback for every code the switch does not list, including 0.
		nStringID = StringIds.conf_leave_conf_reason_connect_failed;
		
		LOG.warn("_leaveConfNotify,leave conf,result,"+nLeaveReason);
		
		// Several codes share a message: 207 and 230 both show the database-connection-broken
		// text.
		switch( nLeaveReason)
		{
		case 226:             
			nStringID =   StringIds.conf_leave_conf_reason_db_meeting_open_1;             
			break;
		case 227 :           
			nStringID =   StringIds.conf_leave_conf_reason_db_meeting_open_2;            
			break;           
		case 228  :            
			nStringID =   StringIds.conf_leave_conf_reason_db_user_join_1;       
			break;         
		case 229:        
			nStringID =   StringIds.conf_leave_conf_reason_db_user_join_2; 
			break;          
		case 230:          
			nStringID =   StringIds.conf_leave_conf_reason_db_conn_broken;       
			break;            
		case 208   :          
			nStringID =   StringIds.conf_leave_conf_reason_version_not_match; 
			break;           
		case 207  :          
			nStringID =   StringIds.conf_leave_conf_reason_db_conn_broken; 
			break;                
		case 204   :         
			nStringID =   StringIds.conf_leave_conf_reason_serv_licence_expire; 
			break;                            
		case 205   :          
			nStringID =   StringIds.conf_leave_conf_reason_max_concurrent_meeting_num; 
			break;           
		case 206   :         
			nStringID =   StringIds.conf_leave_conf_reason_max_concurrent_client_num; 
			break;      
		case 203    :                         
			nStringID =   StringIds.conf_leave_conf_reason_duplicate_uid; 
			break;           
		case 233    :       
			nStringID =   StringIds.conf_leave_conf_reason_attendee_kick; 
			break;              
		// ----------------- webService -----------------
		case 0x9C54  :         
			nStringID =   StringIds.conf_leave_conf_reason_no_result_set; 
			break;               
		case 0x9C55 :          
			nStringID =   StringIds.conf_leave_conf_reason_web_max_meeting_num; 
			break;               
		case 0x9C56:          
			nStringID =   StringIds.conf_leave_conf_reason_web_max_client_num_in_meeting; 
			break;                
		case 0x9C57:          
			nStringID =   StringIds.conf_leave_conf_reason_web_max_client_num_in_site; 
			break;                  
		case  0x9C58     :          
			nStringID =   StringIds.conf_leave_conf_reason_meeting_is_closed; 
			break;                   
		case  0x9C59  :          
			nStringID =   StringIds.conf_leave_conf_reason_wait_for_host; 
			break;                 
		case 0x9C5A   :          
			nStringID =   StringIds.conf_leave_conf_reason_wrong_join_time; 
			break;                         
		 
		case 0x9C5B:            
			nStringID =   StringIds.conf_leave_conf_reason_meeting_key_not_exist; 
			break;                 
		case  0x9C5C  :          
			nStringID =   StringIds.conf_leave_conf_reason_web_max_bystander_num_in_meeting; 
			break;                    
		case  0x9C5D :           
			nStringID =   StringIds.conf_leave_conf_reason_web_max_bystander_num_in_site; 
			break;               
			
		default:
			break;
		}
		
		
		// The raw code is always appended in parentheses, so reason 233 gives the kicked-attendee
		// text followed by "(233)". An unmapped code such as 999 gives the connection-failed text
		// with "(999)", which keeps it visible.
		strContent = String.format(Locale.getDefault(), "%s(%d)",getResources().getString( nStringID),nLeaveReason);
		return strContent;
	}
}
