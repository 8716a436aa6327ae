package com.ralvodex.mzadyemen;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static com.ralvodex.mzadyemen.StandInTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvodex.custom.CustomCardButton;
import com.ralvodex.mzadyemen.activities.ChooseLangDialog;
import com.ralvodex.mzadyemen.activities.OnBoardingActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.SelectConnectionActivity;
import com.ralvodex.mzadyemen.activities.SelectThemeActivity;
import com.ralvodex.mzadyemen.activities.SplashScreenActivity;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;

import stubs.server.StandInServer;

/**
 * The start: SplashScreenActivity, on a first run, goes through the language, connection, theme
 * and onboarding screens to the home screen, on the stand-in backend's data, each step by tapping
 * the words the screen shows. The start command (README) runs this test: it prints each screen it
 * reaches and saves the home screen as target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SplashToHomeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInTesting.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the first start from the splash, choosing the app language with the language screen's
     * button languageButton (btnEn or btnAr), up to the home screen the splash then opens.
     */
    static Activity homeAfterFirstRun(int languageButton) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println("screen: SplashScreenActivity");
        ShadowActivity shadow = shadowOf(splash);
        for (Class<?> expected : new Class<?>[] {ChooseLangDialog.class, SelectConnectionActivity.class,
                SelectThemeActivity.class, OnBoardingActivity.class}) {
            pump(() -> shadow.peekNextStartedActivityForResult() != null, expected.getSimpleName());
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(expected.getName(), request.intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(expected.asSubclass(Activity.class), request.intent).setup();
            Activity screen = controller.get();
            System.out.println("screen: " + expected.getSimpleName());
            choose(screen, languageButton);
            ShadowLooper.idleMainLooper();
            assertTrue(expected.getSimpleName() + " stays open", screen.isFinishing());
            // The system stops a finished screen (its "in front" flags, which the splash reads, clear).
            controller.pause().stop().destroy();
            shadow.receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        pump(() -> shadow.peekNextStartedActivity() != null, "the home screen");
        Intent home = shadow.getNextStartedActivity();
        assertEquals(QatarAuctionHomeTabActivityNew.class.getName(), home.getComponent().getClassName());

        Activity homeScreen = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, home).setup().get();
        System.out.println("screen: QatarAuctionHomeTabActivityNew");
        return homeScreen;
    }

    @Test
    public void firstRunChainEndsOnTheHomeScreen() throws Exception {
        Activity homeScreen = homeAfterFirstRun(R.id.btnEn);
        // The notifications prompt of a first start answers with words.
        Dialog prompt = ShadowDialog.getLatestDialog();
        shown(prompt.findViewById(R.id.tv_positive), "the prompt's allow");
        shown(prompt.<View>findViewById(R.id.tv_negative), "the prompt's not now").performClick();
        assertFalse(prompt.isShowing());

        for (int tab : new int[] {R.id.adsTabLabel, R.id.bidsTabLabel, R.id.chatTabLabel, R.id.accountTabLabel,
                R.id.notificationTabLabel, R.id.iv_nav_ads, R.id.iv_nav_bids, R.id.iv_nav_chat, R.id.iv_nav_account}) {
            shown(homeScreen, tab);
        }
        shown(homeScreen, R.id.frmNotification);
        TextView title = shown(homeScreen, R.id.toolbar_title_text);
        assertFalse("the title sits under the search field",
                Rect.intersects(onScreen(title), onScreen(shown(homeScreen, R.id.search_card))));

        // The stand-in's categories, their first tile on the first screen, under the home banners.
        pump(() -> tile(homeScreen, "Motors") != null, "the stand-in's categories on the home screen");
        View motors = shown(tile(homeScreen, "Motors"), "the Motors tile");
        assertTrue("the first tile is below the first screen", onScreen(motors).bottom < homeScreen.getResources().getDisplayMetrics().heightPixels);
        shown(homeScreen, R.id.bannerViewPager);
        pump(() -> false, null);
        View root = homeScreen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The home list's text that reads name, or null. */
    private static View tile(Activity home, String name) {
        ViewGroup list = home.findViewById(R.id.recyclerView);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (name.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Taps a control the screen shows; a card button must show its title. */
    private static void tap(Activity screen, int id) {
        View control = shown(screen, id);
        if (control instanceof CustomCardButton) {
            shown(((CustomCardButton) control).titleText, screen.getResources().getResourceEntryName(id) + "'s title");
        }
        control.performClick();
    }

    /** Makes each first-run screen's choice and confirms it, as a user would. */
    private static void choose(Activity screen, int languageButton) throws Exception {
        if (screen instanceof ChooseLangDialog) {
            shown(screen, R.id.txtSearchTitle);
            tap(screen, languageButton);
            tap(screen, R.id.option2);
            tap(screen, R.id.btnConfirm);
        } else if (screen instanceof SelectConnectionActivity) {
            shown(screen, R.id.tv_connection_3g_title);
            tap(screen, R.id.card_connection_3g);
            tap(screen, R.id.btn_confirm_connection);
        } else if (screen instanceof SelectThemeActivity) {
            shown(screen, R.id.tv_title);
            // The theme follows the time of day until the user picks one: the app asks first.
            tap(screen, R.id.btn_theme_light);
            ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
            ConfirmationDialog dialog = Robolectric.buildActivity(ConfirmationDialog.class, ask.intent).setup().get();
            assertEquals(screen.getString(R.string.dialog_reset_autoConfig_title),
                    ((TextView) shown(dialog, R.id.title)).getText().toString());
            tap(dialog, R.id.button1);
            shadowOf(screen).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
            tap(screen, R.id.confirm_theme_button);
        } else {
            shown(screen, R.id.title_text_view);
            tap(screen, R.id.skip_view);
        }
    }
}
