/*
 * Waiting dialog that shows a message and, when button text has been set, one extra button from a
 * fixed layout. The setters only store values and onCreate copies them into the views, so they
 * must be called before the dialog is first shown.
 */
package com.tb.base.ui.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 
 * 功能描述: 等待对话框
 */
public class TBWaitingDialog extends AlertDialog {

	private CharSequence mszShowMsg  = "";
	private CharSequence mszFirstBtnText = "";
	private View.OnClickListener mclickListner = null;
	
	public TBWaitingDialog(Context context) {
		super(context);
		
	}

	public TBWaitingDialog(Context context, int theme) {
		super(context, theme);
	
	}
	
	/**
	 * @Description: 设置显示的对话框提示文字
	 */
	public void setShowMsg(CharSequence szMsg){
		mszShowMsg = szMsg;
	}
	
	
	/**
	 * @Description:  设置第一个btn 的文字和点击监听
	 */
	public void setFisrtBtnText(CharSequence pszText, View.OnClickListener pclickListner){
		mszFirstBtnText = pszText;
		mclickListner = pclickListner;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dlg_tb_progress);
		TextView tv = (TextView)findViewById(Id.dlg_progress_tv_msg);
		tv.setText(mszShowMsg);
		
		// Text must not be null here; the default empty text leaves the button as the layout
		// defines it.
		if (!mszFirstBtnText.equals("")) {
			Button btn = (Button)findViewById(Id.dlg_progress_btn_exit);
			btn.setVisibility(View.VISIBLE);
			btn.setText(mszFirstBtnText);
			btn.setOnClickListener(mclickListner);
		}
	}

	
}
