/*
 * Every member passes its arguments unchanged to the static AppUtility method of the same name and
 * returns that method's result, if it has one. The class holds no state, so calls can come in any
 * order, and it adds no checks of its own.
 */
package com.ralvodex.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The helpers of {@link AppUtility} that the filter, wallet and dialog screens reach under this
 * name; each one does exactly what the AppUtility member does.
 */
public final class AppUtilityFacade {

    /**
     * The private constructor keeps the class from being instantiated; only its static members are
     * used.
     */
    private AppUtilityFacade() {
    }

    public static boolean isNetworkConnected() {
        return AppUtility.isNetworkConnected();
    }

    public static void applyTheme(Activity activity) {
        AppUtility.applyTheme(activity);
    }

    public static void applyWindowInsets(Activity activity, int backgroundRes) {
        AppUtility.applyWindowInsets(activity, backgroundRes);
    }

    public static void applyBaseWindowInsets(Activity activity, int backgroundRes) {
        AppUtility.applyBaseWindowInsets(activity, backgroundRes);
    }

    public static void loadImageQuietly(String url, ImageView imageView, ProgressBar progressBar) {
        AppUtility.loadImageQuietly(url, imageView, progressBar);
    }

    public static boolean allPermissionsGranted(int[] grantResults) {
        return AppUtility.allPermissionsGranted(grantResults);
    }

    public static void shareViaWhatsApp(Activity activity, String number) {
        AppUtility.shareViaWhatsApp(activity, number);
    }

    public static void openMap(Activity activity, ArrayList<LatLng> points, String label) {
        AppUtility.openMap(activity, points, label);
    }

    /**
     * The twelve arguments are forwarded in the same order. Several neighbouring ones are Strings
     * (productId, categoryId, categoryName, url), so if the order changes on one side only, the
     * code still compiles but the values are silently swapped.
     */
    public static void openNotificationTarget(Activity activity, String bannerId, int clickType, long userId,
                                              String productId, String categoryId, String categoryName,
                                              String url, int isSimpleView, String isAd,
                                              List<?> advertiseTypes, String bannerVideo) {
        AppUtility.openNotificationTarget(activity, bannerId, clickType, userId, productId, categoryId,
                categoryName, url, isSimpleView, isAd, advertiseTypes, bannerVideo);
    }
}
