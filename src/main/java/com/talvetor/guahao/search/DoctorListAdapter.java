/*
 * Renders doctor search results as list rows. getView inflates a row or reuses one, keeping its
 * views in a DoctorViewHolder stored as the row's tag, and bindDoctor fills that holder from a
 * DoctorBriefEntity. Binding loads the photo asynchronously over a default head image and hides
 * the team-name and feature lines when they are empty. It hands the score, order-count and icon
 * display to private helpers, which use the activity for resources and image options.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DoctorBriefEntity> {

	/**
	 * Created once from the activity and used to inflate every new row.
	 */
	private LayoutInflater inflater;

	public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> doctorOptions) {
		super(activity, doctorOptions);
		inflater = LayoutInflater.from(activity);
		// Shared image loader instance, used by bindDoctor to fetch each doctor's photo into its
		// ImageView.
		this.imageLoader = com.image.loader.ImageLoader.getInstance(activity);
		this.activity = activity;
	}

	private com.image.loader.ImageLoader imageLoader;
	private Activity activity;

	@Override
	public int getCount() {
		// The row count follows the backing list directly, so changes to items show on the next
		// adapter refresh.
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder viewHolder = null;
		// A null convertView means there is no recycled row, so views are looked up once and
		// cached in the tag; a reused row takes its holder back from the tag instead.
		if (convertView == null) {
			viewHolder = new DoctorViewHolder();
			convertView = inflater.inflate(R.layout.patch_search_doctor_item, null);
			initViewHolder(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DoctorViewHolder) convertView.getTag();
		}

		// When the list is empty, binding is skipped and the row is returned as it was inflated or
		// recycled.
		if (items.size() != 0) {
			bindDoctor(items.get(position), viewHolder);
		}

		return convertView;
	}

	/**
	 * Resolves each child view by id once per inflated row, so recycled rows skip findViewById.
	 */
	private void initViewHolder(View view, DoctorViewHolder holder) {
		holder.photo = (ImageView) view.findViewById(R.id.patch_search_doctor_photo);
		holder.expertGroupName = (TextView) view.findViewById(R.id.patch_search_expertgroup_name);
		holder.doctorName = (TextView) view.findViewById(R.id.patch_search_doctor_name);
		holder.technical = (TextView) view.findViewById(R.id.patch_search_doctor_technical);
		holder.score = (TextView) view.findViewById(R.id.patch_search_doctor_score);
		holder.orderCount = (TextView) view.findViewById(R.id.patch_search_doctor_order_count);
		holder.feature = (TextView) view.findViewById(R.id.patch_search_doctor_feature);
		holder.scheduleStatus = (TextView) view.findViewById(R.id.patch_search_doctor_schedule_status);
		holder.hospital = (TextView) view.findViewById(R.id.patch_search_doctor_hospital);
		holder.department = (TextView) view.findViewById(R.id.patch_search_doctor_depertment);

		holder.consultIcon = (ImageView) view.findViewById(R.id.patch_search_doctor_consult_icon);
		holder.orderIcon = (ImageView) view.findViewById(R.id.patch_search_doctor_order_icon);

	}

	private void bindDoctor(DoctorBriefEntity doctor, DoctorViewHolder holder) {
		Resources res = activity.getResources();

		// The default head is set before the async load so a recycled row does not keep showing
		// the previous doctor's photo while the new one loads.
		holder.photo.setImageResource(R.drawable.doctor_head_default_round);
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctor.getDoctorPhoto()), holder.photo,
				ImageOptions.getDisplayOptions(activity));

		// The team line is hidden rather than left blank, so rows without a team take no space for
		// it.
		if (!TextFormatUtils.isEmpty(doctor.getTeamName())) {
			holder.expertGroupName.setVisibility(View.VISIBLE);
			holder.expertGroupName.setText(doctor.getTeamName());
		} else {
			holder.expertGroupName.setVisibility(View.GONE);
		}

		holder.hospital.setText(doctor.getHospitalName());
		holder.department.setText(doctor.getDepartmentName());
		holder.doctorName.setText(doctor.getDoctorName());
		holder.technical.setText(doctor.getTechnicalTitle());

		setIconVisibility(doctor, holder);
		// The score is turned into a string by concatenation, so a score of 4.5 arrives as "4.5".
		setScoreText(doctor.getScore() + "", holder.score);
		int orderCount = 0;
		// If the getter throws, the exception is swallowed and the count falls back to 0.
		try {
			orderCount = doctor.getTotalOrderCount();
		} catch (Exception e) {
		}
		setOrderCountText(orderCount, holder.orderCount);

		String skilled = doctor.getFeature();
		// Both null and "" hide the feature line; otherwise the text is wrapped in the
		// doctor_list_skilled format string.
		if (skilled == null || "".equals(skilled)) {
			holder.feature.setVisibility(View.GONE);
		} else {
			holder.feature.setVisibility(View.VISIBLE);
			holder.feature.setText(res.getString(R.string.doctor_list_skilled,
					skilled));
		}

	}

	/**
	 * Splits the score at the first dot and enlarges the integer part in HTML. For example, "4.5"
	 * gives start "4" and end "5", and "9" with no dot gives "9.0".
	 */
	private void setScoreText(String intact, TextView scoreText) {
		String start = intact;
		String end = "0";
		if (intact.contains(".")) {
			int index = intact.indexOf(".");
			start = "" + intact.substring(0, index);
			end = intact.substring(index + 1);
		}
		scoreText.setText(Html.fromHtml("<font><big>" + start + "</big>." + end
				+ "</font>"));
	}

	private void setOrderCountText(int orderCount, TextView orderCountText) {
		// Counts below 10000 are shown as plain digits. Larger ones are divided by 10000 and
		// passed as a float to the format string, so 23456 passes 2.3456.
		if (orderCount < 1e4) {
			orderCountText.setText("" + orderCount);
		} else {
			orderCountText.setText(activity.getResources().getString(
					R.string.doctor_list_item_order_count,
					orderCount / (float) 1e4));
		}
	}

	private void setIconVisibility(DoctorBriefEntity doctor,
			DoctorViewHolder holder) {
		if (doctor.getHaoyuanDetailStatus() == 4) { // 4：有号
			holder.orderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.orderIcon.setVisibility(View.GONE);
		}

		// The consult icon shows only when getConsult() is exactly 1; any other value hides it.
		if (doctor.getConsult() == 1) {
			holder.consultIcon.setVisibility(View.VISIBLE);
		} else {
			holder.consultIcon.setVisibility(View.GONE);
		}
	}
}
