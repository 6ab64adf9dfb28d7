/*
 * Handles the purchase task's outcome for the buy activity: a success stores the order on the
 * activity and starts payment.
 */
package com.talvetor.guahao.doctor.apply.phone;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

/*package*/ class PhoneBuyResultListener implements PhoneBuyCallback {

    final DoctorPhoneBuyActivity activity;

    /*package*/ PhoneBuyResultListener(DoctorPhoneBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuySuccess(PhoneBuyResult result) {

        activity.orderParams = result;
        // 跳转至支付流程
        activity.payOrder();
    }

    @Override
    public void onBuyError(Exception e) {

        // Only server operation failures are handled; any other exception is ignored here.
        if (!(e instanceof OperationFailedException)) {
            return;
        }
        OperationFailedException ofe = (OperationFailedException) e;
        int buttonNumber = ofe.getDialogType();
        // Dialog type 2 shows the server message in a confirm dialog; PhoneBuyTask skips its
        // default error handling for that same case.
        if (buttonNumber == 2) {
            activity.showConfirmDialog(e.getMessage());
        }
    }
}
