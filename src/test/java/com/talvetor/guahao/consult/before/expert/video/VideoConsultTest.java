package com.talvetor.guahao.consult.before.expert.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.conference.res.Id;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.ui.activitys.ConfWithDataActivity;
import com.dorraria.conf.ui.fragments.ConfDsFragment;
import com.dorraria.conf.ghw.GHWConfToolbar;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.appointment.order.AppointmentPayChannelActivity;
import com.talvetor.guahao.doctor.apply.video.DoctorApplyVideoActivity;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoApplyActivity;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoHomeActivity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.tb.base.enumeration.eventbus.EBPhoneState;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;
import stubs.conf.ConfStandIn;
import stubs.conf.FakeConfEngine;
import stubs.conf.ShadowNetWorkMgr;
import stubs.conf.ShadowTBConfMgr;
import stubs.conf.ShadowTBConfModule;

/** Video consult: the order's "enter" joins the meeting with the doctor, mic and camera toggle, leaving returns to the order; the engine's callbacks change what the user sees. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowTBConfMgr.class, ShadowNetWorkMgr.class, ShadowTBConfModule.class })
public class VideoConsultTest {

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    // The fake engine that the tests read for the meeting's state and use to fire the engine's
    // callbacks.
    private FakeConfEngine engine;
    private VideoOrderDetailActivity order;
    private LockActivity lock;
    // The lock screen's start request, kept so that its result can be handed back to the order by
    // hand.
    private ShadowActivity.IntentForResult lockIntent;
    private ConfWithDataActivity conf;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        engine = ConfStandIn.prepare(app);
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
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

    // The number of users in the meeting's user list, as the conference app keeps it.
    private static int users() {
        return TbConfClientGlobalApp.getInstance().getConfApi().getConfUsersEvent().getConfUsersList().size();
    }

    /** The seed's booked video consult 7301: its detail, "enter", the lock screen joining, the meeting screen. */
    private void enterMeeting() throws Exception {
        order = open(VideoOrderDetailActivity.class, VideoOrderDetailActivity.intentForOrderId(RuntimeEnvironment.getApplication(), 7301));
        AppTestSupport.await(() -> order.orderDetail != null);
        AppTestSupport.tap(order.findViewById(R.id.enter_video_btn)); // 开始就诊, below the window until the page scrolls
        // The lock screen is started for a result, and the order only learns how the meeting ended
        // through that result.
        lockIntent = Shadows.shadowOf(order).getNextStartedActivityForResult();
        lock = open(LockActivity.class, lockIntent.intent);
        // An array of one, because the lambda below cannot assign a local variable.
        final Intent[] confIntent = new Intent[1];
        AppTestSupport.await(() -> { // the meeting screen, once the lock screen has the meeting from the backend
            // Every start recorded so far is drained, and only the meeting screen's intent is
            // kept.
            for (Intent i = Shadows.shadowOf(lock).getNextStartedActivity(); i != null; i = Shadows.shadowOf(lock).getNextStartedActivity()) {
                if (ConfWithDataActivity.class.getName().equals(i.getComponent().getClassName())) {
                    confIntent[0] = i;
                }
            }
            return confIntent[0] != null;
        });
        conf = open(ConfWithDataActivity.class, confIntent[0]);
        // The meeting counts as entered only when the engine has joined and both the doctor and
        // the patient are listed.
        AppTestSupport.await(() -> engine.isJoined() && users() == 2);
    }

    /** A tap on the meeting screen shows its toolbar; then the item is tapped. */
    private void toolbar(int id) throws Exception {
        // A private method and field of the meeting screen, looked up by name. Renaming either one
        // breaks this helper with a reflection exception.
        java.lang.reflect.Method show = ConfWithDataActivity.class.getDeclaredMethod("_showGHWConfMenuBar");
        show.setAccessible(true);
        java.lang.reflect.Field f = ConfWithDataActivity.class.getDeclaredField("mwndGHWConfToolbar");
        f.setAccessible(true);
        GHWConfToolbar bar = (GHWConfToolbar) f.get(conf);
        // The bar is shown only when it is hidden, so the item is clicked on a shown bar whatever
        // state the bar was in.
        if (!bar.isShow()) {
            show.invoke(conf);
        }
        View item = bar.getContentView().findViewById(id);
        bar.onClick(item);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void joinToggleThenTheDoctorDropsAndTheMeetingEnds() throws Exception {
        enterMeeting();
        assertEquals(2, users()); // the doctor and the patient
        assertTrue(engine.isMyAudioOn());
        EventBus.getDefault().post(new EBPhoneState(1)); // a phone call comes in: the microphone goes off
        AppTestSupport.await(() -> !engine.isMyAudioOn());
        EventBus.getDefault().post(new EBPhoneState(4)); // hung up: on again
        AppTestSupport.await(engine::isMyAudioOn);
        // The camera state is read first, so the test only checks that the toolbar flips it,
        // whichever way it started.
        final boolean camera = engine.isMyVideoOn(1);
        toolbar(Id.menuVideoOn);
        AppTestSupport.await(() -> engine.isMyVideoOn(1) != camera);

        toolbar(Id.menuExit); // leaving asks first; "cancel" stays in the meeting
        // The exit dialog is kept, so that a later dialog can be told apart from it.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(exit).getMessage().toString().startsWith("确定结束本次视频？"));
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.await(() -> !exit.isShowing());
        assertTrue(engine.isJoined());
        assertFalse(conf.isFinishing());

        engine.removeRemoteUser(1, false); // the doctor's connection drops: only the patient is left in the list
        AppTestSupport.await(() -> users() == 1);
        engine.endMeeting(); // the meeting ends: back on the order, which tells the user
        // The meeting ending finishes both the meeting screen and the lock screen.
        AppTestSupport.await(() -> conf.isFinishing() && lock.isFinishing());
        // Robolectric does not deliver the lock screen's result, so it is passed to the order by
        // hand.
        Shadows.shadowOf(order).receiveResult(lockIntent.intent, Shadows.shadowOf(lock).getResultCode(), Shadows.shadowOf(lock).getResultIntent());
        // The test waits for a dialog other than the earlier exit dialog, which is the order's
        // notice.
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != exit);
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ended.isShowing());
        assertEquals("对方已结束视频", Shadows.shadowOf(ended).getMessage().toString());
        assertFalse(order.isFinishing());
    }

    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @Test
    public void theVideoPagesShowTheSeedScheduleAndSetItsReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.stub().getPersonalInfo(true); // the profile the apply page's button checks
        final DoctorHomeActivity home = open(DoctorHomeActivity.class, DoctorHomeActivity.createIntent(app, "306"));
        final DoctorVideoHomeActivity video = open(DoctorVideoHomeActivity.class, AppTestSupport.consultEntry(home, R.id.expert_consult_video));
        AppTestSupport.await(() -> "14:00 - 15:00".equals(text(video, R.id.schedule_time)));
        assertEquals("1", text(video, R.id.schedule_number)); // 4 places, 3 left
        assertEquals("2.6", text(video, R.id.phone_consult_real_fee)); // fee 260 fen
        AppTestSupport.tap(video.findViewById(R.id.action_video_rule)); // 规则: the rules open over the page, blurred behind
        AppTestSupport.await(() -> video.findViewById(R.id.video_home_rule_bg).getBackground() instanceof BitmapDrawable);

        // the doctor's week: each day is named as its date (the app counts 1 = Monday)
        final VideoConsultScheduleActivity week = open(VideoConsultScheduleActivity.class, VideoConsultScheduleActivity.createIntent(app, "306", "陈"));
        // The week's rows are laid out asynchronously, so the test waits for the first one.
        AppTestSupport.await(() -> week.scheduleList.getChildCount() > 0);
        View day = week.scheduleList.getChildAt(0);
        String date = ((TextView) day.findViewById(R.id.schedule_date)).getText().toString();
        // The expected weekday name comes from java.time in the Chinese locale, so the check holds
        // whatever date the first row shows.
        assertEquals(LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA), ((TextView) day.findViewById(R.id.week_name)).getText().toString());

        // the apply page, as the doctor's online notice opens it
        final DoctorVideoApplyActivity apply = open(DoctorVideoApplyActivity.class, DoctorVideoApplyActivity.createIntent(app, "306"));
        AppTestSupport.await(() -> "2.6元/最长15分钟".equals(text(apply, R.id.video_price_time_value))); // the fee per length
        assertEquals("已预约1人", text(apply, R.id.remaining_places2));
        assertTrue(text(apply, R.id.video_time_arrangement2).endsWith("14:00 - 15:00"));
        assertEquals("立即购买", text(apply, R.id.submit_btn)); // open and charged

        // 赵丽 (304): her schedule is full and not open, so the page offers the reminder
        final DoctorVideoApplyActivity closed = open(DoctorVideoApplyActivity.class, DoctorVideoApplyActivity.createIntent(app, "304"));
        // A full, closed schedule turns the button into the reminder. Pressing it changes the
        // label once the reminder is set.
        AppTestSupport.await(() -> "设置在线提醒".equals(text(closed, R.id.submit_btn)));
        closed.findViewById(R.id.submit_btn).performClick();
        AppTestSupport.await(() -> "已设置提醒".equals(text(closed, R.id.submit_btn)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPaidScheduleIsOfferedWithItsFeeAndGoesToTheCashier() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppTestSupport.stub().getPersonalInfo(true);
        final DoctorHomeActivity home = open(DoctorHomeActivity.class, DoctorHomeActivity.createIntent(app, "306"));
        final DoctorVideoHomeActivity video = open(DoctorVideoHomeActivity.class, AppTestSupport.consultEntry(home, R.id.expert_consult_video));
        AppTestSupport.await(() -> "咨询医生".equals(text(video, R.id.consult_doctor_btn)));
        String date = text(video, R.id.schedule_date); // the weekday shown is the date's own
        assertEquals(LocalDate.parse(date).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA), text(video, R.id.schedule_day));
        AppTestSupport.tap(video.findViewById(R.id.consult_doctor_btn));
        // The latest dialog is the prompt. Checking 不再提示 and pressing 确定 lets the next screen
        // start.
        Dialog prompt = ShadowDialog.getLatestDialog(); // the camera and microphone prompt: 不再提示, 确定
        AppTestSupport.tap(prompt.findViewById(R.id.checkNoAgain));
        AppTestSupport.tap(prompt.findViewById(R.id.btnOk));
        AppTestSupport.await(() -> Shadows.shadowOf(video).peekNextStartedActivity() != null);
        // The checked box is stored as not_again in video_consult_permission.
        assertTrue(app.getSharedPreferences("video_consult_permission", 0).getBoolean("not_again", false));

        final DoctorApplyVideoActivity apply = open(DoctorApplyVideoActivity.class, Shadows.shadowOf(video).getNextStartedActivity());
        assertEquals("2.6元/最长15分钟", text(apply, R.id.doctor_fee));
        assertEquals("下一步：选择支付方式", text(apply, R.id.video_submite_btn));
        AppTestSupport.await(() -> "张明".equals(text(apply, R.id.textName)));
        ((CheckBox) apply.findViewById(R.id.agreement_checkbox)).setChecked(true);
        ((TextView) apply.findViewById(R.id.submit_diease_description)).setText("最近一周反复头痛，夜间加重");
        apply.findViewById(R.id.video_submite_btn).performClick();
        AppTestSupport.await(() -> Shadows.shadowOf(apply).peekNextStartedActivity() != null);
        // The apply page starts the cashier, not a success page.
        Intent cashier = Shadows.shadowOf(apply).getNextStartedActivity();
        assertEquals(AppointmentPayChannelActivity.class.getName(), cashier.getComponent().getClassName());
        // no payment (the billing stand-ins answer unpaid): no success page
        Shadows.shadowOf(apply).receiveResult(cashier, Activity.RESULT_CANCELED, null);
        assertNull(Shadows.shadowOf(apply).peekNextStartedActivity());
        // paid with 支付宝 from the cashier (the pay provider reports it to the backend): the order's detail names the pay way
        AppointmentPayChannelActivity pay = open(AppointmentPayChannelActivity.class, cashier);
        final android.widget.ListView channels = (android.widget.ListView) pay.findViewById(R.id.pay_channel_list);
        AppTestSupport.await(() -> channels.getCount() > 0);
        AppTestSupport.tap(channels.getChildAt(0));
        // The payment counts only once the backend has been notified for the cashier's orderNo.
        AppTestSupport.await(() -> BackendServer.paymentNotified(cashier.getStringExtra("AppointmentPayChannelActivity.orderNo")));
        // The cashier's bizId, read as a long, is the order id that the detail page loads.
        VideoOrderDetailActivity detail = open(VideoOrderDetailActivity.class, VideoOrderDetailActivity.intentForOrderId(app,
                Long.parseLong(cashier.getStringExtra("AppointmentPayChannelActivity.bizId"))));
        AppTestSupport.await(() -> "支付方式：支付宝".equals(text(detail, R.id.video_fee_style)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDocumentMenuOpensTheDocumentView() throws Exception {
        enterMeeting();
        toolbar(Id.menuCamera);
        // The test waits for the fragment and also for its view, because the fragment can be
        // attached before its view exists.
        AppTestSupport.await(() -> conf.getSupportFragmentManager().findFragmentById(3) instanceof ConfDsFragment
                && conf.getSupportFragmentManager().findFragmentById(3).getView() != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void leavingThroughTheToolbarReturnsToTheOrder() throws Exception {
        enterMeeting();
        toolbar(Id.menuExit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> !engine.isJoined() && conf.isFinishing() && lock.isFinishing());
        // Leaving by the toolbar finishes the lock screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(lock).getResultCode());
        Shadows.shadowOf(order).receiveResult(lockIntent.intent, Shadows.shadowOf(lock).getResultCode(), Shadows.shadowOf(lock).getResultIntent());
        assertFalse(order.isFinishing());
    }
}
