/*
 * Static wrappers that expose newer Android text, accessibility, input, back-navigation and typed
 * Serializable APIs through plain methods. Each method is a single platform call or a single cast.
 */
package app.filter;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.ralvodex.models.SortByFilterItem;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CompatUtils {

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence,
                                                           TextPaint textPaint,
                                                           TextDirectionHeuristic textDir) {
        // Passes true for fallback line spacing and null metrics, so a fresh Metrics object comes
        // back when the text is boring and null when it is not.
        return android.text.BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence,
                                                  TextPaint textPaint, int width,
                                                  Layout.Alignment alignment,
                                                  float spacingMult, float spacingAdd,
                                                  BoringLayout.Metrics metrics,
                                                  boolean includePad,
                                                  boolean fallbackLineSpacing, TextUtils.TruncateAt truncateAt,
                                                  int ellipsizedWidth) {
        // fallbackLineSpacing is moved from its place in this method's parameters to the last
        // position, where the platform constructor expects it.
        return new android.text.BoringLayout(charSequence, textPaint, width, alignment,
                spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, fallbackLineSpacing);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener castAccessibilityListener(
            Object listener) {
        // A listener of any other type fails here with ClassCastException.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback castBackCallback(Object callback) {
        // Throws ClassCastException for anything that is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Serializable getFullscreenBannerList(Intent intent) {
        // The typed lookup returns null when the extra is missing or its value is not an
        // ArrayList.
        return intent.getSerializableExtra("mzad_fullscreen_banner_list", ArrayList.class);
    }

    public static Serializable getSortByFilterModel(Bundle bundle) {
        // Returns null if "model" is absent or is not a SortByFilterItem.
        return bundle.getSerializable("model", SortByFilterItem.class);
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher,
                                                     android.window.OnBackInvokedCallback callback) {
        // 1000000 is the platform's PRIORITY_OVERLAY, so this callback runs ahead of callbacks
        // registered at the default priority of 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
