package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.UpPagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.dao.ConsultMessage;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 随访聊天：与医生的往来消息，底部回复栏发送文字、语音，发送失败可重发
 */
public class ConsultingListFragment extends UpPagedItemListFragment<ConsultHistoryMessage> {

    private static final String KEY_CONSULT_MESSAGE = "com.talvetor.guahao.consult.after.followupvisit.ConsultingListFragment.KEY_CONSULT_MESSAGE";

    @Inject
    ServerStub mStub;

    @InjectView(R.id.consulting_chat_reply_layout)
    ChatReplyLayout replyLayout;

    ConsultMessage consultMessage;

    PageResult<ConsultHistoryMessage> messageListEntity = new PageResult<ConsultHistoryMessage>();

    FollowupTaskListener event = new ConsultingRefreshCallback(this);

    private FollowupVisitLoader sendManager;

    public static ConsultingListFragment newInstance(ConsultMessage message) {
        ConsultingListFragment fragment = new ConsultingListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CONSULT_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // consultMessage comes only from the arguments, so the fragment must be created through
        // newInstance().
        consultMessage = (ConsultMessage) getArguments().getSerializable(KEY_CONSULT_MESSAGE);
        messageListEntity.setPageSize(20);
        // The send loader is obtained through getInstance(). Listeners are added in onStart and
        // removed in onStop, so this fragment only gets callbacks while started.
        sendManager = FollowupVisitLoader.getInstance(getActivity(), mStub);
        return inflater.inflate(R.layout.fragment_consulting_followup_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replyLayout.setReplyInputListener(new ReplyInputListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        sendManager.addListener(event);
        // History is reloaded on every start, not only on the first.
        new LoadHistoryTask(this, getActivity(), consultMessage.get_sessionId()).execute();
    }

    @Override
    public void onStop() {
        super.onStop();
        sendManager.removeListener(event);
        // On stop, the open flag is cleared on every loaded message, so none is still open when
        // the page is shown again.
        for (ConsultHistoryMessage message : getListAdapter().getItems()) {
            message.setOpen(false);
        }
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        listView.setDividerHeight(0);
        // Row clicks are turned off. Resending goes through the adapter's ResendListener instead.
        listView.setOnItemClickListener(null);
    }

    @Override
    public Loader<List<ConsultHistoryMessage>> onCreateLoader(int id, Bundle args) {
        return new MessagePageLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<ConsultHistoryMessage> createAdapter(List<ConsultHistoryMessage> items) {
        return new ConsultingListAdapter(getActivity(), items, consultMessage.get_photo(),
                consultMessage.get_doctorId(), new ResendListener(this));
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无随访记录";
    }

    @Override
    public void onLoadFinished(Loader<List<ConsultHistoryMessage>> loader, List<ConsultHistoryMessage> data) {
        super.onLoadFinished(loader, data);
        ((ConsultingListAdapter) getListAdapter()).buildTimeLabels();
        getListAdapter().notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Refreshing is skipped once the fragment is detached, because the loader manager and list
        // may be gone.
        if (isAdded()) {
            messageListEntity.setPageNumber(0);
            messageListEntity.setPageSize(20);
            // The loader is destroyed so that super.refresh() builds a new one from page 0.
            // Otherwise the cached loader and its last result would be reused.
            getLoaderManager().destroyLoader(0);
            super.refresh();
        }
    }

    /**
     * 按当前会话生成一条待发送的随访消息
     */
    FollowupMessage createConsultMessageEntity() {
        FollowupMessage message = new FollowupMessage();
        message.setDoctorId(consultMessage.get_doctorId());
        // The doctor user id gets the same value as the doctor id.
        message.setDoctorUserId(consultMessage.get_doctorId());
        message.setPatientId(consultMessage.get_patientId());
        message.setPhoto(consultMessage.get_photo());
        message.setUserName(consultMessage.get_userName());
        message.setState(3);
        List<ConsultHistoryMessage> list = getListAdapter().getItems();
        // The list is searched from newest to oldest for the latest message with a patient name.
        // Name, age and sex are copied from it; if none has a name, these fields stay unset.
        for (int i = list.size() - 1; i >= 0; i--) {
            ConsultHistoryMessage history = list.get(i);
            if (history.get_patientName() != null && !"".equals(history.get_patientName())) {
                message.setPatientName(history.get_patientName());
                message.setPatientAge(history.get_patientAge());
                message.setPatientSex(history.get_patientSex());
                break;
            }
        }
        return message;
    }

    /**
     * 发送前先把消息显示在列表末尾（发送中）
     */
    void addEntityToList(FollowupMessage message) {
        List<ConsultHistoryMessage> list = getListAdapter().getItems();
        ConsultHistoryMessage history = new ConsultHistoryMessage();
        history.set_text(message.getText());
        history.set_image(message.getImagePath());
        history.set_audio(message.getAudioPath());
        history.set_audioState(2);
        // State 3 matches the state createConsultMessageEntity gives an outgoing message.
        history.set_state(3);
        history.set_userType(0);
        history.set_userId(message.getDoctorId());
        history.set_patientId(message.getPatientId());
        history.set_sessionId(consultMessage.get_sessionId());
        // The new row's time is one second after the current last row, so it stays last even if
        // the device clock is behind. An empty list uses the current time.
        history.set_date(nextDate(list.size() > 0 ? list.get(list.size() - 1).get_date() : null));
        list.add(history);
        ((ConsultingListAdapter) getListAdapter()).buildTimeLabels();
        getListAdapter().notifyDataSetChanged();
        // The list scrolls to the row just added.
        getListView().setSelection(list.size() - 1);
    }

    void sendMessage(FollowupMessage message) {
        sendManager.sendMessage(message, false);
    }

    private String nextDate(String lastDate) {
        // A missing or unparseable last time falls back to now. Otherwise the last time plus one
        // second is used, e.g. 10:15:59 becomes 10:16:00.
        if (lastDate == null || !MessageTimeUtils.isValidDate(lastDate)) {
            return MessageTimeUtils.formatDate(System.currentTimeMillis());
        }
        try {
            Date d = MessageTimeUtils.parseDate(lastDate);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(d);
            calendar.add(Calendar.SECOND, 1);
            return MessageTimeUtils.formatDate(calendar.getTime().getTime());
        } catch (ParseException e) {
            return MessageTimeUtils.formatDate(System.currentTimeMillis());
        }
    }
}
