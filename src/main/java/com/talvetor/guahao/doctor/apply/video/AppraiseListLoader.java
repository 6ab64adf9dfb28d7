/*
 * Loads the next page of a doctor's patient comments for the video home fragment, filtered by
 * fixed rank codes, and passes the paging totals to the fragment's list view. The comment-count
 * label is changed through a Runnable posted to that label's view, so the change runs on its UI
 * thread.
 */
package com.talvetor.guahao.doctor.apply.video;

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

class AppraiseListLoader extends AsyncDataLoader {

        final DoctorVideoHomeFragment fragment;

        AppraiseListLoader(DoctorVideoHomeFragment fragment, Context context, List list) {
            super(context, list);
            this.fragment = fragment;
        }

        @Override
        public Object loadData() throws OperationFailedException, ParseException, JSONException {
            return loadAppraises();
        }

        public List<Comment> loadAppraises() throws OperationFailedException, ParseException, JSONException {
            // These rank values are passed unchanged to the comment query as its filter.
            List<Integer> ranks = new ArrayList<Integer>();
            ranks.add(2);
            ranks.add(3);
            ranks.add(10);

            // Requests the page after the list's current one, so a list on page 2 asks for page 3.
            final CommentListEntity<Comment> result = fragment.mStub.listExpertComments(fragment.doctorEntity.getDoctorId(), 10,
                fragment.getListView().getCurrentPage() + 1, ranks);
            fragment.listView.setTotalPageNumber(result.getPageCount());
            fragment.listView.setRecordCount(result.getRecordCount());

            // result is final so this Runnable can read it; with zero pages the label is hidden
            // instead of showing a count.
            fragment.appraiseNum.post(new Runnable() {
                @Override
                public void run() {
                    if(result.getPageCount()>0){
                        fragment.appraiseNum.setVisibility(View.VISIBLE);
                        fragment.appraiseNum.setText(fragment.getResources().getString(R.string.patient_appraise_num,"" + result.getRecordCount()));
                    }else{
                        fragment.appraiseNum.setVisibility(View.GONE);
                    }
                }
            });
            return result.getItems();
        }
    }
