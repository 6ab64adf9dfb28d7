/*
 * Applies an area chosen in the popup to the expert list activity. It stores the area id and name,
 * restyles the area button with the name, and reruns the search. A null city is ignored, and
 * cancel only hides the popup.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.appointment.city.CityEntity;

class CityChangeListener implements AreaChangeListener {
    final ConsultExpertListActivity activity;

    CityChangeListener(ConsultExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(CityEntity city) {
        if (city != null) {
            this.activity.keyword = city.getAreaId();
            this.activity.subKeyword = city.getAreaName();
            this.activity.styleFilterButton(this.activity.bottomAreaText, this.activity.subKeyword);
            this.activity.refreshSearch();
        }

    }

    @Override
    public void onCancelled() {
        this.activity.hidePopup();
    }
}
