/*
 * Tracks conference time and fills the toolbar widgets that show it. setConfTimeRemainAndTotal
 * stores a remaining duration and stamps a start time from SystemClock.uptimeMillis.
 * updateConfTime then adds the uptime elapsed since that stamp to work out progress and remaining
 * time, and writes them to the progress bar and the time text. initToolBar must run on a shown
 * toolbar first: it binds the progress view (client user only) and the time text, and sets the
 * video icon from the self user's permission and state. Times are milliseconds and are shown as
 * mm:ss through secToTime.
 */
package com.dorraria.conf.ghw;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.base.ui.control.ProgressView;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfConfigEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.conference.res.DrawableIds;
import app.conference.res.Id;

public class GHWConfToolBarEvent {
	private TbConfClientGlobalApp mApp = null;
	private ProgressView mProgressView;
	private TextView mtvConfTimeRemain;
	private ConfConfigEvent mConfConfigEvent = null;
	/**
	 * Uptime in milliseconds at the last setConfTimeRemainAndTotal call with a non-negative
	 * remain; it is the base for elapsed time in updateConfTime.
	 */
	private long mlTimeStart = 0;
	private long mlDurationRemain;
	private long mlDurationTotal;
	private SimpleDateFormat mFormatMinute;

	public GHWConfToolBarEvent(TbConfClientGlobalApp app
			, Context context) {
		this.mApp = app;
		mFormatMinute = new SimpleDateFormat("mm:ss", Locale.getDefault());
		mConfConfigEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfConfigEvent();
	}

	/**
	 * Returns true only when the popup is non-null and showing; otherwise no view fields are
	 * bound.
	 */
	public boolean initToolBar(GHWConfToolbar itemPopup) {
		boolean result = false;
		if (itemPopup != null
				&& itemPopup.isShow()) {
			CTBUserEx infoSelf = mApp.getConfApi().getConfUsersEvent().getSelfUserInfo();
			View vContent = itemPopup.getContentView();
			// Only the client-user layout binds the progress view. Elsewhere mProgressView stays
			// null, so both time methods skip their progress branch.
			if (mConfConfigEvent.isGHWClientUser()) {
				mProgressView = (ProgressView) vContent.findViewById(Id.conf_progress_ghw);
			}
			mtvConfTimeRemain = (TextView) vContent.findViewById(Id.ghw_conf_time_total);

			infoSelf.HasPermissionSendAudio();

			ImageView ivVideoEO = (ImageView) vContent.findViewById(Id.menuVideoOn);
			// A user without send permission gets the disabled icon; otherwise the open or closed
			// icon follows IsVideoEnabled_USB.
			if (infoSelf.HasPermissionSendVideo()) {
				if (infoSelf.IsVideoEnabled_USB())
					ivVideoEO.setImageResource(DrawableIds.ghw_conf_toolbar_video_open_bg);
				else
					ivVideoEO.setImageResource(DrawableIds.ghw_conf_toolbar_video_close_bg);
			} else
				ivVideoEO.setImageResource(DrawableIds.ghw_ic_video_close_diable);

			result = true;
		}
		return (result);
	}

	public long updateConfTime() {
		long lRet = 0;
		// With total 600000, remain 300000 and 60000 ms since the stamp, progress is 600000 -
		// 300000 + 60000 = 360000 and timeRemain is 240000.
		long timeConfProgress = mlDurationTotal - mlDurationRemain + SystemClock.uptimeMillis() - mlTimeStart;
		long timeRemain = mlDurationTotal - timeConfProgress;
		// A negative remainder stays at 0, so an overrun shows "00:00".
		if (timeRemain >= 0)
			lRet = timeRemain;
		// The doctor view shows only the time elapsed since the start stamp, not the whole
		// progress.
		if (mConfConfigEvent.isGHWClientDoctor()
				&& mtvConfTimeRemain != null)
			mtvConfTimeRemain.setText(_formatTime(SystemClock.uptimeMillis() - mlTimeStart));
		if (mProgressView != null) {
			mProgressView.setProgress((int) timeConfProgress);
			// The remaining time is prefixed with a minus, for example 240000 shows as "-04:00".
			mtvConfTimeRemain.setText("-" + _formatTime(lRet));
		}
		return (lRet);
	}

	/**
	 * A negative remain leaves the start stamp unchanged and is stored as 0.
	 */
	public void setConfTimeRemainAndTotal(long lRemain, long lTotal) {
		if (lRemain >= 0)
			mlTimeStart = SystemClock.uptimeMillis();
		else
			lRemain = 0;
		mlDurationRemain = lRemain;
		// Uses the total stored before this call. lTotal is stored only inside the progress branch
		// below, so without a progress view mlDurationTotal keeps its old value.
		long lProcess = mlDurationTotal - mlDurationRemain;
		if (mConfConfigEvent.isGHWClientDoctor()
				&& mtvConfTimeRemain != null)
			mtvConfTimeRemain.setText(_formatTime(lProcess));
		if (mProgressView != null) {
			mlDurationTotal = lTotal;
			mProgressView.setMax((int) lTotal);
			mProgressView.setProgress((int) lProcess);
			// Unlike updateConfTime, this shows the remaining time without a minus sign.
			mtvConfTimeRemain.setText(_formatTime(mlDurationRemain));
		}
	}

	/**
	 * Integer division truncates to whole seconds, so 59999 ms becomes 59 and shows "00:59".
	 */
	private String _formatTime(long time) {
		return secToTime(time / 1000);
	}

	/**
	 * Minutes are not wrapped at 60, so 3725 s gives 62 minutes and 5 seconds, "62:05". Zero or
	 * negative input returns "00:00".
	 */
	public String secToTime(long time) {
		String timeStr = null;
		long minute = 0;
		long second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			second = time % 60;
			timeStr = unitFormat(minute) + ":" + unitFormat(second);
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with a leading zero; negative values and values of 10 or more are returned
	 * unchanged.
	 */
	public static String unitFormat(long i) {
		String retStr = null;
		if (i >= 0 && i < 10) {
			retStr = "0" + Long.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}
}
