package com.talvetor.guahao.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.doctor.apply.friend.ApplySuccessActivity;
import com.talvetor.guahao.doctor.apply.friend.PatientCheckInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The doctor page: profile, the consult and comment tabs, following (and what the trends page then shows), adding a comment. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHomeTest {

    /**
     * The backend server is stopped before the servers start again, and the user logs in before
     * any page opens. The follow states and the check-in below belong to the logged-in user, 张明.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * Waits until the doctor's data has loaded. The views read right after opening are filled from
     * it, so asserting earlier would see empty text.
     */
    private static DoctorHomeActivity open(String doctorId) throws Exception {
        DoctorHomeActivity page = Robolectric.buildActivity(DoctorHomeActivity.class,
                DoctorHomeActivity.createIntent(RuntimeEnvironment.getApplication(), doctorId)).setup().get();
        AppTestSupport.await(() -> page.entity != null);
        return page;
    }

    @Test
    public void theDoctorPageShowsTheDoctorItsConsultsAndComments() throws Exception {
        DoctorHomeActivity page = open("301");
        assertEquals("王建国", ((TextView) page.findViewById(R.id.doctor_home_name)).getText().toString());
        assertEquals("北京协和医院 心内科", ((TextView) page.findViewById(R.id.doctor_home_hospital)).getText().toString());

        page.findViewById(R.id.doctor_home_tab_consult).performClick();
        // The consult tab loads after the click. Waiting for its heading keeps the snapshot below
        // from catching an empty list.
        AppTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("咨询记录"));
        String consult = texts(page.getWindow().getDecorView());
        assertTrue(consult, consult.contains("图文咨询") && consult.contains("最近活动后胸闷"));

        page.findViewById(R.id.doctor_home_tab_comment).performClick();
        // 全部(3) is the count of the doctor's comments, and it shows only once the tab has loaded.
        AppTestSupport.await(() -> texts(page.getWindow().getDecorView()).contains("全部(3)"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("王主任非常耐心，讲解很清楚。"));
    }

    @Test
    public void followingADoctorBringsItsTrendsAndCanBeUndone() throws Exception {
        DoctorHomeActivity page = open("304"); // 张明 follows 王建国 and 周静, not 赵丽
        assertEquals("关注", page.attentionText.getText().toString());
        page.attentionText.performClick();
        AppTestSupport.await(() -> "取消关注".equals(page.attentionText.getText().toString()));

        java.util.List<DoctorTrendsEntity> shown = trends();
        // A sorted set makes the names independent of the feed's order and of how many trends each
        // doctor has: five trends, three distinct doctors.
        java.util.Set<String> doctors = new java.util.TreeSet<String>();
        for (DoctorTrendsEntity t : shown) {
            doctors.add(t.getDoctorName());
        }
        assertEquals(5, shown.size());
        assertEquals("[周静, 王建国, 赵丽]", doctors.toString());

        page.attentionText.performClick();
        AppTestSupport.await(() -> "关注".equals(page.attentionText.getText().toString()));
        // Reopening the page reads the follow state again, so 0 shows the unfollow reached the
        // server, not only the button text.
        assertEquals(0, open("304").entity.getFollowDoctor());
    }

    /**
     * Waits until the feed is non-empty, so this cannot be used to check an empty feed.
     */
    private static java.util.List<DoctorTrendsEntity> trends() throws Exception {
        DoctorTrendsActivity trends = Robolectric.buildActivity(DoctorTrendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorTrendsActivity.class)).setup().get();
        DoctorTrendsFragment list = (DoctorTrendsFragment) trends.getSupportFragmentManager()
                .findFragmentById(R.id.doctor_trends_container);
        AppTestSupport.await(() -> !list.items.isEmpty());
        return list.items;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void checkInFromTheDoctorPageLeadsToApplySuccess() throws Exception {
        DoctorHomeActivity page = open("306");
        page.findViewById(R.id.doctor_home_check_in).performClick(); // 患者报到
        // The started intent is only recorded, so the check-in screen is built from it by hand.
        final PatientCheckInActivity checkIn = Robolectric.buildActivity(PatientCheckInActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        final TextView patient = (TextView) checkIn.findViewById(R.id.text_paitent);
        AppTestSupport.await(() -> "张明".equals(patient.getText().toString())); // the user himself
        View close = checkIn.findViewById(R.id.submit_apply_info_cancle);
        AppTestSupport.tap(close); // 关闭 closes the notice, itself with it
        assertFalse(close.isShown());
        // Confirming the picker unchanged keeps its default date, today, which is why a date in
        // this month is expected.
        checkIn.findViewById(R.id.text_date_layout).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> ((TextView) checkIn.findViewById(R.id.text_date)).getText().length() > 0); // this month
        ((TextView) checkIn.findViewById(R.id.disease_description_ev)).setText("孩子哮喘，上月在周医生处就诊");
        // The next-step button lives in the action bar's custom view, not in the content view.
        AppTestSupport.tap(checkIn.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(() -> checkIn.isFinishing());
        assertEquals(ApplySuccessActivity.class.getName(), Shadows.shadowOf(checkIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentNeedsARatingAndEnoughWords() throws Exception {
        ConsultCommentAddActivity add = Robolectric.buildActivity(ConsultCommentAddActivity.class,
                ConsultCommentAddActivity.createIntent(RuntimeEnvironment.getApplication(), "7302", 2)).setup().get();
        View submit = add.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
        // With nothing filled in, the attitude rating is the first thing checked.
        submit.performClick();
        assertEquals("请评价医生的态度", ShadowToast.getTextOfLatestToast());

        ((RatingBar) add.findViewById(R.id.ratingDoctorAttitude)).setRating(5);
        ((RatingBar) add.findViewById(R.id.ratingTreatmentEffect)).setRating(4);
        ((TextView) add.findViewById(R.id.editCommentContent)).setText("很好");
        // Both ratings are set now, but "很好" has 2 characters, under the 10 required.
        submit.performClick();
        assertEquals("评价内容不能少于10个字", ShadowToast.getTextOfLatestToast());

        ((TextView) add.findViewById(R.id.editCommentContent)).setText("周医生视频里讲得很清楚，孩子恢复得很好。");
        // This text has 20 characters counting punctuation, so the length check passes and the
        // comment is sent.
        submit.performClick();
        AppTestSupport.await(() -> add.isFinishing());
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects the texts of visible TextViews, buttons included, depth-first, each followed by
     * '|'. For example, a row holding 名 and 值 gives "名|值|". A group that isn't VISIBLE hides all
     * its children.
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
}
