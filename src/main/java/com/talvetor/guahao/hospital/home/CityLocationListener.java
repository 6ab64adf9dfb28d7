/*
 * Callback through which the locator hands a matched or newly built city entity to its caller.
 */
package com.talvetor.guahao.hospital.home;

import com.talvetor.guahao.appointment.city.CityEntity;

public interface CityLocationListener {

    void onCityLocated(CityEntity city);
}
