package com.talvetor.guahao.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.im.echat.ReceiverService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.im.ImPeer;
import stubs.im.ImServer;

/** IM after the app's login: a push reaches the message centre and its notification; pushes kept while offline; the kick-out. */
@RunWith(RobolectricTestRunner.class)
public class ImPushTest {

    /** A doctor's (user 401, 王建国) reply to the seed user's patient 601, as the IM server pushes it. */
    static String consultReply(String text) {
        // The context is itself a JSON string nested in the push, so its quotes are escaped twice.
        // The text is put in unescaped, so it must hold no quote or backslash.
        return "{\"module\":\"push_consult\",\"date\":" + System.currentTimeMillis() + ",\"context\":"
                + "\"{\\\"patientId\\\":\\\"601\\\",\\\"operateUserId\\\":\\\"401\\\",\\\"message\\\":\\\"" + text + "\\\"}\"}";
    }

    private Application app;
    private ReceiverService receiver;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshMessaging();
        AppTestSupport.servers();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stopped after each test so sessions and kept pushes don't carry into the next test.
        ImServer.stop();
    }

    @Test
    public void aPushedConsultReplyShowsInTheMessageCentreWithItsNotification() throws Exception {
        // Logged in first, so the push is delivered live and not kept for later.
        receiver = AppTestSupport.imLogin("13800000001", "test1234");
        int id = ImServer.push("10001", consultReply("请按时服药"));
        awaitStored(1);
        // Checked only once the message is stored, so delivery is confirmed after the app has it.
        assertTrue(ImServer.isDelivered(id));

        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is raised asynchronously, under id 1.
        AppTestSupport.await(() -> Shadows.shadowOf(nm).getNotification(1) != null);
        assertEquals("请按时服药", Shadows.shadowOf(nm).getNotification(1).tickerText.toString());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.message_list);
        AppTestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        TextView text = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.message_list_context);
        assertEquals("请按时服药", text.getText().toString());
    }

    @Test
    public void aPushSentWhileOfflineArrivesAtTheNextLogin() throws Exception {
        int id = ImServer.push("10001", consultReply("检查结果已出"));
        // Confirms the account is offline, so the push is kept on the server until the login
        // below.
        assertFalse(ImServer.isOnline("10001"));

        receiver = AppTestSupport.imLogin("13800000001", "test1234");
        awaitStored(1);
        assertEquals("检查结果已出", StorageManager.getInstance(app).getNormalBaseMessages().get(0).getContext());
        assertTrue(ImServer.isDelivered(id));
    }

    @Test
    public void aSecondLoginOfTheSameUserKicksTheFirstOutWithTheConflictDialog() throws Exception {
        receiver = AppTestSupport.imLogin("13800000001", "test1234");
        Robolectric.buildActivity(MessageListActivity.class).setup();
        // Uses the app's own token, so the second peer logs in as the same user.
        String token = ((GuahaoApplication) app).getAccountStorage().getToken();

        ImPeer other = ImPeer.login("10001/p_android_hehealth", token);
        assertTrue(other.isLoggedIn());
        final String conflict = app.getString(R.string.xmpp_error_conflict);
        // forwardIm runs on every poll, so whatever it passes on between waits is seen by the
        // dialog check.
        AppTestSupport.await(() -> {
            AppTestSupport.forwardIm(receiver);
            return conflictDialog(conflict) != null;
        });
        assertTrue(conflictDialog(conflict).isShowing());
        // The app's session is the one dropped; the second login stays in.
        assertFalse(AppTestSupport.stub().isLoggedIn());
        assertTrue(other.isLoggedIn());
        other.close();
    }

    /**
     * Finds a shown AlertDialog by its message. Returns null when there is none, which the wait
     * above keeps polling on.
     */
    private static AlertDialog conflictDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && text.equals(String.valueOf(Shadows.shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * Waits for exactly count stored messages, so an extra stored message also keeps the wait from
     * ending.
     */
    private void awaitStored(final int count) throws Exception {
        AppTestSupport.await(() -> {
            AppTestSupport.forwardIm(receiver);
            return StorageManager.getInstance(app).getNormalBaseMessages().size() == count;
        });
    }
}
