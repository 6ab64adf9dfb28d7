package com.talvetor.guahao.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.discovery.diseaselibrary.DiseaseLibActivity;
import com.talvetor.guahao.discovery.diseaselibrary.SearchDiseaseActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.intelligent.SelfDiagnoseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.scanner.BarcodeScannerActivity;

/** The discovery tab: its menu entries, the disease library, its two sortings and its search, the barcode scan of a doctor's code. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    private static HomeActivity openDiscoveryTab() throws Exception {
        // The page extra 2 opens home on the discovery tab; its entries exist only once the
        // layout_diseaseList view can be found.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("page", 2);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        AppTestSupport.await(() -> home.findViewById(R.id.layout_diseaseList) != null);
        // Activities started while the home screen was being set up are cleared, so
        // getNextStartedActivity returns the one the click started.
        Shadows.shadowOf(home).clearNextStartedActivities();
        return home;
    }

    @Test
    public void diseaseLibraryListsDiseasesOfTheFirstDepartment() throws Exception {
        HomeActivity home = openDiscoveryTab();
        home.findViewById(R.id.layout_healthCheckBySelf).performClick();
        assertEquals(SelfDiagnoseActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.layout_diseaseList).performClick();
        Intent libIntent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DiseaseLibActivity.class.getName(), libIntent.getComponent().getClassName());
        final DiseaseLibActivity lib = Robolectric.buildActivity(DiseaseLibActivity.class, libIntent).setup().get();
        // Both fragments use lv_container as the list id, so each lookup is scoped to its own
        // fragment container.
        final ListView departments = (ListView) lib.findViewById(R.id.topFragment).findViewById(R.id.lv_container);
        final ListView diseases = (ListView) lib.findViewById(R.id.secondFragment).findViewById(R.id.lv_container);
        AppTestSupport.await(() -> diseases.getAdapter() != null && diseases.getAdapter().getCount() > 0);
        assertTrue(departments.getAdapter().getCount() > 0);

        // The right tab only has to change the count, so the stub data must give the two sortings
        // different disease counts; if they were equal, the wait would never end.
        final int byDepartment = diseases.getAdapter().getCount();
        ((RadioButton) lib.findViewById(R.id.rb_rightTab)).setChecked(true);
        AppTestSupport.await(() -> diseases.getAdapter().getCount() != byDepartment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void diseaseSearchListsTheMatchingDiseases() throws Exception {
        DiseaseLibActivity lib = Robolectric.buildActivity(DiseaseLibActivity.class).setup().get();
        AppTestSupport.tap(lib.findViewById(R.id.layout_search));
        SearchDiseaseActivity search = Robolectric.buildActivity(SearchDiseaseActivity.class,
                Shadows.shadowOf(lib).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search_editText)).setText("头痛");
        final ListView suggestions = (ListView) search.findViewById(R.id.search_edit_quick_lv);
        AppTestSupport.await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 3);
        assertEquals("头痛", suggestions.getAdapter().getItem(0)); // the word itself first
        assertEquals("偏头痛", suggestions.getAdapter().getItem(1));
        assertEquals("紧张性头痛", suggestions.getAdapter().getItem(2));
    }

    @Test
    public void menuEntriesAreListedAndOpenTheirPage() throws Exception {
        HomeActivity home = openDiscoveryTab();
        final ListView menus = (ListView) home.findViewById(R.id.home_discovery_menu_list);
        AppTestSupport.await(() -> menus.getCount() == 2);
        // The row is built straight from the adapter, and the cast assumes that the row layout is
        // a single TextView.
        android.view.View row = menus.getAdapter().getView(0, null, menus);
        assertEquals("用药提醒", ((android.widget.TextView) row).getText().toString());
        menus.performItemClick(row, 0, 0);
        Intent page = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(WebShareAcvtiity.class.getName(), page.getComponent().getClassName());
        // Only the path suffix is checked, so the test does not depend on the server base URL.
        assertTrue(page.getStringExtra("url").endsWith("/h5/medicine"));
    }

    @Test
    public void scannedDoctorCodeOpensTheDoctorsPage() throws Exception {
        final HomeActivity home = openDiscoveryTab();
        home.findViewById(R.id.layout_startCodeScanner).performClick();
        // The scanner is not started by the click itself, so the test waits for it to appear.
        AppTestSupport.await(() -> Shadows.shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(home).getNextStartedActivityForResult();
        // The scanner start is cleared after it is read, so the later peek sees only the doctor's
        // page.
        Shadows.shadowOf(home).clearNextStartedActivities();
        assertEquals(BarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned code is the server's doctor URL; its last path segment, 302, comes back as
        // the doctorId.
        Intent handed = new Intent(scan.intent).putExtra(BarcodeScannerActivity.EXTRA_CODE, ServerConfig.baseUrl + "/doctor/302");
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, handed).setup().get();
        // The scanner's own result code and intent are passed back to home by hand, against the
        // original request.
        Shadows.shadowOf(home).receiveResult(scan.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());

        // The doctor's page also opens asynchronously, after the scan result is handled.
        AppTestSupport.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent doctor = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("302", doctor.getStringExtra("doctorId"));
    }
}
