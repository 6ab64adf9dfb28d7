/*
 * Builds a screening panel with three groups of toggle-style check boxes: consult type and
 * academic title from lists passed in, and hospital level from two fixed arrays. Each box's view
 * id holds its option id and its tag holds its index. The click listeners read the tag, update the
 * popup's package fields and call back into setCheckedAt or setItemCheckForDoctorTitle. The
 * constructor builds the consult and title groups with only a default option; setFilterData
 * rebuilds them once with the real lists, and setCurrentFilter syncs all groups to an existing
 * filter. Confirm and blank taps are reported through ScreeningFilterListener.
 */
package com.talvetor.guahao.consult.home.expert;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.DisplayUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ScreeningFilterPopup extends LinearLayout {

	/**
	 * Header texts showing the current choice of each group.
	 */
	TextView consultCurrent;
	private TextView doctorCurrent;
	TextView levelCurrent;

	ScreeningFilterListener listener;

	/**
	 * Labels and values pair up by index, and the level boxes use the values as view ids.
	 */
	int[] levelLabels = new int[] {
			R.string.consult_expert_list_screening_default_guahao,
			R.string.consult_expert_list_screening_level_threefirst_guahao
	};

	int[] levelValues = new int[] { -1, 33 };

	private LinearLayout consultLayout;
	private LinearLayout doctorLayout;

	/**
	 * Each list gets a default entry inserted at index 0, so box index i matches list index i.
	 */
	List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> consultTypes = new ArrayList<>();
	List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> academicTitles = new ArrayList<>();

	/**
	 * Built once in initView; the consult and title boxes are rebuilt with their lists.
	 */
	CheckBox[] levelBoxes;

	CheckBox[] consultBoxes;

	private CheckBox[] doctorBoxes;

	String consultName;
	String levelName;

	/**
	 * Start value that setupSelections overwrites with the type of the matching box, or with entry
	 * 0's type when no box id equals it.
	 */
	int consultTypeId = -100;
	/**
	 * Parallel to academicTitles; index 0 is the default entry, which setItemCheckForDoctorTitle
	 * keeps exclusive of the others.
	 */
	boolean[] doctorChecked;
	/**
	 * Starts equal to levelValues[0], so initView selects the first level box.
	 */
	int levelValue = -1;

	public ScreeningFilterPopup(Context context) {
		super(context);
		initView();
	}

	public void setListener(ScreeningFilterListener listener) {
		this.listener = listener;
	}


	/**
	 * Guards setFilterData so the real lists are applied only once.
	 */
	private boolean initialized = false;

	public void setFilterData(
			List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> consultList,
			List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> titleList) {

		if (!initialized) {
			initialized = true;
			// The caller's lists are adopted and then changed in place by addDefaultOptions.
			consultTypes = consultList;
			academicTitles = titleList;
			if (consultTypes == null)
				consultTypes = new ArrayList<>();
			if (academicTitles == null)
				academicTitles = new ArrayList<>();

			// The defaults must be inserted before setupSelections so the boxes and doctorChecked
			// include index 0.
			addDefaultOptions();
			setupSelections();
		}
	}


	/**
	 * Syncs all three groups to an existing filter. Consult ids and level values that are not
	 * found fall back to index 0, so an unknown consult id shows and checks the default entry.
	 * Each title id is matched against every entry, and if none matches,
	 * setItemCheckForDoctorTitle selects the default.
	 */
	public void setCurrentFilter(int consultId, ArrayList<Integer> doctorTitles,
			int level) {
		consultTypeId = consultId;
		int selectedIndex = 0;
		for (int i = 0; i < consultTypes.size(); i++) {
			if (consultTypeId == consultTypes.get(i).getType()) {
				selectedIndex = i;
				break;
			}
		}
		consultCurrent.setText(consultTypes.get(selectedIndex).getName());
		setCheckedAt(consultBoxes, selectedIndex);

		// Flags are cleared first so titles from an earlier filter do not stay checked.
		for (int i = 0; i < doctorChecked.length; i++){
			doctorChecked[i] = false;
		}
		for (int i = 0; i < doctorTitles.size(); i++) {
			int id = doctorTitles.get(i);
			for (int j = 0; j < academicTitles.size(); j++) {
				if (id == academicTitles.get(j).getTitleId()) {
					doctorChecked[j] = true;
				}
			}
		}
		setItemCheckForDoctorTitle(doctorChecked);

		levelValue = level;
		selectedIndex = 0;
		// Level -1 selects index 0 and 33 selects index 1; any other value falls back to index 0.
		for (int i = 0; i < levelValues.length; i++) {
			if (levelValue == levelValues[i]) {
				selectedIndex = i;
				break;
			}
		}
		levelCurrent.setText(levelLabels[selectedIndex]);
		setCheckedAt(levelBoxes, selectedIndex);

	}

	/**
	 * Inserts an entry with id -1 at the head of both lists. Each call adds another entry, so it
	 * runs once per list: in initView on the initial empty lists and in setFilterData on their
	 * replacements.
	 */
	private void addDefaultOptions() {
		ConsultExpertDynamicFilterEntity.ConsultTypeEntity c =
				new ConsultExpertDynamicFilterEntity.ConsultTypeEntity();
		c.setType(-1);
		c.setName("不限");
		consultTypes.add(0, c);

		ConsultExpertDynamicFilterEntity.AcademicTitleEntity t =
				new ConsultExpertDynamicFilterEntity.AcademicTitleEntity();
		t.setTitleId(-1);
		t.setName("不限");
		academicTitles.add(0, t);
	}


	/**
	 * Inflates the layout, wires the confirm and blank views and builds the level group once; the
	 * consult and title groups start out holding only their default entries.
	 */
	private void initView() {
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.consult_expert_list_popup_screening_view_guahao, null);
		consultCurrent = (TextView) v
				.findViewById(R.id.consult_expert_list_popup_screening_consult_current);
		doctorCurrent = (TextView) v
				.findViewById(R.id.consult_expert_list_popup_screening_doctor_current);
		levelCurrent = (TextView) v
				.findViewById(R.id.consult_expert_list_popup_screening_level_current);
		v.findViewById(R.id.consult_expert_list_popup_screening_ok)
				.setOnClickListener(new ScreeningConfirmClickListener(this));
		v.findViewById(R.id.consult_expert_list_popup_screening_blank)
				.setOnClickListener(new ScreeningBlankClickListener(this));
		addView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		levelBoxes = createCheckBoxes(levelLabels, levelValues,  new ScreeningLevelClickListener(this));
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.consult_expert_list_popup_screening_level_layout);
		// Besides finding the index, this lays the level boxes out in the level layout and checks
		// the box whose id equals levelValue; with the starting -1 that is box 0.
		int selectedIndex = findCheckedIndex(layout, levelBoxes, levelValue);
		// An out-of-range result falls back to the first level.
		if(selectedIndex < 0 || selectedIndex >=levelValues.length){
			levelValue = levelValues[0];
			levelCurrent.setText(levelLabels[0]);
		}
		else{
			levelValue = levelValues[selectedIndex];
			levelCurrent.setText(levelLabels[selectedIndex]);
		}
		consultLayout = (LinearLayout) v
				.findViewById(R.id.consult_expert_list_popup_screening_consult_layout);
		doctorLayout = (LinearLayout) v
				.findViewById(R.id.consult_expert_list_popup_screening_doctor_layout);

		// Must follow the layout lookups above, since setupSelections adds boxes to consultLayout
		// and doctorLayout.
		addDefaultOptions();
		setupSelections();
	}


	/**
	 * Rebuilds the consult and title groups from the current lists. The consult box whose id
	 * equals consultTypeId is checked, and otherwise entry 0 is. Titles are laid out with no ids
	 * to check, so every flag starts false and the default title at index 0 ends up selected.
	 */
	private void setupSelections(){
		consultBoxes = createConsultTypeBoxes(new ConsultTypeClickListener(this));
		int selectedIndex = findCheckedIndex(consultLayout, consultBoxes,
				consultTypeId);
		// With an empty list no box exists and nothing is selected; once addDefaultOptions has
		// run, the list holds at least the default entry.
		if (selectedIndex < 0 || selectedIndex >=consultTypes.size()) {
			if (consultTypes.size() > 0) {
				consultTypeId = consultTypes.get(0).getType();
				consultName = consultTypes.get(0).getName();
				consultCurrent.setText(consultName);
				setCheckedAt(consultBoxes, 0);
			}
		} else {
			// findCheckedIndex has already checked this box, so only the fields and header need
			// updating.
			consultTypeId = consultTypes.get(selectedIndex).getType();
			consultName = consultTypes.get(selectedIndex).getName();
			consultCurrent.setText(consultName);
		}


		doctorBoxes =
				createAcademicTitleBoxes(new AcademicTitleClickListener(this));
		// An empty id list leaves every title unchecked, and the returned flags have the same
		// length as academicTitles.
		doctorChecked = populateCheckBoxes(doctorLayout, doctorBoxes,
				new ArrayList<Integer>());

		boolean hasCurrent = false;
		for(int i =0 ; i< doctorChecked.length; i++){
			StringBuffer sb = new StringBuffer();
			if(doctorChecked[i]){
				hasCurrent = true;
				sb.append(academicTitles.get(i).getName());
				sb.append(" ");
			}
			doctorCurrent.setText(sb.toString());
		}
		// When nothing is checked, the default entry is selected, so at least one title flag stays
		// set.
		if(!hasCurrent){
			doctorChecked[0] = true;
			doctorBoxes[0].setChecked(true);
			doctorCurrent.setText(academicTitles.get(0).getName());
		}


	}


	/**
	 * Lays the boxes out in parent and returns the index of the first box whose view id equals
	 * target, or -1 when none does; for example, level boxes with ids -1 and 33 and a target of 33
	 * give index 1.
	 */
	private int findCheckedIndex(LinearLayout parent, CheckBox[] boxes,
			int target) {
		ArrayList<Integer> ids = new ArrayList<>();
		ids.add(target);
		boolean[] checkFlags = populateCheckBoxes(parent, boxes, ids);

		for (int i = 0; i < checkFlags.length; i++) {
			if (checkFlags[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Clears parent and re-adds the boxes in rows of four. It checks each box whose view id
	 * appears in checkIds and returns those flags by box index. A box that starts a row gets no
	 * left margin; the others get the small padding.
	 */
	private boolean[] populateCheckBoxes(LinearLayout parent,
			CheckBox[] checkBoxes, ArrayList<Integer> checkIds) {

		int size = checkBoxes.length;
		int lineSize = 4;
		boolean[] checkeds = new boolean[size];
		// Removing the old views first lets a group be rebuilt without duplicating rows.
		parent.removeAllViews();
		LinearLayout layout = getLineLayout();
		parent.addView(layout);
		int count = 0;
		// count is the position within the current row; when it reaches four, a new row starts.
		for (int i = 0; i < size; i++,count++) {
			if (count >= lineSize) {
				count = 0;
				layout = getLineLayout();
				parent.addView(layout);
			}

			CheckBox box = checkBoxes[i];
			// A width of zero with weight 1 splits each row evenly among its boxes.
			LayoutParams params = new LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			params.weight = 1;

			params.leftMargin = ((count == 0) ? 0 : (int) getContext()
					.getResources().getDimension(R.dimen.padding_small));
			if (containsId(box.getId(), checkIds)) {
				checkeds[i] = true;
				box.setChecked(true);
			} else {
				checkeds[i] = false;
				box.setChecked(false);
			}
			layout.addView(box, params);
		}

		// For example, 6 boxes give 4 - 6 % 4 = 2 fillers, while 8 boxes give a space of 4, which
		// the check treats as a full row, so no fillers are added.
		int space = lineSize - size % lineSize;// 空位
		if (space > 0 && space < lineSize) {
			CheckBox box;
			for (int i = 0; i < space; i++) {
				box = getCheckBox();
				LayoutParams params = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);
				params.weight = 1;
				params.leftMargin = (int) getContext().getResources()
						.getDimension(R.dimen.padding_medium);
				// Fillers stay invisible but still take their share of the width, so every box
				// keeps a quarter of the row.
				box.setVisibility(View.INVISIBLE);
				layout.addView(box, params);
			}
		}
		return checkeds;
	}

	/**
	 * Linear search of checkIds in which a null or empty list matches nothing; a null element
	 * throws on unboxing and is compared as -2 instead.
	 */
	private boolean containsId(int target, ArrayList<Integer> checkIds) {
		if (checkIds == null || checkIds.size() == 0) {
			return false;
		}
		for (int i = 0; i < checkIds.size(); i++) {
			int check = -2;
			try {
				check = checkIds.get(i);
			} catch (Exception e) {
			}
			if (target == check) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each row is a horizontal LinearLayout spanning the full width, separated from the row above
	 * by the medium padding.
	 */
	private LinearLayout getLineLayout() {
		LinearLayout layout = new LinearLayout(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) getContext().getResources().getDimension(
				R.dimen.padding_medium);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		return layout;
	}

	/**
	 * Builds one box per label and value pair, using the shorter array's length; the value becomes
	 * the view id and the index becomes the tag read by the click listener.
	 */
	private CheckBox[] createCheckBoxes(int[] labels, int[] ids , OnClickListener listener) {
		int size = labels.length < ids.length ? labels.length : ids.length;
		CheckBox[] boxes = new CheckBox[size];
		for (int i = 0; i < size; i++) {
			CheckBox box = getCheckBox();
			box.setText(labels[i]);
			box.setId(ids[i]);
			box.setTag(i);
			box.setOnClickListener(listener);
			boxes[i] = box;
		}
		return boxes;
	}

	/**
	 * Consult boxes use the name as text, the type as view id and the list index as tag.
	 */
	private CheckBox[] createConsultTypeBoxes(OnClickListener listener) {
		int size = consultTypes.size();
		CheckBox[] boxes = new CheckBox[size];
		for (int i = 0; i < size; i++) {
			CheckBox box = getCheckBox();
			box.setText(consultTypes.get(i).getName());
			box.setId(consultTypes.get(i).getType());
			box.setTag(i);
			box.setOnClickListener(listener);
			boxes[i] = box;
		}
		return boxes;
	}

	/**
	 * Title boxes use the name as text, the title id as view id and the list index as tag.
	 */
	private CheckBox[] createAcademicTitleBoxes(OnClickListener listener){
		int size = academicTitles.size();
		CheckBox[] boxes = new CheckBox[size];
		for (int i = 0; i < size; i++) {
			CheckBox box = getCheckBox();
			box.setText(academicTitles.get(i).getName());
			box.setId(academicTitles.get(i).getTitleId());
			box.setTag(i);
			box.setOnClickListener(listener);
			boxes[i] = box;
		}
		return boxes;
	}



	/**
	 * The stock check mark is replaced through setButtonDrawable, and the text color and
	 * background come from resources, so each box shows as a labelled tile.
	 */
	private CheckBox getCheckBox() {
		CheckBox box = new CheckBox(getContext());
		// Converting 5 dp to pixels makes the vertical padding scale with screen density.
		int padding = DisplayUtils.dpToPx(getContext(), 5);
		box.setPadding(0, padding, 0, padding);
		box.setTextColor(getContext().getResources().getColorStateList(
				R.color.hospital_list_popup_bule_text_selector));
		// 14 is in sp, the default unit of setTextSize(float).
		box.setTextSize(14);
		box.setGravity(Gravity.CENTER);
		box.setButtonDrawable(R.color.common_transparent_guahao);
		box.setBackgroundResource(R.drawable.hospital_list_popup_bule_bg_selector);
		return box;
	}

	/**
	 * Checks only the box at index and unchecks the rest; an index outside the array unchecks them
	 * all.
	 */
	void setCheckedAt(CheckBox[] boxes, int index) {
		int count = 0;
		int length = boxes.length;
		while (count < length) {
			if(count == index){
				boxes[count].setChecked(true);
			}else{
				boxes[count].setChecked(false);
			}
			count ++;
		}
	}

	/**
	 * Normalizes the title flags in place and mirrors them onto the boxes and the header. A set
	 * default flag wins and clears every other flag; otherwise the chosen titles are listed in the
	 * header, and the default is set only when none is chosen. For example, [true, true, false]
	 * becomes [true, false, false], and [false, false, false] also becomes [true, false, false].
	 */
	final void setItemCheckForDoctorTitle(boolean[] checks) {
		if (checks[0]) {
			doctorBoxes[0].setChecked(true);
			for (int i = 1; i < checks.length; i++) {
				checks[i] = false;
				doctorBoxes[i].setChecked(false);
			}
			doctorCurrent.setText(academicTitles.get(0).getName());
		} else {
			boolean more0 = false;
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i < checks.length; i++) {
				if (checks[i]) {
					more0 = true;
					sb.append(academicTitles.get(i).getName());
					// Titles are joined with two spaces, which leaves a trailing separator.
					sb.append("  ");
					doctorBoxes[i].setChecked(true);
				} else {
					doctorBoxes[i].setChecked(false);
				}
			}
			doctorCurrent.setText(sb.toString());
			if (!more0) {
				checks[0] = true;
				doctorBoxes[0].setChecked(true);
				doctorCurrent.setText(academicTitles.get(0).getName());
			} else {
				checks[0] = false;
				doctorBoxes[0].setChecked(false);
			}
		}
	}

}
