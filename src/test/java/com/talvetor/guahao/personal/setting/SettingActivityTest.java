package com.talvetor.guahao.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.application.AccountStorage;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.updateVersion.NewVersionDownloadService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Settings: sign out, the version check and the offered update's download, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    @Test
    public void signOutClearsTheSessionAndTheMeTabAsksForLoginAgain() throws Exception {
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View signOut = settings.findViewById(R.id.setting_sign_out);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        signOut.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定退出登录？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(settings::isFinishing);
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppTestSupport.stub().isLoggedIn());
        assertNull(new AccountStorage(RuntimeEnvironment.getApplication()).getToken());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tab_me).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals("com.lanberio.finddoctor.activity.LOGIN", next.getAction());
    }

    @Test
    public void versionCheckSaysTheAppIsUpToDate() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_version).performClick();
        AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
        // the backend offers a newer version than the app's (versionCode 1)
        File seed = File.createTempFile("seed", ".json");
        Files.write(seed.toPath(), new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8")
                .replace("\"versionCode\": 1,", "\"versionCode\": 2,").getBytes("UTF-8"));
        System.setProperty("backend.seed", seed.getPath());
        try {
            BackendServer.stop();
            AppTestSupport.servers();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.setting_version).performClick();
            AppTestSupport.await(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                    && "发现新版本".equals(String.valueOf(Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle())));
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Application app = RuntimeEnvironment.getApplication();
            AppTestSupport.await(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
            Intent download = Shadows.shadowOf(app).getNextStartedService();
            assertEquals(NewVersionDownloadService.class.getName(), download.getComponent().getClassName());

            Robolectric.buildService(NewVersionDownloadService.class, download).create().startCommand(0, 1);
            AppTestSupport.await(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
            Intent install = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(install.getData().getPath()).length() > 0);
            assertTrue(install.getData().getPath().startsWith(app.getFilesDir().getPath())); // in the app's own folder, which no other app can write
        } finally {
            System.clearProperty("backend.seed");
            BackendServer.stop();
        }
    }

    @Test
    public void feedbackIsSubmittedOnlyWithContent() throws Exception {
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.actionbar_next_step);
        submit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("挂号页面很好用");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000001");
        submit.performClick();
        AppTestSupport.await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
