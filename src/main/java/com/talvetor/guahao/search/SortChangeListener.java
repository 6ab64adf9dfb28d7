/*
 * Maps each sort radio button to a sort key on RelativeHospitalFragment: empty for 综合排序, comment,
 * or order. A change applies only when the key differs from the current one. The key is then
 * stored, the page refreshed and the label shown. HospitalListLoader sends fragment.sort with its
 * request, so the key is set before refreshPage.
 */
package com.talvetor.guahao.search;

import android.widget.RadioGroup;

import com.lanberio.finddoctor.activity.R;

class SortChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RelativeHospitalFragment fragment;
    SortChangeListener(RelativeHospitalFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.filter_sort_synthesize:

                // Comparing with the stored key skips a reload when the same option is selected
                // again.
                if (!"".equals(fragment.sort)) {
                    fragment.sort = "";
                    fragment.refreshPage();

                    fragment.showSort("综合排序");
                }

                break;
            case R.id.filter_sort_appraise:

                if (!"comment".equals(fragment.sort)) {
                    fragment.sort =  "comment";
                    fragment.refreshPage();
                    fragment.showSort("患者评价");
                }

                break;
            case R.id.filter_sort_patient:

                if (!"order".equals(fragment.sort)) {
                    fragment.sort =  "order";
                    fragment.refreshPage();
                    fragment.showSort("预约量");
                }

                break;
        }

    }
}
