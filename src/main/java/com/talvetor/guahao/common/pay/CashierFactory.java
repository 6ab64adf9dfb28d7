/*
 * Picks the Cashier implementation for a numeric business id and supplies each cashier with the
 * ServerStub that carries the payment calls.
 */
package com.talvetor.guahao.common.pay;

import android.app.Application;
import android.content.Context;

import com.talvetor.guahao.common.pay.cashier.AppointmentCashier;
import com.talvetor.guahao.common.pay.cashier.ConsultCashier;
import com.talvetor.guahao.common.pay.cashier.ConsultVipCashier;
import com.talvetor.guahao.common.pay.cashier.VideoCashier;
import com.talvetor.guahao.common.server.api.ServerStub;

import roboguice.RoboGuice;

public class CashierFactory {

    public static Cashier create(Context context, int id) {

        Cashier cashier;
        // 0 is appointment, 1 video, 2 consult and 3 VIP consult; any other id throws
        // IllegalArgumentException, so create never returns null.
        switch (id) {
        case 0:
            cashier = new AppointmentCashier(context);
            break;
        case 1:
            cashier = new VideoCashier(context);
            break;
        case 2:
            cashier = new ConsultCashier(context);
            break;
        case 3:
            cashier = new ConsultVipCashier(context);
            break;
        default:
            throw new IllegalArgumentException("no chshier for id = " + id);

        }
        return cashier;
    }

    // 支付接口在ServerStub里
    public static ServerStub getPaymentApi(Context context) {
        // Uses RoboGuice's base application injector, so the stub comes from the app-wide
        // bindings; the cast requires the context's application context to be an Application.
        return RoboGuice.getBaseApplicationInjector((Application)context.getApplicationContext()).getInstance(
                ServerStub.class);
    }
}
