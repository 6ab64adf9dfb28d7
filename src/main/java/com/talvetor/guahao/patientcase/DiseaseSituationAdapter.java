/*
 * List adapter that draws each case record as a timeline row. The clinic date is split into a year
 * label and a month/day label, followed by the disease, department, hospital and doctor, with
 * colours alternating between even and odd rows. Row views are reused through a holder kept in the
 * view's tag. Every field is rewritten on each call, so a recycled row carries no old text or
 * colour.
 */
package com.talvetor.guahao.patientcase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.appointment.order.DiseaseSituationEntity;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseSituationAdapter extends BaseListAdapter<DiseaseSituationEntity> {

	/**
	 * Emptied whenever the data set changes, before the base class notifies its observers.
	 */
	private List<String> dateCache = new ArrayList<String>();
	private Activity activity;

	public DiseaseSituationAdapter(Activity context, List<DiseaseSituationEntity> list) {
		super(context, list);
		activity = context;
	}

	@Override
	public void notifyDataSetChanged() {
		dateCache.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseSituationEntity caseEntity = items.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// First use of a row view: inflate it and look up each text view once, keeping the
			// views in the holder.
			holder = new ViewHolder(this);

			convertView = inflater.inflate(R.layout.case_contatcase_list_item, null);

			holder.lineView = (TextView) convertView.findViewById(R.id.tv_left_line_bg);
			holder.yearView = (TextView) convertView.findViewById(R.id.tv_date_year);
			holder.monthDayView = (TextView) convertView.findViewById(R.id.tv_date_monthday);

			holder.diseaseNameView = (TextView) convertView.findViewById(R.id.tv_diseaseName);
			holder.departmentView = (TextView) convertView.findViewById(R.id.tv_diseaseDept);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospitalName);
			holder.doctorView = (TextView) convertView.findViewById(R.id.tv_doctorName);
			holder.doctorAttrView = (TextView) convertView.findViewById(R.id.tv_doctorAttr);

			convertView.setTag(holder);
		} else {
			// A reused row takes the holder that was stored in its tag when the row was first
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions (0, 2, ...) get the green line and one background selector; odd positions
		// get the blue line and the other selector.
		if (0 == position % 2) {
			holder.lineView.setBackgroundResource(R.color.family_case_line_green_color);
			convertView.setBackgroundResource(R.drawable.common_item_bg_selector);
		} else {
			holder.lineView.setBackgroundResource(R.color.family_case_line_blue_color);
			convertView.setBackgroundResource(R.drawable.common_item_bg_one_selector);
		}

		// Both labels come from the same clinic date, which is expected to be three parts joined
		// by hyphens.
		holder.yearView.setText(formatDate(caseEntity.getClinicDate(), false));
		holder.monthDayView.setText(formatDate(caseEntity.getClinicDate(), true));
		holder.diseaseNameView.setText(caseEntity.getDiseaseName());
		holder.departmentView.setText(caseEntity.getHospDeptName());
		holder.hospitalView.setText(caseEntity.getHospitalName());
		holder.doctorView.setText(caseEntity.getDoctorName());
		// An empty doctor name hides the doctor attribute label, while any other value, including
		// null, leaves it visible.
		if ("".equalsIgnoreCase(caseEntity.getDoctorName())) {
			holder.doctorAttrView.setVisibility(View.GONE);
		} else {
			holder.doctorAttrView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	// format date
	public String formatDate(String date, boolean isDayOfYear) {
		// Splits on hyphens: a value with parts a-b-c gives "a" for the year and "b/c" for the
		// month/day. Fewer than three parts makes the month/day branch throw an index exception.
		String[] arrays = date.split("-");
		if (isDayOfYear) { // if true then month/day, else year
			return arrays[1] + "/" + arrays[2];
		} else {
			return arrays[0];
		}
	}

}
