package com.talvetor.guahao.doctor.apply.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** Phone consult from the doctor's page: the nearest free slot, the order for oneself goes to the cashier; the login gate comes first. */
@RunWith(RobolectricTestRunner.class)
public class PhoneConsultTest {

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The doctor's page, its consult tab, then the phone consult entry; returns the phone consult page once a slot is chosen. */
    private DoctorPhoneHomeActivity phonePage(String doctorId) throws Exception {
        final DoctorHomeActivity home = open(DoctorHomeActivity.class, DoctorHomeActivity.createIntent(RuntimeEnvironment.getApplication(), doctorId));
        Intent next = AppTestSupport.consultEntry(home, R.id.expert_consult_phone);
        assertEquals(DoctorPhoneHomeActivity.class.getName(), next.getComponent().getClassName());
        final DoctorPhoneHomeActivity page = open(DoctorPhoneHomeActivity.class, next);
        final View consult = page.findViewById(R.id.consult_doctor_btn);
        AppTestSupport.await(() -> consult.isEnabled());
        return page;
    }

    @Test
    public void bookedSlotBecomesAnOrderAtTheCashier() throws Exception {
        AppTestSupport.login("13800000001", "test1234").getPersonalInfo(true);
        final DoctorPhoneHomeActivity page = phonePage("302");
        assertEquals("1元", ((TextView) page.findViewById(R.id.phone_consult_real_fee)).getText().toString());
        final View appraise = page.findViewById(R.id.phone_patient_comment_number);
        AppTestSupport.await(() -> !appraise.isShown()); // no consult comments: the count is hidden, and the comments' load ends without an error
        assertNull(((AsyncDataLoader<?>) page.getSupportFragmentManager().findFragmentById(R.id.container).getLoaderManager().getLoader(0)).getException());
        String date = ((TextView) page.findViewById(R.id.schedule_date)).getText().toString(); // the weekday shown is the date's own
        assertEquals(LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA),
                ((TextView) page.findViewById(R.id.schedule_day)).getText().toString());
        page.findViewById(R.id.consult_doctor_btn).performClick();
        AppTestSupport.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);

        final DoctorPhoneBuyActivity buy = open(DoctorPhoneBuyActivity.class, Shadows.shadowOf(page).getNextStartedActivity());
        final TextView patient = (TextView) buy.findViewById(R.id.phone_buy_patient);
        AppTestSupport.await(() -> "张明".equals(patient.getText().toString()));
        assertEquals("13800000001", buy.phoneInput.getText().toString());
        buy.findViewById(R.id.phone_buy_submit).performClick();
        AppTestSupport.await(() -> Shadows.shadowOf(buy).peekNextStartedActivity() != null);
        Intent cashier = Shadows.shadowOf(buy).getNextStartedActivity();
        assertEquals(AppointmentPayChannelActivity.class.getName(), cashier.getComponent().getClassName());

        assertEquals(buy.orderParams.getOrderNo(), cashier.getStringExtra("AppointmentPayChannelActivity.orderNo"));
        // no payment (the billing stand-ins answer unpaid): back on the form, no order page opens
        Shadows.shadowOf(buy).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        assertNull(Shadows.shadowOf(buy).peekNextStartedActivity());
    }

    @Test
    public void anAnonymousUserIsSentToLoginFirst() throws Exception {
        DoctorPhoneHomeActivity page = phonePage("302");
        page.findViewById(R.id.consult_doctor_btn).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.createIntent().getAction(), next.getAction());
    }

    @Test
    public void anOrderWithItsDescriptionShowsItWithoutTheIncompleteNote() throws Exception {
        AppTestSupport.login("13800000002", "test5678"); // 李芳's phone consult with 孙伟, described
        final PhoneConsultOrderDetailActivity detail = open(PhoneConsultOrderDetailActivity.class,
                PhoneConsultOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 7202));
        final TextView description = (TextView) detail.findViewById(R.id.phone_consult_detail_disease_desc_tv);
        AppTestSupport.await(() -> description.isShown() && "甲状腺结节复查咨询".equals(description.getText().toString()));
        assertFalse(detail.findViewById(R.id.phone_consult_detail_disease_perfect_text_tv).isShown()); // no 未完善病情 line
        String[] time = ((TextView) detail.findViewById(R.id.phone_consult_detail_consult_time_tv)).getText().toString().split(" ");
        assertEquals(LocalDate.parse(time[0]).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), time[1]); // the date's own weekday
    }
}
