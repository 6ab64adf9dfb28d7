/*
 * Screening panel with two rows of toggle-styled checkboxes, one for waiting time and one for
 * hospital level, each acting as a single-choice group. Each box carries its filter value as its
 * view id and its array index as its tag. The click listeners use the tag to copy the matching
 * value and label into this view's package-private fields and then call checkOnly. The OK button
 * reports those fields through ScreeningListener, and setSelected restores an earlier choice by
 * value.
 */
package com.talvetor.guahao.appointment.hospital;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.DisplayUtils;
import com.lanberio.finddoctor.activity.R;

public class ScreeningPopupView extends LinearLayout {
    TextView waitTimeText;
    TextView levelText;
    CheckBox[] waitTimeBoxes;
    CheckBox[] levelBoxes;
    ScreeningListener listener;

    /**
     * Label ids and values are parallel arrays: the entry at each index pairs a label with the
     * flag passed on to the listener, and -1 pairs with the default label.
     */
    int[] waitTimeLabels = {
        R.string.hospital_list_screening_default_guahao,
        R.string.hospital_list_screening_waittime_veryfast_guahao,
        R.string.hospital_list_screening_waittime_fast_guahao,
        R.string.hospital_list_screening_waittime_general_guahao
    };

    int[] waitTimeValues = {
        -1, 1, 2, 3
    };

    int[] levelLabels = {
        R.string.hospital_list_screening_default_guahao,
        R.string.hospital_list_screening_level_threefirst_guahao
    };

    int[] levelValues = {
        -1, 33
    };

    /**
     * Current choice, which starts at the default entry and is changed by the check listeners or
     * setSelected.
     */
    int levelLabelId = R.string.hospital_list_screening_default_guahao;
    int levelValue = -1;
    int waitTimeLabelId = R.string.hospital_list_screening_default_guahao;
    int waitTimeValue = -1;

    public ScreeningPopupView(Context context) {
        super(context);
        initViews();
    }

    public void setListener(ScreeningListener listener) {
        this.listener = listener;
    }

    /**
     * Looks each flag up among the allowed values and selects the matching index. An unknown flag
     * falls back to index 0, so the stored value becomes -1 rather than the flag passed in.
     * Example: setSelected(2, 7) selects the third wait-time box (value 2) and the default level
     * box, because 7 is not in levelValues.
     */
    public void setSelected(int waitTimeF, int levelF) {

        waitTimeValue = waitTimeF;
        int index = 0;
        for (; index < waitTimeValues.length; ++index) {
            if (waitTimeValue == waitTimeValues[index]) {
                break;
            }
        }
        if (index >= waitTimeValues.length) {
            index = 0;
        }

        waitTimeValue = waitTimeValues[index];
        waitTimeLabelId = waitTimeLabels[index];
        waitTimeText.setText(waitTimeLabels[index]);
        checkOnly(waitTimeBoxes, index);

        levelValue = levelF;
        index = 0;
        for (; index < levelValues.length; ++index) {
            if (levelValue == levelValues[index]) {
                break;
            }
        }
        if (index >= levelValues.length) {
            index = 0;
        }

        levelValue = levelValues[index];
        levelLabelId = levelLabels[index];
        levelText.setText(levelLabels[index]);
        checkOnly(levelBoxes, index);
    }

