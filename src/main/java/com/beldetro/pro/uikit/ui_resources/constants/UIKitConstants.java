package com.beldetro.pro.uikit.ui_resources.constants;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;

/**
 * Chat UI kit settings as customised for this app: the chat SDK key and the app's light/dark
 * theming of the chat screens.
 */
public class UIKitConstants {

    public static final class AppInfo {
        public static final String AUTH_KEY = "YOUR_AUTH_KEY";
    }

    /**
     * True when the context's own configuration is in night mode, i.e. the theme actually in force
     * for that screen.
     */
    public static boolean isNightTheme(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Sets the app's dark or light theme on the activity, following the app's night mode. Call it
     * before setContentView.
     */
    public static void setAppThemeColor(Activity activity) {
        activity.setTheme(LocaleHelper.isNightMode(activity) ? R.style.Theme_MzadYaman : R.style.Base_Theme_MzadYaman);
    }

    /**
     * For an edge-to-edge activity: keeps the content clear of the system bars and shows the given
     * color in the inset areas behind them.
     */
    public static void changeInsetColor(Activity activity, int color) {
        activity.getWindow().getDecorView().setBackgroundColor(color);
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
            ViewCompat.requestApplyInsets(content);
        }
    }
}
