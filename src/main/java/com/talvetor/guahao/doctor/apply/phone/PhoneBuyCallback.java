/*
 * Receives the created purchase order, or the exception that stopped its creation.
 */
package com.talvetor.guahao.doctor.apply.phone;

public interface PhoneBuyCallback {

    void onBuySuccess(PhoneBuyResult result);

    void onBuyError(Exception e);
}
