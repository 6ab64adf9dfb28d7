/*
 * Shows a short text in a full-width, non-interactive popup placed over an anchor view. The popup
 * hides 3 seconds after the latest showToast. clear cancels the timer and drops the popup, after
 * which showToast displays nothing but still schedules a hide.
 */
package com.dorraria.conf.ghw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

public class ToastShowOnTop {
	private Handler mhandler = new Handler(new HandlerToast());
	protected PopupWindow mpopupWindow;
	private Context 	mContext;
	private TextView mtvToast;

	public ToastShowOnTop(Context mContext) {
		if (mpopupWindow == null) {
			mpopupWindow = new PopupWindow(mContext);
		}
		this.mContext = mContext;
		View view = View.inflate(mContext, LayoutIds.toast_show_on_top, null);
		mpopupWindow.setContentView(view);
		mtvToast = (TextView) view.findViewById(Id.ghw_toast_tv);
		// A ColorDrawable of 0 gives a fully transparent background.
		mpopupWindow.setBackgroundDrawable(new ColorDrawable(0));
		mpopupWindow.update();
		mpopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mpopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// With touch and focus off, the popup takes no input.
		mpopupWindow.setTouchable(false);
		mpopupWindow.setFocusable(false);
		mpopupWindow.setOutsideTouchable(false);
		// Measures the content with unspecified size specs (0).
		mpopupWindow.getContentView().measure(0, 0);
	}

	public void showToast(View v,int id) {
		showToast(v, mContext.getResources().getString(id));
	}

	public void showToast(View v,String info) {
		if (mpopupWindow != null) {
			// A y offset of minus the anchor's measured height puts the popup's top at the
			// anchor's top, so it overlays the anchor.
			mpopupWindow.showAsDropDown(v, 0, -v.getMeasuredHeight());
			mtvToast.setText(info);
		}
		// Each call restarts the timer, so the newest text stays a full 3 seconds.
		mhandler.removeMessages(0);
		mhandler.sendEmptyMessageDelayed(0, 3000);
	}

	public void clear() {
		mhandler.removeMessages(0);
		if (mpopupWindow != null) {
			mpopupWindow.dismiss();
			// Once null, this instance can no longer show; a new ToastShowOnTop is needed.
			mpopupWindow = null;
		}
	}

	// Hides the toast when the display timer fires.
	class HandlerToast implements Handler.Callback {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mpopupWindow != null)
					mpopupWindow.dismiss();
				break;
			}
			return (false);
		}
	}
}
