package com.talvetor.guahao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.application.AccountStorage;
import com.talvetor.guahao.appointment.doctor.GuahaoDoctorListFragment;
import com.talvetor.guahao.appointment.hospital.HospitalListFragment;
import com.talvetor.guahao.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/**
 * The start runner's -Dlogin=<mobile>:<password> part (AppStart): from the home screen's 我 tab through the login screen,
 * then booking with the seed data as a user does - hospital list, departments, doctors, the doctor page with its shifts,
 * the booking form (first patient), the SMS check - saving a PNG of each screen.
 */
final class AppStartLogin {

    private AppStartLogin() {
    }

    static void run(Activity start, String login, int step) throws Exception {
        // Limit 2 lets the password contain ':'. A login with no ':' logs in with an empty
        // password.
        String[] account = login.split(":", 2);
        // step only advances when a screen is actually saved.
        final Activity home = start instanceof HomeActivity ? start : AppStart.show(new Intent(start, HomeActivity.class), step++);
        home.findViewById(R.id.home_tab_me).performClick();
        // The 我 tab starts the login screen by action, hence resolve below.
        Intent toLogin = Shadows.shadowOf(home).getNextStartedActivity();
        final Activity loginScreen = AppStart.show(resolve(home, toLogin), step++);
        ((TextView) loginScreen.findViewById(R.id.login_phone)).setText(account[0]);
        ((TextView) loginScreen.findViewById(R.id.login_password)).setText(account.length > 1 ? account[1] : "");
        loginScreen.findViewById(R.id.login_submit).performClick();
        // Waits for either outcome. A toast without finishing means the login was refused.
        AppTestSupport.await(() -> loginScreen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (!loginScreen.isFinishing()) {
            throw new AssertionError("login refused: " + ShadowToast.getTextOfLatestToast());
        }
        // Robolectric does not deliver results between separately built activities, so the login
        // result is handed to home here. The hospital and department results are handed over the
        // same way.
        Shadows.shadowOf(home).receiveResult(toLogin, Shadows.shadowOf(loginScreen).getResultCode(), null);
        AppStart.settle(home, 2000);
        AppStart.save(home, step++);

        home.findViewById(R.id.home_tab_guahao).performClick();
        AppStart.settle(home, 500);
        home.findViewById(R.id.itemHospital).performClick();
        Intent toHospitals = AppStart.next(home);
        // step is not advanced yet. The PNG is saved only once the list has items.
        final FragmentActivity hospitals = (FragmentActivity) AppStart.show(toHospitals, step);
        final HospitalListFragment hospitalList = (HospitalListFragment) hospitals.getSupportFragmentManager()
                .findFragmentByTag("HospitalListActivity.fragment_tag");
        AppTestSupport.await(() -> !hospitalList.items.isEmpty());
        AppStart.settle(hospitals, 500);
        AppStart.save(hospitals, step++);
        // The first hospital is chosen. Its result intent makes home start the department screen.
        click(hospitalList.getListView(), 0);
        Shadows.shadowOf(home).receiveResult(toHospitals, Activity.RESULT_OK, Shadows.shadowOf(hospitals).getResultIntent());

        Intent toDepartments = AppStart.next(home);
        Activity departments = AppStart.show(toDepartments, step++);
        ((ExpandableListView) departments.findViewById(R.id.dept_list)).performItemClick(null, 1, 0);
        Shadows.shadowOf(home).receiveResult(toDepartments, Activity.RESULT_OK, Shadows.shadowOf(departments).getResultIntent());

        FragmentActivity doctors = (FragmentActivity) AppStart.show(AppStart.next(home), step++);
        GuahaoDoctorListFragment doctorList = (GuahaoDoctorListFragment) doctors.getSupportFragmentManager()
                .findFragmentById(R.id.doctor_list_container);
        // The second doctor row is chosen, then the second schedule row.
        click(doctorList.getListView(), 1);

        Activity doctor = AppStart.show(AppStart.next(doctors), step++);
        click((ListView) doctor.findViewById(R.id.doctor_schedule_list), 1);

        final Activity form = AppStart.show(resolve(doctor, Shadows.shadowOf(doctor).getNextStartedActivity()), step++);
        form.findViewById(R.id.patientSelectBtn).performClick();
        // Waits until the patient dialog is up and has its list.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 0);
        AppStart.save(form, step++);
        // A real tap through the window, so this fails if the button is hidden or off-screen.
        AppTestSupport.tap(form.getWindow().getDecorView().findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);

        final Activity verify = AppStart.show(AppStart.next(form), step++);
        verify.findViewById(R.id.verify_phone_send_code).performClick();
        final String userId = new AccountStorage(home).getUserId();
        // BackendServer records the SMS code under "order:" + user id. The test reads it there
        // instead of from an SMS.
        AppTestSupport.await(() -> BackendServer.checkCode("order:" + userId) != null);
        ((TextView) verify.findViewById(R.id.verify_phone_check_code)).setText(BackendServer.checkCode("order:" + userId));
        AppTestSupport.tap(verify.getWindow().getDecorView().findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(() -> Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        AppStart.show(AppStart.next(verify), step++);
    }

    /** A copy of the intent naming the screen that answers it (the app starts some screens by action). */
    private static Intent resolve(Activity from, Intent intent) {
        ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
        // The copy keeps the action and extras and adds the class name. This throws
        // NullPointerException when no activity answers the intent.
        return new Intent(intent).setClassName(from, info.activityInfo.name);
    }

    private static void click(ListView list, int position) {
        // The row view comes from the adapter, so the click listener gets a real view, position
        // and id, as on a tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }
}
