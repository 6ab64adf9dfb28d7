package com.talvetor.guahao.personal.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.consult.before.alldepartment.image.MyConsultHistoryFragment;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderListFragment;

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

import stubs.backend.BackendServer;

/** My consultations: the list of the seed user's consults of every type, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MyConsultHistoryActivityTest {

    /**
     * Every controller opened in a test is kept here, so tearDown can close it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        // The backend is restarted from the seed so the counts below hold whatever ran before.
        BackendServer.stop();
        AppTestSupport.servers();
    }

    @After
    public void tearDown() {
        // Screens are closed newest first, in the reverse of the order they were opened.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /**
     * Each screen built through here is recorded and torn down after the test.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myConsultsListsTheSeedConsultsAndOpensOne() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        AppTestSupport.stub().getPersonalInfo(true);
        final MyConsultHistoryActivity mine = open(MyConsultHistoryActivity.class,
                MyConsultHistoryActivity.createIntent(RuntimeEnvironment.getApplication()));
        final ListView list = (ListView) mine.findViewById(R.id.listView);
        // Rows must be laid out and not just in the adapter, because getChildAt(0) is read below.
        AppTestSupport.await(() -> list.getAdapter() != null && list.getCount() > 0 && list.getChildCount() > 0);
        final TextView title = (TextView) mine.findViewById(R.id.title);
        // The all-consults count is 5, which is 2 image, 1 phone and 2 video.
        assertEquals("全部咨询(5)", title.getText().toString());
        assertFalse(mine.findViewById(R.id.text2).isShown()); // no 您还没有咨询记录 under the consults
        // the whole list holds the seed user's image (0), phone (1) and video (2) consults
        String types = "";
        // This concatenates the types in list order. "00122" means the two image consults come
        // first, then the phone consult, then the two video consults.
        for (int i = 0; i < list.getCount(); i++) {
            types += ((ConsultEntity) list.getAdapter().getItem(i)).getConsultType();
        }
        assertEquals("00122", types);
        View first = list.getChildAt(0);
        assertEquals("王建国", ((TextView) first.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("最近活动后胸闷，休息后缓解，需要做哪些检查？", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("已回复", ((TextView) first.findViewById(R.id.order_status)).getText().toString());
        // opening the expert's image consult starts its chat for that consult
        Shadows.shadowOf(list).performItemClick(0);
        Intent next = Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(ExpertConsultingListActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is the full string the chat screen reads. Renaming it there breaks this
        // lookup.
        assertEquals("7101", next.getStringExtra("com.talvetor.guahao.consult.expert.ExpertConsultingListActivity.KEY_CONSULTID"));

        // the title's drop-down switches to the video consults only
        AppTestSupport.tap(title);
        assertTrue(mine.popupWindow.isShowing());
        // each consult counted once: the expert's and the all-department image consults are 2
        String counts = "";
        for (int id : new int[] {R.id.tv_all, R.id.tv_pic, R.id.tv_phone, R.id.tv_video}) {
            counts += ((TextView) mine.popupWindow.getContentView().findViewById(id)).getText() + " ";
        }
        // "5 2 1 2" only adds up if no consult is counted twice. An image consult counted in both
        // image lists would push image above 2 and all above 5.
        assertEquals("5 2 1 2 ", counts);
        AppTestSupport.tap(mine.popupWindow.getContentView().findViewById(R.id.ll_video));
        // The list is looked up again after the filter instead of reusing the earlier reference.
        AppTestSupport.await(() -> ((ListView) mine.findViewById(R.id.listView)).getChildCount() > 0);
        ListView videos = (ListView) mine.findViewById(R.id.listView);
        assertEquals("视频咨询(2)", title.getText().toString());
        assertEquals(2, videos.getCount());
        assertEquals("咨询中", ((TextView) videos.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void theCardsListEachTypeAndTheUnreadCount() throws Exception {
        AppTestSupport.login("13800000001", "test1234");
        final MyConsultationActivity cards = open(MyConsultationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyConsultationActivity.class)); // as 我的咨询 on the consult tab opens it
        // The fragments are found by fixed tags. If a tag changes in the activity, the cast gives
        // null and the await below fails.
        final MyConsultHistoryFragment images = (MyConsultHistoryFragment) cards.getSupportFragmentManager().findFragmentByTag("MyConsultationActivity.tag.pic");
        final PhoneConsultOrderListFragment phones = (PhoneConsultOrderListFragment) cards.getSupportFragmentManager().findFragmentByTag("MyConsultationActivity.tag.phone");
        final MyVideoConsultListFragment videos = (MyVideoConsultListFragment) cards.getSupportFragmentManager().findFragmentByTag("MyConsultationActivity.tag.video");
        // The three fragments load independently, so all three are awaited together.
        AppTestSupport.await(() -> images.items.size() == 2 && phones.items.size() == 1 && videos.adapter.getCount() == 2);
        assertEquals("7101", images.items.get(0).getConsultId()); // the image consults, the latest first
        assertEquals("胃痛", phones.items.get(0).getDiseaseName());
        TextView unread = (TextView) cards.findViewById(R.id.my_consult_image_num);
        // The badge text is set only after loading, so it is polled.
        AppTestSupport.await(() -> "1".equals(unread.getText().toString())); // 王建国's unread answer
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The phone and video cards have no unread answers, so their badges are gone and not left
        // empty.
        assertEquals(View.GONE, cards.findViewById(R.id.my_consult_phone_num).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.my_consult_video_num).getVisibility());
    }
}
