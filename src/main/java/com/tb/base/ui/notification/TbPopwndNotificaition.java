/*
 * Popup over an anchor view that shows one line of text, falling back to a network-check string
 * when no text is given.
 */
package com.tb.base.ui.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tb.base.ui.control.popwnd.BasePopupWindows;

import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.StringIds;

public class TbPopwndNotificaition extends BasePopupWindows implements PopupWindow.OnDismissListener
{
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL   = 1;
	
	private String mszTextShow = "";
	private int mOrientation = VERTICAL;
	public TbPopwndNotificaition(Context context) {
		this(context,VERTICAL,"");
	}
	
	public TbPopwndNotificaition(Context context,int id) {
		this(context,VERTICAL,context.getString(id));
	}
	
	public TbPopwndNotificaition(Context context,int orientation, String pszText) {
		super(context);
		this.mOrientation = orientation;
		this.setViewTouchable(false);
		this.mszTextShow = pszText;
		
		setContentView(LayoutIds.popwnd_conf_net_check);	
	}
	
	@Override
	public void onShow(View v) {
		
		// showAsDropDown places the popup below the anchor; subtracting the anchor's height lifts
		// it so both tops line up, e.g. a 48px anchor gives y offset -48.
		mwndPop.showAsDropDown(v, 0, -1 * v.getHeight());
	}

	@Override
	public void onViewCreate(View rootView) {
		
		TextView mTVWindowShow = (TextView) rootView.findViewById(Id.popwnd_check_net_tv_msg);
		
		// isEmpty treats null as empty, so null or "" text from any constructor shows the
		// tv_network_check resource.
		if (TextUtils.isEmpty(mszTextShow)) {
			mTVWindowShow.setText(StringIds.tv_network_check);
		}
		else {
			mTVWindowShow.setText(mszTextShow);
		}

	}

	@Override
	public void onDismiss() {
		
	}

}
