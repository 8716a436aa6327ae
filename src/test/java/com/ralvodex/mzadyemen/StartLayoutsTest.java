/*
 * Inflates the splash layout, the home tab shell and the connection screen's card binding under
 * the app theme, then checks that each id the screens look up gives a view of the expected widget
 * class. The three tests share no state: each builds its own themed context from the Robolectric
 * application and inflates without a parent. A failed findViewById gives null, and null is never
 * an instance of any class, so a missing id and a wrong type both fail the same assertTrue.
 */
package com.ralvodex.mzadyemen;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.custom.CustomCardButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding2.CardScreensBinding;

/** The start screens' layouts, linked from src/main/res, hold the views their activities look up. */
@RunWith(RobolectricTestRunner.class)
public class StartLayoutsTest {

    @Test
    public void splashLayoutHasTheViewsTheSplashScreenUses() {
        // Widgets such as ShapeableImageView and the AppCompat views read theme attributes while
        // they inflate, so the application context is wrapped in AppTheme first.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null root the tree is not attached and the root's layout params are dropped; only
        // which views exist matters here.
        View root = LayoutInflater.from(context).inflate(R.layout.splash_screen_layout, null);
        assertTrue(root.findViewById(R.id.splashRelative) instanceof RelativeLayout);
        // Only presence is checked, so a view of any type under this id passes.
        assertTrue(root.findViewById(R.id.staticSplash) != null);
        assertTrue(root.findViewById(R.id.lottie_animation_view) instanceof LottieAnimationView);
        assertTrue(root.findViewById(R.id.splashImage) instanceof ImageView);
    }

    @Test
    public void homeTabShellHasTheViewsTheHomeScreenUses() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main_qatar, null);
        assertTrue(root.findViewById(R.id.homePager) instanceof ViewPager2);
        assertTrue(root.findViewById(R.id.search_icon) instanceof ShapeableImageView);
        assertTrue(root.findViewById(R.id.ads_id) instanceof TextView);
        assertTrue(root.findViewById(R.id.adsTab) instanceof LinearLayoutCompat);
        // setupTabs() reads these through the numbers the code inlines.
        for (int navIcon : new int[] {2131428546, 2131428524, 2131428555, 2131428554}) {
            // These ids are plain integers rather than R fields, so the check holds only while the
            // generated ids keep exactly these values.
            assertTrue(root.findViewById(navIcon) instanceof AppCompatImageView);
        }
        assertTrue(root.findViewById(2131428858) instanceof LinearLayout);
    }

    @Test
    public void connectionScreenBindingFindsTheViewsItBinds() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // SelectConnectionActivity inflates variant 0; a view missing from the layout throws.
        CardScreensBinding binding = CardScreensBinding.inflate(LayoutInflater.from(context), 0);
        // Inflating without an exception is not enough: each bound field must also be the widget
        // class named here.
        assertTrue(binding.detailCard instanceof CardView);
        assertTrue(binding.footerView instanceof CardView);
        assertTrue(binding.primaryButton instanceof CustomCardButton);
    }
}
