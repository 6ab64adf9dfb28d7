package com.talvetor.guahao.consult.after.followupvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.consult.base.ChatItemView;
import com.talvetor.guahao.dao.ConsultHistoryMessage;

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

import stubs.backend.BackendServer;

/** Follow-up with one's own doctor: 我的随访 lists the seed session, its chat shows the history, a text sent shows as sent. */
@RunWith(RobolectricTestRunner.class)
public class FollowupConsultTest {

    private static final String REPLY = "王主任，最近血压也很平稳，谢谢您。";

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        // The backend is stopped before servers(), so this test does not run against a backend
        // left up by an earlier test.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.freshMessaging();
        // The profile is loaded right after the login, before any screen opens.
        AppTestSupport.login("13800000001", "test1234").getPersonalInfo(true);
    }

    @After
    public void tearDown() {
        // Screens are taken down newest first, the reverse of the order they were opened in.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * setup() creates, starts and resumes the screen; the controller is kept so tearDown can
     * destroy it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The texts of the chat's messages, in order. */
    private static String texts(ListView messages) {
        // Each text is followed by "|", so the two messages "a" and "b" give "a|b|". Rows that are
        // not ConsultHistoryMessage items are skipped.
        String texts = "";
        for (int i = 0; i < messages.getCount(); i++) {
            if (messages.getItemAtPosition(i) instanceof ConsultHistoryMessage) {
                texts += ((ConsultHistoryMessage) messages.getItemAtPosition(i)).get_text() + "|";
            }
        }
        return texts;
    }

    @Test
    public void seedSessionOpensAndATextIsSent() throws Exception {
        final MyConsultActivity mine = open(MyConsultActivity.class, new Intent());
        final View root = mine.getWindow().getDecorView();
        AppTestSupport.await(() -> AppTestSupport.shown(root, "王建国") != null);
        assertNotNull(AppTestSupport.shown(root, "王主任，复查结果出来了，指标正常。"));
        View row = AppTestSupport.shown(root, "王建国");
        ListView list = AppTestSupport.up(row, ListView.class);
        // Climbs from the name's text view to the list's direct child, because performItemClick
        // needs the row view itself and that row's position.
        View item = row;
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        list.performItemClick(item, list.getPositionForView(item), 0);
        // Robolectric only records the start, so the next screen is opened by hand with the
        // recorded intent.
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(ConsultingListActivity.class.getName(), next.getComponent().getClassName());

        final ConsultingListActivity chat = open(ConsultingListActivity.class, next);
        final View chatRoot = chat.getWindow().getDecorView();
        final ListView messages = (ListView) chat.findViewById(R.id.up_list);
        // The messages load asynchronously, so the check waits until both have arrived, in this
        // order.
        AppTestSupport.await(() -> "张先生，记得把复查结果发给我看看。|王主任，复查结果出来了，指标正常。|".equals(texts(messages))); // the session's messages
        assertTrue(messages.getHeight() > chatRoot.getHeight() / 2); // the messages have the room above the reply bar
        ((EditText) chat.findViewById(R.id.reply_chat_text_et)).setText(REPLY);
        chat.findViewById(R.id.reply_chat_send_btn).performClick();
        // the text stands in the chat, neither waiting nor marked failed
        AppTestSupport.await(() -> {
            TextView sent = AppTestSupport.shown(chatRoot, REPLY);
            if (sent == null) {
                return false;
            }
            // The text's own bubble: the send has finished only when both its waiting and its
            // failed marks are hidden.
            ChatItemView bubble = AppTestSupport.up(sent, ChatItemView.class);
            return !bubble.findViewById(R.id.wait_loading).isShown() && !bubble.findViewById(R.id.send_fail).isShown();
        });
    }

    @Test
    public void moreExpertsListsTheChosenDepartmentsExperts() throws Exception {
        final MoreExpertActivity more = open(MoreExpertActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreExpertActivity.class));
        final View root = more.getWindow().getDecorView();
        AppTestSupport.await(() -> AppTestSupport.shown(root, "皮肤科") != null && more.items.size() > 1);
        AppTestSupport.shown(root, "皮肤科").performClick();
        AppTestSupport.await(() -> more.items.size() == 1);
        assertEquals("吴磊", more.items.get(0).getName());
    }
}
