/*
 * Turns DoctorBriefEntity items into doctor list rows, reusing row views through
 * DoctorListViewHolder. getView inflates a row and caches its views in a holder on first use.
 * bindData then fills the photo, name, title, score, order count, specialty and booking status,
 * formatting several through small helpers. The photo starts as a default round head image until
 * the image loader supplies the remote one.
 */
package com.talvetor.guahao.appointment.doctor;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DoctorBriefEntity> {

	private ImageLoader imageLoader;

	public DoctorListAdapter(Activity activity,
			List<DoctorBriefEntity> doctors) {
		super(activity, doctors);
		imageLoader = ImageLoader.getInstance(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorListViewHolder holder;
		// A recycled row carries its holder in the tag, so views are looked up only once per
		// inflated row.
		if (convertView == null) {
			holder = new DoctorListViewHolder();

			convertView = inflater.inflate(
					R.layout.guahao_doctor_list_adapter_item_guahao, null);
			initViewHolder(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorListViewHolder) convertView.getTag();
		}
		if ((items.size() != 0)) {
			bindData(items.get(position), holder);
		}

		return convertView;
	}

	private void initViewHolder(View v, DoctorListViewHolder holder) {
		holder.doctorPhoto = (ImageView) v
				.findViewById(R.id.doctor_list_item_doctor_photo);
		holder.doctorName = (TextView) v
				.findViewById(R.id.doctor_list_item_doctor_name);
		holder.technicalTitle = (TextView) v
				.findViewById(R.id.doctor_list_item_doctor_technical);
		holder.score = (TextView) v.findViewById(R.id.doctor_list_item_doctor_score);
		holder.orderCount = (TextView) v
				.findViewById(R.id.doctor_list_item_doctor_order_count);
		holder.feature = (TextView) v.findViewById(R.id.doctor_list_item_doctor_feature);
		holder.scheduleStatus = (TextView)v.findViewById(R.id.doctor_list_item_schedule_status);
	}

	private void bindData(DoctorBriefEntity doctor, DoctorListViewHolder holder) {

		Resources resources = activity.getResources();
		// The default image is set first so a recycled row does not keep the previous doctor's
		// photo while the new one loads.
		holder.doctorPhoto
				.setImageResource(R.drawable.doctor_head_default_round);
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctor.getDoctorPhoto()),
				holder.doctorPhoto, ImageOptions.getHeadPicTransform(activity));

		holder.doctorName.setText(doctor.getDoctorName());
		holder.technicalTitle.setText(doctor.getTechnicalTitle());
		setScheduleStatus(doctor.getHaoyuanDetailStatus(), holder.scheduleStatus);
		setPriceText(doctor.getScore(), holder.score);

		// getTotalOrderCount returns an Integer; when it is null the unboxing throws and the empty
		// catch leaves the count at 0.
		int orderCount = 0;
		try {
			orderCount = doctor.getTotalOrderCount();
		} catch (Exception e) {
		}
		setOrderCountText(orderCount,holder.orderCount);

		String feature = doctor.getFeature();
		// Rows are recycled, so the visible branch must reset visibility as well as the text.
		if (feature == null || "".equals(feature)) {
			holder.feature.setVisibility(View.GONE);
		} else {
			holder.feature.setVisibility(View.VISIBLE);
			holder.feature.setText(resources.getString(
					R.string.doctor_list_skilled, feature));
		}

	}

	/**
	 * Formats the score, not a price: the part before the first dot is enlarged and the rest
	 * follows the dot. For example "4.8" shows a big "4" then ".8", and "5", having no dot, shows
	 * "5.0".
	 */
	private void setPriceText(String score, TextView vPrice) {
		String abbr = "0";
		String big = score;
		if(score.contains(".")) {
			int indexOf = score.indexOf(".");
			big = score.substring(0, indexOf);
			abbr = score.substring(indexOf+1);
		}

		Spanned text = Html.fromHtml("<font><big>" + big + "</big>." + abbr
				+ "</font>");
		vPrice.setText(text);
	}
	
	/**
	 * Below 10000 the raw number is shown; from 10000 up it is divided by 10000 and passed to the
	 * string resource, so 25000 becomes 2.5.
	 */
	private void setOrderCountText(int rawNum, TextView orderCount) {
		if (rawNum < 10000) {
			orderCount.setText(rawNum + "");
		} else {
			float temp = rawNum / 10000f;
			orderCount.setText(activity.getResources().getString(
					R.string.doctor_list_item_order_count, temp));
		}
	}
	
	
	
	/**
	 * Visibility is reset to VISIBLE first because a recycled row may have been hidden. Then 4
	 * shows 有号 enabled; 3 shows 约满 and 5 shows 未开, both disabled; any other value hides the label.
	 */
	private void setScheduleStatus(int status, TextView vScheduleStatus) {
		vScheduleStatus.setVisibility(View.VISIBLE);
		if ( status == 4) {
			vScheduleStatus.setText("有号");
			vScheduleStatus.setEnabled(true);

		} else if ( status == 3 ){
			vScheduleStatus.setText("约满");
			vScheduleStatus.setEnabled(false);

		} else if ( status == 5 ){
			vScheduleStatus.setText("未开");
			vScheduleStatus.setEnabled(false);

		} else {
			vScheduleStatus.setEnabled(false);
			vScheduleStatus.setVisibility(View.GONE);
		}

	}
}
