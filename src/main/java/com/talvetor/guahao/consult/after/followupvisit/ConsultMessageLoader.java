/*
 * Loads one page of consult messages in the background for a consult fragment. It pushes the page
 * count into the fragment's list view before returning the page items.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.dao.ConsultMessage;

import java.util.List;

class ConsultMessageLoader extends AsyncDataLoader<List<ConsultMessage>> {

    final ConsultFragment fragment;

    ConsultMessageLoader(ConsultFragment consultFragment, Context context, List<ConsultMessage> list) {
        super(context, list);
        fragment = consultFragment;
    }

    @Override
    public List<ConsultMessage> loadData() {
        return loadMessages();
    }

    public List<ConsultMessage> loadMessages() {
        // The page result is used without a null check, so getServerDate must return a page here.
        PageResult<ConsultMessage> pageResult = fragment.getServerDate();
        fragment.getListView().setTotalPageNumber(pageResult.getTotalPages());
        return pageResult.getItems();
    }
}
