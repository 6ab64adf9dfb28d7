package com.talvetor.guahao.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultDetailActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search: the keyword screen, the merged result modules, the full doctor, expert group and hospital lists behind "more", and the doctor search by mobile. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    private static SearchEditActivity openEditor() {
        SearchEditActivity edit = Robolectric.buildActivity(SearchEditActivity.class,
                SearchEditActivity.createIntent(RuntimeEnvironment.getApplication(), null, null)).setup().get();
        ShadowLooper.idleMainLooper();
        return edit;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void doctorNameFindsTheDoctorAndMoreListsThem() throws Exception {
        SearchEditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.search_edit_input)).setText("王建国");
        edit.findViewById(R.id.search_edit_go).performClick();
        Intent resultIntent = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), resultIntent.getComponent().getClassName());

        final SearchActivity result = Robolectric.buildActivity(SearchActivity.class, resultIntent).setup().get();
        AppTestSupport.await(() -> result.getSupportFragmentManager().findFragmentByTag("expertList") != null);
        ShadowLooper.idleMainLooper();
        ListView doctors = (ListView) result.findViewById(R.id.patch_doctor_list);
        assertEquals(1, doctors.getCount());

        AppTestSupport.tap(result.findViewById(R.id.patch_doctor_more));
        Intent moreIntent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(RelativeDoctorActivity.class.getName(), moreIntent.getComponent().getClassName());
        assertEquals("王建国", moreIntent.getStringExtra("q"));
        final RelativeDoctorActivity more = Robolectric.buildActivity(RelativeDoctorActivity.class, moreIntent).setup().get();
        final RelativeDoctorFragment list = (RelativeDoctorFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.relative_doctor_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        assertEquals("王建国", list.items.get(0).getDoctorName());
        AppTestSupport.tap(more.findViewById(R.id.relative_doctor_server)); // 全部服务 → 预约挂号: he takes bookings
        AppTestSupport.tap(more.findViewById(R.id.filter_server_order_item));
        AppTestSupport.await(() -> !list.items.isEmpty());
        assertEquals("王建国", list.items.get(0).getDoctorName());
    }

    /** The merged search's result screen for the word, once its module fragment is there. */
    private static SearchActivity result(String word, final String module) throws Exception {
        final SearchActivity result = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), null, word)).setup().get();
        AppTestSupport.await(() -> result.getSupportFragmentManager().findFragmentByTag(module) != null);
        ShadowLooper.idleMainLooper();
        return result;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void moreExpertGroupsShowTheirNamesAndIntroductions() throws Exception {
        SearchActivity result = result("王建国", "expertGroup");
        AppTestSupport.tap(result.findViewById(R.id.patch_expert_group_more));
        RelativeExpertGroupActivity more = Robolectric.buildActivity(RelativeExpertGroupActivity.class,
                Shadows.shadowOf(result).getNextStartedActivity()).setup().get();
        final RelativeExpertGroupFragment list = (RelativeExpertGroupFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.relative_doctor_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        View row = list.listView.getAdapter().getView(list.listView.getHeaderViewsCount(), null, list.listView);
        assertEquals("王建国心血管团队专家团队", ((TextView) row.findViewById(R.id.relative_expert_group_name)).getText().toString());
        assertEquals("冠心病介入与心衰管理团队，提供术前评估和术后随访。",
                ((TextView) row.findViewById(R.id.relative_expert_group_description)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative_expert_group_member_third).getVisibility()); // its two member photos
        final android.widget.ImageView lead = (android.widget.ImageView) row.findViewById(R.id.relative_expert_group_member_first);
        AppTestSupport.await(() -> lead.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); // the lead doctor's photo
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void moreHospitalsListTheHospitalsOfTheWord() throws Exception {
        SearchActivity result = result("医院", "hospitalList");
        AppTestSupport.tap(result.findViewById(R.id.patch_hospital_more));
        Intent moreIntent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(RelativeHospitalActivity.class.getName(), moreIntent.getComponent().getClassName());
        RelativeHospitalActivity more = Robolectric.buildActivity(RelativeHospitalActivity.class, moreIntent).setup().get();
        final RelativeHospitalFragment list = (RelativeHospitalFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.relative_doctor_container);
        AppTestSupport.await(() -> !list.items.isEmpty()); // its first load asks with waitTime 0 and level 0: any
        assertEquals(3, list.items.size());
        assertEquals("北京协和医院", list.items.get(0).getHospitalName());
    }

    @Test
    public void aHospitalFoundOpensItsPage() throws Exception {
        final SearchActivity result = result("医院", "hospitalList");
        ((ListView) result.findViewById(R.id.patch_hospital_list)).performItemClick(null, 0, 0);
        AppTestSupport.await(() -> Shadows.shadowOf(result).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(WebShareAcvtiity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.endsWith("/h5/hospital/101")); // 北京协和医院's page
        HttpURLConnection web = (HttpURLConnection) new URL(url).openConnection(); // as the page's web view loads it
        assertEquals(200, web.getResponseCode());
        assertTrue(web.getContentType().startsWith("text/html"));
    }

    @Test
    public void aDoctorsMobileOpensTheDoctorsPage() throws Exception {
        MobileSearchActivity search = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
        EditText mobile = (EditText) search.findViewById(R.id.mobile_find_doctor_et);
        mobile.setText("13900000302");
        mobile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.await(() -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
        Intent doctor = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("302", doctor.getStringExtra("doctorId")); // 刘敏
    }

    @Test
    public void anExpertsConsultFoundOpensTheExpertConsultDetail() throws Exception {
        // the consults of a word, as the merged result's 更多 opens them
        final RelativeConsultActivity more = Robolectric.buildActivity(RelativeConsultActivity.class,
                RelativeConsultActivity.createIntent(RuntimeEnvironment.getApplication(), "胸闷", null)).setup().get();
        final RelativeConsultFragment list = (RelativeConsultFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.relative_doctor_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        Shadows.shadowOf(list.getListView()).performItemClick(0);
        assertEquals(ExpertConsultDetailActivity.class.getName(), Shadows.shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMergedResultsConsultOpensTheDetailWithItsDoctor() throws Exception {
        SearchActivity result = result("胸闷", "consultList");
        ListView consults = (ListView) result.findViewById(R.id.patch_consult_list);
        consults.performItemClick(null, 0, 0);
        Intent detailIntent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals("301", detailIntent.getStringExtra(ExpertConsultDetailActivity.KEY_DOCTORID)); // 王建国
        final ExpertConsultDetailActivity detail = Robolectric.buildActivity(ExpertConsultDetailActivity.class, detailIntent).setup().get();
        AppTestSupport.await(() -> detail.findViewById(R.id.expert_consult_detail_price) != null);
        assertEquals("0.5", ((TextView) detail.findViewById(R.id.expert_consult_detail_price)).getText().toString()); // image fee 50 fen
        assertEquals(View.VISIBLE, detail.findViewById(R.id.expert_consult_detail_oprate).getVisibility()); // 咨询
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        SearchEditActivity edit = openEditor();
        edit.findViewById(R.id.search_edit_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(edit).getNextStartedActivity());
    }
}
