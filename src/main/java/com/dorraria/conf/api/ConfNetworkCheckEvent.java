/*
 * Samples the conference's upload and download rates once per second on a Handler. It shows a
 * notification popup over an anchor view while the network looks poor and dismisses it once the
 * network recovers. startNetCheck schedules the first check, and each _checkNet run reschedules
 * itself. Checks therefore continue until stopNetCheck removes the pending callback and clears
 * both streak counters. The popup is held in a single field, so at most one is shown at a time.
 */
package com.dorraria.conf.api;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tb.base.ui.notification.TbPopwndNotificaition;
import com.tb.conf.api.TBConfMgr;
import com.dorraria.base.app.TbConfClientGlobalApp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.StringIds;

public class ConfNetworkCheckEvent {
	private static final int LOSS_PERCENT_LOWER_LIMINT = 80;// 丢包率阈值
	/**
	 * Number of consecutive bad readings before the popup is shown, and also the number of
	 * consecutive good readings before it is dismissed.
	 */
	private static final int LOSS_COUNT = 2;
	
	private Runnable						mrunableNetCheck = new Runnable() {

		@Override
		public void run() {
			_checkNet();
		}};
		/**
		 * Created without a Looper, so checks run on the thread that constructs this object.
		 */
		private Handler							mhandlerNetCheck = new Handler();
		private TbPopwndNotificaition			mwndCheckNet = null;
		private int								mnCountOfLoss = 0;
		private int								mnCountOfNormal = 0;
		private TbConfClientGlobalApp			mApp = null;
		private TBConfMgr						mTbConfMgr = null;
		private Activity						mContext = null;
		private View							mviewAchor = null;

		private Logger LOG = LoggerFactory.getLogger(ConfNetworkCheckEvent.class);

		public ConfNetworkCheckEvent(Activity context,TBConfMgr tbConfMgr,View viewAchor) {
			mTbConfMgr = tbConfMgr;
			mContext = context;
			mviewAchor = viewAchor;
			mApp = TbConfClientGlobalApp.getInstance();
		}

		public void startNetCheck(long delayMillis) {
			mhandlerNetCheck.postDelayed(mrunableNetCheck, delayMillis);
		}
		/**
		 * Leaves any shown popup in place; dissmissPop removes it.
		 */
		public void stopNetCheck() {
			mhandlerNetCheck.removeCallbacks(mrunableNetCheck);
			mnCountOfLoss = 0;
			mnCountOfNormal = 0;
		}
		
		public void dissmissPop() {
			if (mwndCheckNet != null) {
				mwndCheckNet.dismiss();
				mwndCheckNet = null;
			}
		}


		/**
		 * Returns -1 when the activity is finishing, -2 when a popup is already showing, and 0
		 * after showing a new one.
		 */
		public int			showPopup(View viewAchor) {


			if (mContext.isFinishing())
				return -1;
			if (mwndCheckNet != null) {
				return -2;
			}

			mwndCheckNet = new TbPopwndNotificaition(mContext);

			// GHW clients get a popup with their own network-check text.
			if (mApp.getConfApi().getConfConfigEvent().isGHWClient()) {
				mwndCheckNet = new TbPopwndNotificaition(mContext, StringIds.ghw_tv_network_check);
			} else {
				mwndCheckNet = new TbPopwndNotificaition(mContext);
			}
			mwndCheckNet.showWnd(viewAchor, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			return 0;
		}

		final void			_checkNet() {

			int upRate = mTbConfMgr.ConfGetUpRate();
			int downRate = mTbConfMgr.ConfGetDownRate();

			// A reading counts as loss if either rate is under 80, and as normal only if both
			// rates are over 80. A reading of exactly 80 on one side, with the other side at or
			// above 80, changes neither counter. Example: up 75 and down 95 is a loss, while up 80
			// and down 95 is ignored.
			if (upRate < LOSS_PERCENT_LOWER_LIMINT || downRate < LOSS_PERCENT_LOWER_LIMINT) {
				mnCountOfNormal = 0;
				mnCountOfLoss ++;

				// Equality rather than >= shows the popup once per loss streak. Further losses
				// push the count past 2 without showing it again.
				if (LOSS_COUNT == mnCountOfLoss) {
					int ret = showPopup(mviewAchor);
					LOG.debug("_checkNet()," + "loss,upRate,"+ upRate + ",downRate,"+ downRate + ",ret," + ret);
				}
			} else if (upRate > LOSS_PERCENT_LOWER_LIMINT && downRate > LOSS_PERCENT_LOWER_LIMINT) {
				mnCountOfLoss = 0;
				mnCountOfNormal ++;

				if (LOSS_COUNT == mnCountOfNormal) {
					mnCountOfNormal = 0;
					dissmissPop();					
				}
			}

			mhandlerNetCheck.postDelayed(mrunableNetCheck, 1000);
		}

}
