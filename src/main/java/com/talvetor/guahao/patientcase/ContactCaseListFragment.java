/*
 * Paged list of one patient's case records for the patient id given in createInstance or
 * setPaitentId. A loader fills the items and an adapter draws them, and tapping a row opens the
 * record's detail screen. Between onStart and onStop it is registered with the MessageManager, and
 * a type-4 push addressed to this patient runs SaveStringTask and reloads the list. The list also
 * reloads on every onResume.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.personal.familycase.FamilyCaseMainActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ContactCaseListFragment extends
        PagedItemListFragment<DiseaseSituationEntity>
        implements OnClickListener, OnItemClickListener, PushMessageHandler {
    @Inject
    ServerStub mStub;

    /**
     * Patient id, used for loading, for the add button and for matching push messages. It is set
     * directly rather than through fragment arguments.
     */
    String id; // 传入参数
    private final int PAGESIZE = 10;

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        // No dividers and a white background, so row spacing comes from the row layouts.
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.color.white);
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        // Runs SaveStringTask with the current id each time the view is created, before the base
        // class builds the view.
        SaveStringTask task = new SaveStringTask(getActivity(), id);
        task.execute();
        return super.onCreateView(arg0, arg1, arg2);
    }

    public static ContactCaseListFragment createInstance(String mainId) {
        ContactCaseListFragment f = new ContactCaseListFragment();
        f.id = mainId;
        return f;
    }

    @Override
    public void onLoadFinished(Loader<List<DiseaseSituationEntity>> loader,
            List<DiseaseSituationEntity> data) {
        super.onLoadFinished(loader, data);
        // Only when hosted by FamilyCaseMainActivity is the host told to resume its card after
        // each load.
        if (getActivity() instanceof FamilyCaseMainActivity) {
            ((FamilyCaseMainActivity) getActivity()).resumeCard();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener(this);
        // The inflated empty-state layout has no parent; setEmptyView decides where it goes.
        View empty = LayoutInflater.from(getActivity()).inflate(
                R.layout.empty_item_page, null);
        setEmptyView(empty);
    }

    @Override
    public Loader<List<DiseaseSituationEntity>> onCreateLoader(int id,
            Bundle bundle) {
        // The loader gets this fragment and the shared items list, so it can read the id and the
        // items already loaded.
        return new ContactCaseLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<DiseaseSituationEntity> createAdapter(
            List<DiseaseSituationEntity> items) {
        return new DiseaseSituationAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无病历记录";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so records added on another screen appear on return.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with removal in onStop, so push messages reach the fragment
        // only while it is started.
        messagemanager = MessageManager.getInstance(getActivity(), mStub);
        messagemanager.addMessageHandler(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        messagemanager.removeMessageHandler(this);
    }

    /**
     * Changing the patient reloads at once, so the list follows the new id.
     */
    public void setPaitentId(String id) {
        this.id = id;
        refresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions index the items list directly; a header added to the list would shift them.
        DiseaseSituationEntity entity = items.get(position);
        Intent intent = DiseaseCaseDetailActivity.createIntent(getActivity(),
                entity.getDossierId());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.casehistory_bar_add:
            // The add screen opens only for a non-blank patient id, and is opened without a
            // patient name.
            if (id != null && id.trim().length() > 0) {
                Intent intent = AddCaseActivity
                        .newIntent(getActivity(), id);
                startActivity(intent);
            }
            break;
        }
    }

    private MessageManager messagemanager;

    @Override
    public boolean doHandlerMessage(BaseMessage msg) {
        // A message counts as for this list only when its transfer type is 4 and its target id
        // equals this patient id. Only then does it save the id, reload and return true; otherwise
        // it returns false.
        boolean isCurrent = msg.getTransferType() == 4
                && id.equals(msg.getToId());

        if (isCurrent) {
            SaveStringTask task = new SaveStringTask(getActivity(), id);
            task.execute();
            ContactCaseListFragment.this.refresh();
        }
        return isCurrent;
    }
}