    /**
     * Inflates the panel, wires the OK and blank-area clicks, then builds both checkbox groups.
     * The current values are still the defaults at this point, so each group starts with its -1
     * box checked.
     */
    private void initViews() {
        LayoutInflater inflator = LayoutInflater.from(getContext());
        View view = inflator.inflate(
                          R.layout.hospital_list_popup_screening_view, null);
        waitTimeText = (TextView)view.findViewById(
                           R.id.hospital_list_popup_screening_waittimg_current);
        levelText = (TextView)view.findViewById(
                        R.id.hospital_list_popup_screening_level_current);
        view.findViewById(R.id.hospital_list_popup_screening_ok)
        .setOnClickListener(new ScreeningOkListener(this));
        view.findViewById(R.id.hospital_list_popup_screening_blank)
        .setOnClickListener(new ScreeningDismissListener(this));
        addView(view, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        waitTimeBoxes = createCheckBoxes(waitTimeLabels, waitTimeValues,
                                         new WaitTimeCheckListener(this));
        LinearLayout lineLayout = (LinearLayout)
                                  view.findViewById(R.id
                                                   .hospital_list_popup_screening_waittime_layout);
        fillCheckBoxes(lineLayout, waitTimeBoxes, waitTimeValue);

        levelBoxes = createCheckBoxes(levelLabels, levelValues,
                                      new LevelCheckListener(this));
        lineLayout = (LinearLayout)view
                     .findViewById(R.id
                                   .hospital_list_popup_screening_level_layout);
        fillCheckBoxes(lineLayout, levelBoxes, levelValue);
    }

    /**
     * Lays the boxes out four to a row, starting a new row after every fourth box. Each box gets
     * equal weight, and every box except the first in a row gets a left margin. The box whose id
     * equals current is checked and the rest are cleared.
     */
    private void fillCheckBoxes(LinearLayout root, CheckBox[] boxes,
                                int current) {
        LinearLayout.LayoutParams params;
        int boxNum = boxes.length;
        int inRowIndex = 0;
        LinearLayout lineLayout = getLineLayout();
        root.addView(lineLayout);
        for (int index = 0; index < boxNum; ++index) {
            if (inRowIndex >= 4) {
                lineLayout = getLineLayout();
                root.addView(lineLayout);
                inRowIndex = 0;
            }
            CheckBox checkBox = boxes[index];
            params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            int space = 0;
            if (inRowIndex != 0) {
                space = (int)getContext().getResources()
                        .getDimension(R.dimen.padding_medium);
            }
            params.leftMargin = space;
            if (checkBox.getId() == current) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            lineLayout.addView(checkBox, params);
            inRowIndex++;
        }
        // 用不可见的占位框补齐最后一行
        if ((4 - boxNum % 4) > 0 && (4 - boxNum % 4) < 4) {
            // The padding applies only when boxNum is not a multiple of four: 2 level boxes get 2
            // invisible spacers and 4 wait-time boxes get none. INVISIBLE still takes up space, so
            // every column keeps the same width.
            for (int index = 0; index < 4 - boxNum % 4; index++) {
                CheckBox checkBox = getCheckBox();
                params = new LinearLayout.LayoutParams(0,
                        LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                int space = (int)getContext().getResources()
                            .getDimension(R.dimen.padding_medium);
                params.leftMargin = space;
                checkBox.setVisibility(View.INVISIBLE);
                lineLayout.addView(checkBox, params);
            }
        }
    }


    /**
     * Creates one horizontal row that fills the width, with a medium top margin above it.
     */
    private LinearLayout getLineLayout() {
        LinearLayout line = new LinearLayout(getContext());
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                          LayoutParams.WRAP_CONTENT);
        int space = (int)getContext().getResources()
                    .getDimension(R.dimen.padding_medium);
        params.topMargin = space;
        line.setLayoutParams(params);
        line.setOrientation(LinearLayout.HORIZONTAL);
        return line;
    }

    /**
     * Builds one box per index up to the shorter of the two arrays. The id holds the value and the
     * tag holds the index, which the click listeners read back.
     */
    private CheckBox[] createCheckBoxes(int[] textIds, int[] idValues,
                                        OnClickListener listener) {
        int minNum = textIds.length < idValues.length ? textIds.length :
                     idValues.length;
        CheckBox[] boxes = new CheckBox[minNum];
        for (int index = 0; index < minNum; ++index) {
            CheckBox checkBox = getCheckBox();
            checkBox.setText(textIds[index]);
            checkBox.setId(idValues[index]);
            checkBox.setTag(index);
            checkBox.setOnClickListener(listener);
            boxes[index] = checkBox;
        }
        return boxes;
    }
    /**
     * Creates a box styled as a text toggle: a transparent drawable replaces the check mark, and
     * the selector background and text color show the checked state.
     */
    private CheckBox getCheckBox() {
        CheckBox checkBox = new CheckBox(getContext());
        int padding = DisplayUtils.dpToPx(getContext(), 5);
        checkBox.setPadding(0, padding, 0, padding);
        checkBox.setTextColor(getContext()
                              .getResources()
                              .getColorStateList(R.color.hospital_list_popup_bule_text_selector));
        checkBox.setTextSize(14);
        checkBox.setGravity(Gravity.CENTER);
        checkBox.setButtonDrawable(R.color.common_transparent_guahao);
        checkBox.setBackgroundResource(R.drawable.hospital_list_popup_bule_bg_selector);
        return checkBox;
    }

    /**
     * Checks the box at selectIndex and clears all the others; an index out of range clears every
     * box.
     */
    void checkOnly(CheckBox[] boxes, int selectIndex) {
        for (int index = 0, maxIndex = boxes.length; index < maxIndex; ++index) {
            if (index == selectIndex) {
                boxes[index].setChecked(true);
            } else {
                boxes[index].setChecked(false);
            }
        }
    }
}
