package com.ralvodex.mzadyemen;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** What the tests that run the app's screens against the backend stand-in share. */
public final class StandInTesting {
    private StandInTesting() {
    }

    /** Starts the stand-in on a free port and points the app at it. */
    public static StandInServer startServer() throws IOException {
        // The system creates the manifest's providers when the process starts; Robolectric does
        // not, and Picasso takes its context from its provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralvodex.mzadyemen.com.squareup.picasso");
        StandInServer server = StandInServer.start(0);
        System.setProperty("mzad.api.url", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper (its clock too) while network and database threads answer, until done
     * holds or 30 s have passed. With what null it only lets the app settle for 1.5 s.
     */
    public static void pump(BooleanSupplier done, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + (what == null ? 1500 : 30000);
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                if (what == null) return;
                throw new AssertionError("never reached " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
