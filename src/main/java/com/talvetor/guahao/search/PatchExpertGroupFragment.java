package com.talvetor.guahao.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.search.SearchResultEntity.ExpertGroup;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import roboguice.inject.InjectView;

/**
 * Search result block for one expert team. It shows the name, introduction and skill tags, the
 * leader's photo and up to two member photos, plus an optional "more" link.
 */
public class PatchExpertGroupFragment extends RoboSherlockFragment
        implements View.OnClickListener {
    @InjectView(R.id.patch_expert_group_contaner)
    private View contaner;
    @InjectView(R.id.patch_expert_group_skilled)
    private FlowLayout skilledFl;
    @InjectView(R.id.patch_expert_group_description)
    private TextView descTv;
    @InjectView(R.id.patch_expert_group_more)
    private TextView moreTv;
    @InjectView(R.id.patch_expert_group_name)
    private TextView nameTv;
    @InjectView(R.id.patch_expert_group_member_first)
    private ImageView firstIv;
    @InjectView(R.id.patch_expert_group_member_second)
    private ImageView secondIv;
    @InjectView(R.id.patch_expert_group_member_third)
    private ImageView thridIv;

    private ExpertGroup group;
    private boolean isMore;
    private boolean isFirst = false;
    public static final String KEY_MORE = "KEY_MORE";
    public static final String KEY_EXPERT_GROUP = "KEY_EXPERT_GROUP";
    public static final String KEY_ISFIRST = "KEY_ISFIRST";
    public static final String KEY_QUERY = "KEY_QUERY";
    private String query;

    public static PatchExpertGroupFragment createInstance(ExpertGroup group,
                                                          boolean more, boolean isFirst, String query) {
        PatchExpertGroupFragment fragment = new PatchExpertGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXPERT_GROUP, group);
        // more is stored as a boxed Boolean through putSerializable. getBoolean in onCreateView
        // still reads it back.
        bundle.putSerializable(KEY_MORE, more);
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
            // As in the other blocks, the parent must be a LinearLayout or this cast throws.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view
                    .getLayoutParams();
            param.topMargin = getResources().getDimensionPixelSize(R.dimen.padding_medium);
        }
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read here so that group, isMore and isFirst are set before onViewCreated
        // calls initView.
        group = (ExpertGroup) getArguments().getSerializable(KEY_EXPERT_GROUP);
        isMore = getArguments().getBoolean(KEY_MORE);
        isFirst = getArguments().getBoolean(KEY_ISFIRST);
        query = getArguments().getString(KEY_QUERY);
        return inflater.inflate(R.layout.patch_expert_group_fragment, null);
    }

    private void initView() {
        nameTv.setText(group.teamName + "专家团队");
        if (isMore) {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setOnClickListener(this);
        } else {
            moreTv.setVisibility(View.GONE);
        }
        contaner.setOnClickListener(this);
        descTv.setText(group.teamIntroduction);
        List<DiseaseSkill> skills = group.diseaseSkills;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // A null or empty skill list leaves the flow layout without tags. The view is freshly
        // inflated each time, so tags are never added twice.
        if (skills != null && skills.size() > 0) {
            for (DiseaseSkill skill : skills) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.search_doctor_group_skill, null);
                textView.setText(skill.getName());
                skilledFl.addView(textView);
            }
        }
        // The leader's photo always goes in the first slot, whether or not any member photos
        // exist.
        ImageLoader imageLoader = ImageLoader.get(getActivity());
        imageLoader.displayWithOptions(ImageUrlUtils.getImageUrl(group.teamDoctorPhoto),
                firstIv,
                ImageOptions.getHeadPicTransform(getActivity()));
        // At most two member photos are shown beside the leader's
        if (group.memberPhotos != null && group.memberPhotos.size() > 0) {
            int i;
            // For example, 5 member photos give size 2 and fill the second and third slots. 1
            // photo fills only the second and leaves the third as the layout set it.
            int size = Math.min(2, group.memberPhotos.size());
            for (i = 0; i < size; i++) {
                if (i == 0) {
                    // The slot is made visible even when the URL is null or empty; only the image
                    // load is skipped.
                    secondIv.setVisibility(View.VISIBLE);
                    if (group.memberPhotos.get(0) != null
                            && group.memberPhotos.get(0).length() > 0) {
                        imageLoader.displayWithOptions(
                                ImageUrlUtils.getImageUrl(group.memberPhotos.get(0)),
                                secondIv,
                                ImageOptions.getHeadPicTransform(getActivity()));
                    }

                } else if (i == 1) {
                    thridIv.setVisibility(View.VISIBLE);
                    if (group.memberPhotos.get(1) != null
                            && group.memberPhotos.get(1).length() > 0) {
                        imageLoader.displayWithOptions(
                                ImageUrlUtils.getImageUrl(group.memberPhotos.get(1)),
                                thridIv,
                                ImageOptions.getHeadPicTransform(getActivity()));
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.patch_expert_group_more:
                // "More" passes the search query on, so the related list repeats the same search.
                startActivity(
                        RelativeExpertGroupActivity.createIntent(getActivity(), query));
                break;
            case R.id.patch_expert_group_contaner:
                // Without a homepage URL, a toast is shown instead of opening the web page.
                if (group.url != null && group.url.length() > 0) {
                    startActivity(
                            WebShareAcvtiity.createIntent(getActivity(), group.url, true, 0));
                } else {
                    ToastUtils.showTopToast(getActivity(), "未找到该专家团队的主页");
                }
                break;
            default:
                break;
        }
    }

}
