/*
 * Dismisses an AlipayTask's progress dialog when run on the UI thread.
 */
package com.talvetor.guahao.common.pay.channel.alipay;

class DismissDialogRunnable implements Runnable {
    final AlipayTask task;

    DismissDialogRunnable(AlipayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.getDialog().dismiss();
    }
}
