package com.ralvodex.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.exifinterface.media.ExifInterface;

import com.beldetro.pro.uikit.AppConstants;
import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.beldetro.pro.uikit.ui_settings.AppSettingConfigModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ralvodex.models.Attachments;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.MzadPlanCategory;
import com.ralvodex.models.PlanCategory;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

/**
 * The app's shared static helpers: connectivity, the saved light/dark theme and edge-to-edge
 * insets, Glide image loading, the screens opened from lists, banners and notifications, runtime
 * permissions, text checks for the Arabic/English ad fields, banner and interstitial ads,
 * Intercom and Crashlytics.
 * <p>
 * Screens are started by class name (see {@link #screenIntent}) so this hub does not have to
 * compile against every activity it opens.
 */
public final class AppUtility {

    /**
     * The sign-out dialog shown after a 401 (openDialogOnUiThread, ErrorDialogRunnable); whoever
     * shows a new one replaces it, and its OK button dismisses it.
     */
    public static Dialog loadingDialog;

    /**
     * AddEditAdvertiseActivityNew keeps the night mode it was created with here, to notice a theme
     * change while it was in the background.
     */
    public static boolean enabled;

    /** The preferences file that holds the theme choice ("IS_OPEN_THEMES", "theme_mode_auto"). */
    private static final String THEME_PREFS = "com.jalnerio.www";

    /** Last value read by {@link #refreshNetworkType()}. */
    private static boolean slowConnection = true;

    /** Files bigger than this are recompressed before upload. */
    private static final long LARGE_IMAGE_BYTES = 1024L * 1024L;

    /** Longest side of a recompressed image. */
    private static final int MAX_IMAGE_SIDE = 1920;

    /** Punctuation, spaces and symbols that the Arabic/English-only fields accept besides letters. */
    private static final String ALLOWED_SYMBOLS =
            "[\n\t\r<>@\"~`_|!@#$%^&\\*()+=\\-/;:\"'\\{\\}\\[\\]<>^?,.¿§«»ω⊙¤°℃℉€¥£¢¡®©• ]";

    private static final String ACTIVITIES = "com.ralvodex.mzadyemen.activities.";
    private static final String PRODUCT_DETAILS = ACTIVITIES + "ProductDetailsActivity";
    private static final String PRODUCT_DETAILS_SIMPLE = ACTIVITIES + "ProductDetailsInSimple";
    private static final String PRODUCT_LIST = ACTIVITIES + "ProductListTabActivity";
    private static final String USER_PRODUCTS = ACTIVITIES + "UserProductsActivity";
    private static final String ADD_ADVERTISE = ACTIVITIES + "AddEditAdvertiseActivityNew";
    private static final String AD_HIGHLIGHT = ACTIVITIES + "AdHighlightActivity";
    private static final String REGISTRATION = ACTIVITIES + "RegistrationActivity";
    private static final String ASK_USER_NAME = ACTIVITIES + "AlertForSendingHisName";
    private static final String HOME = ACTIVITIES + "QatarAuctionHomeTabActivityNew";
    private static final String SPLASH = ACTIVITIES + "SplashScreenActivity";
    private static final String IMAGE_PAGER = ACTIVITIES + "ImagePagerActivity";
    private static final String WHATSAPP_DIALOG = "com.ralvodex.mzadyemen.dialogs.OpenWhatsAppDialog";
    private static final String REPOST_BOOST_DIALOG = "com.ralvodex.mzadyemen.dialogs.OpenRepostBoostDialog";
    private static final String BID_DETAILS = "com.ralvodex.binding.activity.BidDetailsActivity";
    private static final String BID_REFUND = "com.ralvodex.binding.activity.BidRefundActivity";

    private AppUtility() {
    }

    // ---------------------------------------------------------------------------------------
    // Network
    // ---------------------------------------------------------------------------------------

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is available and connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * The "slow connection" choice made on SelectConnectionActivity ("is3gconnection", true until
     * the user picks): lists then load the low-resolution images.
     */
    public static boolean is3gConnection() {
        refreshNetworkType();
        return slowConnection;
    }

    /**
     * Reads the connection choice again.
     */
    public static void refreshNetworkType() {
        slowConnection = SharedPreferencesHelper.getInstance().getBoolean("is3gconnection", true);
    }

    /**
     * Low-resolution attachments are used on the slow-connection setting.
     */
    public static boolean shouldUseLowResImages() {
        return is3gConnection();
    }

    // ---------------------------------------------------------------------------------------
    // Theme and window
    // ---------------------------------------------------------------------------------------

