/*
 * Binds recommended doctors to rows of the free expert list. Each row shows the photo, name,
 * title, hospital with department, and what the doctor is good at, plus a consult button whose
 * text and background depend on the remaining count. Rows are recycled through a
 * FreeExpertViewHolder stored in the view's tag, so only a new view is inflated and looked up.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class FreeExpertAdapter extends BaseListAdapter<RecommendDoctor> {
    public FreeExpertAdapter(Activity activity, List<RecommendDoctor> entities) {
        super(activity, entities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreeExpertViewHolder holder;
        if (convertView == null) {
            holder = new FreeExpertViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(R.layout.free_expert_item, null);

            holder.headView = (ImageView)convertView.findViewById(R.id.iv_expert_head);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_expert_name);
            holder.techView = (TextView)convertView.findViewById(R.id.tv_expert_tech);
            holder.hospitalView = (TextView)convertView.findViewById(R.id.tv_expert_hospital);
            holder.goodAtView = (TextView)convertView.findViewById(R.id.tv_expert_goodat);
            holder.stateView = (TextView)convertView.findViewById(R.id.tv_consult_state);

            convertView.setTag(holder);
        } else {
            holder = (FreeExpertViewHolder) convertView.getTag();
        }
        RecommendDoctor item = items.get(position);
        // The default doctor photo is set before loading, so a recycled row does not keep the
        // previous doctor's picture while the new one loads or if it fails.
        Drawable d = activity.getResources().getDrawable(R.drawable.doctor_photo);
        holder.headView.setImageDrawable(d);
        com.image.loader.ImageLoader.getInstance(activity).displayImage(ImageUrlUtils.getImageUrl(item.getPhoto()),holder.headView);
        holder.nameView.setText(item.getName());
        holder.techView.setText(item.getTechTitle());
        // The two names are joined with a hyphen; a null part shows as the text "null".
        holder.hospitalView.setText(item.getHospitalName()+"-"+item.getDepartmentName());
        holder.goodAtView.setText("擅长："+item.getGoodAt());
        // A remaining count above zero shows "咨询" on a green background, and zero or less shows
        // "已满" on gray. For example, 3 gives the green button and 0 the gray one.
        if (item.getRemainCount() > 0) {
            holder.stateView.setText("咨询");
            holder.stateView.setBackgroundResource(R.drawable.icon_yizhen_green);
        } else {
            holder.stateView.setText("已满");
            holder.stateView.setBackgroundResource(R.drawable.icon_yizhen_gray);
        }
        return convertView;
    }
}
