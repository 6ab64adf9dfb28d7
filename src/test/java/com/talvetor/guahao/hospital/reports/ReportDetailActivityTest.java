package com.talvetor.guahao.hospital.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Hospital reports: a seed report opened from the hospital's report list shows its items, and its save button saves it to one of the patient's cases. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    /**
     * Every activity opened here, kept so that tearDown can take each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        BackendServer.stop();
        AppTestSupport.servers();
    }

    @After
    public void tearDown() {
        // Goes newest first, the reverse of the opening order.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Pause, stop and destroy run in lifecycle order, because setup() left each opened
            // screen resumed.
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Collects the texts of visible TextViews depth-first, each followed by '|'. A group that
     * isn't VISIBLE hides all its children.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSeedReportFromTheHospitalsListShowsItsItems() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        AppTestSupport.stub().getPersonalInfo(true);
        // the hospital home's 报告单查询 module starts the list with the hospital id
        final GetReports reports = open(GetReports.class,
                new Intent(RuntimeEnvironment.getApplication(), GetReports.class).putExtra("HospitalId", "101"));
        final ListView groups = (ListView) reports.findViewById(R.id.listView);
        // Uses the child count rather than the adapter count, because the row taken next with
        // getChildAt(0) must be laid out.
        AppTestSupport.await(() -> groups.getChildCount() > 0);
        assertTrue(texts(groups), texts(groups).startsWith("张明|血常规|"));
        AdapterView<?> items = (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.noScrollListView);
        // The first group lists two items.
        assertEquals(2, items.getCount());
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent next = Shadows.shadowOf(reports).getNextStartedActivity();
        assertEquals("6601", next.getStringExtra("reportId"));

        final ReportDetailActivity detail = open(ReportDetailActivity.class, next);
        AppTestSupport.await(() -> texts(detail.getWindow().getDecorView()).contains("白细胞"));
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("姓名：张明|性别：男|年龄：41|检查结果：未见明显异常|"));
        assertTrue(shown, shown.contains("项目名称：血常规|"));
        // Result items read as name|value pairs, for example 白细胞 then 6.2.
        assertTrue(shown, shown.contains("|白细胞|6.2|血红蛋白|145|血小板|210|"));

        // 保存到病历 asks for one of the user's cases
        detail.findViewById(R.id.btn).performClick();
        Intent chose = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ChoseMedical.class.getName(), chose.getComponent().getClassName());
        // The chosen report's id, 6601, is carried on to the case chooser.
        assertEquals("6601", chose.getStringExtra("reportId"));
        assertEquals("601", chose.getStringExtra("patientId")); // the report group's patient
        final ChoseMedical medical = open(ChoseMedical.class, chose);
        AppTestSupport.await(() -> medical.listView.getCount() > 0);
        assertTrue(texts(medical.listView), texts(medical.listView).contains("北京协和医院 心内科 王建国|"));
        // a case picked saves the report to it
        medical.listView.performItemClick(medical.listView.getChildAt(0), 0, 0);
        AppTestSupport.await(() -> medical.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
