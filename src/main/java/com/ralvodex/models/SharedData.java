/*
 * Holds static helpers and shared static state used across the app: screen-size and orientation
 * math for grid columns, tile and banner heights, image-loader options, device identity values,
 * and request decoration that adds up to eight device and user fields to name-value lists,
 * multipart bodies or JSON. The layout helpers read DisplayMetrics or the default Display at call
 * time, so their results follow the current rotation. The two Typeface fields are loaded while the
 * class initializes, so App.appContext must be set before any member here is first touched. The
 * image options live in one static field that getOption and getOptionNoCache both write.
 */
package com.ralvodex.models;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.image.ImageLoadOptions;

import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tracking.TrackingManager;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.NameValuePair;

public class SharedData {
  public static final int COLUMN_COUNT_FOR_MEDIUM = 3;
  public static final int COLUMN_COUNT_FOR_TABLET = 4;
  public static final int COLUMN_COUNT_FOR_SMALL = 2;
  public static final String ALL_CATEGORIES = "AllYemenCategories";
  public static final String ALL_CATEGORIES_AR = "AllYemenArCategories";
  public static final String ATTR_PLAN_CATEGORIES = "YemenPlanCategories";
  public static final String CURRENCY_JSON = "CurrencyJson";
  public static final String ALL_CATEGORIES_FETCH_EN = "AllCategoryFetchEN";
  public static final String ALL_CATEGORIES_FETCH_AR = "AllCategoryFetchAR";
  public static String catLastUpdatedTime;
  /**
   * Built from asset fonts during class initialization; isArabic switches a TextView between this
   * face and the Arabic one.
   */
  public static final Typeface myTypeface_en = Typeface.createFromAsset(App.appContext.getAssets(),
          "fonts/Muli-Regular.ttf");
  public static final Typeface myTypeface_ar = Typeface.createFromAsset(App.appContext.getAssets(),
          "fonts/fsAlbertArabicRegular.ttf");
  public static int currentlastUpdateTimeForCities = -1;
  public static int currentlastUpdateTimeForMotorList = -1;
  public static int currentlastUpdateTimeForSortBy = -1;
  /**
   * -1 means no server time has been received yet, and isGetCountryCodeFromServer fetches in that
   * case.
   */
  public static int currentlastUpdateTimeForCountryCodee = -1;
  public static int currentlastUpdateTimeForFullBanner = 0;
  public static int number_columns = 2;
/**
 * getOption overwrites this on every call, while getOptionNoCache builds it only when it is still
 * null and otherwise returns it unchanged.
 */
private static DisplayImageOptions  options ;

  /**
   * True for devices whose is_tablet resource is set and also for any device in landscape, so a
   * rotated phone counts as a tablet here.
   */
  public static boolean checkForTablet(Context context) {
    return context.getResources().getBoolean(R.bool.is_tablet) || isLandScape(context);
  }