    /**
     * The saved AppCompatDelegate night mode: the system's day/night when automatic mode is on
     * (the default), else the mode stored by SelectThemeActivity.
     */
    private static int savedNightMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("theme_mode_auto", true)) {
            return LocaleHelper.getThemeMode(LocaleHelper.isAutomaticNight());
        }
        return prefs.getInt("IS_OPEN_THEMES", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Applies the saved light/dark/automatic choice: the app's night mode follows it and the
     * activity gets the matching app theme. Call before setContentView.
     */
    public static void applyTheme(Activity activity) {
        int mode = savedNightMode(activity);
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
        boolean night = mode == AppCompatDelegate.MODE_NIGHT_YES
                || (mode != AppCompatDelegate.MODE_NIGHT_NO && LocaleHelper.isAutomaticNight());
        activity.setTheme(night ? R.style.Theme_MzadYaman : R.style.Base_Theme_MzadYaman);
    }

    /**
     * For a category that cannot buy plans: offers WhatsApp support for it (same as
     * {@link #showPlanCategoryMessage}).
     */
    public static void applyTheme(Activity activity, String categoryName) {
        showPlanCategoryMessage(activity, categoryName);
    }

    /** Screen set-up before setContentView: the saved theme. */
    public static void setupScreen(Activity activity) {
        applyTheme(activity);
    }

    /** Screen set-up before setContentView: the saved theme. */
    public static void prepareActivity(Activity activity) {
        applyTheme(activity);
    }

    /** Screen set-up before setContentView: the saved theme. */
    public static void applyScreenSettings(Activity activity) {
        applyTheme(activity);
    }

    /**
     * Called when the system day/night changed while a screen was away: in automatic mode the app
     * switches to the system's mode (AppCompat recreates the running screens).
     */
    public static void applySavedThemeMode(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("theme_mode_auto", true)) {
            int mode = LocaleHelper.getThemeMode(LocaleHelper.isAutomaticNight());
            activity.setTheme(mode == AppCompatDelegate.MODE_NIGHT_YES ? R.style.Theme_MzadYaman : R.style.Base_Theme_MzadYaman);
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /**
     * For an edge-to-edge screen: the content is padded clear of the system bars and the keyboard,
     * and the given color (or drawable) resource shows behind the bars.
     */
    public static void applyWindowInsets(Activity activity, int backgroundRes) {
        applyInsets(activity, backgroundRes, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
    }

    /**
     * Like {@link #applyWindowInsets} but only the system bars pad the content; the resource may
     * be a drawable (a gradient) as well as a color.
     */
    public static void applyBaseWindowInsets(Activity activity, int backgroundRes) {
        applyInsets(activity, backgroundRes, WindowInsetsCompat.Type.systemBars());
    }

    /** The status bar area shows the given color resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        applyWindowInsets(activity, colorRes);
    }

    /** The system bar areas show the given color resource. */
    public static void applySystemBarsColor(Activity activity, int colorRes) {
        applyWindowInsets(activity, colorRes);
    }

    private static void applyInsets(Activity activity, int backgroundRes, final int insetTypes) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setBackgroundResource(backgroundRes);
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
                Insets bars = insets.getInsets(insetTypes);
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
            ViewCompat.requestApplyInsets(content);
        }
        // Dark bar icons over a light background, light icons over a dark one.
        boolean lightBackground;
        try {
            lightBackground = ColorUtils.calculateLuminance(ContextCompat.getColor(activity, backgroundRes)) > 0.5;
        } catch (Resources.NotFoundException e) {
            lightBackground = !LocaleHelper.isNightMode(activity);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        controller.setAppearanceLightStatusBars(lightBackground);
        controller.setAppearanceLightNavigationBars(lightBackground);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in pixels. */
    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * True while the context can still show UI: not a finishing or destroyed activity.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Hides the soft keyboard shown for the given view.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View target = view != null ? view : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The answer to a 401 from the API: a dialog with the server's "message" (the default error
     * text when there is none) whose OK signs the user out and restarts the app at the splash
     * screen. It is the dialog ErrorDialogRunnable (mode 0) builds with its layout binding, shown
     * here as an AlertDialog so this hub does not depend on that binding.
     */
    public static void openDialogOnUiThread(final Activity activity, final String response) {
        activity.runOnUiThread(() -> {
            String message = activity.getString(R.string.errorMessage);
            try {
                String serverMessage = new JSONObject(response).getString("message");
                if (!serverMessage.isEmpty()) message = serverMessage;
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.errorTitle)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        if (activity.isFinishing()) return;
                        UserHelper.logoutUser();
                        dialog.dismiss();
                        Intent intent = screenIntent(activity, SPLASH);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        activity.finish();
                    })
                    .create();
            try {
                if (!activity.isFinishing() && !loadingDialog.isShowing()) loadingDialog.show();
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * A plain alert with the message and an OK button.
     */
    public static void showNoSaveError(Activity activity, String message) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The form title is shown in bold.
     */
    public static void styleText(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
    }

    /**
     * On the ad page of the viewer's own ad the seller label says so.
     */
    public static void markAsOwner(TextView sellerLabel) {
        sellerLabel.setText(R.string.my_own_product);
        sellerLabel.setVisibility(View.VISIBLE);
    }

    /**
     * The title of a step of a multi-step form: the step number in the app's language.
     */
    public static String getPlanTitle(Context context, int step) {
        Locale locale = new Locale(LocaleHelper.getLanguage(context));
        return NumberFormat.getIntegerInstance(locale).format(step);
    }

    /**
     * Kept for the payment flows that start without a saved-card id (cash, wallet, Google Pay).
     * No id is kept outside the payment screen itself, so there is nothing to clear here.
     */
    public static void clearIds(Activity activity) {
    }

    // ---------------------------------------------------------------------------------------
    // Drawables
    // ---------------------------------------------------------------------------------------

    /**
     * The image placeholder for the app's current day/night mode.
     */
    public static int getNightIconResource() {
        return LocaleHelper.isNightMode(App.appContext) ? R.drawable.logo_background_night : R.drawable.logo_background_light;
    }

    /**
     * The drawable shown for a list image: the day/night placeholder while loading
     * (placeholder true), the "no image" picture when the load fails (placeholder false). Every
     * list type uses the same pair.
     */
    public static int getThemeIconResource(int type, boolean placeholder) {
        return placeholder ? getNightIconResource() : R.drawable.no_image;
    }

    /**
     * The picture shown for a profile without a photo: the day/night logo for a logo-type picture
     * (companies), the person icon otherwise.
     */
    public static int getIconResource(Context context, boolean logo) {
        if (logo) {
            return LocaleHelper.isNightMode(context) ? R.drawable.logo_background_night : R.drawable.logo_background_light;
        }
        return R.drawable.ic_account_circle;
    }

    /**
     * True when the profile has no photo of its own.
     */
    public static boolean isNoAvatar(String photoUrl) {
        if (isEmptyUrl(photoUrl)) return true;
        String lower = photoUrl.toLowerCase(Locale.US);
        return lower.contains("no_avatar") || lower.contains("no-avatar") || lower.contains("noavatar");
    }

    /**
     * True for a missing url ("", "null" or only spaces).
     */
    public static boolean isEmptyUrl(String url) {
        return url == null || url.trim().isEmpty() || url.trim().equalsIgnoreCase("null");
    }

    // ---------------------------------------------------------------------------------------
    // Images (Glide)
    // ---------------------------------------------------------------------------------------

    /**
     * Loads without placeholder or animation; the optional spinner is hidden when the load ends.
     */
    public static void loadImageQuietly(String url, ImageView imageView, ProgressBar progressBar) {
        Glide.with(imageView)
                .load(url)
                .dontAnimate()
                .listener(new GlideProgressListener(progressBar))
                .into(imageView);
    }

    /**
     * Shows the placeholder while loading and when the load fails.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderRes, ProgressBar progressBar) {
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .listener(new GlideProgressListener(progressBar))
                .into(imageView);
    }

    /**
     * Shows placeholderRes while loading and errorRes when the load fails.
     */
    public static void loadImage(String url, ImageView imageView, int placeholderRes, int errorRes, ProgressBar progressBar) {
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .listener(new GlideProgressListener(progressBar))
                .into(imageView);
    }

    /**
     * Loads a photo; a failed load shows the day/night placeholder.
     */
    public static void loadImage(String url, ImageView imageView, ProgressBar progressBar) {
        Glide.with(imageView)
                .load(url)
                .error(getNightIconResource())
                .listener(new GlideProgressListener(progressBar))
                .into(imageView);
    }

    /**
     * Banner and featured images, kept in the disk cache in both original and resized form.
     */
    public static void loadGlideImage(String url, ImageView imageView, ProgressBar progressBar) {
        Glide.with(imageView)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(getNightIconResource())
                .listener(new GlideProgressListener(progressBar))
                .into(imageView);
    }

    /**
     * Shows a colour (for example a ColorDrawable) while loading and on failure.
     */
    public static void loadImageWithColorPlaceholder(String url, ImageView imageView, Drawable placeholder) {
        Glide.with(imageView)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * The shimmer runs until the load ends either way, then stops and hides; the optional spinner
     * hides too.
     */
    public static void loadShimmerImage(String url, ImageView imageView, final ShimmerFrameLayout shimmerLayout, final ProgressBar progressBar) {
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
        Glide.with(imageView)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        done();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        done();
                        return false;
                    }

                    private void done() {
                        if (shimmerLayout != null) {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                    }
                })
                .into(imageView);
    }

    /**
     * Saves the bitmap as a JPEG in the app's cache directory (shared through the FileProvider's
     * cache-path) and returns its path; null when it cannot be written.
     */
    public static String saveBitmapToCache(Bitmap bitmap) {
        File file = new File(App.appContext.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file, 100) ? file.getAbsolutePath() : null;
    }

    /** Saves the bitmap for sharing; see {@link #saveBitmapToCache}. */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToCache(bitmap);
    }

    /** Saves the bitmap for sharing and returns the file's path; see {@link #saveBitmapToCache}. */
    public static String getImageUri(Bitmap bitmap) {
        return saveBitmapToCache(bitmap);
    }

    /** Saves a video thumbnail and returns the file's path; see {@link #saveBitmapToCache}. */
    public static String bitmapToString(Bitmap bitmap) {
        return saveBitmapToCache(bitmap);
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A picked or captured photo turned upright: when its EXIF orientation says it is rotated, an
     * upright copy is written to the cache and its path returned; otherwise the path itself.
     */
    public static String getRotatedImagePath(String path) {
        if (path == null) return null;
        try {
            ExifInterface exif = new ExifInterface(path);
            int degrees = exif.getRotationDegrees();
            if (degrees == 0) return path;
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) return path;
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            File file = new File(App.appContext.getCacheDir(), "rotated_" + System.currentTimeMillis() + ".jpg");
            return writeJpeg(rotated, file, 100) ? file.getAbsolutePath() : path;
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
    }

    /**
     * An image over 1 MB is scaled down (longest side at most 1920 px) and recompressed at the
     * settings' compression level into the cache, and that copy's path returned; smaller files
     * and files that are not images keep their own path. Null only for a null path.
     */
    public static String compressIfLarge(String path) {
        if (path == null) return null;
        File source = new File(path);
        if (source.length() <= LARGE_IMAGE_BYTES) return path;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return path;
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return path;
        int quality = SharedPreferencesHelper.getInstance().parseAppSettingModel().getMzad_compression_level_percentage();
        if (quality <= 0 || quality > 100) quality = 75;
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        File file = new File(App.appContext.getCacheDir(), "upload_" + System.currentTimeMillis() + "_" + name + ".jpg");
        return writeJpeg(bitmap, file, quality) ? file.getAbsolutePath() : path;
    }

    // ---------------------------------------------------------------------------------------
    // Opening screens
    // ---------------------------------------------------------------------------------------

    private static Intent screenIntent(Context context, String className) {
        return new Intent().setClassName(context.getPackageName(), className);
    }

    private static boolean hasId(String id) {
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    /**
     * Starts the intent; a positive request code starts it for a result.
     */
    public static void startActivityMaybeForResult(Activity activity, Intent intent, int requestCode) {
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens a screen, first showing the full-screen ad when its turn has come: every
     * "ad_full_frq_count"-th opening while "ad_full_enabled" is "1" in the ad settings. The ad
     * starts the screen when it closes or fails to load. withoutAd opens at once (the user's own
     * ads).
     */
    public static void startWithInterstitialAd(final Activity activity, final Intent intent, final int requestCode, boolean withoutAd) {
        if (withoutAd) {
            startActivityMaybeForResult(activity, intent, requestCode);
            return;
        }
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        String adUnitId = prefs.getAppAdsId(AdConfigKey.AD_FULL.key, "");
        boolean adsEnabled = prefs.getAppAdsId(AdConfigKey.AD_FULL_ENABLED.key, "").equalsIgnoreCase("1");
        int frequency;
        try {
            frequency = Integer.parseInt(prefs.getAppAdsId(AdConfigKey.AD_FULL_FEQ_COUNT.key, "0").trim());
        } catch (NumberFormatException e) {
            frequency = 0;
        }
        int clicks = prefs.getInt(AdConfigKey.AD_CURRENT_CLICK_COUNT.key, 0) + 1;
        if (!adsEnabled || frequency <= 0 || TextUtils.isEmpty(adUnitId) || clicks < frequency) {
            prefs.setInt(AdConfigKey.AD_CURRENT_CLICK_COUNT.key, clicks);
            startActivityMaybeForResult(activity, intent, requestCode);
            return;
        }
        prefs.setInt(AdConfigKey.AD_CURRENT_CLICK_COUNT.key, 0);
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!activity.isFinishing()) dialog.show();
        // The same flow as AdMobFullScreenAdLoadCallback / FullScreenDismissListener: a failed load
        // opens the screen at once, a loaded ad opens it when the ad is closed.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();
                startActivityMaybeForResult(activity, intent, requestCode);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                if (!activity.isFinishing() && dialog.isShowing()) dialog.dismiss();
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        startActivityMaybeForResult(activity, intent, requestCode);
                    }
                });
                interstitialAd.show(activity);
            }
        });
    }

    /** See {@link #startWithInterstitialAd}. */
    public static void launchActivity(Activity activity, Intent intent, int requestCode, boolean withoutAd) {
        startWithInterstitialAd(activity, intent, requestCode, withoutAd);
    }

    /**
     * Opens an ad's page. The product, when given, travels with the intent so the page shows at
     * once; position comes back with the result ("index_position").
     */
    public static void openProductDetails(Context context, Activity activity, Product product, int productId,
                                          int position, int requestCode, boolean withoutAd) {
        Intent intent = screenIntent(context, PRODUCT_DETAILS);
        intent.putExtra("PRODUCT_ID", productId);
        intent.putExtra("index_position", position);
        if (product != null) {
            intent.putExtra("PRODUCT_DETAILS", (Parcelable) product);
            intent.putExtra("PRODUCT_ISAD", product.getIsAd());
        }
        startWithInterstitialAd(activity, intent, requestCode, withoutAd);
    }

    /**
     * Opens one of the user's own ads from the my-ads list; the list takes the updated ad back
     * with request code 111.
     */
    public static void openAdDetails(Activity activity, Product product, int productId, int position) {
        openProductDetails(activity, activity, product, productId, position, 111, true);
    }

    /**
     * The my-ads row action of the category list: opens the ad (see {@link #openAdDetails}).
     */
    public static void deleteProduct(Activity activity, Product product, int productId, int position) {
        openAdDetails(activity, product, productId, position);
    }

    /**
     * Posting a new ad: registered users go to the ad form, others to registration first.
     */
    public static void startAddAdvertise(Activity activity) {
        if (!UserHelper.isRegistered()) {
            activity.startActivity(screenIntent(activity, REGISTRATION));
            return;
        }
        activity.startActivity(screenIntent(activity, ADD_ADVERTISE));
    }

    /**
     * When the user has no usable name yet (empty, "No Name" or its Arabic form) the name screen
     * opens through the launcher with the given explanation, and true is returned.
     */
    public static boolean promptForUserName(Activity activity, ActivityResultLauncher<Intent> launcher,
                                            String userName, String message) {
        if (!TextUtils.isEmpty(userName) && !userName.equalsIgnoreCase("No Name")
                && !userName.equalsIgnoreCase("لايوجد اسم")) {
            return false;
        }
        Intent intent = screenIntent(activity, ASK_USER_NAME);
        intent.putExtra("DESC", message);
        launcher.launch(intent);
        return true;
    }

    /**
     * Opens the maps app at the first point, labelled.
     */
    public static void openMap(Activity activity, ArrayList<LatLng> points, String label) {
        LatLng point = points.get(0);
        String coordinates = point.latitude + "," + point.longitude;
        String query = coordinates + (TextUtils.isEmpty(label) ? "" : "(" + Uri.encode(label) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates + "?q=" + query));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/search/?api=1&query=" + coordinates)));
        }
    }

    /**
     * The target of a tapped banner, by its click type: 0 and 2 the ad (simple or full page),
     * 1 the banner's website, 3 the category's ads (with its advertise types), 4 the advertiser's
     * ads, 5 the banner video, 9 posting an ad. Other types open nothing.
     */
    public static void openNotificationTarget(Activity activity, String bannerId, int clickType, long userId,
                                              String productId, String categoryId, String categoryName,
                                              String url, int isSimpleView, String isAd,
                                              List<?> advertiseTypes, String bannerVideo) {
        switch (clickType) {
            case 0:
            case 2: {
                if (!hasId(productId)) return;
                Intent intent = screenIntent(activity, isSimpleView == 0 ? PRODUCT_DETAILS : PRODUCT_DETAILS_SIMPLE);
                intent.putExtra("PRODUCT_ID", Integer.parseInt(productId));
                intent.putExtra("PRODUCT_ISAD", isAd);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                String target = TextUtils.isEmpty(url) ? AppConstants.our_website_url : url;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.no_intent_msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                if (!hasId(categoryId)) return;
                ArrayList<CategoryAdvertiseType> types = new ArrayList<>();
                if (advertiseTypes != null) {
                    for (Object type : advertiseTypes) {
                        if (type instanceof CategoryAdvertiseType) types.add((CategoryAdvertiseType) type);
                    }
                }
                Intent intent = screenIntent(activity, PRODUCT_LIST);
                intent.putExtra("category_id", Integer.parseInt(categoryId));
                intent.putParcelableArrayListExtra("category_type", types);
                intent.putExtra("searchStr", "");
                intent.putExtra("sub_category_name", categoryName);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                if (userId <= 0) return;
                Intent intent = screenIntent(activity, USER_PRODUCTS);
                intent.putExtra("USER_ID", userId);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                if (isEmptyUrl(bannerVideo)) return;
                ArrayList<Attachments> media = new ArrayList<>();
                media.add(new Attachments("video", bannerVideo, "http"));
                Intent intent = screenIntent(activity, IMAGE_PAGER);
                intent.putParcelableArrayListExtra("PRODUCT_OBJECT", media);
                activity.startActivity(intent);
                break;
            }
            case 9:
                startAddAdvertise(activity);
                break;
            default:
                break;
        }
    }

    /** A tapped home banner; see {@link #openNotificationTarget}. */
    public static void handleBannerClick(Activity activity, String bannerId, int clickType, long userId,
                                         String productId, String categoryId, String categoryName,
                                         String url, int isSimpleView, String isAd,
                                         List<?> advertiseTypes, String bannerVideo) {
        openNotificationTarget(activity, bannerId, clickType, userId, productId, categoryId, categoryName,
                url, isSimpleView, isAd, advertiseTypes, bannerVideo);
    }

    /**
     * The screen a notification opens: type 2 (a bid on a lot) the lot, type 6 (a refund request)
     * the refunds, the approval of the user's ad (adStatus "1") that ad's status screen; otherwise
     * the ad when it names one (simple or full page by isSimpleView), the
     * category's ads (tab, sub category, map) when it names a category, the user's ads when it
     * names a user, and else the home screen showing the text. From a push (fromPush) the screen
     * starts in a new task.
     */
    public static Intent buildNotificationIntent(Context context, String body, long userId, int notificationType,
                                                 String categoryId, String categoryName, String subcategoryId,
                                                 String tabId, String isMap, String productId, String shopTabId,
                                                 int isSimpleView, String notId, boolean fromPush, String adStatus) {
        Intent intent;
        if (notificationType == 2 && hasId(productId)) {
            intent = screenIntent(context, BID_DETAILS);
            intent.putExtra("bidId", productId);
        } else if (notificationType == 6) {
            intent = screenIntent(context, BID_REFUND);
        } else if ("1".equals(adStatus) && hasId(productId)) {
            intent = screenIntent(context, AD_HIGHLIGHT);
            intent.putExtra("PRODUCT_ID", Integer.parseInt(productId));
            intent.putExtra("IS_FROM_PUSH", fromPush);
        } else if (hasId(productId)) {
            intent = screenIntent(context, isSimpleView == 0 ? PRODUCT_DETAILS : PRODUCT_DETAILS_SIMPLE);
            intent.putExtra("PRODUCT_ID", Integer.parseInt(productId));
            intent.putExtra("PRODUCT_ISAD", "1");
        } else if (hasId(categoryId)) {
            intent = screenIntent(context, PRODUCT_LIST);
            intent.putExtra("category_id", Integer.parseInt(categoryId));
            intent.putExtra("searchStr", "");
            if (hasId(subcategoryId)) {
                intent.putExtra("sub_category_id", Integer.parseInt(subcategoryId));
                intent.putExtra("sub_category_name", categoryName);
            }
            if (hasId(tabId)) {
                intent.putExtra("sub_category_tab_id", Integer.parseInt(tabId));
            }
            if (!TextUtils.isEmpty(isMap)) {
                intent.putExtra("is_map", isMap);
            }
        } else if (userId > 0) {
            intent = screenIntent(context, USER_PRODUCTS);
            intent.putExtra("USER_ID", userId);
        } else {
            intent = screenIntent(context, HOME);
            if (!TextUtils.isEmpty(body)) intent.putExtra("msg_dialog", body);
        }
        if (fromPush) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    // ---------------------------------------------------------------------------------------
    // Calls, WhatsApp, dialogs
    // ---------------------------------------------------------------------------------------

    /**
     * Dials the number (CALL_PHONE is granted by the caller).
     */
    public static void callPhone(Activity activity, String number) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.Dial_Failed_Msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** See {@link #callPhone}. */
    public static void callNumber(Activity activity, String number) {
        callPhone(activity, number);
    }

    /** See {@link #callPhone}. */
    public static void makeCall(Activity activity, String number) {
        callPhone(activity, number);
    }

    /**
     * The phone number as shown and copied: country code and number, kept left-to-right inside
     * Arabic text.
     */
    public static String getFormattedNumber(Context context, String countryCode, String number) {
        String code = countryCode == null ? "" : countryCode.trim();
        String digits = number == null ? "" : number.trim();
        return "\u202A" + convertArabicDigits(code + digits) + "\u202C";
    }

    /** See {@link #getFormattedNumber}. */
    public static String formatPhoneUrl(Context context, String countryCode, String number) {
        return getFormattedNumber(context, countryCode, number);
    }

    /**
     * Opens a WhatsApp chat with the number.
     */
    public static void shareViaWhatsApp(Activity activity, String number) {
        String phone = number == null ? "" : number.replace("+", "").replace(" ", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone));
        PackageManager pm = activity.getPackageManager();
        if (pm.getLaunchIntentForPackage("com.whatsapp") != null) {
            intent.setPackage("com.whatsapp");
        } else if (pm.getLaunchIntentForPackage("com.whatsapp.w4b") != null) {
            intent.setPackage("com.whatsapp.w4b");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.unable_to_contact_whats_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server's message in the WhatsApp dialog; whatsApp "1" adds the button that chats with
     * whatsAppNumber.
     */
    public static void openWhatsAppDialog(Activity activity, String message, String whatsApp, String whatsAppNumber) {
        if (activity == null) return;
        Intent intent = screenIntent(activity, WHATSAPP_DIALOG);
        intent.putExtra("title_dialog", activity.getString(R.string.alert));
        intent.putExtra("msg_dialog", message);
        intent.putExtra("IS_WHATSAPP", whatsApp == null ? "" : whatsApp);
        intent.putExtra("WHATSAPP_NUMBER", whatsAppNumber == null ? "" : whatsAppNumber);
        activity.startActivity(intent);
    }

    /**
     * A category without purchasable plans: the WhatsApp dialog offers the plans' support number
     * (the settings' plan category number, else the package support number).
     */
    public static void showPlanCategoryMessage(Activity activity, String categoryName) {
        String number = null;
        MzadPlanCategory planCategory = readPlanCategory();
        if (planCategory != null) number = planCategory.getSupportNumber();
        if (TextUtils.isEmpty(number)) number = AppConstants.package_support_whatsapp;
        Intent intent = screenIntent(activity, WHATSAPP_DIALOG);
        intent.putExtra("title_dialog", activity.getString(R.string.contact_support));
        intent.putExtra("msg_dialog", activity.getString(R.string.titleOfPackages, categoryName == null ? "" : categoryName));
        intent.putExtra("IS_WHATSAPP", "1");
        intent.putExtra("WHATSAPP_NUMBER", number);
        activity.startActivity(intent);
    }

    /** See {@link #showPlanCategoryMessage}. */
    public static void openWhatsAppSupportDialog(Activity activity, String categoryName) {
        showPlanCategoryMessage(activity, categoryName);
    }

    /**
     * The two-choice dialog (renew/repost/boost): the first text heads it, the message follows and
     * the second text is its other button; from tells the dialog which flow it serves.
     */
    public static void openRepostBoostDialog(Activity activity, String message, String firstText,
                                             String secondText, String from) {
        if (activity == null) return;
        Intent intent = screenIntent(activity, REPOST_BOOST_DIALOG);
        intent.putExtra("title_dialog", firstText);
        intent.putExtra("msg_dialog", message);
        intent.putExtra("btn2_text_dialog", secondText);
        intent.putExtra("FROM", from);
        activity.startActivity(intent);
    }

    /** The same two-choice dialog for the ad form; see {@link #openRepostBoostDialog}. */
    public static void showAlreadyAddedDialog(Activity activity, String message, String firstText,
                                              String secondText, String from) {
        openRepostBoostDialog(activity, message, firstText, secondText, from);
    }

    // ---------------------------------------------------------------------------------------
    // Plans and settings
    // ---------------------------------------------------------------------------------------

    private static MzadPlanCategory readPlanCategory() {
        String json = SharedPreferencesHelper.getInstance().getString("mzad_plan_category", "");
        if (TextUtils.isEmpty(json)) return new MzadPlanCategory();
        return new Gson().fromJson(json, MzadPlanCategory.class);
    }

    /**
     * The plans settings ("mzad_plan_category"); when an image view is given it shows the plans
     * banner in the app's language (the tab-sized one for tabbed screens), or hides when the
     * settings say not to show it.
     */
    public static MzadPlanCategory showPlanCategory(Activity activity, ImageView imageView, boolean tabImage) {
        MzadPlanCategory planCategory = readPlanCategory();
        if (imageView != null) {
            if (planCategory.getShow() == 1) {
                boolean arabic = "ar".equals(LocaleHelper.getLanguage(activity));
                String image = tabImage
                        ? (arabic ? planCategory.getAr_tab() : planCategory.getEn_tab())
                        : (arabic ? planCategory.getAr() : planCategory.getEn());
                imageView.setVisibility(View.VISIBLE);
                loadImageQuietly(image, imageView, null);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        return planCategory;
    }

    /**
     * The plan category of a classifieds category from the cached plan categories
     * ("YemenPlanCategories"); null when it is not there.
     */
    public static PlanCategory getPlanCategoryById(int categoryId) {
        String json = SharedPreferencesHelper.getInstance().getString("YemenPlanCategories", "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONArray categories = new JSONObject(json).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject item = categories.getJSONObject(i);
                if (!String.valueOf(categoryId).equals(item.optString("categoryId"))) continue;
                PlanCategory category = new PlanCategory();
                category.setCategoryId(item.optString("categoryId"));
                category.setCategoryName(item.optString("categoryName"));
                category.setCategoryNameEn(item.optString("categoryNameEn"));
                category.setCategoryNameAr(item.optString("categoryNameAr"));
                category.setCategorySlug(item.optString("categorySlug"));
                category.setCategoryImage(item.optString("categoryImage"));
                category.setIsPlanCategory(item.optInt("isPlanCategory", 0));
                return category;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like {@link #getPlanCategoryById}, but an unknown category comes back as a category without
     * plans.
     */
    public static PlanCategory getPlanCategory(int categoryId) {
        PlanCategory category = getPlanCategoryById(categoryId);
        return category != null ? category : new PlanCategory();
    }

    /**
     * Card payments go through Lannotix ("bidding_payment_credit_card" is "lannotix").
     */
    public static boolean isLannotixPayment() {
        AppSettingConfigModel settings = SharedPreferencesHelper.getInstance().parseAppSettingModel();
        return "lannotix".equalsIgnoreCase(settings.getBidding_payment_credit_card());
    }

    /**
     * Whether the signed-in user may act on classifieds (comment, like, follow, renew, chat): users
     * of the app's own country always, others only when "mzad_outside_country.classified" is 1.
     */
    public static boolean isCountryAllowed() {
        AppSettingConfigModel settings = SharedPreferencesHelper.getInstance().parseAppSettingModel();
        if (settings.getMzad_outside_country().getClassified() == 1) return true;
        String home = AppConstants.CountryCode.replaceAll("\\D", "");
        String user = UserHelper.getUserCountryCode();
        return user != null && !home.isEmpty() && user.replaceAll("\\D", "").equals(home);
    }

    /** See {@link #isCountryAllowed}. */
    public static boolean isRequestAllowed() {
        return isCountryAllowed();
    }

    /**
     * An ad's expiry ("yyyy-MM-dd HH:mm:ss", server time) has passed. An empty or unreadable date
     * is not expired.
     */
    public static boolean isExpired(String expiredAt) {
        if (TextUtils.isEmpty(expiredAt)) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Qatar"));
        try {
            Date date = format.parse(expiredAt);
            return date != null && date.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The login phone number and PIN as sent when "securityEnable" is on: AES with the app secret
     * kept in SecureStorage ("mrgstr"), Base64. Without that secret the value is sent as it is.
     */
    public static String encryptWithKey(Activity activity, String value, boolean urlSafe) {
        if (value == null) return null;
        try {
            SecureStorage.getInstance(activity);
            if (SecureStorage.prefs == null) return value;
            String stored = SecureStorage.prefs.getString("mrgstr", null);
            if (stored == null) return value;
            byte[] secret = SecureStorage.decrypt(stored).getBytes("UTF-8");
            byte[] key = new byte[16];
            System.arraycopy(secret, 0, key, 0, Math.min(secret.length, key.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, urlSafe ? Base64.NO_WRAP | Base64.URL_SAFE : Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Permissions
    // ---------------------------------------------------------------------------------------

    /**
     * True when the photos can be read (and, before Android 10, written); otherwise asks for them
     * with request code 50003 and returns false.
     */
    public static boolean checkStoragePermissions(Activity activity) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return checkOrRequest(activity, permissions, 50003);
    }

    /** See {@link #checkStoragePermissions}. */
    public static boolean checkStoragePermission(Activity activity) {
        return checkStoragePermissions(activity);
    }

    /**
     * True when the camera can be used (and, before Android 10, the photo stored); otherwise asks
     * with request code 50004 and returns false.
     */
    public static boolean checkCameraPermissions(Activity activity) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return checkOrRequest(activity, permissions, 50004);
    }

    private static boolean checkOrRequest(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * True when a permission request came back with every permission granted.
     */
    public static boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** See {@link #allPermissionsGranted}. */
    public static boolean allGranted(int[] grantResults) {
        return allPermissionsGranted(grantResults);
    }

    // ---------------------------------------------------------------------------------------
    // Text
    // ---------------------------------------------------------------------------------------

    /**
     * Arabic-Indic and Persian digits become 0-9 (numbers typed or formatted in Arabic).
     */
    public static String convertArabicDigits(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                out.append((char) ('0' + (c - '\u06F0')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static boolean isLatinLetterOrDigit(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || (c >= '\u00C0' && c <= '\u024F' && c != '\u00D7' && c != '\u00F7');
    }

    private static boolean isArabicLetterOrDigit(char c) {
        return (c >= '\u0600' && c <= '\u06FF')
                || (c >= '\u0750' && c <= '\u077F')
                || (c >= '\u08A0' && c <= '\u08FF')
                || (c >= '\uFB50' && c <= '\uFDFF')
                || (c >= '\uFE70' && c <= '\uFEFF')
                || (c >= '0' && c <= '9');
    }

    /**
     * The number of Latin letters and digits in the text.
     */
    public static int countLatinDigits(String text) {
        if (text == null) return 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isLatinLetterOrDigit(text.charAt(i))) count++;
        }
        return count;
    }

    /**
     * The number of Arabic-script characters (letters, Arabic digits and punctuation) and 0-9 digits
     * in the text.
     */
    public static int countArabicChars(String text) {
        if (text == null) return 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (isArabicLetterOrDigit(text.charAt(i))) count++;
        }
        return count;
    }

    private static int lettersLength(String text) {
        return text.replaceAll(ALLOWED_SYMBOLS, "").length();
    }

    /**
     * Only Latin letters and digits, besides punctuation, spaces and symbols.
     */
    public static boolean isLatinOnly(String text) {
        if (text == null) return false;
        return countLatinDigits(text) == lettersLength(text);
    }

    /**
     * Only Arabic letters and digits, besides punctuation, spaces and symbols.
     */
    public static boolean isArabicOnly(String text) {
        if (text == null) return false;
        return countArabicChars(text) == lettersLength(text);
    }

    /** The English name/description of a loaded ad passes the English-only check. */
    public static boolean isValidEnglish(String text) {
        return isLatinOnly(text);
    }

    /** The Arabic name/description of a loaded ad passes the Arabic-only check. */
    public static boolean isValidArabic(String text) {
        return isArabicOnly(text);
    }

    // ---------------------------------------------------------------------------------------
    // Ads
    // ---------------------------------------------------------------------------------------

    /**
     * The banner ad unit for the app's language from the ad settings.
     */
    public static String getBannerAdId() {
        return SharedPreferencesHelper.getInstance().getAppAdsId(AdConfigKey.AD_BANNER.key, "");
    }

    /**
     * Puts a banner of the given size into the container and loads it; the listener hears the
     * result.
     */
    public static void loadBannerAd(Activity activity, ViewGroup container, String adUnitId, AdSize adSize, AdListener listener) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        adView.setAdListener(listener);
        container.removeAllViews();
        container.addView(adView);
        container.post(new AdViewLoadRunnable(adView));
    }

    // ---------------------------------------------------------------------------------------
    // Intercom and Crashlytics
    // ---------------------------------------------------------------------------------------

    /**
     * Before the support chat opens: a signed-in user is registered with Intercom as
     * "mzad_" + id with name, phone, e-mail (when set) and the app language; a guest as an
     * unidentified user.
     */
    public static void updateIntercomUser() {
        Intercom intercom = Intercom.client();
        if (!UserHelper.isRegistered()) {
            if (!intercom.isUserLoggedIn()) intercom.registerUnidentifiedUser();
            return;
        }
        com.beldetro.pro.uikit.User user = UserHelper.getStoredUser();
        UserAttributes.Builder builder = new UserAttributes.Builder()
                .withName(user.getUserName())
                .withPhone(user.getUserCountryCode() + user.getUserNumber())
                .withLanguageOverride(LocaleHelper.getLanguage(App.appContext));
        if (!TextUtils.isEmpty(user.getEmail())) {
            builder.withEmail(user.getEmail());
        }
        UserAttributes attributes = builder.build();
        if (intercom.isUserLoggedIn()) {
            intercom.updateUser(attributes);
        } else {
            intercom.registerIdentifiedUser(Registration.create()
                    .withUserId("mzad_" + user.getUserId())
                    .withUserAttributes(attributes));
        }
    }

    /** See {@link #updateIntercomUser}. */
    public static void prepareIntercom() {
        updateIntercomUser();
    }

    /**
     * A key/value kept with crash reports (the ids of the screen being viewed).
     */
    public static void setCrashlyticsKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    /** See {@link #setCrashlyticsKey}. */
    public static void setCustomKey(String key, String value) {
        setCrashlyticsKey(key, value);
    }
}
