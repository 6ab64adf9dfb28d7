/*
 * Closes the dialog when its button is pressed and does nothing else, so the order stays
 * unchanged.
 */
package com.talvetor.guahao.personal.me;

import android.content.DialogInterface;

/**
 * 关闭对话框的按钮监听器。
 */
class DismissOrderDialogListener implements DialogInterface.OnClickListener {
	
	/** 订单详情页 */
	final MyOrderDetailActivity activity;
	
	DismissOrderDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
