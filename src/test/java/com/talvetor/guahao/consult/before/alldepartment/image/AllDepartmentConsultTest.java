package com.talvetor.guahao.consult.before.alldepartment.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.talvetor.guahao.home.HomeActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** All-department (全科) free consult: ask, chat, my consults, rating; the form's rules and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class AllDepartmentConsultTest {

    private static final String QUESTION = "最近三天一直头痛，晚上睡不好觉，想问问该怎么办";

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        // Stopping first means servers() runs with no backend of an earlier test still up.
        BackendServer.stop();
        AppTestSupport.servers();
    }

    /** Screens are stopped at the end, so the app's singletons (message sender, push manager) keep no listener of this test. */
    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The form is ready only when the age from the user's record is filled and the department
     * chips from the server are laid out.
     */
    private SubmitConsultActivity openForm() throws Exception {
        final SubmitConsultActivity form = open(SubmitConsultActivity.class,
                SubmitConsultActivity.createIntent(RuntimeEnvironment.getApplication()));
        final EditText age = (EditText) form.findViewById(R.id.submit_patient_info_age);
        final LinearLayout depts = (LinearLayout) form.findViewById(R.id.flow_layout);
        AppTestSupport.await(() -> age.getText().length() > 0 && depts.getChildCount() > 0);
        return form;
    }

    /**
     * The chat's items come from the adapter of the fragment in R.id.container, not from the
     * screen's views.
     */
    private static List<BeforeConsultHistoryMessage> chatItems(BeforeConsultingListActivity chat) {
        BeforeConsultingListFragment f = (BeforeConsultingListFragment) chat.getSupportFragmentManager().findFragmentById(R.id.container);
        return f.getListAdapter().getItems();
    }

    /**
     * A fixed 360x640dp screen, so the views the taps reach are laid out within it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void askedQuestionOpensItsChatWhereTheUserWritesOn() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        final SubmitConsultActivity form = openForm();
        // the user's own record fills the form; the departments come from the server
        assertEquals("41", ((EditText) form.findViewById(R.id.submit_patient_info_age)).getText().toString());
        LinearLayout depts = (LinearLayout) form.findViewById(R.id.flow_layout);
        assertEquals("外科", ((TextView) depts.getChildAt(1)).getText().toString());
        AppTestSupport.tap(depts.getChildAt(1)); // a finger picks 外科, the chip below 内科
        assertEquals("外科", ((TextView) form.findViewById(R.id.consult_dept)).getText().toString());
        ((EditText) form.findViewById(R.id.submit_diease_description)).setText(QUESTION);
        AppTestSupport.tap(form.findViewById(R.id.actionbar_next_step));
        // Submitting is asynchronous, so the test waits for the chat to be started.
        AppTestSupport.await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);

        Intent next = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(BeforeConsultingListActivity.class.getName(), next.getComponent().getClassName());
        // The form finishes itself once the chat is started.
        assertTrue(form.isFinishing());
        final BeforeConsultingListActivity chat = open(BeforeConsultingListActivity.class, next);
        AppTestSupport.await(() -> chatItems(chat).size() == 1);
        assertEquals(QUESTION, chatItems(chat).get(0).get_text());

        ((EditText) chat.findViewById(R.id.reply_chat_text_et)).setText("另外有点发烧");
        chat.findViewById(R.id.reply_chat_send_btn).performClick();
        // The reply appears at once as the second item, but the send has finished only when its
        // state reaches 2.
        AppTestSupport.await(() -> chatItems(chat).size() == 2 && chatItems(chat).get(1).get_state() == 2);
        assertEquals("另外有点发烧", chatItems(chat).get(1).get_text());
        // The input is emptied after a send.
        assertEquals("", ((EditText) chat.findViewById(R.id.reply_chat_text_et)).getText().toString());

        // "my consults" lists it first, waiting for the doctor
        MyBeforeConsultActivity mine = open(MyBeforeConsultActivity.class, null);
        final ListView list = (ListView) mine.findViewById(android.R.id.list);
        // The test waits for at least two consults and for laid-out rows, so that getChildAt(0) is
        // a row and the new consult is first.
        AppTestSupport.await(() -> list.getAdapter() != null && list.getCount() >= 2 && list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals(QUESTION, ((TextView) first.findViewById(R.id.image_consult_list_disease_desc_tv)).getText().toString());
        assertEquals("待回复", ((TextView) first.findViewById(R.id.image_consult_list_status_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void answeredConsultIsRatedThenCanBeDeleted() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        final MyBeforeConsultActivity mine = open(MyBeforeConsultActivity.class, null);
        final ListView list = (ListView) mine.findViewById(android.R.id.list);
        AppTestSupport.await(() -> list.getAdapter() != null && list.getCount() >= 1 && list.getChildCount() > 0);
        assertEquals("已回复", ((TextView) list.getChildAt(0).findViewById(R.id.image_consult_list_status_tv)).getText().toString());
        // Clicks by position, and the recorded intent then opens the chat.
        Shadows.shadowOf(list).performItemClick(0);
        final BeforeConsultingListActivity chat = open(BeforeConsultingListActivity.class, Shadows.shadowOf(mine).getNextStartedActivity());
        final View rate = chat.findViewById(R.id.reply_chat_need_appraise);
        AppTestSupport.await(() -> chatItems(chat).size() == 2 && rate.getVisibility() == View.VISIBLE);
        assertEquals("建议儿科就诊，听诊排除肺炎。", chatItems(chat).get(1).get_text());

        AppTestSupport.tap(rate); // 评价
        // The rating page is started for a result, which is handed back to the chat by hand once
        // the page finishes.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        final ConsultCommentAddActivity comment = open(ConsultCommentAddActivity.class, asked.intent);
        ((RatingBar) comment.findViewById(R.id.ratingDoctorAttitude)).setRating(3);
        ((RatingBar) comment.findViewById(R.id.ratingTreatmentEffect)).setRating(2);
        ((EditText) comment.findViewById(R.id.editCommentContent)).setText("医生回复很及时，建议很有帮助");
        AppTestSupport.tap(comment.findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(comment::isFinishing);
        Shadows.shadowOf(chat).receiveResult(asked.intent, Shadows.shadowOf(comment).getResultCode(), Shadows.shadowOf(comment).getResultIntent());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.reply_chat_appraised).getVisibility());
        assertEquals(View.GONE, rate.getVisibility());

        // the list now shows it finished, with the delete action; deleting after the confirmation removes it
        final MyBeforeConsultActivity again = open(MyBeforeConsultActivity.class, null);
        final ListView list2 = (ListView) again.findViewById(android.R.id.list);
        AppTestSupport.await(() -> list2.getAdapter() != null && list2.getCount() >= 1 && list2.getChildCount() > 0);
        View row = list2.getChildAt(0);
        assertEquals("咨询完成", ((TextView) row.findViewById(R.id.image_consult_list_status_tv)).getText().toString());
        row.findViewById(R.id.pic_consult_delete_consult).performClick();
        // The positive button confirms the deletion; nothing is removed before it is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> list2.getCount() == 0);
    }

    @Test
    public void formRefusesAShortOrNonChineseDescriptionAndAsksBeforeLeavingWithText() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        SubmitConsultActivity form = openForm();
        EditText text = (EditText) form.findViewById(R.id.submit_diease_description);
        String refused = form.getString(R.string.submit_consult_description_little);
        // One description is too short and one has no Chinese. Both get the same toast and start
        // no screen.
        for (String description : new String[] { "头痛三天", "headache for three days now" }) {
            // Reset each round, so the toast checked is the one from this attempt.
            ShadowToast.reset();
            text.setText(description);
            AppTestSupport.tap(form.findViewById(R.id.actionbar_next_step));
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(form).peekNextStartedActivity());
        }
        // back with text written: the app asks before throwing it away
        form.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key with text written must show a dialog and leave the form open until the
        // positive button is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(form.getString(R.string.exit_consult), Shadows.shadowOf(dialog).getMessage().toString());
        assertTrue(!form.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(form::isFinishing);
    }

    @Test
    public void consultTabSendsAnAnonymousUserToLogin() throws Exception {
        // No login in this test, so the user is anonymous.
        HomeActivity home = open(HomeActivity.class, null);
        AppTestSupport.await(() -> home.findViewById(R.id.home_tab_consult) != null);
        home.findViewById(R.id.home_tab_consult).performClick();
        AppTestSupport.await(() -> home.findViewById(R.id.consult_home_quanke) != null);
        // Starts recorded while the home screen opened are dropped, so the next one read comes
        // from the tap on 全科.
        Shadows.shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.consult_home_quanke).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.lanberio.finddoctor.activity.LOGIN", next.getAction());
    }
}
