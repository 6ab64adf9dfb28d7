package com.talvetor.guahao.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Completing the real-name profile (name + ID card) from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class CompletePersonActivityTest {

    @Before
    public void setUp() throws Exception {
        // Stopped before servers() so the profile saved by one test does not carry into the next,
        // where isPersonInfoComplete() is expected to be false.
        BackendServer.stop(); // the seed user's profile is changed by the test
        AppTestSupport.servers();
        AppTestSupport.login("13800000002", "test5678");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void unverifiedUserCompletesTheProfileFromThePersonalCentre() throws Exception {
        // setup() runs the activity through create, start and resume, so the personal centre page
        // is live before the wait below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("page", 3)).setup();
        final HomeActivity home = controller.get();
        // check_tv is visible only for a user whose profile is incomplete; waiting for it makes
        // the following assertFalse meaningful.
        AppTestSupport.await(() -> home.findViewById(R.id.check_tv).getVisibility() == View.VISIBLE);
        assertFalse(app().isPersonInfoComplete());

        AppTestSupport.tap(home.findViewById(R.id.check_tv)); // 完善个人信息
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CompletePersonActivity.class.getName(), next.getComponent().getClassName());
        // This ID number differs from the one refused in the other test only in its final
        // character, so that character alone decides acceptance.
        final CompletePersonActivity complete = submit(next, "李芳", "310104199008120029");
        // The save is asynchronous; the toast and the result code are checked only once the form
        // has finished itself.
        AppTestSupport.await(complete::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(complete).getResultCode());
        assertTrue(app().isPersonInfoComplete());

        // Pausing and resuming shows that the home page re-reads the profile on resume, not only
        // on create, and then hides check_tv.
        controller.pause().resume();
        AppTestSupport.await(() -> home.findViewById(R.id.check_tv).getVisibility() == View.GONE);
        assertTrue(app().isPersonInfoComplete());
    }

    @Test
    public void aWrongIdCardNumberIsRefused() throws Exception {
        CompletePersonActivity complete = submit(CompletePersonActivity.createIntent(RuntimeEnvironment.getApplication()),
                "李芳", "310104199008120025");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // A refused ID number leaves the form open and the profile still incomplete.
        assertFalse(complete.isFinishing());
        assertFalse(app().isPersonInfoComplete());
    }

    private static CompletePersonActivity submit(Intent intent, String name, String idCard) {
        CompletePersonActivity complete = Robolectric.buildActivity(CompletePersonActivity.class, intent).setup().get();
        ((EditText) complete.findViewById(R.id.complete_person_name)).setText(name);
        ((EditText) complete.findViewById(R.id.complete_person_id_card)).setText(idCard);
        complete.findViewById(R.id.complete_person_submit).performClick();
        return complete;
    }

    private static GuahaoApplication app() {
        return (GuahaoApplication) RuntimeEnvironment.getApplication();
    }
}
