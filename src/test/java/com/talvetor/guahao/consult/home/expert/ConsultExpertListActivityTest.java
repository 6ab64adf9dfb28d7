package com.talvetor.guahao.consult.home.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.BackendServer;

/** The consult tab's expert lists: 向专家咨询 lists the consulting experts and opens one's page; 今日义诊 lists the volunteers. */
@RunWith(RobolectricTestRunner.class)
public class ConsultExpertListActivityTest {

    @Before
    public void setUp() {
        // Each test stops the stub backend before starting the servers again, so it does not reuse
        // a backend left by an earlier test.
        BackendServer.stop();
        AppTestSupport.servers();
    }

    /** The list as the consult tab's entry opens it, once its first page is loaded. */
    private static ConsultExpertListActivity open(boolean free) throws Exception {
        final ConsultExpertListActivity screen = Robolectric.buildActivity(ConsultExpertListActivity.class,
                ConsultExpertListActivity.newIntent(RuntimeEnvironment.getApplication(), free)).setup().get();
        // The first page arrives asynchronously, so every later assertion reads items only after
        // at least one row is in.
        AppTestSupport.await(() -> !list(screen).items.isEmpty());
        return screen;
    }

    private static ConsultExpertListFragment list(ConsultExpertListActivity screen) {
        // The tag string has to match the one the activity adds its fragment under; if the two
        // differ, the lookup returns null and every test fails on the cast result.
        return (ConsultExpertListFragment) screen.getSupportFragmentManager().findFragmentByTag("ConsultExpertActivity.fragment_tag");
    }

    @Test
    public void theExpertsAreListedAndARowOpensTheDoctorsPage() throws Exception {
        ConsultExpertListActivity screen = open(false);
        ConsultExpertListFragment list = list(screen);
        assertEquals("王建国", list.items.get(0).getDoctorName()); // the consulting experts, most asked first
        assertEquals(6, list.items.size());
        View rows = list.getListView();
        assertTrue(rows.getHeight() > screen.getWindow().getDecorView().getHeight() / 2); // the list has the room under the filter bar
        Shadows.shadowOf(list.getListView()).performItemClick(0);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), next.getComponent().getClassName());
        // The first row's doctor is 301; the doctor's page gets that id as its doctorId extra.
        assertEquals("301", next.getStringExtra("doctorId"));
        // the filters show what they filter, the sort options their names
        assertEquals("地区 科室 筛选 排序", screen.bottomAreaText.getText() + " " + screen.bottomDepartmentText.getText() + " "
                + screen.bottomScreeningText.getText() + " " + screen.bottomSortText.getText());
        // The sort popup's option views are looked up only after this click opens the popup.
        screen.findViewById(R.id.consult_expert_bottom_sort).performClick();
        assertEquals("默认排序 咨询最多 评价最好", ((TextView) screen.findViewById(R.id.consult_expert_list_popup_sort_default)).getText() + " "
                + ((TextView) screen.findViewById(R.id.consult_expert_list_popup_sort_consult)).getText() + " "
                + ((TextView) screen.findViewById(R.id.consult_expert_list_popup_sort_comment)).getText());
    }

    @Test
    public void theThreeFirstFilterListsTheExpertsOfThreeFirstHospitals() throws Exception {
        ConsultExpertListActivity screen = open(false);
        screen.findViewById(com.lanberio.finddoctor.activity.R.id.consult_expert_bottom_screening).performClick();
        screen.findViewById(33).performClick(); // 三级甲等, the level box's id is the level sent
        screen.findViewById(com.lanberio.finddoctor.activity.R.id.consult_expert_list_popup_screening_ok).performClick();
        final View loading = list(screen).getView().findViewById(com.lanberio.finddoctor.activity.R.id.paged_loading);
        // The list holds six experts both before and after this filter, so a wait on the item
        // count could not tell the reload apart; the wait is on the paged loading view going back
        // to GONE instead.
        AppTestSupport.await(() -> loading.getVisibility() == View.GONE);
        assertEquals(6, list(screen).items.size()); // all the consulting experts work at 三级甲等 hospitals
    }

    @Test
    public void todaysFreeClinicListsTheVolunteerDoctors() throws Exception {
        ConsultExpertListFragment list = list(open(true));
        assertEquals(1, list.items.size());
        assertEquals("吴磊", list.items.get(0).getDoctorName());
    }
}
