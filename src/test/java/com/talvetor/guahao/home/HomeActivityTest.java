package com.talvetor.guahao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.appointment.order.HomeAppointmentFragment;
import com.talvetor.guahao.consult.after.followupvisit.ConsultHomeFragment;
import com.talvetor.guahao.discovery.HomeDiscoveryFragment;
import com.talvetor.guahao.personal.HomeMeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The start: splash → home (and the guide on the first run only); the four tabs; the "我" tab's login gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * No login here, so the user is anonymous, which the 我 tab test relies on until it logs in.
     */
    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    @Test
    public void splashOpensHomeAndTheGuideOnlyOnTheFirstRun() throws Exception {
        final WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.await(() -> first.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(first);
        // getNextStartedActivity pops starts in order, and on the first run the guide is started
        // before home.
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isShow", false));

        // The second splash in the same test sees the first run already recorded, so it starts
        // home only and nothing after it.
        final WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.await(() -> second.isFinishing());
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(HomeAppointmentFragment.class, shownTab(home).getClass());
        home.findViewById(R.id.home_tab_consult).performClick();
        assertEquals(ConsultHomeFragment.class, shownTab(home).getClass());
        home.findViewById(R.id.home_tab_discovery).performClick();
        assertEquals(HomeDiscoveryFragment.class, shownTab(home).getClass());
        home.findViewById(R.id.home_tab_guahao).performClick();
        assertEquals(HomeAppointmentFragment.class, shownTab(home).getClass());
    }

    @Test
    public void meTabSendsAnAnonymousUserToLoginThenShowsThePersonalCentre() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_me).performClick();
        // The login is started for a result with request code 0, and the shown tab stays on
        // booking until that result comes back.
        ShadowActivity.IntentForResult login = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.lanberio.finddoctor.activity.LOGIN", login.intent.getAction());
        assertEquals(0, login.requestCode);
        assertEquals(HomeAppointmentFragment.class, shownTab(home).getClass());

        // The user logs in before the result arrives, so the result handler finds a user and
        // switches to 我.
        AppTestSupport.login("13800000001", "test1234");
        Shadows.shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(HomeMeFragment.class, shownTab(home).getClass());
        AppTestSupport.await(() -> "张明".equals(((TextView) home.findViewById(R.id.name)).getText().toString()));
    }

    /**
     * Tab switches are committed asynchronously in the child fragment manager of the TAG_HOME
     * fragment. Flushing the main scheduler and the pending transactions first keeps this from
     * returning the previous tab.
     */
    private static Fragment shownTab(HomeActivity home) {
        Robolectric.flushForegroundThreadScheduler();
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("TAG_HOME");
        tabs.getChildFragmentManager().executePendingTransactions();
        return tabs.getChildFragmentManager().findFragmentById(R.id.home_tab_content);
    }
}
