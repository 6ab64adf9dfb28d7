// Plain stand-in for the Baidu location SDK's request options (com.baidu.location), written from its caller
// hospital.home.CityLocator. The stand-in client reports a set city, so the options are only kept.
package com.baidu.location;

public class LocationClientOption {
    int timeOut;
    boolean openGps;
    String addrType;
    String coorType;
    int scanSpan;
    boolean disableCache;
    int poiNumber;
    int poiDistance;
    boolean poiExtraInfo;

    public void setTimeOut(int timeOutMs) {
        timeOut = timeOutMs;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setAddrType(String type) {
        addrType = type;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int spanMs) {
        scanSpan = spanMs;
    }

    public void disableCache(boolean disable) {
        disableCache = disable;
    }

    public void setPoiNumber(int number) {
        poiNumber = number;
    }

    public void setPoiDistance(int distance) {
        poiDistance = distance;
    }

    public void setPoiExtraInfo(boolean extra) {
        poiExtraInfo = extra;
    }
}
