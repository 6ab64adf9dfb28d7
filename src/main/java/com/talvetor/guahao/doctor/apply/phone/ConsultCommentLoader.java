/*
 * Fetches one page of a doctor's patient comments for the fragment's list, limited to the type
 * codes 2, 3 and 10. It then copies the paging totals onto the list view and posts an update that
 * shows or hides the comment-count label. The fragment's stub, doctor entity, list view and label
 * must all be set before loading starts.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.content.Context;
import android.view.View;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/*package*/class ConsultCommentLoader extends AsyncDataLoader {

    final DoctorPhoneHomeFragment fragment;

    /*package*/ConsultCommentLoader(DoctorPhoneHomeFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException, ParseException, JSONException {
        return loadComments();
    }

    public List<Comment> loadComments() throws OperationFailedException, ParseException, JSONException {
        List<Integer> types = new ArrayList<Integer>();
        types.add(2);
        types.add(3);
        types.add(10);
        
        // Requests 10 comments per page for the page after the list's current one, so a current
        // page of 0 fetches page 1.
        final CommentListEntity<Comment> result = fragment.mStub.listExpertComments(
                fragment.doctorEntity.getDoctorId(), 10, fragment.getListView().getCurrentPage() + 1, types
        );

        fragment.listView.setTotalPageNumber(result.getPageCount());
        fragment.listView.setRecordCount(result.getRecordCount());
        // 初始化患者点评（在界面线程）
        fragment.appraiseNum.post(new Runnable() {
            @Override
            public void run() {
                // A zero page count hides the label. Otherwise the record count is turned into a
                // string and put into the label text.
                if (result.getPageCount() > 0) {
                    fragment.appraiseNum.setVisibility(View.VISIBLE);
                    fragment.appraiseNum.setText(
                            fragment.getResources().getString(R.string.patient_appraise_num, "" + result.getRecordCount())
                    );
                } else {
                    fragment.appraiseNum.setVisibility(View.GONE);
                }
            }
        });
        // Only this page's items are returned, while the totals stay on the list view.
        return result.getItems();
    }

}
