/*
 * Loads one page of a doctor's comments in the background and appends it to the list on the apply
 * screen. The task reads activity.currentPage and stores the pageCount from the response on the
 * activity. On success or failure it ends the footer refresh.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class LoadCommentsTask extends BaseAsyncTask {

  private String visitDate, doctorId, sourceId, type;
  final DoctorVideoApplyActivity activity;

  @Override
  public Object call() throws OperationFailedException, ParseException,
      JSONException {
    return loadComments();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
    showComments((List<Comment>) result);
  }

  protected LoadCommentsTask(final DoctorVideoApplyActivity applyActivity,
      Activity activity, String visitDate, String doctorId, String type,
      String sourceId) {
    super(activity);
    this.activity = applyActivity;
    this.doctorId = doctorId;
    this.visitDate = visitDate;
    this.sourceId = sourceId;
    this.type = type;
  }

  public List<Comment> loadComments() throws OperationFailedException,
      ParseException, JSONException {
    // The request asks for pages of 20 comments, filtered to the single type 10, at the page
    // number held by the activity.
    List<Integer> typeList = new ArrayList<Integer>();
    typeList.add(10);
    CommentListEntity<Comment> pageResult = activity.mStub.listExpertComments(doctorId, 20,
        activity.currentPage, typeList);
    // pageCount is stored here, before the items return, so that showComments can compare it with
    // currentPage.
    activity.pageCount = pageResult.getPageCount();
    return pageResult.getItems();
  }

  protected void showComments(List<Comment> result)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(result);
    activity.refreshView.onFooterRefreshComplete();
    // Example: with currentPage 3 and pageCount 3 the footer listener is removed, so pulling up no
    // longer triggers another page load.
    if (activity.currentPage >= activity.pageCount) {
      activity.refreshView.setOnFooterRefreshListener(null);
    }
    // A null or empty page changes neither the list nor the visibility of the evaluation layout.
    if (result != null && result.size() > 0) {
      activity.evaluationLayout.setVisibility(View.VISIBLE);
      List<Comment> currentList = activity.adapter.getItems();
      // For later pages this selects the index equal to the old list size, which is where the
      // first appended comment lands. With 20 existing items, that is position 20.
      if (activity.currentPage > 1) {
        activity.listView.setSelection(currentList.size());
      }
      currentList.addAll(result);
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  protected void onException(Exception e) {
    // The footer refresh ends before the base error handling runs, so a failed load does not leave
    // the footer in its loading state.
    activity.refreshView.onFooterRefreshComplete();
    super.onException(e);
  }
}
