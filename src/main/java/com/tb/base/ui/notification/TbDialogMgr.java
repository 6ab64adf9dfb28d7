/*
 * Keeps at most one TbDialog per caller-chosen id, using the DLG_ID constants as keys into a
 * SparseArray. Every show call builds a new non-cancelable dialog, dismisses any dialog already
 * stored under the same id, shows the new one and stores it, so later calls or closeTbDlg can
 * reach it by id. The overloads differ in taking text, string resource ids, a third button or a
 * checkbox, and all feed TbDialog's setters, where null text hides a part.
 */
package com.tb.base.ui.notification;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

public class TbDialogMgr {
	/**
	 * Keys for msparseArrayDlg; two dialogs share a slot only when shown with the same id.
	 */
	public final static int DLG_ID_DUPLICATE		 			= 1;
	public final static int DLG_ID_CLEAR_CALLHISTORY			= 2;
	public final static int DLG_ID_NET_ANORMAL	 				= 3;
	public final static int DLG_ID_CALL_RESULT_UNREGIST			= 4;
	public final static int DLG_ID_CALL_RESULT_OFFLINE			= 5;
	public final static int DLG_ID_IM_LOGOUT					= 6;
	public final static int DLG_ID_CONTACT_DEL					= 7;
	public final static int DLG_ID_CONTACT_BLOCK				= 8;
	public final static int DLG_ID_CALL							= 9;
	public final static int DLG_ID_EXIT_CONVERSATION			= 10;
	public final static int DLG_ID_PSTN							= 11;
	public final static int DLG_ID_NOTICE_UPDATE_VERSION		= 12;
	public final static int DLG_ID_NOTICE_WHETHER_UPDATE_VERSION	= 13;
	public final static int DLG_ID_LEAVE_CONF_REASON			= 14;
	public final static int DLG_ID_RECONNECT_CONF_REASON		= 15;
	public final static int DLG_ID_AUTH_FAIL			= 16;
 
	private SparseArray<TbDialog>  	msparseArrayDlg;
	
    public TbDialogMgr() {
        super();
        
        msparseArrayDlg = new SparseArray<TbDialog>();
    }

    /**
     * @Description: 显示对话框
     */
    public void showTbDlg(int dialogID,  Context context, CharSequence message, CharSequence title
    		 , CharSequence firstBtn, View.OnClickListener firstOnClick, CharSequence secBtn, 
    		 View.OnClickListener secOnClick, CharSequence thridBtn, View.OnClickListener thridOnClick) {
    	
    	// Not cancelable and not closed by outside touches, so only the button listeners or
    	// closeTbDlg remove it.
    	TbDialog tbDlg = new TbDialog(context);
    	tbDlg.setCanceledOnTouchOutside(false);
    	tbDlg.setTitle(title);
    	tbDlg.setShowMsg(message);
    	tbDlg.setFisrtBtnText(firstBtn, firstOnClick);
    	tbDlg.setSecBtnText(secBtn, secOnClick);
    	tbDlg.setThridBtnText(thridBtn, thridOnClick) ;
    	// The old dialog must be closed before put, since put would overwrite its entry and leave
    	// it on screen with no way to reach it by id.
    	closeTbDlg(dialogID);
    	tbDlg.setCancelable(false);
    	tbDlg.show();
    	
    	// Stored after show so closeTbDlg(dialogID) can dismiss it later.
    	msparseArrayDlg.put(dialogID, tbDlg);
    }
    
    public void showTbDlg(int dialogID,  Context context, CharSequence message, CharSequence title
    		, CharSequence firstBtn, View.OnClickListener firstOnClick, CharSequence secBtn, View.OnClickListener secOnClick) {
    	// Null third-button text makes TbDialog hide that button.
    	showTbDlg(dialogID, context, message, title, firstBtn, firstOnClick, secBtn, secOnClick, null, null);
    }
    
