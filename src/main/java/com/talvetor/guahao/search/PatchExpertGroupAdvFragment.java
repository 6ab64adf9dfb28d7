/*
 * Shows one expert-group advertisement block within a page of search results. createInstance packs
 * the entry, a first-block flag and the search query into the argument Bundle. onCreateView
 * unpacks them before inflating, and onViewCreated then adds a top margin unless the block is
 * first, filling in the name, the HTML introduction and the photo. onCreateView has to run before
 * onViewCreated, because both the margin check and initView read the fields it sets. Tapping the
 * block opens the related expert-group screen for the same query.
 */
package com.talvetor.guahao.search;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.search.SearchResultEntity.ExpertGroupAdv;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.InjectView;

public class PatchExpertGroupAdvFragment extends RoboSherlockFragment
        implements View.OnClickListener {
    @InjectView(R.id.patch_expert_group_adv_contaner)
    private View container;
    @InjectView(R.id.patch_expert_group_adv_icon)
    private ImageView advIv;
    @InjectView(R.id.patch_expert_group_adv_introduction)
    private TextView introductionTv;
    @InjectView(R.id.patch_expert_group_adv_name)
    private TextView nameTv;

    private ExpertGroupAdv group;
    /**
     * Stays false until onCreateView reads the argument, and false means the block gets a top
     * margin.
     */
    private boolean isFirst = false;
    private String query;
    public static final String KEY_EXPERT_GROUP_ADV = "KEY_EXPERT_GROUP_ADV";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_QUERY = "KEY_QUERY";

    /**
     * Values go through setArguments rather than fields, so they come back when the system
     * recreates the fragment. putSerializable requires ExpertGroupAdv to be Serializable for this
     * to compile.
     */
    public static PatchExpertGroupAdvFragment createInstance(ExpertGroupAdv group,
                                                             boolean isFirst, String query) {
        PatchExpertGroupAdvFragment fragment = new PatchExpertGroupAdvFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXPERT_GROUP_ADV, group);
        bundle.putBoolean(KEY_ISFIRST, isFirst);
        bundle.putString(KEY_QUERY, query);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every block except the first gets spacing above it
        if (!isFirst) {
            // The cast assumes the fragment's view sits directly in a LinearLayout; any other
            // parent type throws ClassCastException here.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All arguments are read here, the first lifecycle step in this class that runs before
        // initView uses group and query.
        group = (ExpertGroupAdv) getArguments().getSerializable(KEY_EXPERT_GROUP_ADV);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        query = getArguments().getString(KEY_QUERY);
        return inflater.inflate(R.layout.patch_expert_group_adv_fragment, null);
    }

    private void initView() {
        nameTv.setText(group.name);
        // The introduction is parsed as HTML, so its markup is rendered as styling rather than
        // shown as literal tags.
        introductionTv.setText(Html.fromHtml(group.introduction));
        ImageLoader.get(getActivity()).display(group.photo, advIv);
        // Only the container registers this fragment as its listener, so onClick sees only that
        // id.
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patch_expert_group_adv_contaner:
                // The query captured from the arguments is passed on unchanged, so the next screen
                // searches the same text.
                startActivity(RelativeExpertGroupActivity.createIntent(getActivity(), query));
                break;
            default:
                break;
        }
    }
}
