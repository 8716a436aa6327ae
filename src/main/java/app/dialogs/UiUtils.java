/*
 * Static helpers for screens: log wrappers that add a fixed prefix to every tag, counters that
 * classify a string's code points after stripping punctuation and symbols, small unit and geometry
 * helpers, HTML and number formatting, font selection, keyboard and connectivity checks, and
 * builders that show a dialog or post work to an activity's UI thread. Every method is static and
 * works only from its arguments, the context's resources and system services. postToUi and
 * showToast do nothing when given a null activity.
 */
package app.dialogs;

import confirmButton.FontIndexHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.eltavik.ecomm.other.ShopCustomTextView;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.utils.ErrorDialogRunnable;

import app.banner.BannerTickTask;

import app.camera.model.FovRange;
import location.DismissListener;
import app.camera.model.PanoramaVector;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import com.ralvodex.mzadyemen.R;

/**
 * UI, text and network helpers.
 */
public abstract class UiUtils {

    public static App app;

    /**
     * Every tag passed to logError and logInfo goes through here, so all log lines share one fixed
     * prefix and can be filtered by it.
     */
    public static String tag(String str) {
        return "SecurityComp10200303: " + str;
    }

    public static void logError(String TAG, String msg) {
        Log.e(tag(TAG), msg);
    }

    public static void logInfo(String TAG, String msg) {
        Log.i(tag(TAG), msg);
    }

    public static int countArabicChars(final String word) {
        // Line breaks, tabs, spaces and a fixed set of ASCII and typographic punctuation and
        // symbols are removed before counting; word must not be null, because replaceAll is called
        // on it.
        String out = word.replaceAll("[\n\r\t<>@’'\"~`_|!@#$%^&\\*()+=\\-/;:\"'\\{\\}\\[\\]<>^?,.¿§«»ω⊙¤°℃℉€¥£¢¡®©• ]", "");
        int size = 0;
        // Walks by code point rather than by char, so a surrogate pair advances two chars and is
        // tested once.
        for (int i = 0; i < out.length(); ) {
            int c = out.codePointAt(i);
            out.charAt(i);
            // Counts code points in the Arabic, Arabic Supplement and Arabic presentation-form
            // blocks, Arabic-Indic digits, and the left-to-right mark and right-to-left override;
            // "سلام 12" gives 4, because the space is stripped and the ASCII digits fall outside
            // every range.
            if ((c >= 0x0600 && c <= 0x06E0) || (c >= 0x0750 && c <= 0x077F) || (c >= 0xFB50 && c <= 0xFC3F) || (c >= 0xFE70 && c <= 0xFEFC) || (c >= 0x0660 && c <= 0x0669) || c == 0x200E || c == 0x202E) {
                size++;
            }
            i += Character.charCount(c);
        }
        return size;
    }

    public static int countAlphanumeric(final String word) {
        final String out = word.replaceAll("[\n\r\t<>@’'\"~`_|!@#$%^&\\*()+=\\-/;:\"'\\{\\}\\[\\]<>^?,.¿§«»ω⊙¤°℃℉€¥£¢¡®©• ]", "");
        int count = 0;
        int character;
        for (int i = 0; i < out.length(); ) {
            character = out.codePointAt(i);
            out.charAt(i);
            // Only ASCII digits and Latin letters count, so accented and other-script letters are
            // skipped: "ab-12 é" becomes "ab12é" after stripping and counts 4.
            if ((character >= 0x30 && character <= 0x39) || (character >= 0x41 && character <= 0x5A) || (character >= 0x61 && character <= 0x7A)) {
                count++;
            }
            i += Character.charCount(character);
        }
        return count;
    }

    public static int dpToPx(int dp, Context context) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 1.5 gives 15, and 3 dp at 1.33 gives 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static float distance(PanoramaVector v1, PanoramaVector v2) {
        // Plain Euclidean distance using only x and y, so (0,0) and (3,4) give 5.
        return (float) Math.sqrt((((v1.x - v2.x) * (v1.x - v2.x)) + ((v1.y - v2.y)
                * (v1.y - v2.y))));
    }

