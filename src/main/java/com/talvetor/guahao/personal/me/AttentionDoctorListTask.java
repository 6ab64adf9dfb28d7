/*
 * Loads the followed doctors one page of ten at a time for AttentionDoctorFragment and returns
 * that page's DoctorItem list. All paging state lives on the fragment: a fetch stores the response
 * in entity, advances pageNo, refreshes pageCount and passes the total page count to the
 * fragment's list view.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.hospital.wait.ThrowableLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class AttentionDoctorListTask   extends ThrowableLoader {
    final AttentionDoctorFragment fragment;

    AttentionDoctorListTask(AttentionDoctorFragment attentiondoctorfragment, Context context, List<DoctorItem> list) {
        super(context, list);
        fragment = attentiondoctorfragment;
    }

    public Object loadData()
            throws OperationFailedException, JSONException {
        return loadDoctors();
    }

    public List<DoctorItem> loadDoctors()
            throws OperationFailedException, JSONException {
        List<DoctorItem> docitem = null;
        // Fetch when pageCount is 0 (nothing loaded yet) or pageNo has not passed the last page;
        // e.g. pageCount 3 with pageNo 4 means every page is in, so an empty list is returned
        // without a server call.
        if (fragment.pageNo != fragment.pageCount + 1 || fragment.pageCount == 0) {
            fragment.entity = fragment.mStub.listAttentionDoctors(fragment.pageNo, 10);
            fragment.pageNo++;
            fragment.pageCount = fragment.entity.getPageCount();
            fragment.getListView().setTotalPageNumber(fragment.entity.getPageCount());
            docitem = fragment.entity.getDoctorList();
        } else {
            docitem = new ArrayList<>();
        }

        return docitem;
    }
}
