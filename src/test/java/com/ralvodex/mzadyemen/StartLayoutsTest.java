package com.ralvodex.mzadyemen;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen's layout, linked from src/main/res, holds the views the splash looks up. */
@RunWith(RobolectricTestRunner.class)
public class StartLayoutsTest {

    @Test
    public void splashLayoutHasTheViewsTheSplashScreenUses() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.splash_screen_layout, null);
        assertTrue(root.findViewById(R.id.splashRelative) instanceof RelativeLayout);
        assertTrue(root.findViewById(R.id.staticSplash) != null);
        assertTrue(root.findViewById(R.id.lottie_animation_view) instanceof LottieAnimationView);
        assertTrue(root.findViewById(R.id.splashImage) instanceof ImageView);
    }
}
