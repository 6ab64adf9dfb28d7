/*
 * Shows possible diseases in a plain list. The newInstance factory stores the list in the fragment
 * arguments, and onViewCreated reads it back and hands it to a DiseaseListAdapter. Because the
 * data lives in the arguments, it is still there when the system recreates the fragment.
 */
package com.talvetor.guahao.intelligent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测结果中的可能疾病列表。
 */
public class DiseaseListFragment extends BaseFragment {

    private static final String KEY_DISEASES = "diseases";

    /**
     * The list is copied into an ArrayList, because Bundle needs a Serializable value. Passing
     * null throws from the ArrayList constructor.
     */
    public static DiseaseListFragment newInstance(List<DiseaseEntity> diseases) {
        DiseaseListFragment fragment = new DiseaseListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DISEASES, new ArrayList<DiseaseEntity>(diseases));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.gh_intelligent_organ_list, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast is unchecked, so it relies on newInstance being the only place that fills this
        // key.
        List<DiseaseEntity> diseases = (List<DiseaseEntity>) getArguments().getSerializable(KEY_DISEASES);
        // The layout must contain a ListView with the id android.R.id.list, or this lookup returns
        // null and setAdapter throws.
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setAdapter(new DiseaseListAdapter(getActivity(), diseases));
    }
}
