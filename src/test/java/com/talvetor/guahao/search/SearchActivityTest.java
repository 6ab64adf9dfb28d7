package com.talvetor.guahao.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search: the keyword screen, the merged result modules and the full doctor list behind "more". */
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

        result.findViewById(R.id.patch_doctor_more).performClick();
        Intent moreIntent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(RelativeDoctorActivity.class.getName(), moreIntent.getComponent().getClassName());
        assertEquals("王建国", moreIntent.getStringExtra("q"));
        final RelativeDoctorActivity more = Robolectric.buildActivity(RelativeDoctorActivity.class, moreIntent).setup().get();
        final RelativeDoctorFragment list = (RelativeDoctorFragment) more.getSupportFragmentManager()
                .findFragmentById(R.id.relative_doctor_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        assertEquals("王建国", list.items.get(0).getDoctorName());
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
    public void emptyKeywordIsNotSearched() {
        SearchEditActivity edit = openEditor();
        edit.findViewById(R.id.search_edit_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(edit).getNextStartedActivity());
    }
}
