/*
 * Applies a located city to the hospital list activity. The city's area id and name become the
 * activity's filter, and then the bottom label, the list fragment's search condition, the area
 * popup (if one exists) and the server stub are updated in that order.
 */
package com.talvetor.guahao.appointment.hospital;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.hospital.home.CityLocationListener;

class AreaChangeListener implements
                CityLocationListener {
        final HospitalListActivity activity;

        AreaChangeListener(HospitalListActivity act) {
            activity = act;
        }

        @Override
        public void onCityLocated(CityEntity city) {
            // The city is stored before the null check, so a null city clears currentCity but
            // keeps the previous area id and name.
            activity.currentCity = city;
            if (null == city)
                return;

            activity.areaId = city
                    .getAreaId();
            activity.areaName = city
                    .getAreaName();

            activity.setAreaText(activity.bottomAreaText,
                    activity.areaName);
            activity.fragment.updateSearchCondition(
                    activity.areaId, activity.areaName,
                    activity.sortId, activity.waitTimeFlag, activity.levelFlag);
            if (null != activity.areaPopup) {
                activity.areaPopup
                        .setLocationCity(activity.currentCity);
            }
            activity.mStub.setCity(city);
        }
    }
