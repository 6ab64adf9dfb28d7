/*
 * Chat-style screen for one expert consultation, listing its messages in an
 * ExpertConsultingListAdapter and sending images through the FollowupVisitLoader singleton. Each
 * onStart runs the detail and history load tasks. It also registers the fragment with
 * MessageManager for pushes and registers the reply callback with FollowupVisitLoader. onStop
 * undoes both registrations. A push of transfer type 17 for the same consult id, or a call to
 * refleshData, repeats both loads. The hosting activity adds outgoing images with addEntityToList
 * and then sendMessage. The reply layout sends through a ChatMessageSender built on this fragment.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.UpPagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.push.message.PushMessageUtil;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.consult.after.followupvisit.FollowupTaskListener;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitLoader;
import com.talvetor.guahao.consult.base.ResendListener;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import roboguice.inject.InjectView;

public class ExpertConsultingListFragment extends
        UpPagedItemListFragment<BeforeConsultHistoryMessage> implements
        OnClickListener, PushMessageHandler, ResendListener {

    /**
     * Written with putSerializable and read with getString; this works because the stored value is
     * a String.
     */
    private static final String KEY_CONSULTID = "com.talvetor.hejiankang.fragment.ConsultingListFragment.KEY_CONSULTID";

    String consultId;

    @Inject
    ServerStub mStub;

    /**
     * Page state for message loading, with a page size of 20. doHandlerMessage and refresh put it
     * back to page 0.
     */
    PageResult<BeforeConsultHistoryMessage> messageListEntity = new PageResult<BeforeConsultHistoryMessage>();

    private String doctorPhoto = "";

    String expertId = "";

    BeforeConsultHistoryEntity entity = new BeforeConsultHistoryEntity();

    ExpertConsultingListAdapter mAdapter;

    @InjectView(R.id.consulting_chat_reply_layout)
    ExpertChatReplyLayout replyLayout;

    @InjectView(R.id.consulting_chat_top_tv)
    private TextView topTv;

    private MessageManager messageManager;

    private FollowupVisitLoader sendManager;

    /**
     * Wraps this fragment and is handed to the adapter when the adapter is created.
     */
    ResendListener listener = new ResendMessageListener(this);


    public static ExpertConsultingListFragment newInstance(String consultId) {

        ExpertConsultingListFragment f = new ExpertConsultingListFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_CONSULTID, consultId);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both managers are obtained as shared instances from getInstance, so registrations made
        // on them outlive this fragment unless they are removed.
        messageListEntity.setPageSize(20);
        messageManager = MessageManager.getInstance(getActivity(), mStub);
        sendManager = FollowupVisitLoader.getInstance(getActivity(),
                mStub);

        consultId = getArguments().getString(KEY_CONSULTID);
        return LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_consulting_expert_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        replyLayout.setChatReply(new ChatMessageSender(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The detail and history are reloaded every time the fragment starts, not only on first
        // creation.
        ConsultDetailLoadTask loadDetailTask = new ConsultDetailLoadTask(this,
                getActivity(), consultId);
        loadDetailTask.execute();

        ConsultHistoryLoadTask loadHistoryTask = new ConsultHistoryLoadTask(
                this, getActivity(), consultId);
        loadHistoryTask.execute();


        // Paired with the removals in onStop, so pushes and send events reach this fragment only
        // while it is started.
        messageManager.addMessageHandler(this);

        sendManager.addListener(this.event);
    }

    @Override
    public void onStop() {
        super.onStop();

        messageManager.removeMessageHandler(this);

        sendManager.removeListener(this.event);

        // Every message's open flag is cleared on stop.
        List<BeforeConsultHistoryMessage> messages = getListAdapter().getItems();
        for (BeforeConsultHistoryMessage message : messages) {
            message.setOpen(false);
        }
    }

    final void updateDbState(String sessionId) {
        // Passes fixed values together with the given session id to the storage layer.
        StorageManager.getInstance(getActivity())
                .updateBaseMessageStateByExpColumn(13, 1, 2, sessionId);
    }

    @Override
    protected void configureList(final Activity activity, final ListView listView) {

        super.configureList(activity, listView);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(null);

    }

    @Override
    public Loader<List<BeforeConsultHistoryMessage>> onCreateLoader(int arg0,
                                                                    Bundle data) {

        return new MessageHistoryLoader(this, getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无咨询记录";
    }

    @Override
    protected BaseListAdapter<BeforeConsultHistoryMessage> createAdapter(
            List<BeforeConsultHistoryMessage> items) {

        // The adapter is kept in mAdapter, and the same listener instance built at field
        // initialization is passed to it.
        mAdapter = new ExpertConsultingListAdapter(getActivity(), items,
                doctorPhoto, expertId, consultId, mStub, listener);
        return mAdapter;
    }

    private void initFooter() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.expert_consult_detail_footer, null);
        ((ImageView) view.findViewById(R.id.expert_consult_detail_next))
                .setOnClickListener(this);
        getListView().addFooterView(view);
    }

    public void showAppraised() {
        // 重置布局
        replyLayout.setStateAppraised();
    }

    @Override
    public void onLoadFinished(Loader<List<BeforeConsultHistoryMessage>> loader,
                               List<BeforeConsultHistoryMessage> messages) {

        super.onLoadFinished(loader, messages);

        // Date labels are refreshed only when the loaded list is non-empty.
        if (messages != null && messages.size() > 0) {
            BeforeConsultHistoryMessage lastEntity = messages
                    .get(messages.size() - 1);

            ((ExpertConsultingListAdapter) getListAdapter()).refreshDateLabels();
        }

    }

    @Override
    public boolean doHandlerMessage(BaseMessage message) {
        boolean ret = false;
        // A local consultId shadows the field, which is why the comparison below uses
        // this.consultId.
        String consultId = PushMessageUtil.getConsultId(message
                .get_expColumn2());
        // Only a transfer type of 17 whose extracted consult id equals this fragment's consultId
        // is handled. Only that case reloads and returns true.
        if (message.getTransferType() == 17
                && this.consultId.equals(consultId)) {
            messageListEntity.setPageNumber(0);
            messageListEntity.setPageSize(20);

            refleshData();

            ret = true;
        }
        return ret;
    }

    public void refleshData() {

        // Runs the same pair of tasks that onStart runs.
        ConsultDetailLoadTask loadDetailTask = new ConsultDetailLoadTask(this,
                getActivity(), consultId);
        loadDetailTask.execute();

        ConsultHistoryLoadTask loadHistoryTask = new ConsultHistoryLoadTask(
                this, getActivity(), consultId);
        loadHistoryTask.execute();

    }


    @Override
    public void resendMessage(BeforeConsultHistoryMessage item) {
    }

    @Override
    public void refresh() {
        // Skipped while the fragment is not attached to an activity.
        if (isAdded()) {

            messageListEntity.setPageNumber(0);
            messageListEntity.setPageSize(20);

            // Loader 0 is destroyed first, so its cached result is discarded before the base
            // refresh runs.
            getLoaderManager().destroyLoader(0);

            super.refresh();
        }
    }

    public void addEntityToList(FollowupVisitInfo entity) {

        // The new message is appended straight into the adapter's item list.
        List<BeforeConsultHistoryMessage> allList = getListAdapter().getItems();

        BeforeConsultHistoryMessage currentEntity = null;
        if (allList != null && allList.size() > 0) {
            currentEntity = allList.get(allList.size() - 1);
        }

        BeforeConsultHistoryMessage message = new BeforeConsultHistoryMessage();
        // Field mapping from FollowupVisitInfo: sessionId goes to _audio, doctorId to _image, name
        // to _patientId, pageIndex to _state, photo to _text and date to _sessionId.
        message.set_audio(entity.getSessionId());
        message.set_image(entity.getDoctorId());
        message.set_audioState(2);
        message.set_firstConsult(0);
        message.set_patientId(entity.getName());
        message.set_state(entity.getPageIndex());
        message.set_text(entity.getPhoto());
        message.set_userType(0);
        message.set_sessionId(entity.getDate());

        // The new message is dated one second after the last item, or now if the list is empty.
        // For example, a last item parsed as 12:00:00 gives 12:00:01, keeping the new message
        // after it.
        if (currentEntity == null) {
            message.set_date(parseDate(null));
        } else {
            message.set_date(parseDate(currentEntity.get_date()));
        }

        allList.add(message);

        ((ExpertConsultingListAdapter) getListAdapter()).refreshDateLabels();

        getListAdapter().notifyDataSetChanged();
        getListView().setSelection(allList.size() - 1);
    }

    private String parseDate(String dateStr) {

        String ret = "";
        // A null input yields the current time. A string that fails to parse falls back to now, so
        // that case yields now plus one second.
        if (dateStr == null) {
            ret = MessageTimeUtils.formatDate(System.currentTimeMillis());
        } else {
            Date date;
            try {
                date = MessageTimeUtils.parseDate(dateStr);
            } catch (ParseException e) {
                date = new Date();
            }

            Calendar startTime = new GregorianCalendar();
            startTime.setTime(date);
            startTime.add(Calendar.SECOND, 1);

            dateStr = MessageTimeUtils.formatDate(startTime.getTime().getTime());
            ret = dateStr;
        }
        return ret;
    }

    public void sendMessage(FollowupVisitInfo entity) {
        // The true flag is passed through unchanged to sendImage.
        sendManager.sendImage(entity, true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.expert_consult_detail_next:
                turnToDoctHome();
                break;

        }

    }

    private void turnToDoctHome() {
        // Nothing opens when expertId is null or empty.
        if (expertId != null && !expertId.equals("")) {
            Intent intent = DoctorHomeActivity
                    .createIntent(getActivity(), expertId);
            getActivity().startActivity(intent);
        }

    }

    /**
     * Created with the fragment itself, so it is ready before onStart registers it with
     * sendManager.
     */
    private FollowupTaskListener event = new ExpertConsultReplyCallback(this);


}
