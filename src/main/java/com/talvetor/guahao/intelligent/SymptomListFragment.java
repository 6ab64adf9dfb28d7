/*
 * Lists the symptoms it was created with and opens DiagnoseChooseActivity for the one tapped.
 * newInstance puts the list and hospitalId in the arguments, and onViewCreated reads them back
 * into a SymptomListAdapter. onSaveInstanceState stores both under the same keys, so a recreated
 * fragment shows the same list.
 */
package com.talvetor.guahao.intelligent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class SymptomListFragment extends RoboSherlockListFragment implements
        AdapterView.OnItemClickListener {
    private ArrayList<SymptomEntity> symptoms;
    private SymptomListAdapter adapter;
    private String hospitalId;

    public static SymptomListFragment newInstance(
            ArrayList<SymptomEntity> symptoms, String hospitalId) {

        SymptomListFragment fragment = new SymptomListFragment();

        Bundle args = new Bundle();
        args.putString("hospitalId", hospitalId);
        args.putSerializable("SymptomListFragment", symptoms);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gh_intelligent_organ_list, null);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        symptoms = (ArrayList<SymptomEntity>) getArguments().getSerializable(
                "SymptomListFragment");
        hospitalId = getArguments().getString("hospitalId");

        // The arguments are always read first, so they must be set as newInstance does; saved
        // state, when present, then replaces both values.
        if (savedInstanceState != null) {

            symptoms = (ArrayList<SymptomEntity>) savedInstanceState
                    .get("SymptomListFragment");
            hospitalId = savedInstanceState.getString("hospitalId");

        }

        // The adapter is built after the values are settled, so it shows the restored list rather
        // than the original one.
        adapter = new SymptomListAdapter(getActivity(), symptoms);
        setListAdapter(adapter);

        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("SymptomListFragment", symptoms);
        outState.putString("hospitalId", hospitalId);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent i = new Intent(getActivity(), DiagnoseChooseActivity.class);
        // getItemAtPosition returns the adapter's item, which must be a SymptomEntity for the cast
        // to hold.
        final SymptomEntity loc = (SymptomEntity) parent
                .getItemAtPosition(position);
        i.putExtra("SYMPTOM", loc);
        i.putExtra("hospitalId", hospitalId);
        // The symptom and hospitalId travel as extras keyed SYMPTOM and hospitalId, and the screen
        // is started with request code 1.
        startActivityForResult(i, 1);

    }

}
