/*
 * Loads the next page of consult orders for the fragment's expert and shows or hides the history
 * title by whether any orders exist.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.view.View;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.after.followupvisit.ExpertProfile;
import com.talvetor.guahao.consult.after.followupvisit.PageResult;

import java.util.List;

import org.json.JSONException;

class DoctorConsultLoader extends AsyncDataLoader {
  final DoctorConsultFragment fragment;

  DoctorConsultLoader(DoctorConsultFragment fragment, Context activity, List resultList) {
    super(activity, resultList);
    this.fragment = fragment;
  }

  @Override
  public Object loadData() throws OperationFailedException, JSONException {
    return loadHistory();
  }

  public List<ExpertProfile> loadHistory() throws OperationFailedException, JSONException {
    // Asks for page current+1 with the fragment's pageSize, so current page 0 fetches page 1.
    PageResult<ExpertProfile> history = fragment.mStub.listConsultOrdersByExpert(fragment.getListView().getCurrentPage() + 1,
        fragment.pageSize, fragment.expert.getDoctorId());
    fragment.getListView().setTotalPageNumber(history.getTotalPages());
    // The total count is kept in a final local so the posted Runnable can read it; with zero
    // orders the title is set to GONE.
    final boolean hasHistory = history.getTotalCount() > 0;
    // View.post queues the visibility change to run on the view's UI thread.
    fragment.titleLayout.post(new Runnable() {
      @Override
      public void run() {
    if (hasHistory) {
      fragment.titleLayout.setVisibility(View.VISIBLE);
    } else {
      fragment.titleLayout.setVisibility(View.GONE);
    }
      }
    });
    return history.getItems();
  }
}
