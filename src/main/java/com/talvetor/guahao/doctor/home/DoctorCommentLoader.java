/*
 * Loads one page of the expert's comments for the fragment's list, filtered by the fragment's
 * current type and diseaseId.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

class DoctorCommentLoader extends AsyncDataLoader {
  final DoctorCommentFragment fragment;

  DoctorCommentLoader(DoctorCommentFragment fragment, Context activity, List resultList) {
    super(activity, resultList);
    this.fragment = fragment;
  }

  @Override
  public Object loadData() throws OperationFailedException, ParseException, JSONException {
    return loadComments();
  }

  public List<Comment> loadComments() throws OperationFailedException, ParseException,
      JSONException {
    // Requests 10 comments for the page after the list's current one, so current page 2 asks for
    // page 3. The page count and record count from the reply go to listView before the items are
    // returned.
    CommentListEntity<Comment> entity = fragment.mStub.listExpertCommentsPaged(fragment.entity.getDoctorId(),
        fragment.type, fragment.diseaseId, 10, fragment.getListView().getCurrentPage() + 1);
    fragment.listView.setTotalPageNumber(entity.getPageCount());
    fragment.listView.setRecordCount(entity.getRecordCount());
    return entity.getItems();
  }
}
