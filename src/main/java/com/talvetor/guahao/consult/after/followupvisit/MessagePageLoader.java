/*
 * Loads the next page of stored consult history for the fragment's session from local storage. It
 * replaces the fragment's page entity with the result and updates the list view's total page
 * count, so the fragment's paging state lives in that shared entity.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;

import com.talvetor.guahao.common.storage.ConsultHistoryColumns;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

import java.util.ArrayList;
import java.util.List;

class MessagePageLoader extends AsyncDataLoader {
    final ConsultingListFragment fragment;

    MessagePageLoader(ConsultingListFragment fragment,
                      Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() {
        return loadNextPage();
    }

    public List<ConsultHistoryMessage> loadNextPage() {
        // Returns null once the page number reaches a nonzero total, for example total 3 and page
        // 3. A total of 0 never stops loading, so a fresh entity still reads its first page.
        if (fragment.messageListEntity.getTotalPages() != 0 &&
                fragment.messageListEntity.getTotalPages() == fragment.messageListEntity.getPageNumber()) {
            return null;
        } else {
            // The page number is advanced before the query, so page 2 is read after page 1. The
            // returned entity then replaces the old one, carrying the new page number forward.
            fragment.messageListEntity.setPageNumber(fragment.messageListEntity.getPageNumber()+1);
            fragment.messageListEntity=StorageManager.getInstance(fragment.getActivity())
                    .getConsultHistoryPage(fragment.messageListEntity.getPageNumber(),fragment.messageListEntity.getPageSize(), ConsultHistoryColumns.sessionIdProperty.eq(fragment.consultMessage.get_sessionId()));
            fragment.getListView().setTotalPageNumber(fragment.messageListEntity.getTotalPages());

            List<ConsultHistoryMessage> source = new ArrayList<ConsultHistoryMessage>();
            source = fragment.messageListEntity.getItems();
            return source;
        }

    }
}
