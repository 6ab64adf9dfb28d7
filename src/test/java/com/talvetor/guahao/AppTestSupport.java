package com.talvetor.guahao;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.talvetor.guahao.common.server.api.ServerStub;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import roboguice.RoboGuice;

/** What the tests share: the replacement servers, the app's own ServerStub, and waiting for the app's tasks. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the replacement servers (a running one is reused) and points the app's settings at them. */
    public static void servers() {
        AppStart.startServers();
    }

    /** The ServerStub the app injects (its RoboGuice module's binding). */
    public static ServerStub stub() {
        return RoboGuice.getBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ServerStub.class);
    }

    /** Logs in through the app's own account call, as the login screen does. */
    public static ServerStub login(String mobile, String password) throws Exception {
        ServerStub stub = stub();
        stub.login(mobile, password, "test");
        return stub;
    }

    /** Runs the main looper while the app's background tasks work, until the condition holds (or fails after 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the app did not get there within 10 s");
    }
}
