package com.ralvodex.mzadyemen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvodex.utils.ApiClient;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.StandInServer;

/** What the tests that run the app's screens against the backend stand-in share. */
public final class StandInTesting {
    private StandInTesting() {
    }

    /** Starts the stand-in on a free port and points the app (its API and live-bid socket) at it. */
    public static StandInServer startServer() throws IOException {
        // The system creates the manifest's providers when the process starts; Robolectric does
        // not, and Picasso takes its context from its provider, the Facebook SDK starts from its own.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralvodex.mzadyemen.com.squareup.picasso");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.ralvodex.mzadyemen.FacebookInitProvider");
        // A new process has no local receivers; Robolectric keeps androidx's broadcast manager (and
        // the earlier tests' screens registered in it) from test to test.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        StandInServer server = StandInServer.start(0);
        openScreens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ScreensKept());
        server.beforeStop = StandInTesting::endTest;
        System.setProperty("mzad.api.url", server.baseUrl());
        System.setProperty("mzad.socket.url", server.socketUrl());
        return server;
    }

    /** The screens the test opened that are not destroyed yet, oldest first. */
    private static final List<Activity> openScreens = new ArrayList<>();

    private static final class ScreensKept implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle state) { openScreens.add(activity); }
        @Override public void onActivityDestroyed(Activity activity) { openScreens.remove(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    }

    /**
     * Ends what the test started, as the stand-in stops: the app's calls in flight are cancelled and
     * the answers already on their way handled now; each screen still open is closed (paused,
     * stopped, destroyed) and each window left (a dialog, a popup) removed. Robolectric empties the
     * main looper between tests, but it neither ends the app's threads nor closes its windows: an
     * answer landing after that would run in the next test's set-up, before its application exists,
     * and lay out this test's windows.
     */
    private static void endTest() {
        settleCalls();
        List<Activity> screens = new ArrayList<>(openScreens);
        Collections.reverse(screens);
        for (Activity screen : screens) {
            ActivityController<?> controller = ReflectionHelpers.getField(Shadows.shadowOf(screen), "controller");
            controller.close();
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : windows.getWindowViews()) windows.removeView(window, true);
        settleCalls();
    }

    /** Cancels the app's calls in flight and runs the answers that were already on their way to the main looper. */
    private static void settleCalls() {
        ApiClient.cancelPendingCalls();
        awaitCalls();
    }

    /** Keeps the currencies (/get-currencies) as the splash screen does: prices name theirs from them. */
    public static void keepCurrencies(StandInServer server) throws Exception {
        SharedPreferencesHelper.getInstance().setString("CurrencyJson", post(server, "/get-currencies", "").toString());
    }

    /**
     * Runs the main looper while network and database threads answer, until done holds, or fails
     * after 30 s naming what was never reached. The looper's clock moves 50 ms a turn, but only
     * while the app has no call in flight: how far it moves does not depend on how fast the
     * machine answers. With what null it settles instead: the clock moves 1.5 s (the screen's
     * delayed work, such as My ads' search after 500 ms, is sent), or until done holds, and after
     * each step the app's calls are answered and their answers handled.
     */
    public static void pump(BooleanSupplier done, String what) throws InterruptedException {
        if (what == null) {
            for (int moved = 0; moved < 1500 && !done.getAsBoolean(); moved += 50) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                awaitCalls();
            }
            return;
        }
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never reached " + what);
            if (callsInFlight() == 0) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            else ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The app's calls (ApiClient's) running or queued. */
    private static int callsInFlight() {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>callInstanceMethod(ApiClient.INSTANCE, "getClient").dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount();
    }

    /**
     * Waits until the app has no call running or queued and the main looper has handled their
     * answers (its clock stays), or fails after 30 s.
     */
    private static void awaitCalls() {
        long end = System.currentTimeMillis() + 30000;
        while (callsInFlight() > 0 || !Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never reached the app's calls answered");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a user in at the stand-in as the app's login does (the code is sent, then the password
     * grant) and keeps the token and user the way the activation screen stores them.
     */
    public static void signIn(StandInServer server, String number) throws Exception {
        post(server, "/register-user", "userNumber=" + number + "&userCountryId=1");
        JsonObject token = post(server, "/oauth/token", "grant_type=password&username=" + number
                + "&password=" + URLEncoder.encode(server.lastSignInCode(), "UTF-8") + "&userCountryId=1");
        UserHelper.saveAccessToken(token.get("token_type").getAsString() + " " + token.get("access_token").getAsString());
        UserHelper.saveUserId(token.get("user_id").getAsLong());
        UserHelper.saveUserNumber(number);
    }

    /**
     * The view as its user sees it: the view with that id, visible with all its parents and of
     * non-zero size once laid out; a TextView must also show some text (an empty field, its hint).
     */
    public static <V extends View> V shown(Activity activity, int id) {
        ShadowLooper.idleMainLooper(); // laid out
        return shown(activity.getWindow().getDecorView().<V>findViewById(id), activity.getResources().getResourceEntryName(id));
    }

    /** The same check for a view already found (a row's child, a dialog's view), named in the failure by what. */
    public static <V extends View> V shown(V view, String what) {
        if (view == null) throw new AssertionError(what + " is not on the screen");
        // a view not laid out yet is, once the looper runs (one laid out is not idled away: a list may rebind it)
        if (view.isLayoutRequested() || view.getWidth() == 0) ShadowLooper.idleMainLooper();
        if (!view.isShown()) throw new AssertionError(what + " is hidden");
        if (view.getWidth() == 0 || view.getHeight() == 0)
            throw new AssertionError(what + " is " + view.getWidth() + "x" + view.getHeight() + " px");
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().isEmpty()
                && !(view instanceof EditText && ((EditText) view).getHint() != null && ((EditText) view).getHint().length() > 0))
            throw new AssertionError(what + " shows no text");
        return view;
    }

    /** The text of the TextView with that id, as shown (see shown). */
    public static String text(Activity activity, int id) {
        return ((TextView) shown(activity, id)).getText().toString();
    }

    /** The TextView in view's tree (view itself included) that reads word, or null. */
    public static TextView label(View view, String word) {
        return (TextView) find(view, v -> v instanceof TextView && word.equals(((TextView) v).getText().toString()));
    }

    /** The first view in view's tree (view itself included) that matches, or null. */
    public static View find(View view, Predicate<View> matches) {
        if (matches.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), matches);
            if (found != null) return found;
        }
        return null;
    }

    /** Posts a form to the stand-in directly (not through the app) and returns its answer. */
    public static JsonObject post(StandInServer server, String path, String form) throws Exception {
        return JsonParser.parseString(send(server, path, form, null)).getAsJsonObject();
    }

    /** Posts a form to the stand-in directly, as the signed-in user (the app's stored token); returns the answer's text. */
    public static String postAsUser(StandInServer server, String path, String form) throws Exception {
        return send(server, path, form, UserHelper.getAccessToken());
    }

    private static String send(StandInServer server, String path, String form, String authorization) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
