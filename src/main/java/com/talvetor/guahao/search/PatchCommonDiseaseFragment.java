/*
 * Shows up to three common disease names from a list passed in the arguments, each in its own
 * fixed TextView, and opens the tapped disease's url in WebShareAcvtiity. createInstance stores
 * the list and an isFirst flag in the arguments. onCreateView reads them back, and onViewCreated
 * fills the views. When isFirst is false, the root gets a medium top margin so it is spaced from
 * whatever sits above it in a LinearLayout.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class PatchCommonDiseaseFragment extends RoboSherlockFragment implements View.OnClickListener{

    public static final String KEY_DISEASE = "KEY_DISEASE";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    /**
     * False unless the arguments say otherwise. It is read in onCreateView, before onViewCreated
     * uses it.
     */
    private boolean isFirst = false;
    private ArrayList<SearchResultEntity.CommonDisease> diseaseInfos;
    @InjectView(R.id.patch_disease_one)
    private TextView oneTv;
    @InjectView(R.id.patch_disease_two)
    private TextView twoTv;
    @InjectView(R.id.patch_disease_three)
    private TextView threeTv;
    /**
     * The list goes in as Serializable, so its elements must be serializable when the bundle is
     * written. Arguments survive the fragment being recreated, unlike constructor parameters.
     */
    public static PatchCommonDiseaseFragment createInstance(ArrayList<SearchResultEntity.CommonDisease> diseaseInfos,
            boolean isFirst) {
        PatchCommonDiseaseFragment f = new PatchCommonDiseaseFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_DISEASE, diseaseInfos);
        data.putBoolean(KEY_ISFIRST, isFirst);
        f.setArguments(data);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unchecked cast. A missing list would be null here and fail at size() in onViewCreated.
        diseaseInfos = (ArrayList<SearchResultEntity.CommonDisease>) getArguments().getSerializable(KEY_DISEASE);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        return inflater.inflate(R.layout.patch_common_disease, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFirst) {
            // The cast requires the root's layout params to be LinearLayout.LayoutParams, and only
            // the top margin changes.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams() ;
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        // Caps the count at the three available views. With 5 diseases, 3 are shown; with 2, only
        // the first two are, and the third view keeps whatever visibility the layout gives it.
        int size = 3;
        if (diseaseInfos.size() < 3) {
            size = diseaseInfos.size();
        }
        for (int i = 0; i < size; i++) {
             // These are separate ifs rather than else-ifs. Since i holds one value per pass, only
             // one branch runs each time.
             if (i == 0) {
                 oneTv.setVisibility(View.VISIBLE);
                 oneTv.setOnClickListener(this);
                 oneTv.setText(diseaseInfos.get(i).name);
             } if (i == 1) {
                 twoTv.setVisibility(View.VISIBLE);
                 twoTv.setOnClickListener(this);
                 twoTv.setText(diseaseInfos.get(i).name);
             } if (i == 2) {
                 threeTv.setVisibility(View.VISIBLE);
                 threeTv.setOnClickListener(this);
                 threeTv.setText(diseaseInfos.get(i).name);
             }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patch_disease_one:
                // Each case re-checks the size before get, so a tap on a view with no matching
                // entry does nothing instead of throwing.
                if (diseaseInfos.size() > 0) {
                    SearchResultEntity.CommonDisease disease = diseaseInfos.get(0);
                    startActivity(WebShareAcvtiity.createIntent(getActivity(), disease.url, true, 0));
                }
                break;

            case R.id.patch_disease_two:
                if (diseaseInfos.size() > 1) {
                    SearchResultEntity.CommonDisease disease = diseaseInfos.get(1);
                    startActivity(WebShareAcvtiity.createIntent(getActivity(), disease.url, true, 0));
                }
                break;
            case R.id.patch_disease_three:
                // The third view opens the third entry only when there are at least three.
                if (diseaseInfos.size() > 2) {
                    SearchResultEntity.CommonDisease disease = diseaseInfos.get(2);
                    startActivity(WebShareAcvtiity.createIntent(getActivity(), disease.url, true, 0));
                }
                break;
        }
    }
}
