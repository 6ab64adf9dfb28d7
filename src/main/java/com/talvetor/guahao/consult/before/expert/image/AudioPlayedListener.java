/*
 * Marks a message's audio as played when its open state changes and writes that message back to
 * local storage through the StorageManager reached from the adapter's activity.
 */
package com.talvetor.guahao.consult.before.expert.image;

import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.consult.base.OpenableListener;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

class AudioPlayedListener implements OpenableListener {
		final ExpertConsultingListAdapter adapter;
		private BeforeConsultHistoryMessage message;

		public AudioPlayedListener(ExpertConsultingListAdapter adapter,
				BeforeConsultHistoryMessage message) {
				this.adapter = adapter;
				this.message = message;
		}

		@Override
		public void onOpenChanged() {
				// State 1 is the value bindMessage reads back as read, so saving it keeps the
				// played mark when the row is bound again.
				message.set_audioState(1);
				StorageManager.getInstance(adapter.activity)
						.saveBeforeConsultHistoryMessageIfPresent(
								message);
		}
}
