package com.talvetor.guahao;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.talvetor.echat.util.EChatConfig;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.message.MessageListActivity;
import com.talvetor.im.echat.ReceiverService;
import com.talvetor.tipstatistic.net.HttpTool;

import com.dorraria.conf.ui.activitys.ConfWithDataActivity;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.consult.before.expert.video.LockActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.BackendServer;
import stubs.conf.ConfStandIn;
import stubs.conf.FakeConfEngine;
import stubs.conf.ShadowNetWorkMgr;
import stubs.conf.ShadowTBConfMgr;
import stubs.conf.ShadowTBConfModule;
import stubs.im.ImServer;

/**
 * The start runner: starts the app's launcher activity (found through the manifest, as a home screen
 * would) under Robolectric, follows the screens it opens, and saves a PNG of each in target/screens/.
 * With -Dscreen=<activity class> it opens that screen instead; with -Dpush=1 the seed user logs in and
 * the message list shows a consult reply pushed by the IM replacement.
 * With -Dlogin=<mobile>:<password> it then logs in through the login screen and books with seed data (AppStartLogin).
 * With -Dvideo=<order id> the seed user takes that video order into the meeting (the conference engine stand-in).
 * Run: mvn test -Dtest=AppStart [-Dscreen=com.talvetor.guahao.home.HomeActivity] [-Dpush=1] [-Dlogin=13800000001:test1234] [-Dvideo=7301]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { ShadowTBConfMgr.class, ShadowNetWorkMgr.class, ShadowTBConfModule.class })
public class AppStart {

    @Test
    public void start() throws Exception {
        // The servers must be running before any activity is built, so the app's first calls reach
        // them.
        startServers();
        Application app = RuntimeEnvironment.getApplication();
        // Push and video take priority over -Dscreen. They return early, so -Dlogin never runs
        // with them.
        if (!System.getProperty("push", "").isEmpty()) {
            showPushedReply(app);
            return;
        }
        if (!System.getProperty("video", "").isEmpty()) {
            showVideoCall(app, Long.parseLong(System.getProperty("video")));
            return;
        }
        String screen = System.getProperty("screen", "");
        // Without -Dscreen the launch intent is used. It is null when the package has no launcher
        // activity, and then no screen opens.
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        Activity activity = null;
        int step = 0;
        // At most four screens (steps 0-3) are followed, so screens that keep starting others
        // cannot loop forever. step becomes the next PNG number, and the login run carries it on.
        for (; intent != null && step < 4; step++) {
            activity = show(intent, step);
            intent = next(activity);
        }
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            AppStartLogin.run(activity, login, step);
        }
    }

    /** -Dpush=1: the seed user logs in, the IM replacement pushes a doctor's consult reply, the message list shows it. */
    static void showPushedReply(Application app) throws Exception {
        final ReceiverService receiver = AppTestSupport.imLogin("13800000001", "test1234");
        // The context field holds a JSON object encoded as a string, which is why its quotes are
        // escaped twice.
        ImServer.push("10001", "{\"module\":\"push_consult\",\"date\":" + System.currentTimeMillis() + ",\"context\":"
                + "\"{\\\"patientId\\\":\\\"601\\\",\\\"operateUserId\\\":\\\"401\\\",\\\"message\\\":\\\"您好，化验结果正常，请按时服药\\\"}\"}");
        // Each pushed message only shows up as a recorded startService. It is forwarded every
        // round until the store holds a message.
        AppTestSupport.await(() -> {
            AppTestSupport.forwardIm(receiver);
            return StorageManager.getInstance(app).getNormalBaseMessages().size() > 0;
        });
        show(new Intent(app, MessageListActivity.class), 0);
    }

    /**
     * -Dvideo=<order id>, e.g. 7301: the seed user opens the video order, enters, the lock screen fetches the meeting and
     * the conference screen joins it with the engine stand-in (stubs/test-java/stubs/conf); then the user leaves.
     */
    static void showVideoCall(Application app, long orderId) throws Exception {
        final FakeConfEngine engine = ConfStandIn.prepare(app);
        AppTestSupport.login("13800000001", "test1234");
        final VideoOrderDetailActivity order = (VideoOrderDetailActivity) show(VideoOrderDetailActivity.intentForOrderId(app, orderId), 0);
        // orderDetail is private and read by reflection, so renaming it makes this fail with
        // NoSuchFieldException. Enter is clicked only once the field is set.
        final java.lang.reflect.Field detail = VideoOrderDetailActivity.class.getDeclaredField("orderDetail");
        detail.setAccessible(true);
        AppTestSupport.await(() -> detail.get(order) != null);
        order.findViewById(R.id.enter_video_btn).performClick();
        final Activity lock = Robolectric.buildActivity(LockActivity.class, next(order)).setup().get();
        // A one-element array, because the lambda can only capture effectively final locals.
        final Intent[] conf = new Intent[1];
        AppTestSupport.await(() -> {
            // This drains every started intent and keeps the last one for the conference screen.
            // The others are dropped.
            for (Intent i = Shadows.shadowOf(lock).getNextStartedActivity(); i != null; i = Shadows.shadowOf(lock).getNextStartedActivity()) {
                if (ConfWithDataActivity.class.getName().equals(i.getComponent().getClassName())) {
                    conf[0] = i;
                }
            }
            return conf[0] != null;
        });
        // The lock screen is saved as step 1 and the meeting as step 2. The file names carry the
        // class name too, so they do not collide.
        save(lock, 1);
        Activity meeting = Robolectric.buildActivity(ConfWithDataActivity.class, conf[0]).setup().get();
        AppTestSupport.await(engine::isJoined);
        settle(meeting, 1000);
        save(meeting, 2);
        System.out.println("AppStart: in the meeting with " + engine.remoteUsers().size() + " other(s); audio "
                + engine.isMyAudioOn() + ", camera " + engine.isMyVideoOn(1));
        // Finishing and idling lets the meeting's leave run before the test ends.
        meeting.finish();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the replacement servers of stubs/ and points the app's settings at them. */
    static void startServers() {
        ServerConfig.baseUrl = BackendServer.start();
        // trackUrl is built from baseUrl, so baseUrl must be set first.
        HttpTool.trackUrl = ServerConfig.baseUrl + "/blank.gif?";
        EChatConfig.SERVER = "127.0.0.1";
        EChatConfig.PORT = ImServer.start();
    }

    /** Starts the activity of the intent, lets its tasks run, and saves a PNG of its window. */
    static Activity show(Intent intent, int step) throws Exception {
        // The intent must name a component, or this throws NullPointerException. That is why
        // AppStartLogin resolves action intents first.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(activity, 3000);
        save(activity, step);
        return activity;
    }

    /** Saves a PNG of the activity's window as target/screens/<step>-<activity>.png. */
    static void save(Activity activity, int step) throws Exception {
        Class<?> cls = activity.getClass();
        View decor = activity.getWindow().getDecorView();
        // The window must already be laid out. createBitmap throws IllegalArgumentException for a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, e.g. step 2 of HomeActivity gives
        // target/screens/2-HomeActivity.png. The same step and class overwrite the file.
        File out = new File("target/screens/" + step + "-" + cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("AppStart: " + cls.getName() + " -> " + out.getAbsolutePath());
    }

    /** Runs the main looper while background tasks work, for up to the given time in ms, or until the activity starts another. */
    static void settle(Activity activity, long millis) throws InterruptedException {
        // Polls in 50 ms steps, so 3000 ms is at most 60 rounds. It stops early once another
        // screen is started. peek leaves that intent for next() to take.
        for (long t = 0; t < millis && Shadows.shadowOf(activity).peekNextStartedActivity() == null; t += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // A last idle runs whatever is due now, including after an early stop.
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the activity started, if any. */
    static Intent next(Activity activity) {
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // An intent with no component (started by action) gives null and ends the walk.
        return started != null && started.getComponent() != null ? started : null;
    }
}
