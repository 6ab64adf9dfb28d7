/*
 * Loads one page of a doctor's comments in the background for the comment list fragment, asking
 * for 8 comments of types 0, 1 and 4. Each response also updates the list's total page count and
 * record count before the items are handed back to the loader.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 评论数据异步加载类
 */
class CommentLoadTask extends AsyncDataLoader {
    final CommentListFragment fragment;
    CommentLoadTask(CommentListFragment fragment, Context context, List list){
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public Object loadData() throws OperationFailedException,
            ParseException,
            JSONException {
        return loadComments();
    }

    /**
     * 评论列表
     */
    public List<Comment> loadComments() throws OperationFailedException,
            ParseException, JSONException {
        // 需要加载的评论信息类型
        List<Integer> commentType = new ArrayList<Integer>();
        commentType.add(0);
        commentType.add(1);
        commentType.add(4);
        // The page requested is one past the list's current page, so page 1 is fetched when the
        // current page is 0.
        CommentListEntity<Comment> result = fragment.mStub.listExpertComments(
                fragment.doctId, 8, fragment.getListView().getCurrentPage() + 1, commentType);
        fragment.listView.setTotalPageNumber(result.getPageCount());
        fragment.listView.setRecordCount(result.getRecordCount());
        return result.getItems();
    }
}
