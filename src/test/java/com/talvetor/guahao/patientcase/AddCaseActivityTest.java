package com.talvetor.guahao.patientcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** A family member's visit record: added through AddCaseActivity and shown in DiseaseCaseDetailActivity, its enjoin edited there. */
@RunWith(RobolectricTestRunner.class)
public class AddCaseActivityTest {

    @Before
    public void setUp() throws Exception {
        // Stopped first, so each test starts from the backend servers() brings up and not one an
        // earlier test changed.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * Adds the record for family member 602, 张小红.
     */
    private static AddCaseActivity open() {
        return Robolectric.buildActivity(AddCaseActivity.class,
                AddCaseActivity.newIntent(RuntimeEnvironment.getApplication(), "602", "张小红")).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addedRecordOpensItsDetail() throws Exception {
        final AddCaseActivity add = open();
        AppTestSupport.tap(add.findViewById(R.id.layout_diagnosis_date)); // the date picker opens, 确定 closes it
        AppTestSupport.tap(add.findViewById(R.id.tv_comfirm));
        // Confirming the date hides the picker's container.
        assertFalse(add.findViewById(R.id.layout_time_container).isShown());
        ((EditText) add.findViewById(R.id.add_guahao_info_hospitalname_et)).setText("北京儿童医院");
        ((EditText) add.findViewById(R.id.add_guahao_info_hospdeptname_et)).setText("呼吸科");
        ((EditText) add.findViewById(R.id.add_guahao_info_doctorname_et)).setText("刘医生");
        // Save sits in the action bar's custom view, not in the layout.
        AppTestSupport.tap(add.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        // The activity finishes only after the asynchronous submit succeeds, and then the detail
        // start is queued.
        AppTestSupport.await(add::isFinishing);
        Intent detailIntent = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(DiseaseCaseDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        final DiseaseCaseDetailActivity detail = Robolectric.buildActivity(DiseaseCaseDetailActivity.class, detailIntent).setup().get();
        final TextView hospital = (TextView) detail.findViewById(R.id.disease_case_detail_hospital);
        AppTestSupport.await(() -> hospital.getText().toString().contains("北京儿童医院"));
        assertEquals("呼吸科", ((TextView) detail.findViewById(R.id.disease_case_detail_department)).getText().toString().trim());
        // The picker shows the date with dots. The detail starts with the same date in dashes, so
        // the first 10 characters are compared.
        String picked = ((TextView) add.findViewById(R.id.tv_diagnosis_date)).getText().toString().replace('.', '-'); // the date as the case lists read it
        assertEquals(picked, ((TextView) detail.findViewById(R.id.disease_case_detail_clinictime)).getText().toString().substring(0, 10));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hospitalNameHintsListTheHospitals() throws Exception {
        AddCaseActivity add = open();
        EditText name = (EditText) add.findViewById(R.id.add_guahao_info_hospitalname_et);
        name.setText("协和");
        final ListView hints = (ListView) add.findViewById(R.id.myListView);
        // Hints load asynchronously; 协和 matches exactly one hospital.
        AppTestSupport.await(() -> hints.getChildCount() == 1);
        AppTestSupport.tap(hints.getChildAt(0));
        assertEquals("北京协和医院", name.getText().toString());
    }

    @Test
    public void enjoinIsRequiredThenShownInTheDetail() throws Exception {
        final DiseaseCaseDetailActivity detail = Robolectric.buildActivity(DiseaseCaseDetailActivity.class,
                DiseaseCaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "6102")).setup().get();
        // The detail has to be loaded before its enjoin row can open the edit screen.
        AppTestSupport.await(() -> detail.detailEntity != null);
        detail.findViewById(R.id.disease_case_detail_enjoin_layout).performClick();
        ShadowActivity.IntentForResult toEnjoin = Shadows.shadowOf(detail).getNextStartedActivityForResult();
        final DiseaseCaseModifyEnjoinActivity enjoin = Robolectric.buildActivity(DiseaseCaseModifyEnjoinActivity.class, toEnjoin.intent).setup().get();
        EditText text = (EditText) enjoin.findViewById(R.id.disease_case_modify_enjoin_desc);
        View save = enjoin.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
        // An empty enjoin is rejected with a toast and the screen stays open.
        text.setText("");
        save.performClick();
        assertEquals("请填写医嘱信息", ShadowToast.getTextOfLatestToast());
        assertFalse(enjoin.isFinishing());

        text.setText("多喝水，注意休息");
        save.performClick();
        AppTestSupport.await(enjoin::isFinishing);
        // The result is passed back by hand, which makes the detail show the saved enjoin.
        Shadows.shadowOf(detail).receiveResult(toEnjoin.intent, Shadows.shadowOf(enjoin).getResultCode(), null);
        final TextView shown = (TextView) detail.findViewById(R.id.disease_case_detail_enjoin_content_text);
        AppTestSupport.await(() -> "多喝水，注意休息".equals(shown.getText().toString()));
    }

    @Test
    public void recordWithoutHospitalIsNotSubmitted() {
        // Only the department is filled; without a hospital nothing is submitted and no screen is
        // started.
        AddCaseActivity add = open();
        ((EditText) add.findViewById(R.id.add_guahao_info_hospdeptname_et)).setText("呼吸科");
        AppTestSupport.tap(add.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        assertEquals("请您填写相关信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(Shadows.shadowOf(add).getNextStartedActivity());
    }
}
