/*
 * Lists the user's consults page by page and opens the matching chat screen when a row is tapped.
 * The list type comes from the arguments built by getInstances. On every onStart the list reloads
 * from page 0 and the fragment registers for pushes, which it drops again in onStop. A push of
 * transfer type 13 or 17 triggers another reload. When the list is empty, a custom view with an
 * HTML hint and a new-consult button is shown.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.image.ImageConsultHistoryAdapter;
import com.talvetor.guahao.dao.BaseMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class MyConsultHistoryFragment extends PagedItemListFragment<BeforeConsultHistoryEntity> implements PushMessageHandler {
    @Inject
    ServerStub mStub;

    private MessageManager messageManager;

    public static final int ACTIVITY_EVALUATE = 26;

    private static final int DEFAULT_NUM = 20;

    /**
     * List types passed to getInstances; only TYPE_BEFORE changes behaviour here, in
     * onListItemClick.
     */
    public static final int TYPE_ALL = 0;

    public static final int TYPE_BEFORE = 1;

    public static final int TYPE_EXPERT = 2;

    private static final String KEY_TYPE = "com.talvetor.guahao.consult.before.MyConsultHistoryFragment.KEY_TYPE";

    /**
     * Stays TYPE_ALL until onCreateView reads the argument.
     */
    int type = TYPE_ALL;

    /**
     * Paging state, reset to page 0 with DEFAULT_NUM items on each reload.
     */
    PageResult<BeforeConsultHistoryEntity> beforeConsultListEntity = new PageResult<BeforeConsultHistoryEntity>();

    public static MyConsultHistoryFragment getInstances(int type) {
        MyConsultHistoryFragment myHistoryFragmnet = new MyConsultHistoryFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);

        myHistoryFragmnet.setArguments(bundle);

        return myHistoryFragmnet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, android.view.ViewGroup container,
                             android.os.Bundle savedInstanceState) {

        type = getArguments().getInt(KEY_TYPE);
        beforeConsultListEntity.setPageSize(DEFAULT_NUM);

        messageManager = MessageManager.getInstance(getActivity(), mStub);

        // The layout is inflated without a parent, so the root element's layout parameters are not
        // resolved against the container.
        return inflater.inflate(R.layout.my_consult_history_fragment_guahao, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view is built here, and its button gets a NewConsultClickListener that holds
        // this fragment.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.my_consult_history_emptyview, null);
        TextView hiteText = (TextView) emptyView.findViewById(R.id.text2);
        hiteText.setText(Html.fromHtml(getString(R.string.consult_hite_text2)));

        Button consultBtn = (Button) emptyView.findViewById(R.id.submitBtn);
        consultBtn.setOnClickListener(new NewConsultClickListener(this));

        setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start keeps the list current after returning from a chat screen.
        refleshData();
        messageManager.addMessageHandler(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        messageManager.removeMessageHandler(this);
    }

    private void refleshData() {
        // Does nothing when the fragment is not attached. Destroying loader 0 before super.refresh
        // discards the previous loader and its results.
        if (isAdded()) {
            beforeConsultListEntity.setPageNumber(0);
            beforeConsultListEntity.setPageSize(DEFAULT_NUM);
            getLoaderManager().destroyLoader(0);
            super.refresh();
        }
    }

    @Override
    public Loader<List<BeforeConsultHistoryEntity>> onCreateLoader(int arg0, Bundle arg1) {
        // ConsultHistoryLoadTask receives this fragment and the base class's items list.
        return new ConsultHistoryLoadTask(this, getActivity(), items);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        listView.setDivider(null);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无历史咨询记录";
    }

    @Override
    protected BaseListAdapter<BeforeConsultHistoryEntity> createAdapter(
            List<BeforeConsultHistoryEntity> items) {
        return new ImageConsultHistoryAdapter(getActivity(), items, this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        BeforeConsultHistoryEntity entity = (BeforeConsultHistoryEntity) ((ImageConsultHistoryAdapter) getListAdapter()).getItem(position);
        // consultObject 0 opens the pre-consult chat under a fixed title; any other value opens
        // the expert chat. For TYPE_BEFORE the chat gets fromBefore true, so its back just
        // finishes and returns here. For the other types, back from the chat opens
        // MyConsultHistoryActivity.
        if (entity.getConsultObject() == 0) {
            if (type == TYPE_BEFORE) {
                startActivity(BeforeConsultingListActivity.newIntentFromBefore(getActivity(), entity.getConsultId(), "咨询详情", entity.getStatus(), entity, true));
            } else {
                startActivity(BeforeConsultingListActivity.newIntent(getActivity(), entity.getConsultId(), "咨询详情", entity.getStatus(), entity));
            }
        } else {  //专家
            startActivity(ExpertConsultingListActivity.newIntent(getActivity(), entity.getConsultId()));
        }
    }

    @Override
    public boolean doHandlerMessage(BaseMessage message) {
        boolean val = false;
        // Any push of type 13 or 17 reloads the list, whatever consult it refers to; only these
        // types return true.
        if (message.getTransferType() == 13 || message.getTransferType() == 17) {
            refleshData();
            val = true;
        } else {
            val = false;
        }

        return val;
    }
}
