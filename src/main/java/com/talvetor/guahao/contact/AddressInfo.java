/*
 * Groups the province and city lists with the chosen id of each, plus the activity passed in; it
 * has no behaviour of its own.
 */
package com.talvetor.guahao.contact;

import com.talvetor.guahao.appointment.city.CityEntity;

import java.util.List;

/**
 * 新建联系人时按所在城市选出的默认省、市。
 */
class AddressInfo {
    final UpdateContactActivity activity;
    List<CityEntity> provinces;
    String provinceId;
    List<CityEntity> cities;
    String cityId;

    AddressInfo(UpdateContactActivity activity) {
        this.activity = activity;
    }
}
