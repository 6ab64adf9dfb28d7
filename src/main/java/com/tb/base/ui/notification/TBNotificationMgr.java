/*
 * Gathers the app's short-lived feedback in one object: a reusable waiting dialog, a yes/no
 * confirmation dialog, a centered custom-styled toast, and one status-bar notification. Each kind
 * is held in its own field, so a later show call reuses or replaces it and the matching close or
 * cancel method can reach it. Toasts are posted to a Handler made when the manager is built, so
 * their view work runs on that thread whichever thread calls ShowToast. The wait and confirm
 * dialogs are shown directly on the calling thread.
 */
package com.tb.base.ui.notification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.conference.res.DrawableIds;
import app.conference.res.StyleIds;

/**
 * 
 * 功能描述: 提示公共类
 */
public class TBNotificationMgr {

    public TBNotificationMgr() {
        super();
    }


    /**
     * Shared by every wait-dialog method and kept between show calls until closeWaitDlg clears it,
     * so a second show re-shows this object rather than stacking a new dialog.
     */
    private TBWaitingDialog			mDlgWaiting  	= null ;
    private Dialog					mYesNoDlg		=  null;
    /**
     * The no-argument constructor binds it to the Looper of the thread that builds the manager, so
     * that thread needs a Looper and every posted toast runs there.
     */
    private Handler 				m_handler 		= new Handler();
    /**
     * One Toast reused by all ShowToast calls; each call gives it a fresh TextView.
     */
    Toast 							mToast			= null;
    
    private NotificationManager 	nm 				= null;
    private Notification 			baseNF;	
    private NotificationCompat.Builder         				mnotifyBuilder;
    private PendingIntent 			pd;  	
	/**
	 * The only notification id used, so each notification() call replaces the shown one and
	 * cancelNotification removes it.
	 */
	private int 					Notification_ID_BASE	= 110;

    /**
     * @Description: 显示等待对话框
     */
    public void showWaitDlg(Context context, int stringId) {

        showWaitDlg(context, context.getResources().getString(stringId));
    }


    /**
     * @Description: 显示等待对话框
     */
    public void showWaitDlg(Context context, CharSequence message) {
        // Created lazily and then kept, so a different Context passed on later calls is ignored
        // while this dialog exists.
        if (null == mDlgWaiting) {
            mDlgWaiting = new TBWaitingDialog(context ,StyleIds.dialog);
        }
        mDlgWaiting.setCanceledOnTouchOutside(false);
        mDlgWaiting.setShowMsg(message);
        // Not cancelable, so the back key does not close it; closeWaitDlg does.
        mDlgWaiting.setCancelable(false);
        mDlgWaiting.show();
    }

    /**
     * @Description: 显示等待对话框带cancel
     */
    public void showWaitDlgWithCancel(Context context, int stringId, DialogInterface.OnCancelListener cancel_listenr) {
        showWaitDlgWithCancel(context, context.getResources().getString(stringId),cancel_listenr);
    }
    
    public void showWaitDlgWithCancel(Context context, CharSequence message, DialogInterface.OnCancelListener cancel_listenr) {
    	// The other listener is passed as null, which clears any listener left on the reused
    	// dialog by an earlier call.
    	showWaitDlgWithCancel(context, message, cancel_listenr, null) ;
    }
    
    public void showWaitDlgWithCancel(Context context, CharSequence message, DialogInterface.OnKeyListener pKeyListener) {
    	showWaitDlgWithCancel(context, message, null, pKeyListener) ;
    }

    /**
     * @Description: 显示等待对话框带cancel
     */
    public void showWaitDlgWithCancel(Context context, CharSequence message, DialogInterface.OnCancelListener cancel_listenr,
                                      DialogInterface.OnKeyListener pKeyListener) {
        if (null == mDlgWaiting) {
            mDlgWaiting = new TBWaitingDialog(context,StyleIds.dialog);
        }
        mDlgWaiting.setCanceledOnTouchOutside(false);
        mDlgWaiting.setShowMsg(message);
        // Cancelable, so the back key cancels it and fires cancel_listenr, while outside touches
        // still do not.
        mDlgWaiting.setCancelable(true);
        mDlgWaiting.setOnCancelListener(cancel_listenr);
        mDlgWaiting.setOnKeyListener(pKeyListener) ;
        mDlgWaiting.show();
    }


    /**
     * @Description: 显示等待对话框带一个btn
     */
    public void showWaitDlgWithOneBtn(Context context, CharSequence message, CharSequence btnText, View.OnClickListener pListener) {
        if (null == mDlgWaiting) {
            mDlgWaiting = new TBWaitingDialog(context,StyleIds.dialog);
        }
        mDlgWaiting.setCanceledOnTouchOutside(false);
        mDlgWaiting.setShowMsg(message);
        // TBWaitingDialog applies this text and listener in onCreate; with cancel off, the
        // button's listener or closeWaitDlg must close it.
        mDlgWaiting.setFisrtBtnText(btnText, pListener);
        mDlgWaiting.setCancelable(false) ;
        mDlgWaiting.show();
    }

