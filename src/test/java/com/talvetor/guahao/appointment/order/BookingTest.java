package com.talvetor.guahao.appointment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.department.DeptListActivity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListActivity;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListFragment;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.appointment.hospital.HospitalListFragment;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.personal.me.MyOrderDetailActivity;
import com.talvetor.guahao.personal.me.MyOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The booking job: home 挂号 tab → hospital → department → doctor → shift → form → SMS check → my orders → cancel; the hospital list's screening, a doctor list's scores. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        // Stopped before servers() so bookings from earlier tests do not carry over.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookingFromTheHomeTabShowsInMyOrdersAndCanBeCancelled() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent());
        AppTestSupport.await(() -> home.findViewById(R.id.itemHospital) != null);
        home.findViewById(R.id.itemHospital).performClick();
        Intent toHospitals = next(home);

        HospitalListActivity hospitals = open(HospitalListActivity.class, toHospitals);
        HospitalListFragment hospitalList = (HospitalListFragment) hospitals.getSupportFragmentManager()
                .findFragmentByTag("HospitalListActivity.fragment_tag");
        AppTestSupport.await(() -> !hospitalList.items.isEmpty());
        assertEquals("北京协和医院", hospitalList.items.get(0).toBriefEntity().getHospName());
        click(hospitalList.getListView(), 0);
        // Hands the chosen hospital back to home, as a returning result would; home then starts
        // the department list.
        shadowOf(home).receiveResult(toHospitals, Activity.RESULT_OK, shadowOf(hospitals).getResultIntent());
        Intent toDepts = next(home);

        DeptListActivity depts = open(DeptListActivity.class, toDepts);
        ExpandableListView deptList = (ExpandableListView) depts.findViewById(R.id.dept_list);
        AppTestSupport.await(() -> deptList.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals("内科", deptList.getExpandableListAdapter().getGroupView(0, true, null, deptList) instanceof TextView
                ? ((TextView) deptList.getExpandableListAdapter().getGroupView(0, true, null, deptList)).getText().toString() : null);
        // In flat positions, 0 is the group 内科 and 1 is its first child.
        deptList.performItemClick(null, 1, 0); // 内科 → 心内科
        shadowOf(home).receiveResult(toDepts, Activity.RESULT_OK, shadowOf(depts).getResultIntent());
        assertEquals("心内科", ((TextView) home.findViewById(R.id.textDept)).getText().toString());
        Intent toDoctors = next(home);

        GuahaoDoctorListActivity doctors = open(GuahaoDoctorListActivity.class, toDoctors);
        GuahaoDoctorListFragment doctorList = (GuahaoDoctorListFragment) doctors.getSupportFragmentManager()
                .findFragmentById(R.id.doctor_list_container);
        AppTestSupport.await(() -> !doctorList.items.isEmpty());
        click(doctorList.getListView(), 1); // the first doctor under the header
        DoctorHomeActivity doctor = open(DoctorHomeActivity.class, next(doctors));

        AppointmentInfoActivity info = chooseShift(doctor, 1); // 王建国, tomorrow afternoon
        ListView shifts = (ListView) doctor.findViewById(R.id.doctor_schedule_list);
        assertEquals("50元", ((TextView) shifts.getAdapter().getView(1, null, shifts).findViewById(R.id.doct_schedule_price)).getText().toString());
        pickPatient(info, 0);
        VerifyPhoneActivity verify = verified(info);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        MyOrdersActivity orders = open(MyOrdersActivity.class, next(verify));
        ListView orderList = (ListView) orders.findViewById(R.id.listView);
        // Wait until the order list has loaded; the new booking is expected in the first row.
        AppTestSupport.await(() -> orderList.getCount() > 4);
        String newest = texts(orderList.getAdapter().getView(0, null, orderList));
        // A booking that takes no online payment offers an SMS resend and no pay button.
        assertTrue(newest, newest.contains("王建国") && newest.contains("张明") && newest.contains("下午 13:30-14:30")
                && newest.contains("补发短信") && !newest.contains("去支付"));

        AppTestSupport.tap(orderList.getChildAt(0)); // the row with its buttons opens its detail
        MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, next(orders));
        AppTestSupport.await(() -> texts(detail.getWindow().getDecorView()).contains("待就诊"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_order).getVisibility());
        AppTestSupport.tap(detail.findViewById(R.id.cancel_order));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel button is hidden once the cancellation is done; only then is the status read.
        AppTestSupport.await(() -> detail.findViewById(R.id.cancel_order).getVisibility() != View.VISIBLE);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("已取消"));
    }

    @Test
    public void screeningTopHospitalsListsThem() throws Exception {
        HospitalListActivity hospitals = open(HospitalListActivity.class, HospitalListActivity.createIntent(RuntimeEnvironment.getApplication()));
        HospitalListFragment list = (HospitalListFragment) hospitals.getSupportFragmentManager()
                .findFragmentByTag("HospitalListActivity.fragment_tag");
        AppTestSupport.await(() -> !list.items.isEmpty());
        hospitals.findViewById(R.id.hospital_list_bottom_screening).performClick();
        hospitals.findViewById(33).performClick(); // 三级甲等
        hospitals.findViewById(R.id.hospital_list_popup_screening_ok).performClick();
        // The list was already filled by the first load; waiting for the loaders makes the items
        // reflect the screening.
        AppTestSupport.await(() -> !list.getLoaderManager().hasRunningLoaders());
        assertEquals("北京协和医院", list.items.get(0).toBriefEntity().getHospName());
    }

    @Test
    public void aDoctorsScoreShowsOneDecimal() throws Exception {
        Department dept = new Department();
        dept.setDeptId("202"); // 协和 消化内科: 刘敏
        GuahaoDoctorListActivity doctors = open(GuahaoDoctorListActivity.class,
                GuahaoDoctorListActivity.createIntent(RuntimeEnvironment.getApplication(), dept));
        GuahaoDoctorListFragment list = (GuahaoDoctorListFragment) doctors.getSupportFragmentManager()
                .findFragmentById(R.id.doctor_list_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        View row = list.getListView().getAdapter().getView(1, null, list.getListView()); // under the header
        // The score is shown with exactly one decimal.
        assertEquals("9.6", ((TextView) row.findViewById(R.id.doctor_list_item_doctor_score)).getText().toString());
    }

    // ---- what the booking tests share ----

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // getNextStartedActivity() removes the intent it returns, so successive calls walk the
        // started activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails with a clear message instead of a NullPointerException further on.
        assertNotNull("nothing started from " + activity, intent);
        return intent;
    }

    static void click(ListView list, int position) {
        // Passes the adapter's own view and id, as a real tap on the row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    /** On the doctor page's schedule tab, picks the shift at the position and opens the form it starts. */
    static AppointmentInfoActivity chooseShift(DoctorHomeActivity doctor, int position) throws Exception {
        AppTestSupport.await(() -> doctor.findViewById(R.id.doctor_schedule_list) != null
                && ((ListView) doctor.findViewById(R.id.doctor_schedule_list)).getCount() > position);
        // Clears intents started earlier so next() returns the one started by this tap.
        shadowOf(doctor).clearNextStartedActivities();
        click((ListView) doctor.findViewById(R.id.doctor_schedule_list), position);
        Intent toInfo = next(doctor);
        // The implicit intent must resolve in the manifest; the explicit class is set only after
        // this check.
        assertNotNull(doctor.getPackageManager().resolveActivity(toInfo, 0));
        toInfo.setClass(doctor, AppointmentInfoActivity.class);
        AppointmentInfoActivity info = open(AppointmentInfoActivity.class, toInfo);
        // The form is usable only once its order info has loaded.
        AppTestSupport.await(() -> info.orderInfo != null);
        return info;
    }

    static void pickPatient(AppointmentInfoActivity info, int position) throws Exception {
        AppTestSupport.tap(info.findViewById(R.id.patientSelectBtn));
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        // Kept so the wait below can tell this dialog apart from the spinner shown while the form
        // reloads.
        android.app.Dialog patients = ShadowDialog.getLatestDialog();
        click((ListView) patients.findViewById(R.id.listView), position);
        // the form reloads for the patient (and resets what was picked in it): its spinner comes and goes
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != patients && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sends the form, then the SMS code the backend replacement issued; returns the check once it has started the next screen. */
    static VerifyPhoneActivity verified(AppointmentInfoActivity info) throws Exception {
        submit(info);
        // peek rather than get, so next(info) still finds the intent.
        AppTestSupport.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        final VerifyPhoneActivity verify = open(VerifyPhoneActivity.class, next(info));
        verify.findViewById(R.id.verify_phone_send_code).performClick();
        AppTestSupport.await(() -> BackendServer.checkCode("order:10001") != null);
        ((TextView) verify.findViewById(R.id.verify_phone_check_code)).setText(BackendServer.checkCode("order:10001"));
        submit(verify);
        // peek so the caller's next(verify) still gets the following screen.
        AppTestSupport.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        return verify;
    }

    static void submit(com.actionbarsherlock.app.SherlockFragmentActivity activity) {
        // The next-step button lives in the action bar's custom view, not in a menu.
        AppTestSupport.tap(activity.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
    }

    /**
     * Depth-first, visible TextViews only, each text followed by '|'; visible labels "A" then "B"
     * give "A|B|". Only the TextView's own visibility is checked, not its parents'.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
