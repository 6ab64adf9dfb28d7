// Plain stand-in for the Baidu location SDK's location result (com.baidu.location): the city and province
// LocationClient reports. Written from its caller hospital.home.LocationReceiver.
package com.baidu.location;

public class BDLocation {
    private final String city;
    private final String province;

    BDLocation(String city, String province) {
        this.city = city;
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }
}
