/*
 * Paged list of every review of one doctor. The doctor id arrives through fragment arguments, a
 * CommentLoadTask loader fills the shared items list page by page, and CommentAdapter renders the
 * rows. A fixed text is shown when there are no reviews.
 */
package com.talvetor.guahao.doctor.home;

import android.os.Bundle;
import android.support.v4.content.Loader;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;

import java.util.List;

/**
 * 医生的全部评价（就诊、咨询）
 */
public class CommentListFragment extends PagedItemListFragment<Comment> {

    private static final String ARG_DOCTOR_ID = "doctorId";

    @Inject
    ServerStub mStub;

    String doctId;

    /**
     * Create the fragment through this factory, because onCreate reads the id back from the
     * arguments and fails on a fragment that has none.
     */
    public static CommentListFragment newInstance(String doctorId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DOCTOR_ID, doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctId = getArguments().getString(ARG_DOCTOR_ID);
    }

    @Override
    public Loader<List<Comment>> onCreateLoader(int id, Bundle args) {
        // Hands the loader this fragment, whose package-private doctId it can reach, together with
        // the base class's items list to fill.
        return new CommentLoadTask(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<Comment> createAdapter(List<Comment> items) {
        return new CommentAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无评价";
    }
}
