/*
 * Shows and sends the messages of one consult in a list that pages upward. The fragment reads its
 * arguments in onCreateView. On every onStart it runs a state task and a sync task for the
 * consult, and it registers with the shared MessageManager for pushes and with FollowupVisitLoader
 * for send events; onStop removes both registrations. addEntityToList adds outgoing messages
 * straight into the adapter's list, dated one second after the latest entry, and sendMessage then
 * passes them to the loader. A push of transfer type 13 for the same consult id runs both tasks
 * again.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.UpPagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.push.message.PushMessageUtil;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.consult.after.followupvisit.FollowupTaskListener;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitLoader;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import roboguice.inject.InjectView;

public class BeforeConsultingListFragment extends UpPagedItemListFragment<BeforeConsultHistoryMessage> implements PushMessageHandler, ResendListener {
    /**
     * newInstance stores the arguments under these keys and onCreateView reads them back. The
     * consult id is put as a Serializable and read with getString, which works because the stored
     * value is a String.
     */
    private static final String KEY_CONSULTID = "com.talvetor.hejiankang.fragment.ConsultingListFragment.KEY_CONSULTID";

    private static final String KEY_STATE = "com.talvetor.hejiankang.fragment.ConsultingListFragment.KEY_STATE";

    private static final String KEY_REFER = "com.talvetor.hejiankang.fragment.ConsultingListFragment.KEY_REFER";

    @Inject
    ServerStub mStub;

    @InjectView(R.id.consulting_chat_reply_layout)
    BeforeChatReplyLayout replyLayout;

    String consultId;

    private int state;

    private MessageManager messageManager;
    /**
     * Paging state for this fragment; it is reset to page 0 with 20 items before each reload.
     */
    PageResult<BeforeConsultHistoryMessage> messageListEntity = new PageResult<BeforeConsultHistoryMessage>();

    @InjectView(R.id.consulting_chat_top_tv)
    private TextView topTv;

    BeforeConsultAdapter mAdapter;
    String doctorPhoto = "";

    BeforeConsultHistoryEntity referEntity;

    /**
     * Callbacks that wrap this fragment. listener is given to the adapter, and event is registered
     * with sendManager from onStart to onStop.
     */
    ResendListener listener = new ResendMessageCallback(this);
    private FollowupVisitLoader sendManager;
    private FollowupTaskListener event = new ConsultReplyCallback(this);

    public static BeforeConsultingListFragment newInstance(String consultId, int state , BeforeConsultHistoryEntity entity) {
        BeforeConsultingListFragment fragment = new BeforeConsultingListFragment();

        Bundle arg = new Bundle();
        arg.putSerializable(KEY_CONSULTID, consultId);
        arg.putInt(KEY_STATE, state);
        arg.putSerializable(KEY_REFER,entity);

        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The singletons and arguments are set up here, so they are ready before onViewCreated and
        // onStart use them.
        messageListEntity.setPageSize(20);
        messageManager = MessageManager.getInstance(getActivity(), mStub);
        sendManager = FollowupVisitLoader.getInstance(getActivity(), mStub);
        consultId = getArguments().getString(KEY_CONSULTID);
        state = getArguments().getInt(KEY_STATE);
        referEntity = (BeforeConsultHistoryEntity) getArguments().getSerializable(KEY_REFER);
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_consulting_before_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Input from the reply layout reaches this fragment through BeforeConsultInputListener.
        replyLayout.setChatReply(new BeforeConsultInputListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both tasks run on every start, so coming back to the screen reloads the consult state
        // and its messages.
        new ConsultStateLoadTask(this, getActivity(), consultId).execute();
        new MessageSyncTask(this, getActivity(), consultId).execute();
        // These registrations pair with the removals in onStop. Without the removals, the fragment
        // would keep receiving pushes and send events after it stops.
        messageManager.addMessageHandler(this);
        sendManager.addListener(event);

    }

    @Override
    public void onStop() {
        super.onStop();
        messageManager.removeMessageHandler(this);
        sendManager.removeListener(event);
        // Clears the open flag on every item, so every entry starts closed after the next start.
        for (BeforeConsultHistoryMessage msg : getListAdapter().getItems()) {
            msg.setOpen(false);
        }
    }

    final void updateDbState(String consultId) {
        StorageManager.getInstance(getActivity()).updateBaseMessageStateByExpColumn(13, 1, 2, consultId);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        // Clears the row click listener, so taps on a row are not handled at list level.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(null);
    }

    @Override
    public Loader<List<BeforeConsultHistoryMessage>> onCreateLoader(int id, Bundle args) {
        // The loader receives this fragment and the base class's items list.
        return new BeforeConsultMessageLoader(this, getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无咨询记录";
    }


    @Override
    protected BaseListAdapter<BeforeConsultHistoryMessage> createAdapter(
            List<BeforeConsultHistoryMessage> items) {
        // doctorPhoto is still empty when the adapter is built. listener is the ResendListener the
        // rows are given.
        mAdapter = new BeforeConsultAdapter(getActivity(), items, doctorPhoto, listener);
        return mAdapter;
    }

    public void showAppraised() {
        replyLayout.setStateReplied();
    }

    @Override
    public void onLoadFinished(Loader<List<BeforeConsultHistoryMessage>> loader,
                               List<BeforeConsultHistoryMessage> data) {
        super.onLoadFinished(loader, data);
        // Date labels are recomputed only when the load returned at least one message; a null or
        // empty result leaves them unchanged.
        if (data != null && data.size() > 0) {
            BeforeConsultHistoryMessage message = data.get(data.size() - 1);
            ((BeforeConsultAdapter)getListAdapter()).refreshDateLabels();
        }

    }

    @Override
    public boolean doHandlerMessage(BaseMessage message) {
        boolean val = false;
        String consultId = PushMessageUtil.getConsultId(message.get_expColumn2());
        // Only type-13 pushes carrying this fragment's consult id are handled and return true;
        // every other push returns false.
        if (message.getTransferType() == 13
                && this.consultId.equals(consultId)) {
            messageListEntity.setPageNumber(0);
            messageListEntity.setPageSize(20);
            refleshData();
            val = true;
        }
        return val;
    }


    /**
     * Runs the state and sync tasks again without resetting paging itself.
     */
    public void refleshData() {
        new ConsultStateLoadTask(this, getActivity(), consultId).execute();
        new MessageSyncTask(this, getActivity(), consultId).execute();
    }

    @Override
    public void resendMessage(BeforeConsultHistoryMessage t) {
    }

    @Override
    public void refresh() {
        // Does nothing when the fragment is not attached, since getLoaderManager needs a host
        // activity.
        if (isAdded()) {
            messageListEntity.setPageNumber(0);
            messageListEntity.setPageSize(20);
            // Loader 0 and its held results are discarded before super.refresh runs.
            getLoaderManager().destroyLoader(0);
            super.refresh();
        }

    }

    public void addEntityToList(FollowupVisitInfo vMessage) {
        List<BeforeConsultHistoryMessage> list = getListAdapter().getItems();
        BeforeConsultHistoryMessage latestMsg = null;
        // latestMsg stays null for an empty list, which gives the new message the current time.
        if (list != null && list.size() > 0) {
            latestMsg = list.get(list.size() - 1);
        }

        BeforeConsultHistoryMessage message = new BeforeConsultHistoryMessage();
        // Copies FollowupVisitInfo fields into a local message. Audio state 2, first-consult 0 and
        // user type 0 are fixed. The state comes from the page index, which is 3 for messages
        // built by sendConsultMessage.
        message.set_audio(vMessage.getSessionId());
        message.set_image(vMessage.getDoctorId());
        message.set_audioState(2);
        message.set_firstConsult(0);
        message.set_patientId(vMessage.getName());
        message.set_state(vMessage.getPageIndex());
        message.set_text(vMessage.getPhoto());
        message.set_userType(0);
        message.set_sessionId(vMessage.getDate());
        // For example, if the latest entry's date parses to 10:00:00, the new one gets 10:00:01,
        // which keeps it after that entry.
        if (latestMsg == null) {
            message.set_date(parseDate(null));
        } else {
            message.set_date(parseDate(latestMsg.get_date()));
        }
        // The item is added to the adapter's own list. The date labels are then recomputed and the
        // adapter notified before the list scrolls to the new last row.
        list.add(message);
        ((BeforeConsultAdapter)getListAdapter()).refreshDateLabels();

        getListAdapter().notifyDataSetChanged();

        getListView().setSelection(list.size() - 1);
    }

    /**
     * For null input, returns the current time formatted by MessageTimeUtils. Otherwise returns
     * the given date plus one second. An unparsable date counts as now, so the result is now plus
     * one second.
     */
    private String parseDate(String beforeDate) {
        String date;
        if (beforeDate == null) {
            date = MessageTimeUtils.formatDate(System.currentTimeMillis());
        } else {
            Date d;
            try {
                d = MessageTimeUtils.parseDate(beforeDate);
            } catch (ParseException e) {
                d = new Date();
            }
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(d);
            calendar.add(Calendar.SECOND, 1);
            date = MessageTimeUtils.formatDate(calendar.getTime().getTime());
        }
        return date;
    }


    /**
     * sendConsultMessage calls addEntityToList before this, so the message already shows while
     * FollowupVisitLoader sends it.
     */
    public void sendMessage(FollowupVisitInfo vMessage) {
        sendManager.sendImage(vMessage);
    }

}
