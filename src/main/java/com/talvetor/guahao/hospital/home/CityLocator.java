/*
 * Finds the device's current city and reports it as a CityEntity through a CityLocationListener.
 * startLocation configures and starts a location client whose LocationReceiver, on an initial run,
 * records the city name, stops the client and calls loadCities. loadCities uses the application's
 * cached city list or fetches one with CityListLoadTask, and matchLocatedCity then reports the
 * first listed city whose name starts the located one. On a non-initial run the receiver reports a
 * bare entity built from the location instead. The listener, service and application fields are
 * shared with the receiver and task, which read them after startLocation has set them.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.server.api.ServerStub;

public class CityLocator {

    CityLocationListener listener;
    private Context appContext;
    /**
     * City name from the first initial fix that had a city; null until the receiver sets it.
     */
    String locatedCity;
    LocationClient locationClient;
    /**
     * Assigned in loadCities; matchLocatedCity needs it to be set first.
     */
    GuahaoApplication app;
    ServerStub cityService;

    public void startLocation(Activity context, CityLocationListener listener, ServerStub cityService) {
        startLocation(context, listener, cityService, true);
    }

    public void startLocation(Activity context, CityLocationListener listener, ServerStub cityService, boolean initial) {

        this.listener = listener;
        this.cityService = cityService;

        // With a null listener no client is started, although the listener and service fields are
        // still overwritten.
        if (null == listener) {
            Log.i("LocationManager", "定位城市是传入监听器为null,定位无效");
        } else {
            appContext = context.getApplicationContext();
            initLocationClient(context.getApplicationContext(), initial);
        }
    }

    private void initLocationClient(Context context, boolean isInitial) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(new LocationReceiver(this, isInitial));

        // 定位超时5秒
        LocationClientOption option = new LocationClientOption();
        option.setTimeOut(5000);
        // 设定自动打开GPS
        option.setOpenGps(true);
        // 地址和详细地址
        option.setAddrType("all");
        // 百度经纬度坐标系
        option.setCoorType("bd09ll");
        option.setScanSpan(5000); // 每隔5s定位一次
        // 禁用缓存
        option.disableCache(true);
        // 额外的参数
        option.setPoiNumber(5); // 最多返回5条POI信息
        option.setPoiDistance(1000);
        option.setPoiExtraInfo(true);
        locationClient.setLocOption(option);
        // start begins the periodic updates and requestLocation asks for a fix at once; the
        // receiver stops the client after the first fix that carries a city.
        locationClient.start();
        locationClient.requestLocation();
    }

    final void loadCities() {
        app = (GuahaoApplication) appContext.getApplicationContext();
        // An empty cache triggers a server fetch that ends in matchLocatedCity; otherwise matching
        // runs at once on the cached list.
        if (app.getCityList().size() == 0) {
            new CityListLoadTask(this, appContext, locatedCity).execute();
        } else {
            matchLocatedCity();
        }
    }

    final void matchLocatedCity() {
        for (CityEntity city : app.getCityList()) {
            // Prefix match: a located name such as "Hangzhou City" matches an entry named
            // "Hangzhou". Only the first match is marked local and reported; with no match the
            // listener is never called.
            if (locatedCity.startsWith(city.getAreaName())) {
                city.setLocal(true);
                listener.onCityLocated(city);
                break;
            }
        }
    }
}
