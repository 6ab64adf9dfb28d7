/*
 * Sets the city found by location lookup as the application's current city, on behalf of the
 * appointment home fragment.
 */
package com.talvetor.guahao.appointment.order;

import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.hospital.home.CityLocationListener;

/**
 * 首页首次定位到城市后，把定位城市设为当前城市
 */
class CitySelectedListener implements CityLocationListener {

    final HomeAppointmentFragment fragment;

    CitySelectedListener(HomeAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityLocated(CityEntity city) {
        // getActivity() is null once the fragment is detached, so a location result that arrives
        // late is dropped instead of reaching the application.
        if (fragment.getActivity() != null) {
            ((GuahaoApplication) fragment.getActivity().getApplication()).setCurrentCity(city);
        }
    }
}
