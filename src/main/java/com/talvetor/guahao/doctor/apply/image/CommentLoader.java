/*
 * Loads one page of patient comments for the doctor shown by DoctorImageHomeFragment. loadData
 * delegates to fetchComments, which asks the fragment's ServerStub for the next page. Before
 * returning the items, it writes the page count and record count into the fragment's listView.
 */
package com.talvetor.guahao.doctor.apply.image;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.CommentListEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class CommentLoader extends AsyncDataLoader
{
  final DoctorImageHomeFragment fragment;

  CommentLoader(DoctorImageHomeFragment fragment, Context context, List data)
  {
    super(context, data);
    this.fragment = fragment;
  }

  @Override
  public Object loadData()
    throws OperationFailedException, ParseException, JSONException
  {
    return fetchComments();
  }

  public List<Comment> fetchComments()
    throws OperationFailedException, ParseException, JSONException
  {
    // The type codes 2, 3 and 10 are sent as the comment filter list.
    List<Integer> commentTypeList = new ArrayList<Integer>();
    commentTypeList.add(Integer.valueOf(2));
    commentTypeList.add(Integer.valueOf(3));
    commentTypeList.add(Integer.valueOf(10));
    // Asks for 10 items per page, and the page number is the list's current page plus one, so a
    // current page of 0 requests page 1.
    CommentListEntity<Comment> pageResult = this.fragment.mStub.listExpertComments(this.fragment.doctorEntity.getDoctorId(), 10, this.fragment.getListView().getCurrentPage() + 1, commentTypeList);
    // The totals are stored before the items are returned, so the fragment's onLoadFinished can
    // read the record count from listView.
    this.fragment.listView.setTotalPageNumber(pageResult.getPageCount());
    this.fragment.listView.setRecordCount(pageResult.getRecordCount());
    return pageResult.getItems();
  }
}
