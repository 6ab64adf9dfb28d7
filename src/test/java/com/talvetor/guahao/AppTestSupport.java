package com.talvetor.guahao;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.push.receiver.NotificationHelper;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.im.echat.ReceiverService;
import com.talvetor.im.echat.XmppServerImpl;
import com.talvetor.subject.EChatConnection;
import com.talvetor.subject.EChatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import roboguice.RoboGuice;
import roboguice.util.SafeAsyncTask;
import stubs.im.ImServer;

/** What the tests share: the replacement servers, the app's own ServerStub, and waiting for the app's tasks. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the replacement servers (a running one is reused) and points the app's settings at them. */
    public static void servers() {
        AppStart.startServers();
        // Grown after every start, because each test can leave more stuck threads.
        growTaskPool();
    }

    /**
     * The app's tasks (roboguice SafeAsyncTask) share one pool of 25 threads, and each waits on the main looper for its
     * onPreExecute / onSuccess / onFinally. Robolectric drops what an ended test left there, so each task a test left
     * running holds its thread for good; the pool grows by those, so the next test's tasks still have 25.
     */
    private static void growTaskPool() {
        try {
            Field field = SafeAsyncTask.class.getDeclaredField("DEFAULT_EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
            // E.g. the default 25 plus 3 still active gives 32. The pool only grows, never
            // shrinks.
            int size = SafeAsyncTask.DEFAULT_POOL_SIZE + pool.getActiveCount();
            if (size > pool.getMaximumPoolSize()) {
                // Maximum first: setting the core above the current maximum would throw. The core
                // is raised too, because the pool adds threads above core only when its queue is
                // full.
                pool.setMaximumPoolSize(size);
                pool.setCorePoolSize(size);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ServerStub the app injects (its RoboGuice module's binding). */
    public static ServerStub stub() {
        // Taken from the app's own injector, so the app and the tests share one instance.
        return RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }

    /** Logs in through the app's own account call, as the login screen does. */
    public static ServerStub login(String mobile, String password) throws Exception {
        ServerStub stub = stub();
        stub.login(mobile, password, "test");
        return stub;
    }

    /**
     * Logs in through the login screen as a user does, then runs the IM services that login started
     * (Robolectric records startService but runs no service): EChatService, bound by ReceiverService.
     * Returns once the IM replacement has the user online.
     */
    public static ReceiverService imLogin(String mobile, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        await(() -> login.isFinishing());
        // The login must start EChatService first and ReceiverService second, or this fails.
        Intent echatIntent = shadowApp.getNextStartedService();
        Intent receiverIntent = shadowApp.getNextStartedService();
        if (echatIntent == null || receiverIntent == null
                || !EChatService.class.getName().equals(echatIntent.getComponent().getClassName())
                || !ReceiverService.class.getName().equals(receiverIntent.getComponent().getClassName())) {
            throw new AssertionError("the login did not start the IM services: " + echatIntent + ", " + receiverIntent);
        }
        EChatService echat = Robolectric.buildService(EChatService.class, echatIntent).create().startCommand(0, 1).get();
        // Registered before ReceiverService is created, so its bindService gets this EChatService.
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, EChatService.class), echat.onBind(echatIntent));
        ReceiverService receiver = Robolectric.buildService(ReceiverService.class, receiverIntent).create().get();
        // Read after the login, which is what stores the user id.
        final String userId = ((GuahaoApplication) app).getAccountStorage().getUserId();
        await(() -> ImServer.isOnline(userId));
        return receiver;
    }

    /** Hands what the IM service's broadcasts start (PushReceiver: startService(ReceiverService, message)) to the running ReceiverService, as Android would. */
    public static void forwardIm(ReceiverService receiver) {
        ShadowApplication shadowApp = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent s = shadowApp.getNextStartedService(); s != null; s = shadowApp.getNextStartedService()) {
            // Only action intents aimed at ReceiverService are handled. Other recorded services
            // are drained and dropped.
            if (s.getAction() != null && ReceiverService.class.getName().equals(s.getComponent().getClassName())) {
                receiver.onStartCommand(s, 0, 2);
            }
        }
    }

    /** Runs the main looper while the app's background tasks work, until the condition holds (or fails after 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of a 50 ms idle plus a 50 ms sleep. Only the sleeps take real time, about 10
        // s in all. The condition is checked right after each idle.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the app did not get there within 10 s");
    }

    /** Taps the doctor page's consult tab, then its consult entry of that id (each works once the doctor and its consult settings are loaded); returns the intent of the screen it starts. */
    public static Intent consultEntry(Activity home, int entryId) throws Exception {
        await(() -> home.findViewById(R.id.doctor_home_tab_consult) != null);
        // The tab is clicked again each round, because the entry only appears once loading is done
        // and stays null until then.
        await(() -> {
            home.findViewById(R.id.doctor_home_tab_consult).performClick();
            View entry = home.findViewById(entryId);
            if (entry != null) {
                entry.performClick();
            }
            return Shadows.shadowOf(home).peekNextStartedActivity() != null;
        });
        return Shadows.shadowOf(home).getNextStartedActivity();
    }

    /**
     * Taps the view at its centre through its window, as a finger would: a scrolling page is first scrolled to it; fails
     * when the view is hidden, has no size or its centre lies outside the window (where performClick would still work).
     */
    public static void tap(View v) {
        // Scrolls first, so the location read below reflects the scrolled page.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("can't tap " + v + " (" + v.getWidth() + "x" + v.getHeight() + " at " + x + "," + y
                    + " in a window of " + window.getWidth() + "x" + window.getHeight() + ")");
        }
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, with no meta keys.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS); // a list answers once its pressed state has shown
    }

    /** The shown text view under the view that reads the text, or null. */
    public static TextView shown(View v, String text) {
        // Depth-first in child order. The first exact, shown match wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = shown(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest parent of the type. */
    public static <T extends View> T up(View v, Class<T> type) {
        while (v != null && !type.isInstance(v)) {
            v = (View) v.getParent();
        }
        // Returns null when no view up the chain has the type.
        return type.cast(v);
    }

    /**
     * Robolectric keeps the app's static singletons between tests, while each test has a new application:
     * drops the IM and message-store ones (they hold the previous test's application and connection) and the
     * IM replacement's connections, so the next login starts them afresh as the app's first start does.
     */
    public static void freshMessaging() throws Exception {
        // The IM server is stopped first, so the next login connects afresh.
        ImServer.stop();
        clear(MessageManager.class, "instance");
        clear(NotificationHelper.class, "instance");
        clear(StorageManager.class, "instance");
        clear(XmppServerImpl.class, "instance");
        // The names must match the fields exactly, or clear throws NoSuchFieldException.
        clear(XmppServerImpl.class, "remoteService");
        clear(EChatService.class, "connection");
        clear(EChatService.class, "connectivityReceiver");
        clear(EChatService.class, "eventListener");
        clear(EChatConnection.class, "instance");
        clear(EChatConnection.class, "messageListeners");
        clear(EChatConnection.class, "connectListeners");
    }

    private static void clear(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        // Works only on static fields. An instance field with a null target throws
        // NullPointerException.
        f.set(null, null);
    }
}
