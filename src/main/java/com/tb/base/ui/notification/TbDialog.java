/*
 * Configurable prompt dialog with an optional title, message, up to three buttons and a checkbox,
 * drawn from one custom layout. Setters only store text and listeners; onCreate, run when the
 * dialog is first shown, turns each stored value into a view's text and visibility. Null or empty
 * text counts as absent, so callers hide a part by passing null or leaving it unset.
 */
package com.tb.base.ui.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * 
 * 功能描述: 提示公共类
 */
public class TbDialog extends AlertDialog {

	private CharSequence mszShowMsg  = "";
	private CharSequence mszTitle = "";
	private CharSequence mszFirstBtnText = "";
	private CharSequence mszSecBtnText	= "";
	private CharSequence mszThridBtnText	= "";
	private boolean mbShowCheckBox = false;
	private View.OnClickListener mclickListnerFirst = null;
	private View.OnClickListener mclickListnerSec = null;
	private View.OnClickListener mclickListnerThrid = null;
	private CompoundButton.OnCheckedChangeListener mckCheckedChange = null;
	private Context	context = null;
	
	public TbDialog(Context context) {
		super(context);
		this.context = context;
	}

	public TbDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		
	}
	
	/**
	 * @Description: 设置显示的对话框提示文字
	 */
	public void setShowMsg(CharSequence szMsg){
		mszShowMsg = szMsg;
	}
	
	@Override
	public void setTitle(CharSequence pszTitle) {
		// Stores only and does not call the platform setTitle, so the title appears in the
		// layout's own title view instead of the dialog's title bar.
		mszTitle = pszTitle;
	}
	
	/**
	 * @Description:  设置第一个btn 的文字和点击监听
	 */
	public void setFisrtBtnText(CharSequence pszText, View.OnClickListener pclickListner){
		mszFirstBtnText = pszText;
		mclickListnerFirst = pclickListner;
	}
	
	/**
	 * @Description:  设置第二个btn 的文字和点击监听
	 */
	public void setSecBtnText(CharSequence pszText, View.OnClickListener pclickListner) {
		mszSecBtnText = pszText;
		mclickListnerSec = pclickListner;
	}

	/**
	 * @Description:  是否展示不再提示
	 */
	public void setCheckBox(boolean pbShow, CompoundButton.OnCheckedChangeListener pClickListner) {
		mbShowCheckBox = pbShow;
		mckCheckedChange = pClickListner;
	}

	/**
	 * @Description:  设置第三个btn 的文字和点击监听
	 */
	public void setThridBtnText(CharSequence pszText, View.OnClickListener pclickListner) {
		mszThridBtnText = pszText;
		mclickListnerThrid = pclickListner;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dlg_tb);
		
		// The first button is the layout's cancel view, the second its ok view and the third its
		// other view.
		Button btnFirst = (Button)findViewById(Id.dlg_tb_btn_cancel);
		TextView tvBlank1 = (TextView)findViewById(Id.dlg_tb_tv_blank_1) ;
		TextView tvBlank2 = (TextView)findViewById(Id.dlg_tb_tv_blank_2) ;
		Button btnSec = (Button)findViewById(Id.dlg_tb_btn_ok);
		TextView tvMsg = (TextView)findViewById(Id.dlg_tb_tv_msg);
		CheckBox cbMsg = (CheckBox)findViewById(Id.dlg_tb_ckbox_msg);
		TextView tvTitle = (TextView)findViewById(Id.dlg_tb_tv_title);
		Button btnThrid = (Button)findViewById(Id.dlg_tb_btn_other);
		
		if (mszShowMsg != null && !mszShowMsg.equals("")) {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(mszShowMsg);
		} else {
			tvMsg.setVisibility(View.GONE);
		}
		
		if (mszTitle != null && !mszTitle.equals("")) {
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(mszTitle);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
		
		// With no text the first button keeps the layout's own visibility, unlike the second and
		// third, which are set to GONE.
		if (mszFirstBtnText != null && !mszFirstBtnText.equals("")) {
			btnFirst.setVisibility(View.VISIBLE);
			btnFirst.setText(mszFirstBtnText);
			btnFirst.setOnClickListener(mclickListnerFirst);
		}
		
		if (mszSecBtnText != null && !mszSecBtnText.equals("")) {
			btnSec.setVisibility(View.VISIBLE);
			btnSec.setText(mszSecBtnText);
			btnSec.setOnClickListener(mclickListnerSec);
		} else {
			// The first spacer goes with the second button; it is turned back on below when a
			// third button exists.
			tvBlank1.setVisibility(View.GONE) ;
    		btnSec.setVisibility(View.GONE);
		}
		
		if (mszThridBtnText != null && !mszThridBtnText.equals("")) {
			btnThrid.setVisibility(View.VISIBLE);
			btnThrid.setText(mszThridBtnText);
			btnThrid.setOnClickListener(mclickListnerThrid);
			// Shows the first spacer even when the second button is hidden, e.g. first and third
			// buttons only: blank 1 is set GONE above and VISIBLE here, while blank 2 keeps the
			// layout's visibility.
			tvBlank1.setVisibility(View.VISIBLE) ;
		} else {
			btnThrid.setVisibility(View.GONE) ;
			tvBlank2.setVisibility(View.GONE);
		}
		
		
		// The listener is attached only when the box is shown.
		if (mbShowCheckBox) {
			cbMsg.setVisibility(View.VISIBLE);
			cbMsg.setOnCheckedChangeListener(mckCheckedChange);
		} else {
			cbMsg.setVisibility(View.GONE);
		}
	}

	
}
