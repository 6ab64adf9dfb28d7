/*
 * Lets HttpTool.send report whether the beacon request went out or threw.
 */
package com.talvetor.tipstatistic.net;

public interface SendCallback {
    void onSuccess();
    void onFailure();
}