    public static float clamp(float value, FovRange range) {
        // Pins value into the range: with 30..90, 120 gives 90 and 10 gives 30; if min exceeds
        // max, min wins because Math.max is applied last.
        return Math.max(range.min, Math.min(value, range.max));
    }

    public static Spanned fromHtml(String html) {
        Spanned result;
        // From Android N on, the conversion is handed to another helper; older releases use the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = com.huawei.location.sdm.b.j(html);
        } else {

            result = Html.fromHtml(html);
        }
        return result;
    }

    public static String formatDecimal(double number) {
        // The English locale makes the decimal separator a dot regardless of the device language.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        // At most two fraction digits and no trailing zeros: 3.14159 gives "3.14", 2.0 gives "2",
        // 0.5 gives "0.5".
        decimalFormat.applyPattern("0.##");
        // The formatted number is itself used as the format string, with no arguments.
        return String.format(Locale.ENGLISH, decimalFormat.format(number));
    }

    public static Typeface loadFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/"
                + context.getString(R.string.font_name));

        // The index from FontIndexHelper.index(1) chooses which R.string asset name under font/ is
        // loaded; 4 and 5 both give semi-bold, and any unlisted value falls back to font_name.
        switch (FontIndexHelper.index(1)) {
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "font/"
                        + context.getString(R.string.font_light));
                break;

            case 2:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_medium));
                break;

            case 3:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_bold));
                break;

            case 4:
            case 5:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_semi_bold));
                break;

            case 6:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_regular));
                break;

            case 7:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_italic));
                break;
            case 8:
                typeface =
                        Typeface.createFromAsset(context.getAssets(), "font/"
                                + context.getString(R.string.font_thin));
                break;

            default:
                typeface = Typeface.createFromAsset(context.getAssets(), "font/"
                        + context.getString(R.string.font_name));
        }


        return typeface;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context is reported as connected rather than offline.
        if (context == null) return true;
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
        boolean isWiFiConnected = false, isMobileConnected = false;
        // Only connections named WIFI or MOBILE count; a connected network of any other type
        // leaves the result false.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    isWiFiConnected = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    isMobileConnected = true;
        }
        return (isWiFiConnected || isMobileConnected);
    }

    public static void showDialog(BaseActivity activity, String msg, String s, String s2) {
        // msg fills the title, s the body and s2 the single action button; the resubmit button in
        // the shared layout is hidden.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close the dialog; the action button's
        // DismissListener, built with this dialog and 0, is the only control wired here.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_ad_rejected);
        ShopCustomTextView titleText = dialog.findViewById(R.id.text_title_dialog);
        ShopCustomTextView bodyText = dialog.findViewById(R.id.text_dialog_body);
        titleText.setText(msg);
        bodyText.setText(s);
        ShopCustomTextView editAndSubmit = dialog.findViewById(R.id.text_edit_submit);
        ShopCustomTextView reSubmit = dialog.findViewById(R.id.text_resubmit);
        reSubmit.setVisibility(View.GONE);
        editAndSubmit.setText(s2);
        editAndSubmit.setOnClickListener(new DismissListener(dialog, 0));
        dialog.show();
    }

    public static void postToUi(Activity activity, int i) {
        // A null activity makes this a no-op; otherwise a BannerTickTask with i and the constant 4
        // runs on the UI thread.
        if (activity != null) {
            activity.runOnUiThread(new BannerTickTask(activity, i, 4));
        }
    }

    public static void showToast(Activity activity, String msg) {
        // A null or empty msg is replaced with the something_went_wrong string before it is
        // posted.
        if (activity != null && TextUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.something_went_wrong);
        }
        if (activity != null) {
            activity.runOnUiThread(new ErrorDialogRunnable(activity, 1, msg));
        }
    }
}
