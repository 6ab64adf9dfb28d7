/*
 * Receives location fixes for CityLocator and ignores any fix without a city name. In initial mode
 * it stores the city name, stops the client and lets the locator match it against the city list.
 * Otherwise it reports a new entity holding the city and province straight to the listener and
 * stops the client.
 */
package com.talvetor.guahao.hospital.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talvetor.guahao.appointment.city.CityEntity;

class LocationReceiver implements BDLocationListener {
    final CityLocator locator;
    private boolean isInitial = false;

    public LocationReceiver(CityLocator locator, boolean initial) {
        this.locator = locator;
        isInitial = initial;
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    //定位成功后的回调函数
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location.getCity() == null) {
            return;
        }
        if (isInitial) {
            locator.locatedCity = location.getCity();
            // Stopping here ends the 5-second periodic updates after the first fix that has a
            // city.
            locator.locationClient.stop();
            locator.loadCities();
        } else {
            CityEntity entity = new CityEntity();
            entity.setAreaName(location.getCity());
            entity.setProvinceName(location.getProvince());
            locator.listener.onCityLocated(entity);
            locator.locationClient.stop();
        }
    }
}
