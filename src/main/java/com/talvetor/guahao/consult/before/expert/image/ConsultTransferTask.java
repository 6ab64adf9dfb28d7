/*
 * Sends the transfer request for the adapter's consult and then opens the consulting list screen
 * for the id the server returns. call runs requestTransfer on the task, and its String result
 * reaches onSuccess, which hands it to openConsultingList. The consult id, consult state, service
 * and activity all come from the adapter's package-visible fields, so they must be set before
 * execute is called.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultingListActivity;

import org.json.JSONException;

class ConsultTransferTask extends BaseAsyncTask {
		final ExpertConsultingListAdapter adapter;

		@Override
		public Object call() throws OperationFailedException, JSONException {
				return requestTransfer();
		}

		@Override
		protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
				openConsultingList((String) result);
		}

		protected ConsultTransferTask(ExpertConsultingListAdapter adapter,
				Activity context) {
				super(context);
				this.adapter = adapter;
		}

		public String requestTransfer() throws OperationFailedException,
				JSONException {
				// The String returned here is the id that openConsultingList later receives.
				return adapter.service.transferGeneralConsult(adapter.consultId);
		}

		protected void openConsultingList(String longId)
				throws PackageManager.NameNotFoundException {
				// Lets the base class handle the result first, then builds and starts the next
				// screen.
				super.onSuccess(longId);
				// Only the consult id is set on this entity before it is handed to the new screen.
				BeforeConsultHistoryEntity temp = new BeforeConsultHistoryEntity();
				temp.setConsultId(adapter.consultId);
				Intent intent = BeforeConsultingListActivity.newIntent(
						adapter.activity, longId, "咨询详情", adapter.consultState,
						temp);
				context.startActivity(intent);
		}
}
