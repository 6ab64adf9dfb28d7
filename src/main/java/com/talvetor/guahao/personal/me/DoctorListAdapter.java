/*
 * Binds DoctorItem records to rows of the item_dept_doctor layout. getView inflates a row once and
 * caches its child views in a DoctorViewHolder kept as the view's tag, so recycled rows skip
 * lookups; bindItem then fills the holder from the item, passing the score and patient-count text
 * to helper methods. Visibility is set in both branches of every check, because a recycled row may
 * still carry the state of the previous item.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayOptions;
import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DoctorItem> {
    private Activity activity;
    private LayoutInflater inflater;
    private Resources resources;
    private ImageLoader imageLoader;


    public DoctorListAdapter(Activity activity,
            List<DoctorItem> data) {
        super(activity, data);
        inflater = LayoutInflater.from(activity);
        resources = activity.getResources();
        this.activity = activity;
        // The inflater, resources and image loader are fetched once here and reused for every row.
        imageLoader = ImageLoader.getInstance(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder = null;
        // A fresh row gets a new holder filled by initViews; a recycled row reuses the holder
        // stored in its tag, so that tag must always be a DoctorViewHolder.
        if (convertView == null) {
            holder = new DoctorViewHolder();
            convertView = inflater.inflate(R.layout.item_dept_doctor, null);
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        // Binding is skipped when the list is empty, leaving the row unfilled.
        if (items.size() != 0) {
            bindItem(items.get(position), holder);
        }
        return convertView;
    }

    private void initViews(View view, DoctorViewHolder holder) {
        holder.photo = (ImageView) view
                .findViewById(R.id.item_dept_doctinfo_photo);
        holder.nameView = (TextView) view
                .findViewById(R.id.item_dept_doctinfo_name);
        holder.professionalView = (TextView) view
                .findViewById(R.id.item_dept_doctinfo_professional);
        holder.hospitalView = (TextView) view
                .findViewById(R.id.item_hospital_name);
        holder.patientCountView = (TextView) view
                .findViewById(R.id.item_dept_doctor_paitient);
        holder.skilledView = (TextView) view
                .findViewById(R.id.item_dept_doctinfo_skilled);
        holder.scoreView = (TextView) view.findViewById(R.id.tv_star_score);

        holder.scheduleView = (TextView) view.findViewById(R.id.item_schedule_status);
        holder.orderIcon = (ImageView) view.findViewById(R.id.iv_order);
        holder.askingIcon = (ImageView) view.findViewById(R.id.iv_asking);
    }

    private void bindItem(DoctorItem item, DoctorViewHolder holder) {
        holder.nameView.setText(item.getDoctorName());
        // The line is hidden only when department and professional are both empty strings;
        // otherwise the professional text is shown even if it alone is empty.
        if (item.getDepartment().equals("") && item.getProfessional().equals("")) {
            holder.professionalView.setVisibility(View.GONE);
        } else {
            holder.professionalView.setVisibility(View.VISIBLE);
            holder.professionalView.setText(item.getProfessional());
        }
        holder.hospitalView.setText(item.getHospitalName() + "  "
                + item.getTitle());
        bindPatientCount(holder, item);
        String skilled = item.getSkill();
        // INVISIBLE rather than GONE keeps the skill line's space in the row layout when no skill
        // is set.
        if (skilled == null || skilled.trim().length() <= 0) {
            holder.skilledView.setVisibility(View.INVISIBLE);
        } else {
            String skilledTxt = resources
                    .getString(R.string.doctor_list_skilled);
            skilledTxt = "擅长："+skilled;
            holder.skilledView.setVisibility(View.VISIBLE);
            // The skill text goes through Html.fromHtml, so any markup it contains is rendered
            // rather than shown literally.
            holder.skilledView.setText(Html.fromHtml(skilledTxt));
        }

        if (1 == item.getScheduleStatus()) {
            holder.scheduleView.setVisibility(View.VISIBLE);
        } else {
            holder.scheduleView.setVisibility(View.GONE);
        }

        setScoreText(item.getScore(), holder.scoreView);
        if (item.getOrderFlag() == 0) {
            holder.orderIcon.setVisibility(View.GONE);
        } else {
            holder.orderIcon.setVisibility(View.VISIBLE);
        }
        if (item.getAskingFlag() == 0) {
            holder.askingIcon.setVisibility(View.GONE);
        } else {
            holder.askingIcon.setVisibility(View.VISIBLE);
        }

        // The photo is reset to the default head first so a recycled row does not start with the
        // previous item's image.
        holder.photo.setImageDrawable(activity.getResources()
                .getDrawable(R.drawable.doctor_head_default_round));
        DisplayOptions options = ImageOptions.getDisplayOptions(activity);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.getPhotoUrl()), holder.photo, options);
    }

    private void setScoreText(String scoreTxt, TextView scoreView) {
        String prefix = scoreTxt;
        String postfix = "0";
        // Splits at the first '.': "4.5" gives prefix 4 and postfix 5, shown as a big 4 then .5;
        // "4" has no point and becomes 4.0. The score must not be null.
        if (scoreTxt.contains(".")) {
            int point = scoreTxt.indexOf(".");
            prefix = "" + scoreTxt.substring(0, point);
            postfix = "" + scoreTxt.substring(point + 1);
        }
        String text = "<font>" + "<big>" + prefix + "</big>" + "." + postfix
                + "</font>";
        scoreView.setText(Html.fromHtml(text));
    }

    private void bindPatientCount(DoctorViewHolder holder, DoctorItem item) {
        int consultCount = item.getConsultCount();
        int appointCount = item.getAppointCount();
        // Both counts are unboxed from Integer, so each must be non-null; e.g. 3 consults and 5
        // appointments show 8.
        int patientCount = consultCount + appointCount;
        String countTxt = "" + patientCount;
        holder.patientCountView.setText(countTxt);
    }

}
