/*
 * Binds hospital search results to list rows. Each row is inflated once, with its child views
 * cached in a HospitalItemViewHolder stored as the view tag. Every getView call rewrites the name,
 * level, photo, patient count and score from the item at that position. The entity's raw string
 * fields are formatted here, with fallbacks when they are blank or not numeric.
 */
package com.talvetor.guahao.appointment.hospital;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.view.StartScoreView;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.search.SearchHospEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class HospitalListAdapter extends BaseListAdapter<SearchHospEntity> {
	private Resources resources;
	private int count = 0;
	private com.image.loader.ImageLoader imageLoader;

	public HospitalListAdapter(Activity context, List<SearchHospEntity> items) {
		super(context, items);
		resources = context.getResources();
		 imageLoader = com.image.loader.ImageLoader.getInstance(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HospitalItemViewHolder viewHolder;
		final SearchHospEntity hosp = items.get(position);
		if (convertView == null) {
			viewHolder = new HospitalItemViewHolder(this);
			convertView = inflater.inflate(R.layout.hospital_list_adapter_item,
					null);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.hosp_list_hosp_name);
			viewHolder.level = (TextView) convertView
					.findViewById(R.id.hosp_list_hosp_level);
			viewHolder.photo = (ImageView) convertView
					.findViewById(R.id.hosp_list_hosp_photo);
			viewHolder.patientNum = (TextView) convertView
					.findViewById(R.id.hosp_list_patient_number);
			viewHolder.scoreView = (StartScoreView) convertView.findViewById(R.id.search_hospital_start_score);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.search_hospital_score);
	          convertView.setTag(viewHolder);
		} else {
			viewHolder = (HospitalItemViewHolder) convertView.getTag();
		}

		viewHolder.name.setText(hosp.getHospitalName());
		// A null, empty or whitespace-only level shows a fixed placeholder label instead of an
		// empty text.
		if(null == hosp.getHospitalLevel() || hosp.getHospitalLevel().trim().equals("")){
			viewHolder.level.setText("无等级信息");
		}
		else
			viewHolder.level.setText(hosp.getHospitalLevel());
		
		// The default picture is set first so that a recycled row does not keep the previous
		// hospital's photo until displayImage replaces it.
		viewHolder.photo.setImageResource(R.drawable.hosp_pic);
		imageLoader.displayImage(hosp.getHospitalPhoto(), viewHolder.photo);
		String num = "";
		// An integer patient count goes through TextFormatUtils.formatCount; a null or non-integer
		// value falls back to the raw string.
		try {
			num = TextFormatUtils.formatCount(Integer.parseInt(hosp
					.getPatientNum()));
		} catch (NumberFormatException e) {
			num = hosp.getPatientNum();
		}
		viewHolder.patientNum.setText(resources.getString(
				R.string.item_search_hospital_num, num));

		String score = hosp.getScore();
		viewHolder.scoreText.setText(score);
		// The score is scaled by ten and truncated for the star view, e.g. "4.56" gives 45. A
		// missing or unparsable score leaves 0, while the text view still shows the raw string.
		int scoreValue = 0;
		try {
			scoreValue = (int) (10 * Float
					.parseFloat(score));
		} catch (Exception e) {
		}
		viewHolder.scoreView.setScore(scoreValue);
        
		return convertView;
	}

}
