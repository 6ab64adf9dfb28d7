/*
 * Shows a paged list of WeiYiMessage entries read from local storage, appending each page to a
 * list shared with WeiyiMessageAdapter. loadNextPage starts a WeiyiLoadTask, which reads page and
 * pageSize from here and writes back page, maxPage and loading when it ends. WeiyiScrollListener
 * calls loadNextPage when the user reaches the bottom. While started, the activity is registered
 * with MessageManager, so a push of transfer type 15 clears the list and reloads from page 1.
 */
package com.talvetor.guahao.message;

import android.graphics.drawable.Drawable;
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
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.message_guahao_list)
public class MessageWeiyiActivity extends BaseActivity2 implements View.OnClickListener,
        PushMessageHandler {

    @InjectView(R.id.tv_empty)
    TextView emptyText;

    @InjectView(R.id.listView)
    private ListView listView;

    WeiyiMessageAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so the load task appends here and then
     * notifies the adapter.
     */
    List<WeiYiMessage> messages;

    StorageManager messageHelper;

    private MessageManager pushReceiver;

    /**
     * True while a load task runs; loadNextPage returns early so scroll events cannot start a
     * second task.
     */
    boolean loading;

    @Inject
    private ServerStub mStub;

    /**
     * The last page requested; starting at 0 with maxPage 1 lets the first call load page 1, after
     * which maxPage comes from the result.
     */
    int page = 0;

    int maxPage = 1;

    int pageSize = 20;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
        messageHelper = StorageManager.getInstance(this);
        pushReceiver = MessageManager.getInstance(this, mStub);
        messages = new ArrayList<WeiYiMessage>();
        adapter = new WeiyiMessageAdapter(this, messages, mStub);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new WeiyiScrollListener(this));

        loadNextPage();
    }


    private void initActionBar() {
        Drawable img = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,
                this.getSupportActionBar(), img, "微医消息").setHomeButtonEnabled(true);
    }


    final void loadNextPage() {
        if (loading) {
            return;
        }
        // Example: with 3 total pages, later scrolls load pages 2 and 3, then page equals maxPage
        // and no task starts.
        if (page < maxPage) {
            loading = true;
            ++page;
            new WeiyiLoadTask(this, this).execute();
        }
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
        pushReceiver.addMessageHandler(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pushReceiver.removeMessageHandler(this);
    }

    @Override
    public boolean doHandlerMessage(BaseMessage m) {
        if (m.getTransferType() == 15) {
            messages.clear();
            // This path sets page straight to 1 and neither checks nor sets loading.
            page = 1;
            new WeiyiLoadTask(this, this).execute();
            return true;
        }
        return false;
    }

}
