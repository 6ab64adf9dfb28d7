/*
 * Binds each ExpertGroupEntity to a recycled list row that shows the group title, its department,
 * up to three member avatars and a wrapping set of skill labels. getView inflates a row only when
 * no recycled view is passed in, and keeps the looked-up children in a holder stored as the view's
 * tag. Every avatar is reset to the default drawable before any remote load, so a reused row never
 * keeps the previous group's photo.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ExpertGroupAdapter extends BaseListAdapter<ExpertGroupEntity> {

    private Resources resources;
    private int currentIndex = 0;
    private boolean selected = false;
    /**
     * Obtained once in the constructor and shared by all rows for remote avatar loads.
     */
    private com.image.loader.ImageLoader imageLoader;

    public ExpertGroupAdapter(Activity activity, List<ExpertGroupEntity> objects) {
        super(activity, objects);
        resources = activity.getResources();
        imageLoader = com.image.loader.ImageLoader.getInstance(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertGroupEntity group = items.get(position);
        ExpertGroupViewHolder holder;
        if (convertView == null) {
            holder = new ExpertGroupViewHolder();
            convertView = inflater.inflate(R.layout.relative_expert_group_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.relative_expert_group_name);
            holder.firstMember = (ImageView) convertView.findViewById(R.id.relative_expert_group_member_first);
            holder.secondMember = (ImageView) convertView.findViewById(R.id.relative_expert_group_member_second);
            holder.thirdMember = (ImageView) convertView.findViewById(R.id.relative_expert_group_member_third);
            holder.skilled = (FlowLayout) convertView.findViewById(R.id.relative_expert_group_skilled);
            holder.description = (TextView) convertView.findViewById(R.id.relative_expert_group_description);
            convertView.setTag(holder);
        } else {
            holder = (ExpertGroupViewHolder) convertView.getTag();
        }
        holder.name.setText(group.getGroupTitle() + "专家团队");
        holder.description.setText(group.getDepartment());

        com.image.loader.DisplayOptions options = ImageOptions.getDisplayOptions(activity);

        // The lead avatar is always visible; its photo is loaded only when it is non-null and
        // non-empty, otherwise the default round head stays.
        holder.firstMember.setImageResource(R.drawable.doctor_head_default_round);
        if (group.getLeadDoctorPhoto() != null && group.getLeadDoctorPhoto().length() > 0) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(group.getLeadDoctorPhoto()), holder.firstMember, options);
        }
        holder.secondMember.setImageResource(R.drawable.doctor_head_default_round);
        // The second slot shows memberPhotos entry 0 and is hidden when the list is null or empty
        // or that entry is null or empty. For example, a list holding one photo shows the second
        // slot and hides the third.
        if (group.getMemberPhotos() != null && group.getMemberPhotos().size() > 0
                && group.getMemberPhotos().get(0) != null && ((String) group.getMemberPhotos().get(0)).length() > 0) {
            imageLoader.displayImage(ImageUrlUtils.getImageUrl((String) group.getMemberPhotos().get(0)), holder.secondMember, options);
            holder.secondMember.setVisibility(View.VISIBLE);
        } else {
            holder.secondMember.setVisibility(View.GONE);
        }
        holder.thirdMember.setImageResource(R.drawable.doctor_head_default_round);
        // The third slot needs at least two entries and uses entry 1, following the same hide rule
        // as the second slot.
        if (group.getMemberPhotos() != null && group.getMemberPhotos().size() > 1
                && group.getMemberPhotos().get(1) != null && ((String) group.getMemberPhotos().get(1)).length() > 0) {
            holder.thirdMember.setVisibility(View.VISIBLE);
            imageLoader.displayImage(ImageUrlUtils.getImageUrl((String) group.getMemberPhotos().get(1)), holder.thirdMember, options);
        } else {
            holder.thirdMember.setVisibility(View.GONE);
        }

        bindSkills(group.getDiseaseSkills(), holder.skilled);
        return convertView;
    }

    private void bindSkills(List<DiseaseSkill> skills, FlowLayout layout) {
        // A recycled FlowLayout still holds the previous group's labels, so they must be cleared
        // first or labels would pile up across binds.
        layout.removeAllViews();
        if (skills == null || skills.size() <= 0)
            return;
        for (DiseaseSkill skill : skills) {
            // Each skill gets a freshly inflated label; the cast requires that layout's root to be
            // a TextView.
            TextView item = (TextView) inflater.inflate(R.layout.search_doctor_group_skill, null);
            item.setText(skill.getName());
            layout.addView(item);
        }
    }
}
