/*
 * Stores the loaded order on the activity first and then renders it, so activity.order already
 * holds the new detail when showOrder runs. Load errors are ignored without notice.
 */
package com.talvetor.guahao.consult.before.expert.phone;

class OrderDetailLoadCallback implements OrderDetailCallback {

    final PhoneConsultOrderDetailActivity activity;

    OrderDetailLoadCallback(PhoneConsultOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ConsultOrderDetail detail) {
        activity.order = detail;
        activity.showOrder(detail);
    }

    @Override
    public void onError(Exception e) { }
}
