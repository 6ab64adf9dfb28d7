/*
 * Syncs a consult's messages. It finds the newest locally stored message and fetches every server
 * message after it in one page. It saves them and marks the consult read on the server and
 * locally. Then, on the UI thread, it downloads each message's audio and reloads the list from the
 * first page if anything new arrived.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.AudioFileHelper;
import com.talvetor.guahao.consult.after.followupvisit.FollowupHistoryPage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;

import java.util.List;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

/**
 * 从服务器取本地还没有的全科咨询消息，存入本地后刷新列表
 */
class MessageSyncTask extends RoboAsyncTask<List<BeforeConsultHistoryMessage>> {

	final BeforeConsultingListFragment fragment;
	private String consultId;

	MessageSyncTask(BeforeConsultingListFragment fragment, Context context, String consultId) {
		super(context);
		this.fragment = fragment;
		this.consultId = consultId;
	}

	@Override
	public List<BeforeConsultHistoryMessage> call() throws OperationFailedException, JSONException {
		BeforeConsultHistoryMessage latest = StorageManager.getInstance(context).getLatestBeforeConsultHistoryMessage(consultId);
		// 本地没有消息时从头取，否则从最近一条之后取
		long startId = -1;
		if (latest != null && latest.get_messageId() != null) {
			if (latest.get_messageId() != 0) {
				startId = latest.get_messageId() + 1;
			} else {
				startId = 1;
			}
		}
		// Asks for page 1 with a page size of 10000, so up to that many messages come back in one
		// call.
		FollowupHistoryPage page = fragment.mStub.listBeforeConsultDetails(consultId, startId, 1, 10000);
		if (page.getMessages() != null && page.getMessages().size() > 0) {
			StorageManager.getInstance(context).saveBeforeConsultHistoryMessages(page.getMessages());
		}
		// Marking the consult read runs even when nothing new arrived.
		fragment.mStub.setBeforeConsultRead(consultId);
		fragment.updateDbState(consultId);
		return page.getMessages();
	}

	@Override
	protected void onSuccess(List<BeforeConsultHistoryMessage> messages) throws Exception {
		super.onSuccess(messages);
		if (messages != null && messages.size() > 0) {
			AudioFileHelper audioHelper = new AudioFileHelper(fragment.getActivity());
			for (BeforeConsultHistoryMessage message : messages) {
				if (message.get_audio() != null && message.get_audio().length() > 0) {
					// Downloads are started with no callback.
					audioHelper.download(message.get_audio(), null);
				}
			}
			// Resets paging to page 0 with size 20. The loader increments before reading, so the
			// refresh starts again from page 1.
			fragment.messageListEntity.setPageNumber(0);
			fragment.messageListEntity.setPageSize(20);
			fragment.refresh();
		}
	}
}