  public static Boolean isPortrait() {
    return App.appContext.getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * Decides whether the country-code list must be fetched again. A current time of -1 returns true
   * at once. A current time that differs from the stored one is saved first and then returns true,
   * so the next call with the same time falls through. With equal times it still returns true when
   * the stored COUNTRY_DATA string is empty, and returns false otherwise.
   */
  public static boolean isGetCountryCodeFromServer() {
    int lastUpdateTimeForCountryCode = UserHelper.getLastUpdateTimeForCategoryCode();
    if (currentlastUpdateTimeForCountryCodee == -1) {
      return true;
    } else {
      if (currentlastUpdateTimeForCountryCodee != lastUpdateTimeForCountryCode) {
        UserHelper.saveLastUpdateTimeForCategoryCode(currentlastUpdateTimeForCountryCodee);
        return true;
      } else {
        if (SharedPreferencesHelper.getInstance()
                .getString("COUNTRY_DATA", "")
                .isEmpty()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Rebuilds the options on every call and stores them in the shared field. They use the icon from
   * AppUtility.getNightIconResource while loading and on failure, turn on disk and memory caching,
   * and decode as RGB_565, which takes 2 bytes a pixel instead of 4 for ARGB_8888.
   */
  public static DisplayImageOptions getOption() {
      ImageLoadOptions options = new ImageLoadOptions();
      options.loadingImageRes = AppUtility.getNightIconResource();
      options.fallbackImageRes = AppUtility.getNightIconResource();
      options.cacheOnDisk = true;
      options.recycleEnabled = true;
      options.cacheInMemory = true;
      Bitmap.Config config = Bitmap.Config.RGB_565;
      if (config == null) {
        throw new IllegalArgumentException("bitmapConfig can't be null");
      }
      options.BitmapOptions.inPreferredConfig = config;
      options.maxRetries = 5;
      SharedData.options = new DisplayImageOptions.Builder().showImageOnLoading(options.loadingImageRes)
          .showImageOnFail(options.fallbackImageRes).cacheOnDisk(options.cacheOnDisk)
          .cacheInMemory(options.cacheInMemory).decodingOptions(options.BitmapOptions).build();
    return SharedData.options;
  }
  /**
   * Builds options without disk caching and with the no_image drawable on failure, but only while
   * the shared field is null; after getOption has run once, this returns the disk-caching options
   * stored there instead.
   */
  public static DisplayImageOptions getOptionNoCache() {
    if(options==null){
      ImageLoadOptions options = new ImageLoadOptions();
      options.loadingImageRes = AppUtility.getNightIconResource();
      options.fallbackImageRes = R.drawable.no_image;
      options.cacheOnDisk = false;
      options.recycleEnabled = true;
      options.cacheInMemory = true;
      Bitmap.Config config = Bitmap.Config.RGB_565;
      if (config == null) {
        throw new IllegalArgumentException("bitmapConfig can't be null");
      }
      options.BitmapOptions.inPreferredConfig = config;
      options.maxRetries = 5;
      SharedData.options = new DisplayImageOptions.Builder().showImageOnLoading(options.loadingImageRes)
          .showImageOnFail(options.fallbackImageRes).cacheOnDisk(options.cacheOnDisk)
          .cacheInMemory(options.cacheInMemory).decodingOptions(options.BitmapOptions).build();
    }
    return SharedData.options;
  }
  public static boolean isLandScape(Context context) {
    return context.getResources()
            .getConfiguration()
            .orientation
            == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Returns Settings.Secure.ANDROID_ID; getMacAddress falls back to this value.
   */
  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Returns "ar" when androidx.navigation.a.y("ar") is true and "en" in every other case.
   */
  public static String addHeader() {
    String languageCode = "en";
    if (androidx.navigation.a.y("ar")) {
      languageCode = "ar";
    }
    return languageCode;
  }

  /**
   * Span count of the sub-category grid. Sub-category tiles span 2 (4 on a tablet) and company
   * rows 3 (5 on a tablet), so 6 gives 3 tiles or 2 companies a row, and 20 gives 5 or 4.
   */
  public static int getSubCategoryGridCount(Context context) {
    return checkForTablet(context) ? 20 : 6;
  }

  /**
   * Divides the screen width by one more column than the category grid, then by 3, using integer
   * division: a 1080px portrait phone gives 1080 / 3 / 3 = 120.
   */
  public static int getSubCategoryGridItemHeight(Context context) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(displaymetrics);
    int width = displaymetrics.widthPixels;

    int col = getCategoryGridColumnCount1(context) + 1;
    return width / col / 3;
  }

  /**
   * Same as the sub-category height but with the plain column count: 1080 / 2 / 3 = 180 on a
   * portrait phone.
   */
  public static int getCategoryGridItemHeight(Context context) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(displaymetrics);
    int width = displaymetrics.widthPixels;

    int col = getCategoryGridColumnCount1(context);
    return width / col / 3;
  }

  /**
   * Width of one category column, for example 1080 / 2 = 540 on a portrait phone and 2400 / 4 =
   * 600 on a tablet.
   */
  public static int getHeight(Context context) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(displaymetrics);
    int width = displaymetrics.widthPixels;
    int col = getCategoryGridColumnCount(context);
    return width / col;
  }

  /**
   * With density 3.0, 90px gives 30dp; pxFromDp reverses it, turning 30dp back into 90px.
   */
  public static float dpFromPx(final float px) {
    return px / App.appContext.getResources().getDisplayMetrics().density;
  }

  public static float pxFromDp(final float dp) {
    return dp * App.appContext.getResources().getDisplayMetrics().density;
  }

  /**
   * Returns the shorter screen side in dp, so the value does not change on rotation: 1080x2340 at
   * density 3.0 gives min(360, 780) = 360. TrackingManager.update runs on each call before the
   * return.
   */
  public static float getScreenResolutionWidth(Context context) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(displaymetrics);

    int width = displaymetrics.widthPixels;
    int height = displaymetrics.heightPixels;
    float density = displaymetrics.density;
    float dwidth = width / density;
    float dheight = height / density;
    Math.min(dwidth, dheight);
    TrackingManager.update();
    return Math.min(dwidth, dheight);
  }

  /**
   * Shows nothing for a null or empty message.
   */
  public static void showToastMessageError(final Context context, final String message) {
    if (!TextUtils.isEmpty(message)) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Formats 6.1 + 20.1 with one optional decimal, giving "26.2"; rounding to one place hides the
   * float error in the sum.
   */
  public static String getVersionName() {
    float re = Float.parseFloat(
            "6.1");
    DecimalFormatSymbols otherSymbols =
            new DecimalFormatSymbols(Locale.ENGLISH);// to prevents Arabic number
    DecimalFormat decimalFormat = new DecimalFormat("#.#", otherSymbols);
    return decimalFormat.format(re + 20.1f);
  }

  /**
   * Half the screen width on a device with the tablet resource set, and half the height otherwise:
   * a 1080x2340 phone gets 1170.
   */
  public static int getImageViewerImageHeight(Activity activity) {
    DisplayMetrics displaymetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(displaymetrics);

    int width = displaymetrics.widthPixels;
    int height = displaymetrics.heightPixels;

    if (activity.getResources().getBoolean(R.bool.is_tablet)) {
      return (int) Math.floor(width * 0.50);
    } else {
      return (int) Math.floor(height * 0.50);
    }
  }

  /**
   * Gives 4 columns on tablets or in landscape and 2 on a portrait phone.
   * getCategoryGridColumnCount1 returns the same values, and getBannerDynamicHeight picks its
   * banner ratio from this result.
   */
  public static int getCategoryGridColumnCount(Context context) {
    int width = (int) getScreenResolutionWidth(context);
    int col;
    if (context.getResources().getBoolean(R.bool.is_tablet)) {
      col = 4;
    } else {
      if (isLandScape(context)) {
        col = 4;
      } else {
        col = 2;
      }
    }
    return col;
  }

  /**
   * Upper-cases only the first character and leaves the rest, so "abc" becomes "Abc"; null or
   * empty input gives an empty string.
   */
  private static String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }

  public static int getCategoryGridColumnCount1(Context context) {
    int width = (int) getScreenResolutionWidth(context);
    int col;
    if (context.getResources().getBoolean(R.bool.is_tablet)) {
      col = 4;
    } else {
      if (isLandScape(context)) {
        col = 4;
      } else {
        col = 2;
      }
    }
    return col;
  }

  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    return (int) Math.floor(wm.getDefaultDisplay().getWidth());
  }

  /**
   * Height for a banner at a fixed aspect: width * 144 / 1200 on tablets or in landscape, and
   * width * 192 / 824 otherwise. A 1080px phone gets floor(251.65) = 251.
   */
  public static int getSupportBannerDynamicHeight(Context context) {
    int sw = getScreenWidth(context);
    int ratioHeight;
    if (checkForTablet(context)) {
      ratioHeight = (int) Math.floor((sw * 144f) / 1200f);
    } else {
      ratioHeight = (int) Math.floor((sw * 192f) / 824);
    }
    return ratioHeight;
  }

  /**
   * Uses the column count to choose the aspect. More than 2 columns means 216/1800, so a 2400px
   * tablet gets 288. Two columns means 510/1280, so a 1080px phone gets floor(430.3) = 430.
   */
  public static int getBannerDynamicHeight(Context context) {
    int sw = getScreenWidth(context);
    int ratioHeight;
    int col = getCategoryGridColumnCount(context);
    if (col > 2) {
      ratioHeight = (int) Math.floor((sw * 216f) / 1800f);
    } else {
      ratioHeight = (int) Math.floor((sw * 510f) / 1280f);
    }
    return ratioHeight;
  }

  public static String getIpAddress(Context context) {
    final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    final int ip = wifiInfo.getIpAddress();
    String ipString =
            String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8 & 0xff), (ip >> 16 & 0xff),
                    (ip >> 24 & 0xff), Locale.ENGLISH);
    ipString = AppUtility.convertArabicDigits(ipString);
    return ipString;
  }

  /**
   * Avoids repeating the maker when the model already starts with it: maker "abc" with model "abc
   * X1" gives "Abc X1", while maker "abc" with model "Q5" gives "Abc Q5".
   */
  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  /**
   * Takes 18% of the display height in portrait and of the width otherwise, for example floor(2340
   * * 0.18) = 421.
   */
  public static int getCompanyFetureHeight(Context context) {
    Display display = ((WindowManager) App.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    int columns = App.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
            (int) Math.floor(display.getHeight() * 0.18) :
            (int) Math.floor(display.getWidth() * 0.18);
    return columns;
  }

  /**
   * Starts from the Wi-Fi info address, passes it through AppUtility.convertArabicDigits, and
   * returns getDeviceId when the result is null or empty. Exceptions raised while walking the
   * network interfaces are caught and ignored, so that loop never makes this method throw.
   */
  public static String getMacAddress(Context context) {
    final WifiManager wifiManager =
            (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    String macAddress = wifiInfo.getMacAddress();
    try {
      List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
      for (NetworkInterface nif : all) {
        if (!nif.getName().equalsIgnoreCase("wlan0")) {
          continue;
        }

        byte[] macBytes = nif.getHardwareAddress();

        StringBuilder res1 = new StringBuilder();
        for (byte b : macBytes) {
          res1.append(Integer.toHexString(b & 0xFF) + ":");
        }

        if (res1.length() > 0) {
          res1.deleteCharAt(res1.length() - 1);
        }
      }
    } catch (Exception ex) {
    }
    macAddress = AppUtility.convertArabicDigits(macAddress);
    if (TextUtils.isEmpty(macAddress)) {
      macAddress = getDeviceId(context);
    }
    return macAddress;
  }

  /**
   * Divides the screen width by the product image width and rounds down: 1080 / 450 = 2 at density
   * 3.0 on a normal screen. An undefined screen size makes the width 0, and the double division
   * then yields infinity, which the int cast turns into Integer.MAX_VALUE.
   */
  public static int getNumberOfProductsImagePerRow(Context context) {
    return (int) Math.floor(
            (double) ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getWidth()
                    / (getProductImageWidth(context)));
  }

  /**
   * Uses 100dp for small screens and 150dp for normal, large and extra-large ones, converted to
   * pixels; any other screen size class leaves the width at 0.
   */
  public static int getProductImageWidth(Context context) {
    float width = 0;
    int scrnSize = context.getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK;

    switch (scrnSize) {
      case Configuration.SCREENLAYOUT_SIZE_LARGE:
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                context.getResources().getDisplayMetrics());
        break;
      case Configuration.SCREENLAYOUT_SIZE_NORMAL:
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                context.getResources().getDisplayMetrics());
        break;
      case Configuration.SCREENLAYOUT_SIZE_SMALL:
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                context.getResources().getDisplayMetrics());
        break;
      case Configuration.SCREENLAYOUT_SIZE_XLARGE:
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                context.getResources().getDisplayMetrics());
        break;
      default:
    }
    return (int) width;
  }

  /**
   * Decodes twice: first with inJustDecodeBounds to read only the size, then for real with a
   * sample size so a large photo loads shrunk. A 4000x3000 photo with a 300px target gives min(13,
   * 10) = 10.
   */
  public static Bitmap getResizeCameraCapturedPic(Context context, String photoPath) {
    int maxSize = getProductImageWidth(context);
    BitmapFactory.Options bmOptions = new BitmapFactory.Options();

    // get dimensions of bitmap
    bmOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(photoPath, bmOptions);
    int photoWidth = bmOptions.outWidth;
    int photoHeight = bmOptions.outHeight;
    int sampleSize = 1;
    // A target width of 0 keeps the sample size at 1 and avoids dividing by zero.
    if (maxSize > 0 || maxSize > 0) {
      sampleSize = Math.min(photoWidth / maxSize, photoHeight / maxSize);
    }

    // decode bitmap with inSampleSize set
    bmOptions.inJustDecodeBounds = false;
    bmOptions.inSampleSize = sampleSize;
    bmOptions.inPurgeable = true;

    return BitmapFactory.decodeFile(photoPath, bmOptions);
  }

  /**
   * Appends the device and user fields in a fixed order to the same list and returns it. If any
   * lookup throws, the fields not yet added are skipped silently and the partly filled list is
   * still returned.
   */
  public static List<NameValuePair> addAdditionalParams(List<NameValuePair> paramInfoList,
          Context context) {
    try {
      paramInfoList.add(new BasicNameValuePair("userIpAddress", SharedData.getIpAddress(context)));
      paramInfoList.add(new BasicNameValuePair("userDeviceModel", SharedData.getDeviceName()));
      paramInfoList.add(
              new BasicNameValuePair("userCountryCode", UserHelper.getStoredUser().getUserCountryCode()));
      paramInfoList.add(
              new BasicNameValuePair("userDeviceLanguage", LocaleHelper.getLanguage(context)));
      paramInfoList.add(
              new BasicNameValuePair("SetAdvertiseLanguage", UserHelper.getStoredUser().getAppLanguge()));
      paramInfoList.add(new BasicNameValuePair("userDeviceType", "Android"));
      paramInfoList.add(new BasicNameValuePair("versionNumber", SharedData.getVersionName()));
      paramInfoList.add(new BasicNameValuePair("userMacAddress", SharedData.getMacAddress(context)));
    } catch (Exception e) {
    }
    return paramInfoList;
  }

  /**
   * Adds the same fields as the list overload straight into the builder; a throw leaves the
   * builder holding only the parts added before it.
   */
  public static void addAdditionalParams(Context context, MultipartBody.Builder builder) {

    try {
      builder.addFormDataPart("userIpAddress", SharedData.getIpAddress(context));
      builder.addFormDataPart("userDeviceModel", SharedData.getDeviceName());
      builder.addFormDataPart("userCountryCode", UserHelper.getStoredUser().getUserCountryCode());
      builder.addFormDataPart("userDeviceLanguage", LocaleHelper.getLanguage(context));
      builder.addFormDataPart("SetAdvertiseLanguage", UserHelper.getStoredUser().getAppLanguge());
      builder.addFormDataPart("userDeviceType", "Android");
      builder.addFormDataPart("versionNumber", SharedData.getVersionName());
      builder.addFormDataPart("userMacAddress", SharedData.getMacAddress(context));
    } catch (Exception ignored) {
    }
  }

  /**
   * Unlike the other overloads, this one leaves out userCountryCode when the stored value is
   * empty. All other fields match, and a throw likewise stops at the failing field.
   */
  public static JSONObject addAdditionalParams(JSONObject params, Context context) {

    try {
      params.put("userIpAddress", SharedData.getIpAddress(context));
      params.put("userDeviceModel", SharedData.getDeviceName());
      if (!TextUtils.isEmpty(UserHelper.getStoredUser().getUserCountryCode())) {
        params.put("userCountryCode", UserHelper.getStoredUser().getUserCountryCode());
      }
      params.put("userDeviceLanguage", LocaleHelper.getLanguage(context));
      params.put("SetAdvertiseLanguage", UserHelper.getStoredUser().getAppLanguge());
      params.put("userDeviceType", "Android");
      params.put("versionNumber", SharedData.getVersionName());
      params.put("userMacAddress", SharedData.getMacAddress(context));
    } catch (Exception e) {
    }
    return params;
  }

  /**
   * Removes spaces from the given text, then scans it code point by code point. The first code
   * point in U+0600 to U+06FF sets the Arabic face and returns true; otherwise the English face is
   * set and false is returned. Null or empty text returns false and leaves the typeface unchanged.
   * Stepping by Character.charCount keeps surrogate pairs together.
   */
  public static boolean isArabic(String languageCode, TextView textView) {
    if (TextUtils.isEmpty(languageCode)) {
      return false;
    }
    String newString = languageCode.trim().replaceAll(" ", "");
    for (int i = 0; i < newString.length(); ) {
      final int codePoint = newString.codePointAt(i);
      if (codePoint >= 0x600 && codePoint <= 0x6FF) {
        Character.charCount(codePoint);
        textView.setTypeface(myTypeface_ar);
        return true;
      }
      i += Character.charCount(codePoint);
    }
    textView.setTypeface(myTypeface_en);
    return false;
  }

  public static class ViewHolder {
    public ImageView imgView;
  }

  public static class Config {
    public static final boolean DEVELOPER_MODE = false;
  }
}
