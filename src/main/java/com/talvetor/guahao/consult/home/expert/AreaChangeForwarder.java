/*
 * Bridges city-list changes to the area popup's listener. Each city change is passed on to
 * onAreaSelected, and nothing happens while the popup has no listener set.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CityItemChangeListener;

class AreaChangeForwarder implements CityItemChangeListener {
    final AreaPopupView popup;

    AreaChangeForwarder(AreaPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onCityChanged(CityEntity city) {
        if (this.popup.listener != null) {
            this.popup.listener.onAreaSelected(city);
        }

    }
}
