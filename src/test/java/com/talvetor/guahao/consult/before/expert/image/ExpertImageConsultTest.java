package com.talvetor.guahao.consult.before.expert.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.consult.base.ChatItemView;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultDetail;
import com.talvetor.guahao.dao.BeforeConsultHistoryMessage;
import com.talvetor.guahao.doctor.apply.image.DoctorImageHomeActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Expert image consult from the doctor's page: ask a free expert; a paid one goes to the cashier first; the daily limit. */
@RunWith(RobolectricTestRunner.class)
public class ExpertImageConsultTest {

    private static final String QUESTION = "最近三天一直头痛，晚上睡不好觉，想问问该怎么办";

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        // the login, then the profile the personal page loads (it tells the app the user is real-name verified)
        AppTestSupport.login("13800000001", "test1234").getPersonalInfo(true);
    }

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

    /** The doctor's page, its consult tab, the image consult entry, then "咨询" there; returns the image consult page. */
    private DoctorImageHomeActivity askDoctor(String doctorId) throws Exception {
        // The doctor's page, then the image consult page opened from the intent that the consult
        // entry on that page records.
        final DoctorHomeActivity home = open(DoctorHomeActivity.class, DoctorHomeActivity.createIntent(RuntimeEnvironment.getApplication(), doctorId));
        final DoctorImageHomeActivity page = open(DoctorImageHomeActivity.class, AppTestSupport.consultEntry(home, R.id.expert_consult_image));
        page.findViewById(R.id.consult_doctor_btn).performClick();
        // The ask ends either with a started form or, when it is refused, with a toast.
        AppTestSupport.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return page;
    }

    private SubmitExpertConsultActivity submit(Intent formIntent) throws Exception {
        final SubmitExpertConsultActivity form = open(SubmitExpertConsultActivity.class, formIntent);
        final TextView patient = (TextView) form.findViewById(R.id.expert_consult_submit_patient);
        AppTestSupport.await(() -> patient.getText().length() > 0);
        assertEquals("张明", patient.getText().toString());
        ((EditText) form.findViewById(R.id.submit_diease_description)).setText(QUESTION);
        AppTestSupport.tap(form.findViewById(R.id.actionbar_next_step));
        // A free expert starts the chat; a paid one shows a dialog with a message instead. The
        // wait accepts either.
        AppTestSupport.await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null
                || (ShadowAlertDialog.getLatestAlertDialog() != null && Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0));
        return form;
    }

    /** The texts of the chat's messages, in order. */
    private static String messages(ExpertConsultingListFragment list) {
        String texts = "";
        // Each text is followed by "|", in the adapter's order.
        for (BeforeConsultHistoryMessage m : list.mAdapter.getItems()) {
            texts += m.get_text() + "|";
        }
        return texts;
    }

    @Test
    public void theSeedChatShowsBothMessagesAndASentTextWithoutAVoiceBubble() throws Exception {
        // the seed consult with 王建国, as 我的咨询 opens it
        final ExpertConsultingListActivity chat = open(ExpertConsultingListActivity.class,
                ExpertConsultingListActivity.newIntent(RuntimeEnvironment.getApplication(), "7101"));
        final View root = chat.getWindow().getDecorView();
        final ExpertConsultingListFragment list = (ExpertConsultingListFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.expert_consulting_list_container);
        AppTestSupport.await(() -> AppTestSupport.shown(root, "建议做心电图和运动平板试验，必要时冠脉CTA。") != null); // the latest, the chat at its end
        assertEquals("最近活动后胸闷，休息后缓解，需要做哪些检查？|建议做心电图和运动平板试验，必要时冠脉CTA。|", messages(list));
        View messagesView = chat.findViewById(R.id.up_list);
        assertTrue(messagesView.getHeight() > root.getHeight() / 2); // the list has the room above the reply bar

        ((EditText) chat.findViewById(R.id.reply_chat_text_et)).setText(QUESTION);
        chat.findViewById(R.id.reply_chat_send_btn).performClick();
        AppTestSupport.await(() -> { // the chat reloaded from the server after the send
            for (BeforeConsultHistoryMessage m : list.mAdapter.getItems()) {
                // The wait needs a copy of the text whose audio field is set, and the check after
                // it shows that this field alone does not bring up a voice bubble.
                if (QUESTION.equals(m.get_text()) && m.get_audio() != null) {
                    return AppTestSupport.shown(root, QUESTION) != null;
                }
            }
            return false;
        });
        ChatItemView sent = AppTestSupport.up(AppTestSupport.shown(root, QUESTION), ChatItemView.class);
        assertFalse(sent.findViewById(R.id.item_chat_audio_layout).isShown()); // a text, no voice bubble
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aClosedUnansweredConsultOffersTheGeneralDoctorUnderItsLastMessageOnly() throws Exception {
        AppTestSupport.login("13800000002", "test5678"); // 李芳's closed 7103, which no expert answered, may go to a general doctor
        final ExpertConsultingListActivity chat = open(ExpertConsultingListActivity.class,
                ExpertConsultingListActivity.newIntent(RuntimeEnvironment.getApplication(), "7103"));
        final ExpertConsultingListFragment list = (ExpertConsultingListFragment) chat.getSupportFragmentManager()
                .findFragmentById(R.id.expert_consulting_list_container);
        AppTestSupport.await(() -> AppTestSupport.shown(chat.getWindow().getDecorView(), "转为全科咨询") != null);
        ListView rows = (ListView) chat.findViewById(R.id.up_list);
        View recycled = list.mAdapter.getView(0, list.mAdapter.getView(1, null, rows), rows); // the last row's view, reused for the first message
        // The tip shows only under the last message, and a view bound to the last row and then
        // reused for the first one must not carry the tip along.
        assertEquals(View.GONE, recycled.findViewById(R.id.change_quanke_tip).getVisibility());
        AppTestSupport.tap(AppTestSupport.shown(chat.getWindow().getDecorView(), "转为全科咨询"));
        // The positive button confirms the move to a general doctor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null); // the consult goes on with a general doctor
    }

    @Test
    public void freeExpertGetsTheQuestionInTheChat() throws Exception {
        // Doctor 307 is free, so the form goes straight to the chat.
        DoctorImageHomeActivity page = askDoctor("307");
        SubmitExpertConsultActivity form = submit(Shadows.shadowOf(page).getNextStartedActivity());
        Intent next = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(ExpertConsultingListActivity.class.getName(), next.getComponent().getClassName());
        final ExpertConsultingListActivity chat = open(ExpertConsultingListActivity.class, next);
        AppTestSupport.await(() -> AppTestSupport.shown(chat.getWindow().getDecorView(), QUESTION) != null);
        assertEquals("专家咨询", ((TextView) chat.findViewById(R.id.actionbar_title)).getText().toString());
    }

    @Test
    public void paidExpertGoesToTheCashierAndNoChatOpensUnpaid() throws Exception {
        DoctorImageHomeActivity page = askDoctor("301");
        SubmitExpertConsultActivity form = submit(Shadows.shadowOf(page).getNextStartedActivity());
        // The paid expert's form opens no chat; only the payment dialog shows.
        assertNull(Shadows.shadowOf(form).peekNextStartedActivity());
        AlertDialog due = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请支付咨询费用", Shadows.shadowOf(due).getMessage().toString());
        due.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent cashier = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(AppointmentPayChannelActivity.class.getName(), cashier.getComponent().getClassName());
        // the payment did not go through: back on the form, nothing else is opened
        Shadows.shadowOf(form).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        // After a cancelled payment the form starts nothing and stays open.
        assertNull(Shadows.shadowOf(form).peekNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void noNewConsultOnceTheDailyLimitIsReached() throws Exception {
        for (int i = 0; i < 3; i++) { // three questions to this doctor today, through the app's own submit call
            ConsultDetail earlier = new ConsultDetail();
            earlier.setDoctorName(QUESTION);
            earlier.setDepartmentName("");
            // The same 307 given to askDoctor below goes in audioUrl, so all three earlier
            // consults count toward that doctor.
            earlier.setAudioUrl("307");
            earlier.setPatientName("601");
            AppTestSupport.stub().submitExpertConsult(earlier);
        }
        DoctorImageHomeActivity page = askDoctor("307");
        assertEquals("今日咨询次数已达上限", ShadowToast.getTextOfLatestToast()); // the server's answer, as the app shows it
        assertNull(Shadows.shadowOf(page).peekNextStartedActivity());
    }
}
