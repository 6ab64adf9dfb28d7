// Plain stand-in for the Baidu location SDK's listener interface (com.baidu.location), written from its caller
// hospital.home.LocationReceiver.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation location);
}
