package com.talvetor.guahao.appointment.order;

import static com.talvetor.guahao.appointment.order.BookingTest.chooseShift;
import static com.talvetor.guahao.appointment.order.BookingTest.click;
import static com.talvetor.guahao.appointment.order.BookingTest.next;
import static com.talvetor.guahao.appointment.order.BookingTest.open;
import static com.talvetor.guahao.appointment.order.BookingTest.pickPatient;
import static com.talvetor.guahao.appointment.order.BookingTest.submit;
import static com.talvetor.guahao.appointment.order.BookingTest.verified;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.personal.me.MyOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The rules booking rests on: full shifts, the form's required fields, the SMS check and one booking per patient and shift. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {

    @Before
    public void setUp() throws Exception {
        // Stopped before servers() so bookings made by earlier tests do not carry over, including
        // the one-booking-per-patient-and-shift rule.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    private static DoctorHomeActivity doctorPage(String doctorId, String deptId) {
        // Defaults to hospital "101"; online-paying doctors are opened with "102".
        return doctorPage(doctorId, deptId, "101");
    }

    private static DoctorHomeActivity doctorPage(String doctorId, String deptId, String hospitalId) {
        return open(DoctorHomeActivity.class, DoctorHomeActivity.createIntent(RuntimeEnvironment.getApplication(),
                doctorId, deptId, hospitalId, 1));
    }

    @Test
    public void aFullShiftCannotBeChosen() throws Exception {
        DoctorHomeActivity doctor = doctorPage("302", "202"); // 刘敏: tomorrow morning is full
        // More than one row means both the open shifts and the full one are listed.
        AppTestSupport.await(() -> doctor.findViewById(R.id.doctor_schedule_list) != null
                && ((ListView) doctor.findViewById(R.id.doctor_schedule_list)).getCount() > 1);
        ListView schedule = (ListView) doctor.findViewById(R.id.doctor_schedule_list);
        int last = schedule.getCount() - 1; // the full shift is listed after the open ones
        assertTrue(BookingTest.texts(schedule.getAdapter().getView(last, null, schedule)).contains("约满"));
        click(schedule, last);
        // Tapping the full shift starts nothing.
        assertNull(shadowOf(doctor).getNextStartedActivity());
        click(schedule, 0);
        // An open shift starts the form through its implicit action, not an explicit class.
        assertEquals("com.lanberio.finddoctor.activity.APPOINTMENT_INFO", next(doctor).getAction());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theFormAsksForAPatientAndItsRequiredFields() throws Exception {
        AppointmentInfoActivity info = chooseShift(doctorPage("301", "201"), 1);
        AppTestSupport.tap(info.findViewById(R.id.appointmentBtn));
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());

        pickPatient(info, 0);
        AppTestSupport.tap(info.findViewById(R.id.visitTypeSelectBtn));
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1); // 复诊 needs the card number
        View lastVisit = info.findViewById(R.id.cardTypeSelectBtn); // and asks 上次就诊
        // The last-visit row appears only after 复诊 is chosen; wait until it is laid out before
        // tapping it.
        AppTestSupport.await(() -> lastVisit.getHeight() > 0);
        AppTestSupport.tap(lastVisit);
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1);
        assertEquals("一个月以上", ((TextView) lastVisit.findViewById(R.id.tipTxt)).getText().toString());
        submit(info);
        // An empty card number is refused before its format is checked.
        assertEquals("就诊卡号不可以为空。", ShadowToast.getTextOfLatestToast());

        TextView card = (TextView) info.findViewById(R.id.form_text_value);
        card.setText("x");
        submit(info);
        assertEquals("就诊卡号格式错误。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSmsCodeIsCheckedAndAPatientBooksAShiftOnce() throws Exception {
        AppointmentInfoActivity info = chooseShift(doctorPage("301", "201"), 0); // 张明 holds this shift already
        pickPatient(info, 0);
        submit(info);
        AppTestSupport.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, next(info));
        TextView code = (TextView) verify.findViewById(R.id.verify_phone_check_code);

        submit(verify);
        // With no code typed, the check is refused before anything is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        verify.findViewById(R.id.verify_phone_send_code).performClick();
        // The code is issued under "order:" plus the user id; 10001 is the id stored for
        // 13800000001 at login.
        AppTestSupport.await(() -> BackendServer.checkCode("order:10001") != null);
        // Chooses a wrong code that cannot match the issued one: if "000000" was issued, "111111"
        // is typed.
        code.setText("000000".equals(BackendServer.checkCode("order:10001")) ? "111111" : "000000");
        submit(verify);
        AppTestSupport.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        code.setText(BackendServer.checkCode("order:10001"));
        submit(verify);
        // The correct code passes the SMS check, then the backend refuses the duplicate booking
        // and nothing starts.
        AppTestSupport.await(() -> "该就诊人已预约此号源".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anOnlinePaidBookingStaysUnpaidUntilThePaymentIsReported() throws Exception {
        AppointmentInfoActivity info = chooseShift(doctorPage("304", "204", "102"), 0); // 华山 takes payment online
        pickPatient(info, 0);
        VerifyPhoneActivity verify = verified(info);

        android.content.Intent toPay = next(verify);
        AppointmentPayChannelActivity pay = open(AppointmentPayChannelActivity.class, toPay);
        ListView channels = (ListView) pay.findViewById(R.id.pay_channel_list);
        AppTestSupport.await(() -> channels.getCount() > 0);
        // texts() ends every label with '|', hence the trailing separator.
        assertEquals("支付宝|微信支付|QQ钱包|", BookingTest.texts(channels));
        // Counting toasts lets the wait see a new toast even when its text repeats an earlier one.
        int toasts = ShadowToast.shownToastCount();
        click(channels, 0);
        AppTestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
        // The channel cannot complete payment here, so the order stays unpaid and the cashier
        // stays open.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertTrue(!pay.isFinishing());
        // The order number is read from the extra the SMS check put on the cashier's intent.
        String orderNo = toPay.getStringExtra("AppointmentPayChannelActivity.orderNo");
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, MyOrderDetailActivity.createIntent(pay, orderNo, 1));
        AppTestSupport.await(() -> BookingTest.texts(detail.getWindow().getDecorView()).contains("待支付"));
        AppTestSupport.tap(detail.findViewById(R.id.order_detail_pay)); // 去支付 on the unpaid order's page opens the cashier again
        assertEquals(AppointmentPayChannelActivity.class.getName(), next(detail).getComponent().getClassName());
        // After the payment is reported, the still-open cashier refuses to charge the same order
        // again.
        BackendServer.paymentNotified(orderNo);
        click(channels, 0);
        AppTestSupport.await(() -> "订单已支付或已失效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anUnpaidBookingCanBeCancelled() throws Exception {
        AppointmentInfoActivity info = chooseShift(doctorPage("304", "204", "102"), 0); // 华山 takes payment online
        pickPatient(info, 0);
        AppTestSupport.tap(info.findViewById(R.id.visitTypeSelectBtn));
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 1); // 复诊, with its card number
        ((TextView) info.findViewById(R.id.form_text_value)).setText("HC10001");
        VerifyPhoneActivity verify = verified(info);
        String orderNo = next(verify).getStringExtra("AppointmentPayChannelActivity.orderNo");
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, MyOrderDetailActivity.createIntent(verify, orderNo, 1));
        AppTestSupport.await(() -> BookingTest.texts(detail.getWindow().getDecorView()).contains("待支付"));
        assertEquals("复诊在线支付", ((TextView) detail.findViewById(R.id.final_order_visit_type)).getText() + "" // the booking's own visit and pay type
                + ((TextView) detail.findViewById(R.id.final_order_pay_type)).getText());
        AppTestSupport.tap(detail.findViewById(R.id.cancel_order));
        // Cancelling asks for confirmation; the positive button carries it out.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> BookingTest.texts(detail.getWindow().getDecorView()).contains("已取消"));
    }
}
