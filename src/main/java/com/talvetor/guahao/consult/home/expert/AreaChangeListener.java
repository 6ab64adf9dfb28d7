/*
 * Callback pair for the area popup: a chosen city, or a cancellation.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.appointment.city.CityEntity;

public interface AreaChangeListener {
    void onAreaSelected(CityEntity city);

    void onCancelled();
}
