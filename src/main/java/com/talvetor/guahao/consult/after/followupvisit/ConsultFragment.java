/*
 * Shows follow-up conversations with doctors, read from local storage 20 per page. Loading page 1
 * first pulls conversations newer than the latest stored one from the server and saves them, so
 * the list itself always comes from storage. Tapping a row sets its state to 1, saves it and opens
 * the chat. A long press builds a ListDialog whose item clicks run an AttentionToggleTask for that
 * row. deleteConsultMessage saves a conversation with state -1.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.dao.ConsultMessage;

import java.util.List;

/**
 * 我的随访：与各位医生的随访会话，点开进入聊天，长按可删除
 */
public class ConsultFragment extends PagedItemListFragment<ConsultMessage> {

    private static final int PAGE_SIZE = 20;

    @Inject
    ServerStub mStub;

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Each long press builds a new dialog, and the task is given that dialog and the
                // long-pressed position. Returning true consumes the long press, so no ordinary
                // item click follows.
                ListDialog dialog = new ListDialog(getActivity(), new ConsultListAdapter(ConsultFragment.this, getActivity(), true));
                dialog.getListView().setOnItemClickListener(new AttentionToggleTask(ConsultFragment.this, dialog, position));
                return true;
            }
        });
    }

    @Override
    public Loader<List<ConsultMessage>> onCreateLoader(int id, Bundle args) {
        return new ConsultMessageLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<ConsultMessage> createAdapter(List<ConsultMessage> items) {
        return new ConsultMessageAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无随访消息";
    }

    /**
     * 第一页时先从服务器同步新的随访会话，再从本地分页读取
     */
    PageResult<ConsultMessage> getServerDate() {
        StorageManager storage = StorageManager.getInstance(getActivity());
        int page = getListView().getCurrentPage() + 1;
        // Only page 1 syncs with the server. Later pages read storage alone.
        if (page == 1) {
            // Any failure here is swallowed, including one raised while reading the latest local
            // message, and the local page is still returned.
            try {
                ConsultMessage latest = storage.getLatestConsultMessage();
                // Asks for one page of up to 20 conversations after the latest local message's
                // _httpDate.
                List<ConsultMessage> messages = mStub.listBackConsults(1, PAGE_SIZE, latest.get_httpDate());
                if (messages != null && messages.size() > 0) {
                    storage.saveConsultMessages(messages);
                }
            } catch (Exception e) {
                // 同步失败时仍显示本地记录
            }
        }
        return storage.getConsultMessagePage(page, PAGE_SIZE);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions outside items are ignored.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ConsultMessage message = items.get(position);
        // The new state is saved and the adapter redrawn before the chat opens, so the row already
        // shows the change when the user returns.
        message.set_state(1);
        StorageManager.getInstance(getActivity()).saveConsultMessage(message);
        getListAdapter().notifyDataSetChanged();
        startActivity(ConsultingListActivity.createIntent(getActivity(), message));
    }

    /**
     * 删除会话：标为已删除（状态 -1），列表不再显示
     */
    boolean deleteConsultMessage(ConsultMessage message) {
        message.set_state(-1);
        // Returns true when saveConsultMessage reports a value above zero. items is not changed
        // here.
        return StorageManager.getInstance(getActivity()).saveConsultMessage(message) > 0;
    }
}
