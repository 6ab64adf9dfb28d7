/*
 * Paged list of follow-up applications sent by doctors. The loader gets its pages through
 * getServerDate, and the adapter is built with this fragment, whose onRefresh reloads the list.
 * updateFollowApplyState clears the stored unread count for this message type.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 医生发来的随访申请：接受或忽略
 */
public class ConsultDoctorApplyFragment extends PagedItemListFragment<ConsultApplyItem> implements FollowupRefreshListener {

    private static final int PAGE_SIZE = 20;

    /** 随访申请的消息类型 */
    private static final int TRANSFER_TYPE_APPLY = 6;

    @Inject
    ServerStub mStub;

    @Override
    public Loader<List<ConsultApplyItem>> onCreateLoader(int id, Bundle args) {
        return new FollowupApplyListLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<ConsultApplyItem> createAdapter(List<ConsultApplyItem> items) {
        // The cast requires items to really be an ArrayList. Any other List type throws
        // ClassCastException.
        return new FollowupApplyAdapter(getActivity(), (ArrayList<ConsultApplyItem>) items, this);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无随访申请";
    }

    PageResult<ConsultApplyItem> getServerDate() throws OperationFailedException, JSONException {
        // Requests the page after the list's current page, so current page 2 fetches page 3 with
        // up to 20 items. Server and JSON errors propagate to the caller.
        return mStub.listDoctorApplies(getListView().getCurrentPage() + 1, PAGE_SIZE);
    }

    /**
     * 看过申请列表后清除随访申请的未读数
     */
    void updateFollowApplyState() {
        StorageManager.getInstance(getActivity()).resetBaseMessageNumByType(TRANSFER_TYPE_APPLY);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
