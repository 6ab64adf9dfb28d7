/*
 * Looks up an appointment order by apply id through a background task, and builds a list dialog
 * with three fixed options whose row clicks go to a listener that holds the order and the dialog.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import roboguice.RoboGuice;

public class AppointmentConfirmHelper {
	@Inject
	ServerStub mStub;

	public static AppointmentConfirmHelper from(Context context) {
		return new AppointmentConfirmHelper(context);
	}

	private AppointmentConfirmHelper(Context context) {
		mStub = RoboGuice.getBaseApplicationInjector(
				(Application) context.getApplicationContext()).getInstance(
				ServerStub.class);
	}

	public void queryAppointmentStatus(String applyId, Activity activity) {
		new LoadAppointmentOrderTask(this, activity, applyId).execute();
	}

	void showConfirmDialog(Activity activity, AppointmentOrder order) {
		final String[] items = { "是，我已就诊", "否，我未就诊", "取消" };
		PopupItemAdapter adapter = new PopupItemAdapter(this, activity, items);
		ListDialog dialog = new ListDialog(activity, adapter);
		dialog.getTopText().setVisibility(View.VISIBLE);
		// OrderCommentItemClickListener receives the order and the dialog itself, so it can act on
		// the chosen row and then reach the dialog.
		dialog.getListView()
				.setOnItemClickListener(
						new OrderCommentItemClickListener(this, activity, order,
								dialog));
	}

}
