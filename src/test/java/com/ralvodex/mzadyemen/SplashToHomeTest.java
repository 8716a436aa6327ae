package com.ralvodex.mzadyemen;

import static com.ralvodex.mzadyemen.StandInTesting.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvodex.mzadyemen.activities.ChooseLangDialog;
import com.ralvodex.mzadyemen.activities.OnBoardingActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.SelectConnectionActivity;
import com.ralvodex.mzadyemen.activities.SelectThemeActivity;
import com.ralvodex.mzadyemen.activities.SplashScreenActivity;
import com.ralvodex.mzadyemen.fragments.CategoriesHomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubs.server.StandInServer;

/**
 * The start: SplashScreenActivity, on a first run, goes through the language, connection, theme
 * and onboarding screens to the home screen, on the stand-in backend's data. The start command
 * (README) runs this test: it prints each screen it reaches and saves the home screen as
 * target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test
    public void firstRunChainEndsOnTheHomeScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        System.out.println("screen: SplashScreenActivity");
        ShadowActivity shadow = shadowOf(splash);
        for (Class<?> expected : new Class<?>[] {ChooseLangDialog.class, SelectConnectionActivity.class,
                SelectThemeActivity.class, OnBoardingActivity.class}) {
            pump(() -> shadow.peekNextStartedActivityForResult() != null, expected.getSimpleName());
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            assertEquals(expected.getName(), request.intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), request.intent).setup().get();
            System.out.println("screen: " + expected.getSimpleName());
            confirm(screen);
            ShadowLooper.idleMainLooper();
            assertTrue(expected.getSimpleName() + " stays open", screen.isFinishing());
            shadow.receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        pump(() -> shadow.peekNextStartedActivity() != null, "the home screen");
        Intent home = shadow.getNextStartedActivity();
        assertEquals(QatarAuctionHomeTabActivityNew.class.getName(), home.getComponent().getClassName());

        Activity homeScreen = Robolectric.buildActivity(QatarAuctionHomeTabActivityNew.class, home).setup().get();
        System.out.println("screen: QatarAuctionHomeTabActivityNew");
        pump(() -> categoriesShown(homeScreen), "the stand-in's categories on the home screen");
        pump(() -> false, null);
        View root = homeScreen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean categoriesShown(Activity home) {
        for (Fragment page : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (page instanceof CategoriesHomeFragment) {
                CategoriesHomeFragment categories = (CategoriesHomeFragment) page;
                return categories.categoryGroups != null && !categories.categoryGroups.isEmpty()
                        && categories.recyclerView.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** Makes each first-run screen's choice and confirms it, as a user would. */
    private static void confirm(Activity screen) {
        if (screen instanceof ChooseLangDialog) {
            screen.findViewById(R.id.btnEn).performClick();
            screen.findViewById(R.id.btnConfirm).performClick();
        } else if (screen instanceof SelectConnectionActivity) {
            ((SelectConnectionActivity) screen).binding.detailCard.performClick();
            ((SelectConnectionActivity) screen).binding.primaryButton.performClick();
        } else if (screen instanceof SelectThemeActivity) {
            screen.findViewById(R.id.btn_theme_light).performClick();
            screen.findViewById(R.id.confirm_theme_button).performClick();
        } else {
            screen.findViewById(R.id.skip_view).performClick();
        }
    }
}
