/*
 * Binds hospital search results to rows that show a name, level, photo, patient count, numeric
 * score and a row of star images. getView reuses a HospitalViewHolder stored as the row tag and
 * fills text, with fallbacks when the level or image is missing. It formats the score with an
 * enlarged integer part, then truncates the score to an int that setStars turns into light, half
 * and dark star backgrounds.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.message.TextFormatUtils;

import java.util.List;

public class HospitalListAdapter extends BaseAdapter {

	private Resources resources;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private List<SearchResultEntity.Hospital> hospitals;
	

	public HospitalListAdapter(Activity activity,List<SearchResultEntity.Hospital> items) {
		resources = activity.getResources();
		imageLoader = ImageLoader.getInstance(activity);
		inflater = LayoutInflater.from(activity);
		this.hospitals=items;
	}

	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		// The item is fetched before the row is inflated or reused, so a position outside the list
		// throws before any view work happens.
		SearchResultEntity.Hospital hospital = hospitals.get(position);
		HospitalViewHolder viewHolder;
		if (view == null) {
			viewHolder = new HospitalViewHolder();
			view = inflater.inflate(R.layout.gh_search_hosp_item, null);
			viewHolder.name = (TextView) view
					.findViewById(R.id.hosp_list_hosp_name);
			viewHolder.level = (TextView) view
					.findViewById(R.id.hosp_list_hosp_level);
			viewHolder.photo = (ImageView) view
					.findViewById(R.id.hosp_list_hosp_photo);
			viewHolder.patientNumber = (TextView) view
					.findViewById(R.id.hosp_list_patient_number);
			viewHolder.starContainer = (LinearLayout) view.findViewById(R.id.search_star_container);
			viewHolder.score = (TextView) view.findViewById(R.id.search_hospital_score);
			view.setTag(viewHolder);
		} else {
			viewHolder = (HospitalViewHolder) view.getTag();
		}
		viewHolder.name.setText(hospital.hospitalName);
		// A null or blank level shows fixed placeholder text, which also replaces any text left
		// over from a recycled row.
		if (hospital.hospitalLevel != null && !hospital.hospitalLevel.trim().equals("")) {
			viewHolder.level.setText(hospital.hospitalLevel);
		} else {
			viewHolder.level.setText("无等级信息");
		}
		// A null or blank image URL falls back to the bundled hospital picture instead of a
		// network load.
		if (hospital.hospitalImg != null && !hospital.hospitalImg.trim().equals("")) {
			imageLoader.displayImage(hospital.hospitalImg, viewHolder.photo);
		} else {
			viewHolder.photo.setImageResource(R.drawable.hosp_pic);
		}
		String patientCount = "";
		// If formatCount throws NumberFormatException, the raw patient count converted to text is
		// shown instead.
		try {
			patientCount = TextFormatUtils.formatCount(hospital.patientCount);
		} catch (NumberFormatException e) {
			patientCount = hospital.patientCount+"";
		}
		viewHolder.patientNumber.setText(resources.getString(R.string.item_search_hospital_num, patientCount));
		
		// The score is split the same way as the expert score: "8.5" gives a big "8" followed by
		// ".5", and a score with no dot gets ".0" appended.
		String string = hospital.score+"";
		String afterComia = "0";
		String preComia;
		if(string.contains(".")){
			int index = string.indexOf(".");
			preComia = string.substring(0, index);
			afterComia = string.substring(index+1);
		} else {
			preComia = string;
		}
		viewHolder.score.setText(Html.fromHtml("<font><big>"+preComia+"</big>"+"."+afterComia+"</font>"));
		
		// The score is truncated, not rounded, to an int: "8.5" gives 8 and "7.9" gives 7. If
		// parsing fails, the count stays 0 and every star is dark.
		int starCount = 0;
		try{
			starCount = (int) Float.parseFloat(string);
		}catch(Exception e){
			
		}
		setStars(viewHolder.starContainer, starCount);
		return view;
	}
	
	// every two points of the score make one full star, an odd rest a half star
	private void setStars(ViewGroup group, int count) {
		// For example, a count of 7 gives fullStartCount 3 and halfStarCount 1, so children 0 to 2
		// are light, child 3 is half and the rest are dark. The number of stars drawn is limited
		// by the container's child count.
		int fullStartCount = count/2;
		int halfStarCount = count%2;
		int len = group.getChildCount();
		for(int i=0; i<len; i++) {
			if (i<fullStartCount) {
				group.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_light);
			} else if (i==fullStartCount && halfStarCount>0) {
				group.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_half);
			} else {
				group.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_dark);
			}
		}
	}
}
