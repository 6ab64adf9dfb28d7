/*
 * Callback a city list uses to report the city the user picked.
 */
package com.talvetor.guahao.appointment.city;

/**
 * 城市选择变化的监听
 */
public interface CityItemChangeListener {

    void onCityChanged(CityEntity city);
}
