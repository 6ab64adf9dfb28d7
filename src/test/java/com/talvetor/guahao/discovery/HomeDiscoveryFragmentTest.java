package com.talvetor.guahao.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.discovery.diseaselibrary.DiseaseLibActivity;
import com.talvetor.guahao.discovery.diseaselibrary.SearchDiseaseActivity;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.intelligent.SelfDiagnoseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The discovery tab: its menu entries, the disease library, its two sortings and its search. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    private static HomeActivity openDiscoveryTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("page", 2);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        AppTestSupport.await(() -> home.findViewById(R.id.layout_diseaseList) != null);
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
        final ListView departments = (ListView) lib.findViewById(R.id.topFragment).findViewById(R.id.lv_container);
        final ListView diseases = (ListView) lib.findViewById(R.id.secondFragment).findViewById(R.id.lv_container);
        AppTestSupport.await(() -> diseases.getAdapter() != null && diseases.getAdapter().getCount() > 0);
        assertTrue(departments.getAdapter().getCount() > 0);

        final int byDepartment = diseases.getAdapter().getCount();
        ((RadioButton) lib.findViewById(R.id.rb_rightTab)).setChecked(true);
        AppTestSupport.await(() -> diseases.getAdapter().getCount() != byDepartment);
    }

    @Test
    public void diseaseSearchListsTheMatchingDiseases() throws Exception {
        DiseaseLibActivity lib = Robolectric.buildActivity(DiseaseLibActivity.class).setup().get();
        lib.findViewById(R.id.layout_search).performClick();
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
    public void scannerWithoutItsPluginOpensNothing() throws Exception {
        HomeActivity home = openDiscoveryTab();
        home.findViewById(R.id.layout_startCodeScanner).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未知错误"));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
