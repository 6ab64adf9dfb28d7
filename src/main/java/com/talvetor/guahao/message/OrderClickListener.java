/*
 * Click handler for an order alert row in the message list.
 */
package com.talvetor.guahao.message;

import android.view.View;

import com.talvetor.guahao.dao.GuahaoAlert;
import com.talvetor.guahao.personal.me.MyOrderDetailActivity;

class OrderClickListener implements View.OnClickListener{
    private GuahaoAlert alert;
    final MessageGuahaoAdapter adapter;

    public OrderClickListener(MessageGuahaoAdapter adapter,GuahaoAlert alert){
        this.adapter = adapter;
        this.alert = alert;
    }

    @Override
    public void onClick(View view) {

        // Types 3, 1 and 4 all open the order detail screen for the alert's order number with the
        // same flag 1. Type 2 starts an order share task, and any other type does nothing.
        if(alert.get_type() == 3){
            adapter.activity.startActivity(MyOrderDetailActivity.createIntent(adapter.activity,alert.get_orderNo(),1));
        }else if(alert.get_type() == 1 || alert.get_type() == 4){
            adapter.activity.startActivity(MyOrderDetailActivity.createIntent(adapter.activity,alert.get_orderNo(),1));
        }else if(alert.get_type() == 2){
            GuahaoOrderShareTask task = new GuahaoOrderShareTask(adapter,adapter.activity,alert.get_orderNo());
            task.execute();
        }
    }

}