    /**
     * @Description: 关闭等待对话框
     */
    public void closeWaitDlg() {
        if (null != mDlgWaiting) {
            // cancel() also fires any OnCancelListener set by showWaitDlgWithCancel; nulling the
            // field makes the next show build a new dialog with the new context.
            mDlgWaiting.cancel();
            mDlgWaiting = null;
        }
    }
    
    public void ShowConfirm(Context context, CharSequence pMsg, CharSequence positiveText, DialogInterface.OnClickListener listenerYes 
    		, CharSequence negativeText, DialogInterface.OnClickListener listenerNo)
    {
    	 // A new dialog with the fixed title each call; only the latest is kept, so
    	 // cancelConfirmDlg reaches just that one.
    	 mYesNoDlg = new AlertDialog.Builder(context)   
         .setTitle("提示")   
         .setMessage(pMsg) 
         .setPositiveButton(positiveText, listenerYes)   
         .setNegativeButton(negativeText, listenerNo)   
         .show();   
    }
    
    public void cancelConfirmDlg() {
        if (null != mYesNoDlg) {
        	mYesNoDlg.cancel();
        	mYesNoDlg = null;
        }
    }

    /**
     * 
     * @Description: 显示toast提示错误信息，后面显示错误码（直接show）
     */
    public void ShowToastError(Context context, String message, int error) {
        // Appends the code in parentheses, e.g. message "Login failed" with error 401 gives "Login
        // failed(401)", shown with the long duration.
        ShowToast(context, message + "(" + error + ")");
    }

    /**
     * 
     * @Description: 显示toast提示错误信息，后面显示错误码（直接show）
     */
    public void ShowToastError(Context context, int stringId, int error) {
        ShowToastError(context, context.getResources().getString(stringId), error);
    }

    /**
     * 
     * @Description: 显示toast提示信息（post to handle来show）
     */
    public void ShowToast(final Context context, final String message, final int length) {
    	// Posting moves all Toast and view work to m_handler's thread, so callers on a background
    	// thread can use this method.
    	m_handler.post(new Runnable() {
            @Override
            public void run() {
        		if (mToast == null) {
        			// Made once with empty text; its default view is replaced below by a centered
        			// white 20sp TextView on the toast_bg drawable.
        			mToast	= Toast.makeText(context, "", Toast.LENGTH_SHORT);
    			}
        		
        		TextView  view = new TextView(context);
        		view.setGravity(Gravity.CENTER);
        		view.setBackgroundResource(DrawableIds.toast_bg);
        		view.setText(message);
        		view.setTextSize(20);
        		view.setTextColor(Color.WHITE);
        		mToast.setView(view);
        		mToast.setDuration(length);
        		mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }
    
    public void ShowToast(final Context context, final String message) {
    	ShowToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 
     * @Description: 显示toast提示信息（post to handle来show）
     */
    public void ShowToast(final Context context, final int stringId, final int length) {
    	m_handler.post(new Runnable() {
            @Override
            public void run() {
        		if (mToast == null) {
        			mToast	= Toast.makeText(context, "", Toast.LENGTH_SHORT);
    			}
        		
        		TextView  view = new TextView(context);
        		view.setGravity(Gravity.CENTER);
        		view.setBackgroundResource(DrawableIds.toast_bg);
        		view.setText(stringId);
        		view.setTextColor(Color.WHITE);
        		view.setTextSize(20);
        		mToast.setView(view);
        		mToast.setDuration(length);
        		mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    
    public void ShowToast(final Context context, final int stringId) {	    
        ShowToast(context, stringId, Toast.LENGTH_LONG);
    }
    
    public void notification(Context context,  Class<?> activityClass, String text, int id) {
    	
	  	mnotifyBuilder = new NotificationCompat.Builder(context) 
		  				.setContentTitle("") 
		  				.setContentText(text) 
		  				.setSmallIcon(id);
		  				 
		Intent intent = new Intent(context, activityClass);
		  				
		// Request code 0 and no flags; tapping the notification starts activityClass.
		pd = PendingIntent.getActivity(context, 0, intent, 0); 
	  	mnotifyBuilder.setContentIntent(pd); 
		  						   
		baseNF = mnotifyBuilder.build(); 
	  						  
	  						  
		// Fetched once and cached; cancelNotification does the same, so either may be called
		// first.
		if (nm == null){
		  nm =  (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE); 
		}
		nm.notify(Notification_ID_BASE, baseNF);  
    }
    
    public void cancelNotification(Context context) {
		if (nm == null) {
			nm =  (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE); 
		}
		nm.cancel(Notification_ID_BASE);
    }
}
