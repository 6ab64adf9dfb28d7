/*
 * Shows consult alerts from a single page and reloads them when a matching push message arrives.
 * onCreate gives the shared alerts list and the injected stub to the adapter, sets a scroll
 * listener and requests the first page. Unlike the other message screens, paging is capped by
 * pageLimit rather than by a server total. The screen is registered with the push message manager
 * from onStart to onStop, and a matching message clears the list and loads page one again.
 */
package com.talvetor.guahao.message;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.ConsultAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.message_guahao_list)
public class MessageConsultActivity extends BaseActivity2 implements
		View.OnClickListener, PushMessageHandler {

	@InjectView(R.id.tv_empty)
	TextView emptyView;

	@InjectView(R.id.listView)
	private ListView listView;

	MessageConsultAdapter adapter;
	/**
	 * Shared by reference with the adapter, so clearing or filling it here is what the list shows.
	 */
	List<ConsultAlert> alerts;
	private MessageManager pushReceiver;
	StorageManager unreadManager;
	boolean loading;

	@Inject
	private ServerStub mStub;

	int page = 0;
	/**
	 * With a limit of 1, loadNextPage lets through only the request that moves page from 0 to 1,
	 * so scrolling never asks for a second page.
	 */
	int pageLimit = 1;
	int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActionBar();

		unreadManager = StorageManager.getInstance(this);
		pushReceiver = MessageManager.getInstance(this, mStub);
		alerts = new ArrayList<ConsultAlert>();
		// The stub is passed on to the adapter as well as used for the push manager.
		adapter = new MessageConsultAdapter(this, alerts, mStub);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageConsultScrollListener(this));

		loadNextPage();
	}

	private void setupActionBar() {
		Drawable logo = getResources()
				.getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), logo, "医生咨询提醒").setHomeButtonEnabled(true);
	}

	final void loadNextPage() {
		// On the first call page is 0, which is below 1, so it loads and page becomes 1. Every
		// later call sees 1 >= 1 and returns, and so does any call made while loading is true.
		if (loading || page >= pageLimit) {
			return;
		}
		loading = true;
		page++;
		LoadConsultAlertsTask task = new LoadConsultAlertsTask(this, this);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the removal in onStop, so pushes reach this screen only while it is started.
		pushReceiver.addMessageHandler(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		pushReceiver.removeMessageHandler(this);
	}

	@Override
	public boolean doHandlerMessage(BaseMessage message) {
		boolean result = false;
		// a pushed consult alert reloads the list from the first page
		if (message.getTransferType() == 15) {
			// The reload sets page to 1 itself and runs the task directly, so the pageLimit and
			// loading checks do not apply here.
			alerts.clear();
			page = 1;
			LoadConsultAlertsTask task = new LoadConsultAlertsTask(this, this);
			task.execute();
			result = true;
		}
		// True only for transfer type 15, false for every other message.
		return result;
	}
}
