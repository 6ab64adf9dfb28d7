/*
 * Shows the paged list of appointment reminders. onCreate wires an adapter and a scroll listener
 * to a list that the adapter shares by reference. onStart reloads from page 1 and subscribes to
 * push messages, and onStop unsubscribes. refresh and loadMore both start a LoadGuahaoAlertsTask
 * and share the loading flag, page counter and total, so no new load starts while loading is set.
 */
package com.talvetor.guahao.message;

import android.graphics.drawable.Drawable;
import com.actionbarsherlock.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.GuahaoAlert;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.message_guahao_list)
public class MessageGuahaoActivity extends BaseActivity2 implements View.OnClickListener, PushMessageHandler {
	List<GuahaoAlert> alerts;
	MessageGuahaoAdapter adapter;
	@InjectView(R.id.listView)
	private ListView listView;
	@InjectView(R.id.tv_empty)
	TextView emptyView;
	@Inject
	ServerStub mStub;

	MessageManager pushReceiverManager;
	StorageManager appManager;

	boolean loading;
	int page = 0;
	int pageSize = 20;
	/**
	 * -1 means the total is not yet known, which lets loadMore fetch without the size check.
	 */
	int total = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();

		pushReceiverManager = MessageManager.getInstance(this, mStub);
		appManager = StorageManager.getInstance(this);
		alerts = new ArrayList<GuahaoAlert>();
		adapter = new MessageGuahaoAdapter(this, alerts, mStub);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new MessageGuahaoScrollListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		refresh();
		// The handler is added here and removed in onStop, so push handling is active only while
		// the screen is started.
		pushReceiverManager.addMessageHandler(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		pushReceiverManager.removeMessageHandler(this);
	}

	private void initActionBar() {
		Drawable drawable = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBar ah = ActionBarHelper.setup(this, getSupportActionBar(), drawable, "预约挂号提醒");
		ah.setHomeButtonEnabled(true);
	}

	final void loadMore() {
		if(loading) {
			return;
		}
		// Loading stops once the known total is reached: with total 45 and 40 alerts loaded
		// another page is requested, but with 60 loaded it is not.
		if(total >= 0 && (alerts.size() >= total)) {
			return;
		}
		loading = true;
		++page;
		new LoadGuahaoAlertsTask(this, this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.actionbar_home_btn: // Home
				finish();
				break;
		}
	}

	private void refresh() {
		if(loading) {
			return;
		}
		loading = true;
		// The adapter holds this same list object, so clearing it empties the adapter's data as
		// well.
		alerts.clear();
		page = 1;
		new LoadGuahaoAlertsTask(this, this).execute();
	}

	@Override
	public boolean doHandlerMessage(BaseMessage message) {
		boolean isFound = false;
		// Only transfer type 3 triggers a reload; returning true reports the message as handled,
		// and any other type returns false.
		if (message.getTransferType() == 3) {
			isFound = true;
			refresh();
		}
		return isFound;
	}
}
