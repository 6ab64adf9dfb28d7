package com.talvetor.guahao.personal.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.appointment.hospital.HospitalListActivity;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.search.MobileSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;
import stubs.scanner.BarcodeScannerActivity;

/** Followed doctors and hospitals: the two tabs of AttentionDoctorActivity. */
@RunWith(RobolectricTestRunner.class)
public class AttentionDoctorActivityTest {

    /**
     * The backend is not restarted here. The test that unfollows resets it in its own finally
     * block.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * Switching tabs replaces this fragment, so it is looked up again after every switch.
     */
    private static Fragment shown(AttentionDoctorActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.activity_attention_doctor_layout);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void followedDoctorsThenFollowedHospitals() throws Exception {
        final AttentionDoctorActivity attention = Robolectric.buildActivity(AttentionDoctorActivity.class).setup().get();
        // The doctor tab is shown first. The test waits until it holds the two seed doctors.
        AppTestSupport.await(() -> shown(attention) instanceof AttentionDoctorFragment
                && ((AttentionDoctorFragment) shown(attention)).items.size() == 2);

        // The tabFav button is the hospital tab, whatever its id suggests.
        assertEquals("医院", ((RadioButton) attention.findViewById(R.id.tabFav)).getText().toString());
        ((RadioButton) attention.findViewById(R.id.tabFav)).setChecked(true);
        // The test waits for both the new fragment type and its loaded items. The switch and the
        // load each complete later.
        AppTestSupport.await(() -> shown(attention) instanceof MyHospitalFavFragment
                && ((MyHospitalFavFragment) shown(attention)).items.size() == 2);
        MyHospitalFavFragment hospitals = (MyHospitalFavFragment) shown(attention);
        assertEquals("北京协和医院", hospitals.items.get(0).getName());
        // a row shows the hospital's level and its appointment count
        View row = hospitals.listView.getAdapter().getView(0, null, hospitals.listView);
        assertEquals("三级甲等 | 预约量:1.2万", ((TextView) row.findViewById(R.id.hospDetail)).getText().toString());
        // the list has the room under the tabs, and a row opens the page of its hospital (101)
        AppTestSupport.await(() -> AppTestSupport.shown(hospitals.listView, "北京协和医院") != null);
        // A height above zero shows the row is actually laid out below the tabs and not squeezed
        // to nothing.
        assertTrue(AppTestSupport.shown(hospitals.listView, "北京协和医院").getHeight() > 0);
        Shadows.shadowOf(hospitals.listView).performItemClick(0);
        // The page starts after a callback, so the intent is peeked without being consumed until
        // it appears, then taken.
        AppTestSupport.await(() -> Shadows.shadowOf(attention).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(attention).getNextStartedActivity();
        assertEquals(WebShareAcvtiity.class.getName(), page.getComponent().getClassName());
        // The URL is the failure message, so a mismatch shows the URL that was actually built.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/h5/hospital/101"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void withNothingFollowedWaysToFindDoctorsAndTheRecommendedHospitalsAreOffered() throws Exception {
        // This signs in as the second seed account and removes its one hospital follow. Together
        // with the next line, both tabs then start empty.
        AppTestSupport.login("13800000002", "test5678").cancelHospitalFavorite("102"); // 李芳 follows none now
        AppTestSupport.stub().cancelDoctorFavorite("304");
        // The unfollows change the backend's data, so the finally block restores the seed even
        // when an assertion fails.
        try {
            final AttentionDoctorActivity attention = Robolectric.buildActivity(AttentionDoctorActivity.class).setup().get();
            // the doctor tab, checked, says so and offers 按科室 / 扫一扫 / 手机号
            assertTrue(((RadioButton) attention.findViewById(R.id.tabAppointment)).isChecked());
            AppTestSupport.await(() -> AppTestSupport.shown(attention.getWindow().getDecorView(), "您还没有关注的医生") != null);
            // rl1, rl2 and rl3 are the three offered ways, in the order given above. Each starts
            // its screen for a result.
            AppTestSupport.tap(attention.findViewById(R.id.rl1));
            assertEquals(HospitalListActivity.class.getName(), Shadows.shadowOf(attention).getNextStartedActivityForResult().intent.getComponent().getClassName());
            AppTestSupport.tap(attention.findViewById(R.id.rl2));
            // The scanner starts after a delay, so it is awaited on the for-result queue.
            AppTestSupport.await(() -> Shadows.shadowOf(attention).peekNextStartedActivityForResult() != null);
            assertEquals(BarcodeScannerActivity.class.getName(), Shadows.shadowOf(attention).getNextStartedActivityForResult().intent.getComponent().getClassName());
            // The queue is cleared so that the next read can only see the phone-search screen.
            Shadows.shadowOf(attention).clearNextStartedActivities();
            AppTestSupport.tap(attention.findViewById(R.id.rl3));
            assertEquals(MobileSearchActivity.class.getName(), Shadows.shadowOf(attention).getNextStartedActivity().getComponent().getClassName());

            ((RadioButton) attention.findViewById(R.id.tabFav)).setChecked(true);
            // The test waits for the adapter, since only after the load is it decided whether the
            // empty view shows.
            AppTestSupport.await(() -> shown(attention) instanceof MyHospitalFavFragment && ((MyHospitalFavFragment) shown(attention)).adapter != null);
            MyHospitalFavFragment hospitals = (MyHospitalFavFragment) shown(attention);
            // empty_ll is visible because nothing is followed.
            assertTrue(hospitals.empty_ll.isShown());
            // the recommended hospitals' pages, with 关注
            AppTestSupport.await(() -> AppTestSupport.shown(hospitals.viewPager, "北京协和医院") != null);
            // all come ticked: a tap on 北京协和医院's card unticks it, 关注 follows the two still ticked and the tab lists them
            AppTestSupport.tap(AppTestSupport.up(AppTestSupport.shown(hospitals.viewPager, "北京协和医院"), RelativeLayout.class));
            // Following the ticked cards must leave exactly the two still ticked in the list, and
            // not the one that was unticked.
            AppTestSupport.tap(attention.findViewById(R.id.attention_tv));
            AppTestSupport.await(() -> hospitals.items.size() == 2 && AppTestSupport.shown(hospitals.listView, "复旦大学附属华山医院") != null
                    && AppTestSupport.shown(hospitals.listView, "浙江大学医学院附属第一医院") != null);
        } finally {
            BackendServer.stop(); // the next test starts from the seed again
        }
    }
}
