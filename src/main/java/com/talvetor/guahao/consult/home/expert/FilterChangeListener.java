/*
 * Applies a confirmed screening filter to the expert list activity. The type goes to areaId, the
 * ids to selectedIds and the level to sortType. The screening button is then restyled without a
 * label and the search reruns, while cancel only hides the popup.
 */
package com.talvetor.guahao.consult.home.expert;

import java.util.ArrayList;

class FilterChangeListener implements ScreeningFilterListener {
    final ConsultExpertListActivity activity;

    FilterChangeListener(ConsultExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int type, String typeName, ArrayList<Integer> ids, ArrayList<String> names, int level, String levelName) {
        this.activity.areaId = type;
        this.activity.selectedIds = ids;
        this.activity.sortType = level;
        this.activity.styleFilterButton(this.activity.bottomScreeningText, null);
        this.activity.refreshSearch();
    }

    @Override
    public void onCancel() {
        this.activity.hidePopup();
    }
}
