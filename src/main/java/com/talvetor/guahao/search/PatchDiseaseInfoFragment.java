/*
 * Shows one disease's name, department and HTML description, taken from the arguments. A tap
 * anywhere on the fragment opens the disease's url in WebShareAcvtiity. createInstance stores the
 * info and an isFirst flag, onCreateView reads them back, and onViewCreated fills the text views
 * and sets the click listener. A non-first fragment gets a medium top margin.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectView;

public class PatchDiseaseInfoFragment extends RoboSherlockFragment implements View.OnClickListener{

    public static final String KEY_DISEASEINFO = "KEY_DISEASEINFO";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    private boolean isFirst = false;
    private SearchResultEntity.DiseaseInfo diseaseInfo;
    @InjectView(R.id.patch_disease_name)
    private TextView nameTv;
    @InjectView(R.id.patch_disease_depertment)
    private TextView depertmentTv;
    @InjectView(R.id.patch_disease_desc)
    private TextView descTv;

    public static PatchDiseaseInfoFragment createInstance(SearchResultEntity.DiseaseInfo diseaseInfo, boolean isFirst) {
        PatchDiseaseInfoFragment f = new PatchDiseaseInfoFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_DISEASEINFO, diseaseInfo);
        data.putBoolean(KEY_ISFIRST, isFirst);
        f.setArguments(data);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cast back from the Serializable stored by createInstance. initView and onClick both read
        // its fields.
        diseaseInfo = (SearchResultEntity.DiseaseInfo) getArguments().getSerializable(KEY_DISEASEINFO);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        return inflater.inflate(R.layout.patch_disease_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isFirst) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams() ;
            // Only the top margin changes, and the cast requires the root's layout params to be
            // LinearLayout.LayoutParams.
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
        // The listener is on the root view, so a tap on any child that does not consume clicks
        // opens the page.
        view.setOnClickListener(this);
    }

    private void initView() {
        nameTv.setText(diseaseInfo.name);
        depertmentTv.setText(diseaseInfo.department);
        // Html.fromHtml turns the description's markup into styled text instead of showing the raw
        // tags.
        descTv.setText(Html.fromHtml(diseaseInfo.description));
    }

    @Override
    public void onClick(View view) {
        // The view argument is ignored, since the root is the only view given this listener.
        startActivity(WebShareAcvtiity.createIntent(getActivity(), diseaseInfo.url, true, 0));
    }
}
