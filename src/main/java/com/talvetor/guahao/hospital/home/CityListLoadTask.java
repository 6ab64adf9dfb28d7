/*
 * Fetches, in the background, the opened cities for the located city name from the locator's
 * server stub, then on the UI thread stores a non-empty result as the application's city list and
 * asks the locator to match the located city against that list. call runs fetchCities off the main
 * thread, and onSuccess hands its result to onCitiesLoaded.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class CityListLoadTask extends RoboAsyncTask {

    final CityLocator locator;
    private String city;

    protected CityListLoadTask(CityLocator locator, Context context, String city) {
        super(context);
        this.locator = locator;
        this.city = city;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchCities();
    }

    @Override
    protected void onSuccess(Object t) throws Exception {
        onCitiesLoaded((ArrayList<CityEntity>) t);
    }

    public ArrayList<CityEntity> fetchCities() throws OperationFailedException, JSONException {
        return locator.cityService.listOpenedCities(city);
    }

    protected void onCitiesLoaded(ArrayList<CityEntity> cities) throws Exception {
        super.onSuccess(cities);
        // A null or empty response leaves the application's cached list as it was, but matching
        // still runs over that list.
        if (cities != null && cities.size() > 0)
            locator.app.setCityList(cities);
        // matchLocatedCity reads locator.app, which loadCities assigns before it starts this task.
        locator.matchLocatedCity();
    }
}
