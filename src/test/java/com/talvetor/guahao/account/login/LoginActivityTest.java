package com.talvetor.guahao.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.application.AccountStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Login with phone and password through the login screen (reached by its implicit LOGIN action). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // No login here, so each test starts anonymous; the assertions on a null token and
        // isLoggedIn() rely on this.
        AppTestSupport.servers();
    }

    @Test
    public void seedUserLogsInAndLaterCallsCarryTheStoredToken() throws Exception {
        LoginActivity login = submit("13800000001", "test1234");
        AppTestSupport.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        AccountStorage stored = new AccountStorage(RuntimeEnvironment.getApplication());
        assertNotNull(stored.getToken());
        assertEquals("10001", stored.getUserId());
        // The name is fetched after login, so this call only succeeds if it carries the token
        // stored above.
        assertEquals("张明", AppTestSupport.stub().getPersonalInfo(true).getName());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndKeepsTheUserAnonymous() throws Exception {
        final LoginActivity login = submit("13800000001", "wrong999");
        // The error arrives asynchronously; wait for any toast before comparing its text.
        AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(new AccountStorage(RuntimeEnvironment.getApplication()).getToken());
        assertFalse(AppTestSupport.stub().isLoggedIn());
    }

    private static LoginActivity submit(String phone, String password) {
        Intent intent = LoginActivity.createIntent();
        // Resolving the implicit intent checks that the manifest maps the LOGIN action to
        // LoginActivity, which buildActivity alone would not catch.
        ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(LoginActivity.class.getName(), screen.activityInfo.name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }
}
