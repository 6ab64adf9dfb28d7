package com.talvetor.guahao.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.contact.MyContactActivity;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.personal.me.AttentionDoctorActivity;
import com.talvetor.guahao.personal.me.MyOrdersActivity;
import com.talvetor.guahao.personal.profile.MyProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

/** The personal centre tab: the user's counts and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeMeFragmentTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsFamilyAndFollowCountsAndOpensOrdersProfileAndContacts() throws Exception {
        // Page 3 opens HomeActivity on the personal centre tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("page", 3);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The fragment's views may not exist yet, hence the null check. The counts and the name
        // load asynchronously, so the wait covers both.
        AppTestSupport.await(() -> home.findViewById(R.id.tv_famliyMemsNum) != null
                && "2".equals(((TextView) home.findViewById(R.id.tv_famliyMemsNum)).getText().toString())
                && "张明".equals(((TextView) home.findViewById(R.id.name)).getText().toString()));
        assertEquals("4", ((TextView) home.findViewById(R.id.tv_myAttentionNum)).getText().toString());
        assertEquals("张明", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // Drops the starts made during setup, so each click's start is the next one read.
        Shadows.shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.myorder).performClick();
        assertEquals(MyOrdersActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The family member count and 我的联系人 both lead to MyContactActivity.
        home.findViewById(R.id.tv_familyMems).performClick();
        assertEquals(MyContactActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.myProfile).performClick();
        assertEquals(MyProfileActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.myContact).performClick();
        assertEquals(MyContactActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // scrolled down, 我的关注 and 完善个人信息 show whole above the tab bar and open their screens
        View attention = home.findViewById(R.id.tv_myAttention), personalInfo = home.findViewById(R.id.layout_personal_info);
        // Scrolls the enclosing ScrollView past any height; scrollTo clamps to the bottom.
        AppTestSupport.up(attention, ScrollView.class).scrollTo(0, 10000);
        for (View row : new View[] {attention, personalInfo}) {
            Rect seen = new Rect();
            // The visible height must equal the full height, so a row cut by the tab bar or the
            // screen edge fails.
            assertTrue(row.getHeight() > 0 && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
        attention.performClick();
        assertEquals(AttentionDoctorActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        personalInfo.performClick();
        assertEquals(CompletePersonActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
