package com.talvetor.guahao.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.echat.ss.common.protocol.Message;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.push.message.AbsInstantMessage;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.dao.GuahaoAlert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The message centre: the list of stored notices, each type's screen, read state, deleting. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshMessaging();
        AppTestSupport.servers();
        // Every test starts logged in, so pushes are stored for the seed user.
        AppTestSupport.login("13800000001", "test1234");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachNoticeShowsInTheListAndItsScreen() throws Exception {
        // The context goes into push() unescaped, so its inner quotes are written already escaped.
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"病历已更新\\\"}"));
        receive(push("push_consult", "{\\\"patientId\\\":\\\"601\\\",\\\"operateUserId\\\":\\\"401\\\",\\\"message\\\":\\\"请按时服药\\\"}"));
        receive(push("push_order_notify", "{\\\"orderNo\\\":\\\"8000001\\\",\\\"type\\\":1,\\\"message\\\":\\\"预约成功\\\"}"));
        receive(push("push_consult_refund_notify", "{\\\"consultId\\\":\\\"9001\\\",\\\"message\\\":\\\"咨询费已退回\\\"}"));
        receive(push("push_weiyi_message_ptp_detail", "{\\\"title\\\":\\\"健康提醒\\\",\\\"message\\\":\\\"多喝水\\\"}"));

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView rows = awaitRows(list, R.id.message_list, 5);
        // The three arrays line up by index. The order row shows the hospital of the fetched order
        // and the refund row shows 退还, not the pushed text.
        String[] texts = { "病历已更新", "请按时服药", "预约成功", "咨询费已退回", "多喝水" };
        String[] shown = { "病历已更新", "请按时服药", "北京协和医院", "退还", "多喝水" };
        Class<?>[] screens = { MessageCaseActivity.class, MessageAfterConsultActivity.class, MessageGuahaoActivity.class,
                MessageConsultActivity.class, MessageWeiyiActivity.class };
        for (int i = 0; i < 5; i++) {
            // Rows are found by their text, so the test does not rely on the list's order.
            int row = rowOf(rows, R.id.message_list_context, texts[i]);
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, 0);
            Intent next = Shadows.shadowOf(list).getNextStartedActivity();
            // The notice's text is the assertion message, so a failure names the notice type that
            // went to the wrong screen.
            assertEquals(texts[i], screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            ListView items = awaitRows(screen, R.id.listView, 1);
            assertTrue(screens[i].getSimpleName(), shows(items.getAdapter().getView(0, null, items), shown[i]));
        }
    }

    @Test
    public void noticesOfOneTypeCountOnOneRowUntilItIsOpened() throws Exception {
        // Two notices of one type share one row: the latest text is shown with a count of 2.
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"病历已更新\\\"}"));
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"检查报告已上传\\\"}"));
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        ListView rows = awaitRows(controller.get(), R.id.message_list, 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("检查报告已上传", ((TextView) row.findViewById(R.id.message_list_context)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.message_list_num)).getText().toString());

        rows.performItemClick(row, 0, 0);
        // Cycling the lifecycle makes the list reload on resume, after the opened row was marked
        // read.
        controller.pause().stop().start().resume();
        final ListView reloaded = awaitRows(controller.get(), R.id.message_list, 1);
        // The count badge is gone, not just zero, once the row has been opened.
        AppTestSupport.await(() -> reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.message_list_num).getVisibility() == View.GONE);
    }

    @Test
    public void deletingARowRemovesItsNotices() throws Exception {
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"病历已更新\\\"}"));
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView rows = awaitRows(list, R.id.message_list, 1);
        // The long-click listener is called directly to open the delete picker.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) picker.findViewById(R.id.listView);
        assertTrue(shows(choices.getAdapter().getView(0, null, choices), "确认删除"));
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);

        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, StorageManager.getInstance(app).getNormalBaseMessages().size());
        // Deleting the row also removes the case notices behind it (the first page of 20).
        assertEquals(0, StorageManager.getInstance(app).getCaseAlertPage(1, 20).getItems().size());
    }

    @Test
    public void anOpenMessageScreenTakesThePushOtherwiseANotificationIsRaised() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Resumed before the push, so the open list takes it and no notification is raised.
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"病历已更新\\\"}"));
        awaitRows(controller.get(), R.id.message_list, 1);
        assertNull(Shadows.shadowOf(nm).getNotification(1));

        // Once stopped, the next push raises notification 1 with the latest text.
        controller.pause().stop();
        receive(push("push_dossier_notify", "{\\\"patientId\\\":\\\"601\\\",\\\"message\\\":\\\"检查报告已上传\\\"}"));
        AppTestSupport.await(() -> Shadows.shadowOf(nm).getNotification(1) != null);
        assertEquals("检查报告已上传", Shadows.shadowOf(nm).getNotification(1).tickerText.toString());
    }

    @Test
    public void anAppointmentNoticeWhoseOrderWasNotFetchedFetchesItWhenShown() throws Exception {
        GuahaoAlert alert = new GuahaoAlert(); // stored as MessageManager stores it when the order's fetch failed
        alert.set_alertId("8000001");
        alert.set_orderNo("8000001");
        alert.set_context("预约成功");
        alert.set_time(String.valueOf(System.currentTimeMillis()));
        // Not downloaded, so showing the alert has to fetch the order.
        alert.set_isDowloaded(false);
        alert.set_type(1);
        // The unique key is alertId followed by the type: "8000001" plus 1 gives "80000011".
        alert.set_unique("80000011");
        StorageManager.getInstance(app).saveGuahaoAlert(alert);
        Activity screen = Robolectric.buildActivity(MessageGuahaoActivity.class).setup().get();
        final ListView items = awaitRows(screen, R.id.listView, 1);
        // The fetched hospital shows asynchronously after the order is loaded.
        AppTestSupport.await(() -> shows(items.getAdapter().getView(0, null, items), "医院：北京协和医院"));
        assertTrue(shows(items.getAdapter().getView(0, null, items), "医生：王建国"));
    }

    /** Whether one of the view's texts contains the text. */
    private static boolean shows(View v, String text) {
        // Matches by containment, not equality. Walks children depth first, and any other leaf
        // view counts as false.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString().contains(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * context is placed between quotes without escaping, so callers pass it already escaped.
     */
    static String push(String module, String context) {
        return "{\"module\":\"" + module + "\",\"date\":" + System.currentTimeMillis() + ",\"context\":\"" + context + "\"}";
    }

    /** What PushMessageReceiver does with the IM receiver's broadcast: the parsed push handed to MessageManager; waits until stored. */
    private void receive(String json) throws Exception {
        Message<String> m = new Message<String>();
        m.setStrData(json);
        BaseMessage message = new AbsInstantMessage().parse(m).toBaseMessage();
        final int before = total();
        MessageManager.getInstance(app, AppTestSupport.stub()).processMessage(message);
        AppTestSupport.await(() -> total() > before);
    }

    /**
     * Sum of every stored row's count.
     */
    private int total() {
        int n = 0;
        for (BaseMessage b : StorageManager.getInstance(app).getNormalBaseMessages()) {
            n += b.get_num();
        }
        return n;
    }

    /**
     * Waits for exactly count rows; more or fewer both keep waiting.
     */
    private static ListView awaitRows(Activity a, int id, final int count) throws Exception {
        final ListView rows = (ListView) a.findViewById(id);
        AppTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        return rows;
    }

    /**
     * Exact text match. Throws when no row shows it, so a missing notice fails the test here.
     */
    private static int rowOf(ListView rows, int textId, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView t = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(textId);
            if (text.equals(t.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
