/*
 * Binds hospital search results to list rows: name, level with a fallback text, photo, formatted
 * patient count, a score with an enlarged integer part, and a row of star icons. Rows are recycled
 * through HospViewHolder, so every one of these views is rewritten on each bind. The star count
 * comes from truncating the parsed score, which setStars treats as half-star units.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class SearchHospAdapter extends BaseListAdapter<SearchHospEntity> {

    private Resources resources;
    private int index = 0;
    private boolean flag = false;
    private ImageLoader imageLoader;

    public SearchHospAdapter(Activity activity, List<SearchHospEntity> hosps) {
        super(activity, hosps);
        this.resources = activity.getResources();
        this.imageLoader = ImageLoader.getInstance(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchHospEntity hosp = items.get(position);

        HospViewHolder holder = null;
        if (convertView == null) {

            holder = new HospViewHolder(this);

            convertView = inflater.inflate(R.layout.gh_search_hosp_item,
                    null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.hosp_list_hosp_name);
            holder.levelView = (TextView) convertView
                    .findViewById(R.id.hosp_list_hosp_level);
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.hosp_list_hosp_photo);
            holder.patientNumView = (TextView) convertView
                    .findViewById(R.id.hosp_list_patient_number);
            holder.starContainer = (LinearLayout) convertView
                    .findViewById(R.id.search_star_container);
            holder.scoreView = (TextView) convertView
                    .findViewById(R.id.search_hospital_score);

            convertView.setTag(holder);
        } else {
            holder = (HospViewHolder) convertView.getTag();
        }

        holder.nameView.setText(hosp.getHospitalName());

        // Null, empty and whitespace-only levels all show the same fallback text.
        if (hosp.getHospitalLevel() == null || hosp.getHospitalLevel().trim().equals("")) {
            holder.levelView.setText("无等级信息");
        } else {
            holder.levelView.setText(hosp.getHospitalLevel());
        }

        // Resets to the default drawable first, so a recycled row does not keep the previous
        // hospital's photo when this one has none.
        holder.photoView.setImageResource(R.drawable.hosp_pic);

        if (hosp.getHospitalPhoto() != null
                && hosp.getHospitalPhoto().trim().length() > 0) {
            imageLoader.displayImage(hosp.getHospitalPhoto(),holder.photoView);

        }

        String patientNumber;
        // Numeric counts go through TextFormatUtils.formatCount; a value that fails integer
        // parsing is shown unchanged.
        try {
            patientNumber = TextFormatUtils.formatCount(Integer
                    .parseInt(hosp.getPatientNum()));
        } catch (NumberFormatException ex) {
            patientNumber = hosp.getPatientNum();
        }
        holder.patientNumView.setText(resources.getString(
                R.string.item_search_hospital_num, patientNumber));

        int stars = 0;
        String score = hosp.getScore();
        String integers;
        String intesimals;
        // Splits at the first dot so only the integer part is wrapped in big; e.g. '8.5' shows a
        // large 8 then .5, and '9' shows a large 9 then .0.
        if(score.contains(".")) {
            int point = score.indexOf(".");
            integers = ""+score.substring(0, point);
            intesimals = score.substring(point+1);
        }else {
            integers = score;
            intesimals = "0";
        }
        holder.scoreView.setText(Html.fromHtml("<font>" + "<big>" + integers
                + "</big>" + "." + intesimals + "</font>"));
        try {
            // The cast truncates toward zero, e.g. '7.8' gives 7; a score that fails to parse
            // leaves 0 stars.
            stars = (int) Float.parseFloat(score);
        } catch (Exception e) {
        }
        setStars(holder.starContainer, stars);

        return convertView;
    }

    // level counts half stars: every 2 is a full star, a remainder shows a half star
    private void setStars(ViewGroup stars, int level) {
        // E.g. level 7 gives num 3 and rem 1: icons 0 to 2 light, icon 3 half, the rest dark. The
        // number of icons is the container's child count.
        int num = level / 2;
        int rem = level % 2;
        int count = stars.getChildCount();
        for (int i = 0; i < count; i++) {

            if (i < num) {
                stars.getChildAt(i).setBackgroundResource(
                        R.drawable.icon_star_hospital_light);
            } else if (i == num && rem > 0) {
                stars.getChildAt(i).setBackgroundResource(
                        R.drawable.icon_star_hospital_half);
            } else {
                stars.getChildAt(i).setBackgroundResource(
                        R.drawable.icon_star_hospital_dark);
            }
        }
    }

}
