/*
 * Builds a four-section filter panel (order, consult, doctor, hospital). Each section has a
 * FlowLayout of CheckBoxes, a text label of current picks, and a list of selected FilterOptions.
 * Index 0 of every options list is a value -1 default that starts selected. Click listeners mutate
 * the selected lists in place, then call back into refreshChecked and updateSelectedText to
 * redraw. The confirm button passes the same four list objects to the registered
 * OnFilterSureListener.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SearchFilterView extends LinearLayout implements View.OnClickListener {

	private FlowLayout orderLayout;
	private TextView orderSelectedText;
	private View orderView;

	private FlowLayout consultLayout;
	private TextView consultSelectedText;
	private View consultView;

	private FlowLayout doctorLayout;
	private TextView doctorSelectedText;
	private View doctorView;

	private FlowLayout hospitalLayout;
	private TextView hospitalSelectedText;
	private View hospitalView;

	private TextView sureButton;

	private LayoutInflater inflater;
	private OnFilterSureListener filterListener;

	private int filterType = 0;

	/**
	 * Available choices per section; index 0 of each is the default option.
	 */
	private List<FilterOption> orderOptions = new ArrayList<FilterOption>();
	private List<FilterOption> consultOptions = new ArrayList<FilterOption>();
	private List<FilterOption> doctorOptions = new ArrayList<FilterOption>();
	private List<FilterOption> hospitalOptions = new ArrayList<FilterOption>();

	/**
	 * Current picks per section. These exact list objects are shared with the click listeners and
	 * handed to the confirm callback, so they are only ever cleared and refilled, never replaced.
	 */
	private List<FilterOption> selectedOrder = new ArrayList<FilterOption>();
	private List<FilterOption> selectedConsult = new ArrayList<FilterOption>();
	private List<FilterOption> selectedDoctor = new ArrayList<FilterOption>();
	private List<FilterOption> selectedHospital = new ArrayList<FilterOption>();

	public SearchFilterView(Context ctx, int filterType) {
		super(ctx);
		this.inflater = LayoutInflater.from(ctx);
		this.filterType = filterType;
		// Defaults must exist before initViews, which binds checkboxes from these lists and reads
		// index 0 as each listener's default.
		initDefaultOptions();
		initViews();
	}

	/**
	 * Each section starts with a -1 default selected. Order and hospital also get one fixed extra
	 * option each, while consult and doctor start with only the default.
	 */
	private void initDefaultOptions() {
		FilterOption order0 = new FilterOption();
		order0.setValue(-1);
		order0.setLabel("不限");

		FilterOption order1 = new FilterOption();
		order1.setValue(1);
		order1.setLabel("有号");

		orderOptions.add(order0);
		orderOptions.add(order1);

		selectedOrder.add(orderOptions.get(0));

		FilterOption consult0 = new FilterOption();
		consult0.setValue(-1);
		consult0.setLabel("不限");

		consultOptions.add(consult0);
		selectedConsult.add(consultOptions.get(0));

		FilterOption doctor0 = new FilterOption();
		doctor0.setValue(-1);
		doctor0.setLabel("不限");

		doctorOptions.add(doctor0);
		selectedDoctor.add(doctorOptions.get(0));

		FilterOption hospital0 = new FilterOption();
		hospital0.setValue(-1);
		hospital0.setLabel("不限");

		FilterOption hospital1 = new FilterOption();
		hospital1.setValue(33);
		hospital1.setLabel("三级甲等");

		hospitalOptions.add(hospital0);
		hospitalOptions.add(hospital1);

		selectedHospital.add(hospitalOptions.get(0));
	}

	/**
	 * Appends server-supplied choices after the default and rebuilds the whole consult section;
	 * the doctor method below does the same with multi-select.
	 */
	public void addConsultOptions(List<FilterOption> options) {
		consultOptions.addAll(options);
		bindSingleOptions(consultOptions, consultLayout, consultSelectedText, selectedConsult);
	}

	public void addDoctorOptions(List<FilterOption> options) {
		doctorOptions.addAll(options);
		bindMultiOptions(doctorOptions, doctorLayout, doctorSelectedText, selectedDoctor);
	}

	/**
	 * The layout is added as this view's only child before its sections are looked up.
	 */
	private void initViews() {
		View root = inflater.inflate(R.layout.relative_doctor_view, null);
		addView(root);

		orderSelectedText = (TextView) root.findViewById(R.id.search_filter_selected_order);
		orderLayout = (FlowLayout) root.findViewById(R.id.search_filter_order);
		orderView = root.findViewById(R.id.search_filter_order_view);

		consultSelectedText = (TextView) root.findViewById(R.id.search_filter_selected_consult);
		consultLayout = (FlowLayout) root.findViewById(R.id.search_filter_consult);
		consultView = root.findViewById(R.id.search_filter_consult_view);

		doctorSelectedText = (TextView) root.findViewById(R.id.search_filter_selected_doctor);
		doctorLayout = (FlowLayout) root.findViewById(R.id.search_filter_doctor);
		doctorView = root.findViewById(R.id.search_filter_doctor_view);

		hospitalSelectedText = (TextView) root.findViewById(R.id.search_filter_selected_hospital);
		hospitalLayout = (FlowLayout) root.findViewById(R.id.search_filter_hospital);
		hospitalView = root.findViewById(R.id.search_filter_hospital_view);

		sureButton = (TextView) root.findViewById(R.id.search_sort_sure);
		sureButton.setOnClickListener(this);

		// Doctor is the only multi-select section; the other three replace the selection on each
		// pick.
		bindSingleOptions(orderOptions, orderLayout, orderSelectedText, selectedOrder);
		bindSingleOptions(consultOptions, consultLayout, consultSelectedText, selectedConsult);
		bindMultiOptions(doctorOptions, doctorLayout, doctorSelectedText, selectedDoctor);
		bindSingleOptions(hospitalOptions, hospitalLayout, hospitalSelectedText, selectedHospital);

		updateSelectedText();
	}

	final void updateSelectedText() {
		String selectedOrderLabels = "";
		for (FilterOption option : selectedOrder) {
			selectedOrderLabels += option.getLabel() + "　";
		}
		orderSelectedText.setText(selectedOrderLabels);

		String selectedConsultLabels = "";
		for (FilterOption option : selectedConsult) {
			selectedConsultLabels += option.getLabel() + "　";
		}
		consultSelectedText.setText(selectedConsultLabels);

		String selectedDoctorLabels = "";
		for (FilterOption option : selectedDoctor) {
			selectedDoctorLabels += option.getLabel() + "　";
		}
		doctorSelectedText.setText(selectedDoctorLabels);

		String selectedHospitalLabels = "";
		for (FilterOption option : selectedHospital) {
			selectedHospitalLabels += option.getLabel() + "　";
		}
		hospitalSelectedText.setText(selectedHospitalLabels);
	}

	/**
	 * Creates one CheckBox per option, tagged with its FilterOption. Only the first box is
	 * pre-checked, whatever the selected list holds, and every listener gets options.get(0) as its
	 * default.
	 */
	private void bindSingleOptions(List<FilterOption> options, FlowLayout layout, TextView label,
			List<FilterOption> selected) {
		layout.removeAllViews();
		int count = options.size();
		for (int i = 0; i < count; i++) {
			CheckBox item = (CheckBox) inflater.inflate(R.layout.search_sort_customview_item, null);
			item.setTag(options.get(i));
			item.setText(options.get(i).getLabel());
			if (i == 0) item.setChecked(true);

			item.setOnClickListener(new SingleSelectClickListener(this, layout, label, selected, options
					.get(0)));// 以第一个为默认选项

			layout.addView(item);
		}
	}

	/**
	 * Same as bindSingleOptions but attaches MultiSelectClickListener, so several options can stay
	 * checked together.
	 */
	private void bindMultiOptions(List<FilterOption> options, FlowLayout layout, TextView label,
			List<FilterOption> selected) {
		layout.removeAllViews();
		int count = options.size();
		for (int i = 0; i < count; i++) {
			CheckBox item = (CheckBox) inflater.inflate(R.layout.search_sort_customview_item, null);
			item.setTag(options.get(i));
			item.setText(options.get(i).getLabel());
			if (i == 0) item.setChecked(true);

			item.setOnClickListener(new MultiSelectClickListener(this, layout, label, selected, options
					.get(0)));// 以第一个为默认选项

			layout.addView(item);
		}
	}

	/**
	 * Sets each box from whether its tag's value appears in selected. Matching is by value, not
	 * identity, so copies of an option from setSelectedOptions still match.
	 */
	void refreshChecked(FlowLayout layout, List<FilterOption> selected) {
		int count = layout.getChildCount();
		for (int j = 0; j < count; j++) {
			CheckBox tmp = (CheckBox) layout.getChildAt(j);
			if (containsOptionId(((FilterOption) tmp.getTag()).getValue(), selected)) {
				tmp.setChecked(true);
			} else {
				tmp.setChecked(false);
			}
		}
	}

	private boolean containsOptionId(int id, List<FilterOption> options) {
		for (FilterOption option : options) {
			if (option.getValue() == id) { return true; }
		}
		return false;
	}

	/**
	 * Copies into the existing lists instead of reassigning, so the listeners and any earlier
	 * confirm callback keep seeing the same objects.
	 */
	public void setSelectedOptions(List<FilterOption> selectedOrder, List<FilterOption> selectedConsult,
			List<FilterOption> selectedDoctor, List<FilterOption> selectedHospital) {
		this.selectedOrder.clear();
		this.selectedOrder.addAll(selectedOrder);

		this.selectedConsult.clear();
		this.selectedConsult.addAll(selectedConsult);

		this.selectedDoctor.clear();
		this.selectedDoctor.addAll(selectedDoctor);

		this.selectedHospital.clear();
		this.selectedHospital.addAll(selectedHospital);

		refreshChecked(orderLayout, this.selectedOrder);
		refreshChecked(consultLayout, this.selectedConsult);
		refreshChecked(doctorLayout, this.selectedDoctor);
		refreshChecked(hospitalLayout, this.selectedHospital);

		updateSelectedText();
	}

	/**
	 * Returns every section to its index-0 option, then redraws the checkboxes and labels.
	 */
	public void resetToDefaults() {
		selectedOrder.clear();
		selectedOrder.add(orderOptions.get(0));

		selectedConsult.clear();
		selectedConsult.add(consultOptions.get(0));

		selectedDoctor.clear();
		selectedDoctor.add(doctorOptions.get(0));

		selectedHospital.clear();
		selectedHospital.add(hospitalOptions.get(0));

		refreshChecked(orderLayout, this.selectedOrder);
		refreshChecked(consultLayout, this.selectedConsult);
		refreshChecked(doctorLayout, this.selectedDoctor);
		refreshChecked(hospitalLayout, this.selectedHospital);

		updateSelectedText();
	}

	public FilterOption getOrderDefault() {
		return orderOptions.get(0);
	}

	public FilterOption getConsultDefault() {
		return consultOptions.get(0);
	}

	public FilterOption getDoctorDefault() {
		return doctorOptions.get(0);
	}

	public FilterOption getHospitalDefault() {
		return hospitalOptions.get(0);
	}

	public void setConsultVisible(boolean visible) {
		if (visible) {
			consultView.setVisibility(View.VISIBLE);
		} else {
			consultView.setVisibility(View.GONE);
		}
	}

	public void setOrderVisible(boolean visible) {
		if (visible) {
			orderView.setVisibility(View.VISIBLE);
		} else {
			orderView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Hands over the live selection lists; later clicks in the panel change what the listener
		// holds.
		case R.id.search_sort_sure:
			if (filterListener != null) {
				filterListener.sureClick(selectedOrder, selectedConsult, selectedDoctor, selectedHospital);
			}
			break;
		default:
			break;
		}
	}

	public void setFilterListener(OnFilterSureListener filterListener) {
		this.filterListener = filterListener;
	}

}
