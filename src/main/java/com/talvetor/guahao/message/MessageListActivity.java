package com.talvetor.guahao.message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.push.message.PushMessageUtil;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.ListPickerDialog;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.consult.after.followupvisit.ConsultDoctorApplyActivity;
import com.talvetor.guahao.consult.after.followupvisit.MyConsultActivity;
import com.talvetor.guahao.consult.before.alldepartment.image.MyBeforeConsultActivity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.doctor.home.DoctorTrendsActivity;
import com.lanberio.finddoctor.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * Lists one summary row per message session. Rows are reloaded on every resume and on any push
 * whose transfer type is not 11, and a long press removes one.
 */
@ContentView(R.layout.activity_message_llist)
public class MessageListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, PushMessageHandler {

    @InjectView(R.id.message_list)
    private ListView messageList;

    @InjectView(R.id.tv_empty)
    private View emptyView;

    StorageManager messageHelper;

    List<BaseMessage> messages;

    private MessageListAdapter adapter;

    private MessageManager pushReceiver;

    @Inject
    private ServerStub mStub;

    /**
     * These are instance constants, not static ones. Each derives from INDEX_FIRST, giving 0, 1, 2
     * and 3.
     */
    public final int INDEX_FIRST = 0;

    public final int INDEX_SECOND = INDEX_FIRST + 1;

    public final int INDEX_THIRD = INDEX_FIRST + 2;

    public final int INDEX_FOURTH = INDEX_FIRST + 3;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
        messageHelper = StorageManager.getInstance(this);
        // This manager is registered with in onStart and released in onStop, so pushes reach this
        // screen only while it is visible.
        pushReceiver = MessageManager.getInstance(this, mStub);

    }

    @Override
    protected void onResume() {
        // Reloading on each resume picks up the unread counts that onItemClick reset before
        // leaving this screen.
        loadMessages();
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pushReceiver.addMessageHandler(this);
    }

    @Override
    protected void onStop() {
        pushReceiver.removeMessageHandler(this);
        super.onStop();
    }

    private void initActionBar() {
        Drawable img = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper.setup(this,
                this.getSupportActionBar(), img, "消息");
    }

    private void loadMessages() {
        new MessageLoadTask(this, this).execute();
    }

    /**
     * Click handlers are attached only when there are rows. They index the messages field, so that
     * field must hold the same list given to the adapter here.
     */
    void showMessages(List<BaseMessage> messages) {
        if (messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            adapter = new MessageListAdapter(this, messages);
            messageList.setAdapter(adapter);
            messageList.setOnItemClickListener(this);
            messageList.setOnItemLongClickListener(this);
        } else {
            messageList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        showDeleteDialog(position);
        return true;
    }

    /**
     * The picker has a single entry, and choosing it confirms deletion of the row at this
     * position.
     */
    private void showDeleteDialog(int position) {
        final List<String> dataList = new ArrayList<String>();
        dataList.add("确认删除");
        DeleteConfirmListener clicker = new DeleteConfirmListener(this,
                position);
        ListPickerDialog listDialog = new ListPickerDialog(this, dataList,
                1, null, clicker);
        listDialog.show();
    }

    /**
     * Deletes every stored message of this session and transfer type, clears the matching
     * notifications, then drops the row. The position must still index the list the adapter is
     * showing.
     */
    final void deleteMessage(int position) {
        BaseMessage m = messages.get(position);
        messageHelper.deleteBaseMessagesBySession(m.getTransferType(),
                m.getSessionId());
        clearNotification(m);
        messages.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Types 15, 16, 18 and 20 share the consult notification group, and any unlisted type clears
     * nothing.
     */
    private void clearNotification(BaseMessage message) {
        switch (message.getTransferType()) {
            case 3:
                messageHelper.clearGuahaoAlerts();
                break;
            case 4:
                messageHelper.clearCaseAlerts();
                break;
            case 5:
                messageHelper.clearAfterConsultAlerts();
                break;
            case 15:
            case 16:
            case 18:
            case 20:
                messageHelper.clearConsultAlerts();
                break;
            case 19:
                messageHelper.clearWeiYiMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        BaseMessage message = messages.get(position);

        Intent intent = new Intent();
        int messageType = message.getTransferType();
        // Types 11 and 14 open a web page from the message's second extra column, and the rest
        // open native screens. An unlisted type returns before the unread count is reset.
        switch (messageType) {
            case 11:
                intent = WebShareAcvtiity.createIntent(this,
                        PushMessageUtil.getUrl(message.get_expColumn2()), true, 1);
                break;
            case 3:
                intent.setClass(this, MessageGuahaoActivity.class);
                break;
            case 4:
                intent.setClass(this, MessageCaseActivity.class);
                break;
            case 8:
            case 9:
                intent.setClass(this, DoctorTrendsActivity.class);
                break;
            case 5:
                intent.setClass(this, MessageAfterConsultActivity.class);
                break;
            case 15:
            case 16:
            case 18:
            case 20:
                intent.setClass(this, MessageConsultActivity.class);
                break;
            case 7:
            case 12:
                intent.setClass(this, MyConsultActivity.class);
                break;
            case 17:
                intent=ExpertConsultingListActivity.newIntent(this,message.getSessionId());
                break;
            case 6:
                intent.setClass(this, ConsultDoctorApplyActivity.class);
                break;
            case 13:
                intent.setClass(this, MyBeforeConsultActivity.class);
                break;
            case 19:
                intent.setClass(this, MessageWeiyiActivity.class);
                break;
            case 14:
                String url = PushMessageUtil.getUrl(message.get_expColumn2());
                String token = ((GuahaoApplication) getApplicationContext()).getAccount().getToken();
                // The token is added only when present and is URL-encoded. Because '&' is used,
                // the URL from getUrl must already have a query part.
                if (null != token && !token.equals("")) {
                    try {
                        url = url + "&token=" + URLEncoder.encode(token, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // UTF-8 is a charset every Java platform must support, so this branch is
                        // not expected to run.
                        e.printStackTrace();
                    }
                }
                intent = WebShareAcvtiity.createIntent(this, url,
                        false, 2);

                break;
            default:
                return;
        }
        // Reached only for handled types, so the unread count resets just when a screen actually
        // opens.
        messageHelper.resetBaseMessageNum(message.getTransferType(),
                message.getSessionId());
        this.startActivity(intent);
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
    public boolean doHandlerMessage(BaseMessage m) {
        if (m.getTransferType() != 11) {
            loadMessages();
            return true;
        }
        return false;
    }

}
