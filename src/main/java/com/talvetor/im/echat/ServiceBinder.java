/*
 * Binder handed to clients that bind to ReceiverService, carrying a reference to the service
 * instance so callers can reach it directly.
 */
package com.talvetor.im.echat;

import android.os.Binder;

/**
 * Description: the binder of 'ReceiverService'
 */

public class ServiceBinder extends Binder {

    final ReceiverService service;
    public ServiceBinder(ReceiverService od) {
        this.service = od;
    }
}
