/*
 * Cashier screen for paying an order. A cashier chosen by an integer type loads the order's
 * payment channels, and only the ones this screen can build are listed. A tapped channel is first
 * checked with the cashier and then used to pay. The activity is the channel's payment callback:
 * success ends the screen with RESULT_OK, while an error only shows a toast and leaves the list
 * for another attempt. channels and channelTexts are filled together, so a list position indexes
 * both.
 */
package com.talvetor.guahao.appointment.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.CashierFactory;
import com.talvetor.guahao.common.pay.PayCallback;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.pay.PayResponse;
import com.talvetor.guahao.common.pay.channel.alipay.AlipayChannel;
import com.talvetor.guahao.common.pay.channel.qq.QqPayChannel;
import com.talvetor.guahao.common.pay.channel.wx.WeixinPayChannel;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台：列出订单可用的支付渠道（支付宝、微信、QQ 钱包），选择后用该渠道付款。
 * 付款成功返回 RESULT_OK。
 */
public class AppointmentPayChannelActivity extends BaseActivity2 implements View.OnClickListener,
        AdapterView.OnItemClickListener, PayCallback<String, String> {

    private static final String EXTRA_CASHIER = "AppointmentPayChannelActivity.cashier";
    private static final String EXTRA_ORDER_NO = "AppointmentPayChannelActivity.orderNo";
    private static final String EXTRA_BIZ_ID = "AppointmentPayChannelActivity.bizId";
    private static final String EXTRA_FEE = "AppointmentPayChannelActivity.fee";
    private static final String EXTRA_DOCTOR_NAME = "AppointmentPayChannelActivity.doctorName";
    private static final String EXTRA_DESCRIPTION = "AppointmentPayChannelActivity.description";

    // CashierFactory 的收银台类型
    private static final int CASHIER_APPOINTMENT = 0;
    private static final int CASHIER_VIDEO = 1;
    private static final int CASHIER_CONSULT = 2;

    private Cashier cashier;
    private String orderNo;
    private String bizId;
    /**
     * Holds only channels this screen can build; index i matches channelTexts entry i.
     */
    private final List<PayChannel> channels = new ArrayList<PayChannel>();
    private final List<String> channelTexts = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    /**
     * 挂号订单付款
     */
    public static Intent newIntent(Context context, String hospitalId, String orderNo, int fee,
            String doctorName, String doctorPhoto) {
        // Uses CASHIER_APPOINTMENT, with hospitalId stored as the business id and an empty
        // description.
        return createIntent(context, CASHIER_APPOINTMENT, orderNo, hospitalId, fee, doctorName, "");
    }

    /**
     * 视频咨询订单付款
     */
    public static Intent newCashierIntent(Context context, String orderNo, int fee, String doctorName,
            String departmentName, String consultId) {
        // Uses CASHIER_VIDEO, stores consultId as the business id and shows departmentName after
        // the doctor name.
        return createIntent(context, CASHIER_VIDEO, orderNo, consultId, fee, doctorName, departmentName);
    }

    /**
     * 专家咨询订单付款
     */
    public static Intent newVideoConsultIntent(Context context, String orderNo, int fee, String doctorName,
            String doctorPhoto, String consultId) {
        // Uses CASHIER_CONSULT, with consultId as the business id and an empty description.
        return createIntent(context, CASHIER_CONSULT, orderNo, consultId, fee, doctorName, "");
    }

    private static Intent createIntent(Context context, int cashierType, String orderNo, String bizId, int fee,
            String doctorName, String description) {
        Intent intent = new Intent(context, AppointmentPayChannelActivity.class);
        intent.putExtra(EXTRA_CASHIER, cashierType);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_BIZ_ID, bizId);
        intent.putExtra(EXTRA_FEE, fee);
        intent.putExtra(EXTRA_DOCTOR_NAME, doctorName);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh_activity_pay_channel);
        ActionBarHelper.setup(this, getSupportActionBar(),
                getResources().getDrawable(R.drawable.icon_back_gray), "选择支付方式");

        Intent intent = getIntent();
        // Without the extra, the appointment cashier is used.
        cashier = CashierFactory.create(this, intent.getIntExtra(EXTRA_CASHIER, CASHIER_APPOINTMENT));
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        bizId = intent.getStringExtra(EXTRA_BIZ_ID);
        // A missing fee reads as 0. The fee is divided by 100.0 for display, so 1250 shows as
        // ￥12.5元 and 1200 as ￥12.0元.
        int fee = intent.getIntExtra(EXTRA_FEE, 0);
        String doctorName = intent.getStringExtra(EXTRA_DOCTOR_NAME);
        // A null name or description becomes empty text; otherwise the description follows the
        // name after one space.
        String description = intent.getStringExtra(EXTRA_DESCRIPTION);

        ((TextView) findViewById(R.id.pay_channel_fee)).setText("￥" + fee / 100.0 + "元");
        ((TextView) findViewById(R.id.pay_channel_doctor)).setText(
                (doctorName == null ? "" : doctorName) + (description == null ? "" : " " + description));
        ListView listView = (ListView) findViewById(R.id.pay_channel_list);
        adapter = new ArrayAdapter<String>(this, R.layout.gh_pay_channel_item, channelTexts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Channels load after the list and adapter exist, since onSuccess notifies the adapter.
        new PayItemsTask(this).execute();
    }

    private class PayItemsTask extends BaseAsyncTask<List<PayChannel>> {

        PayItemsTask(Activity activity) {
            super(activity);
        }

        @Override
        public List<PayChannel> call() throws Exception {
            return cashier.getPayItems(orderNo);
        }

        @Override
        protected void onSuccess(List<PayChannel> result)
                throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            channels.clear();
            channelTexts.clear();
            // result must be non-null. Keys createChannel does not know are skipped, which keeps
            // both lists aligned. It also means getChannelName only ever sees alipay, wxpay or
            // qqpay, so its final branch can return the QQ label.
            for (PayChannel channel : result) {
                if (createChannel(channel.getKey()) == null) {
                    continue;
                }
                channels.add(channel);
                String text = getChannelName(channel.getKey());
                // A non-empty channel value is appended in full-width brackets; for example, key
                // wxpay with value X gives 微信支付（X）.
                if (channel.getValue() != null && channel.getValue().length() > 0) {
                    text += "（" + channel.getValue() + "）";
                }
                channelTexts.add(text);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class PayTask extends BaseAsyncTask<Boolean> {

        private final PayChannel channel;

        PayTask(Activity activity, PayChannel channel) {
            super(activity);
            this.channel = channel;
        }

        @Override
        public Boolean call() throws Exception {
            // Re-checks with the cashier at tap time, so an order paid or expired since the list
            // loaded is refused before any channel is opened.
            return cashier.canPay(orderNo, bizId);
        }

        @Override
        protected void onSuccess(Boolean canPay) throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(canPay);
            // canPay must be non-null, since it is unboxed here.
            if (canPay.booleanValue()) {
                // A fresh channel is built for the stored key, which was already shown to be
                // buildable when the list was filled. Results come back to onSuccess or onError
                // below.
                createChannel(channel.getKey()).pay(cashier, orderNo, AppointmentPayChannelActivity.this);
            } else {
                ToastUtils.show(AppointmentPayChannelActivity.this, "订单已支付或已失效");
            }
        }
    }

    /**
     * Builds a new channel object on each call and returns null for unknown keys, which
     * PayItemsTask uses as its filter.
     */
    private PayResponse<String, String> createChannel(String key) {
        if ("alipay".equals(key)) {
            return new AlipayChannel(this);
        } else if ("wxpay".equals(key)) {
            return new WeixinPayChannel(this);
        } else if ("qqpay".equals(key)) {
            return new QqPayChannel(this);
        }
        return null;
    }

    private String getChannelName(String key) {
        if ("alipay".equals(key)) {
            return "支付宝";
        } else if ("wxpay".equals(key)) {
            return "微信支付";
        }
        return "QQ钱包";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes channels directly, because only listed channels were added to it.
        new PayTask(this, channels.get(position)).execute();
    }

    @Override
    public void onSuccess(PayResponse<String, String> response, String message) {
        ToastUtils.show(this, message);
        // RESULT_OK carries no data; the caller only learns that payment succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(PayResponse<String, String> response, String message) {
        // The screen stays open, so the user can pick the same or another channel again.
        ToastUtils.show(this, message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionbar_home_btn) {
            finish();
        }
    }
}
