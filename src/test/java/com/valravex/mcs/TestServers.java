package com.valravex.mcs;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.push.PushServer;

/**
 * Starts the stand-in backend (and the push stand-in) in-process once, seeds it afresh for each
 * test, and waits for the app's answers, which arrive on the main looper.
 */
public final class TestServers {

    private static BackendServer backend;
    private static PushServer push;

    private TestServers() {
    }

    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = BackendServer.startServer();
        }
        backend.reset();
        return backend;
    }

    /** The push stand-in beside the backend; seeds the backend afresh and forgets the logins. */
    public static synchronized PushServer push() throws IOException {
        BackendServer server = backend();
        if (push == null) {
            push = PushServer.startServer(server);
        }
        push.reset();
        return push;
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