    /**
     * @Description: 显示带勾选框的对话框
     */
    public void showTbDlg(int dialogID,  Context context, CharSequence message, CharSequence title
    		, CharSequence firstBtn, View.OnClickListener firstOnClick, CharSequence secBtn, View.OnClickListener secOnClick 
            , boolean bCheckBox, CompoundButton.OnCheckedChangeListener checkListener) {
    	
    	TbDialog tbDlg = new TbDialog(context);
    	tbDlg.setCanceledOnTouchOutside(false);
    	tbDlg.setTitle(title);
    	tbDlg.setShowMsg(message);
    	tbDlg.setFisrtBtnText(firstBtn, firstOnClick);
    	tbDlg.setSecBtnText(secBtn, secOnClick);
    	tbDlg.setCancelable(false);
        // The third button is never set here, so its default empty text keeps it hidden.
        tbDlg.setCheckBox(bCheckBox, checkListener);
    	closeTbDlg(dialogID);
    	tbDlg.show();
    	
    	msparseArrayDlg.put(dialogID, tbDlg);
    }
    
    public void showTbDlg(int dialogID,  Context context, String message, String title
    		, String firstBtn, View.OnClickListener firstOnClick) {
    	showTbDlg(dialogID, context, message, title, firstBtn, firstOnClick, null, null);
    }
    
    public void showTbDlg(int dialogID,  Context context, String message, int titleId
    		, int firstBtnId, View.OnClickListener firstOnClick) {
    	// Title and button text come from resources; the message is used as given and no second
    	// button is shown.
    	showTbDlg(dialogID, context, message, context.getResources().getString(titleId)
    			, context.getResources().getString(firstBtnId), firstOnClick, null, null);
    }
    
    public void showTbDlg(int dialogID, Context context, int msgId, int titleId,
    					  int firstBtnId, View.OnClickListener firstOnClick) {
    	// 0 as secBtnId means no second button; the ten-argument int overload turns it into null
    	// text.
    	showTbDlg(dialogID, context, msgId, titleId, firstBtnId, firstOnClick, 0, null);
    } 
    
    public void showTbDlg(int dialogID, Context context, int msgId, int titleId,
			  int firstBtnId, View.OnClickListener firstOnClick,
			  int secBtnId, View.OnClickListener secOnClick) {
    	showTbDlg(dialogID, context, msgId, titleId, firstBtnId, firstOnClick, 
     		   secBtnId, secOnClick, 0, null);
    } 
    
    public void showTbDlg(int dialogID, Context context, int msgId, int titleId,
			  			  int firstBtnId, View.OnClickListener firstOnClick,
			  			  int secBtnId, View.OnClickListener secOnClick, 
			  			  int thridBtnId, View.OnClickListener thridOnClick) {
    	String firstBtn = null;
    	// 0 marks an absent button: its text stays null and TbDialog hides it. msgId and titleId
    	// are not checked, so they must be real string resources.
    	if ( 0 !=  firstBtnId) {
    		firstBtn = context.getResources().getString(firstBtnId);
    	}
    
    	String secBtn = null;
    	if ( 0 !=  secBtnId) {
    		secBtn = context.getResources().getString(secBtnId);
    	}
    	
    	String thridBtn = null;
    	if ( 0 !=  thridBtnId) {
    		thridBtn = context.getResources().getString(thridBtnId);
    	}
    	
    	
    	showTbDlg(dialogID, context, context.getResources().getString(msgId), context.getResources().getString(titleId),
    			firstBtn, firstOnClick, secBtn, secOnClick, thridBtn, thridOnClick) ;
    }
    
    
    public void closeTbDlg(int dialogID) {
       	// An unknown id gives null, so closing an id with no dialog only performs the remove,
       	// which changes nothing.
       	TbDialog tbDlg = msparseArrayDlg.get(dialogID);
       	if (tbDlg != null) {
       		tbDlg.dismiss();
       	}
       	
       	msparseArrayDlg.remove(dialogID);
    }
}
