/*
 * Lists after-consult follow-up alerts page by page and reloads them when a matching push message
 * arrives. onCreate wires the shared alerts list into the adapter and a scroll listener, then asks
 * for the first page. loadNextPage uses loading, page and total to skip a request while one is
 * running or once every item is held. While the screen is started it is registered with the push
 * message manager, whose callbacks restart the list from page one.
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
import com.talvetor.guahao.dao.AfterConsultAlert;
import com.talvetor.guahao.dao.BaseMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.message_guahao_list)
public class MessageAfterConsultActivity extends BaseActivity2 implements
		View.OnClickListener, PushMessageHandler {

	@InjectView(R.id.tv_empty)
	TextView emptyView;

	@InjectView(R.id.listView)
	private ListView listView;

	AfterConsultAdapter adapter;
	/**
	 * Passed to the adapter by reference, so the items added here or cleared here are what the
	 * list shows.
	 */
	List<AfterConsultAlert> alerts;
	private MessageManager pushReceiver;
	StorageManager unreadManager;
	boolean loading;

	@Inject
	ServerStub mStub;

	int page = 0;
	int pageSize = 20;
	/**
	 * The value -1 means the total count is still unknown, which lets loadNextPage keep requesting
	 * pages.
	 */
	int total = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupActionBar();

		// The push manager is obtained with the injected stub, so onCreate must run before onStart
		// registers with it.
		pushReceiver = MessageManager.getInstance(this, mStub);
		unreadManager = StorageManager.getInstance(this);
		alerts = new ArrayList<AfterConsultAlert>();
		adapter = new AfterConsultAdapter(this, alerts);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AfterConsultScrollListener(this));

		loadNextPage();
	}

	private void setupActionBar() {
		Drawable logo = getResources()
				.getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper.setup(this, getSupportActionBar(), logo, "诊后随访提醒").setHomeButtonEnabled(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with the removal in onStop, so push messages reach this screen only while it is
		// started.
		pushReceiver.addMessageHandler(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		pushReceiver.removeMessageHandler(this);

	}

	final void loadNextPage() {
		// Returns without loading when a load is already running or every known item is held: with
		// total 45 and 45 alerts it stops, while a total of -1 never blocks.
		if (loading || (total >= 0 && alerts.size() >= total)) {
			return;
		}
		loading = true;
		// Advanced before the task is built, so the first call moves page from 0 to 1.
		page++;

		LoadAfterConsultAlertsTask task = new LoadAfterConsultAlertsTask(this,
				this);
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
	public boolean doHandlerMessage(BaseMessage message) {
		boolean result = false;
		// a pushed after-consult alert reloads the list from the first page
		if (message.getTransferType() == 5) {
			// The list is emptied and page set to 1 directly, so this reload does not check
			// loading or total the way loadNextPage does.
			alerts.clear();
			page = 1;
			LoadAfterConsultAlertsTask task = new LoadAfterConsultAlertsTask(
					this, this);
			task.execute();
			result = true;
		}
		// True only for transfer type 5; every other message returns false.
		return result;
	}
}
