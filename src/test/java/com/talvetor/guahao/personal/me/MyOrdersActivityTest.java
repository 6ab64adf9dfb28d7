package com.talvetor.guahao.personal.me;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendServer;

/** My orders: the booking list (a cancelled booking's state, a commented visit's buttons), an order's detail, and cancelling a booking there. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myBookingsOpenTheirDetail() throws Exception {
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                MyOrdersActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 0)).setup().get();
        final MyYuyueListFragment bookings = (MyYuyueListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("MyOrdersActivity.tag.yuyue");
        AppTestSupport.await(() -> bookings.adapter.getCount() > 0);
        assertEquals(4, bookings.adapter.getCount());

        ListView list = (ListView) bookings.getView().findViewById(R.id.listView);
        // the cancelled 8000003 shows its state by name
        assertEquals("已取消", ((TextView) bookings.adapter.getView(2, null, list).findViewById(R.id.button_null)).getText().toString());
        // a row's fee reads with its unit
        android.view.View first = bookings.adapter.getView(0, null, list);
        assertEquals("50元", ((TextView) first.findViewById(R.id.clinicFee)).getText().toString()
                + ((TextView) first.findViewById(R.id.clinicFeeUnit)).getText());
        AppTestSupport.tap(list.getChildAt(0)); // a row with buttons (补发短信 / 病情主诉)
        Intent detailIntent = Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("8000001", detailIntent.getStringExtra("orderNo"));

        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, detailIntent).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        assertEquals("北京协和医院", text(detail, R.id.final_order_hosp_name));
        assertEquals("王建国", text(detail, R.id.final_order_doct_name));
        assertEquals("待就诊", text(detail, R.id.final_order_status));
        assertEquals("初诊到院支付", text(detail, R.id.final_order_visit_type) + text(detail, R.id.final_order_pay_type));
    }

    @Test
    public void theDetailShowsTheOrderNumberAndResendsTheSms() throws Exception {
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "8000001", 1)).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        assertEquals("8000001", text(detail, R.id.final_order_number));
        detail.findViewById(R.id.replacement_SMS).performClick();
        AppTestSupport.await(() -> "重发信息成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDetailKeepsItsOrderWhenRecreatedAndLoadsTheOrderOfANewIntent() throws Exception {
        org.robolectric.android.controller.ActivityController<MyOrderDetailActivity> controller = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "8000001", 1)).setup();
        AppTestSupport.await(() -> controller.get().orderMerge != null);
        final MyOrderDetailActivity recreated = controller.recreate().get(); // a rotation
        assertEquals("8000001", recreated.orderMerge.getOrderNo());
        controller.newIntent(MyOrderDetailActivity.createIntent(recreated, "8000002", 1));
        AppTestSupport.await(() -> "8000002".equals(text(recreated, R.id.final_order_number)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theComplaintSubmittedForAnOrderShowsInItsDetail() throws Exception {
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "8000001", 1)).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        AppTestSupport.tap(detail.findViewById(R.id.tv_zhushu));
        org.robolectric.shadows.ShadowActivity.IntentForResult toComplaint = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        final com.talvetor.guahao.patientcase.DiseaseSituationSubmitActivity complaint = Robolectric.buildActivity(
                com.talvetor.guahao.patientcase.DiseaseSituationSubmitActivity.class, toComplaint.intent).setup().get();
        ((TextView) complaint.findViewById(R.id.situation_disease)).setText("高血压");
        ((TextView) complaint.findViewById(R.id.situation_symptom)).setText("头晕");
        AppTestSupport.tap(complaint.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(complaint::isFinishing);
        Shadows.shadowOf(detail).receiveResult(toComplaint.intent, Shadows.shadowOf(complaint).getResultCode(), null);
        AppTestSupport.await(() -> detail.findViewById(R.id.ll_zhushu_values).getVisibility() == android.view.View.VISIBLE);
        assertEquals("疾病：高血压", text(detail, R.id.disease));

        BackendServer.stop(); // an order that can't load yet: 病情主诉 opens nothing
        MyOrderDetailActivity loading = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "8000002", 1)).setup().get();
        AppTestSupport.tap(loading.findViewById(R.id.tv_zhushu));
        org.junit.Assert.assertNull(Shadows.shadowOf(loading).getNextStartedActivityForResult());
    }

    @Test
    public void aCommentedVisitIsNoMoreOfferedForSharing() throws Exception {
        CommentReqEntity comment = new CommentReqEntity();
        comment.setOrderNo("8000005");
        comment.setClinicReason("冠心病");
        comment.setComment("王医生看病非常仔细，讲解清楚");
        comment.setVisitType(true);
        AppTestSupport.stub().submitOrderComment(comment);
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                MyOrdersActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 0)).setup().get();
        final MyYuyueListFragment bookings = (MyYuyueListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("MyOrdersActivity.tag.yuyue");
        AppTestSupport.await(() -> bookings.adapter.getCount() > 0);
        ListView list = (ListView) bookings.getView().findViewById(R.id.listView);
        assertEquals("复诊预约", ((TextView) bookings.adapter.getView(3, null, list).findViewById(R.id.button1)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cancelledBookingShowsCancelled() throws Exception {
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), "8000002", 1)).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        AppTestSupport.tap(detail.findViewById(R.id.cancel_order));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> "已取消".equals(text(detail, R.id.final_order_status)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTransferTabCountsWhatItsListHolds() throws Exception {
        final MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class,
                MyOrdersActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 0)).setup().get();
        AppTestSupport.await(() -> orders.numList.size() > 2);
        AppTestSupport.tap(orders.findViewById(R.id.tv_title));
        AppTestSupport.tap(orders.popupWindow.getContentView().findViewById(R.id.ll_zhuanzhen));
        orders.getSupportFragmentManager().executePendingTransactions();
        final MyZhuanzhenhaoListFragment transfers = (MyZhuanzhenhaoListFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("MyOrdersActivity.tag.zhuanzhen");
        AppTestSupport.await(() -> transfers.result.getOrders().size() > 0);
        assertEquals("转诊单(" + transfers.result.getOrders().size() + ")", text(orders, R.id.tv_title));
    }
}
