package com.beldetro.pro.uikit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beldetro.pro.uikit.ui_settings.AppSettingConfigModel;
import com.beldetro.pro.uikit.ui_settings.enums.MzadSubCatPageTextModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvodex.mzadyemen.App;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's key-value store: one singleton over the "com.jalnerio.www" preferences file (the file
 * the splash chain also uses for its own flags), reached through App.appContext. The file is looked
 * up on every call, so a new application context is picked up at once.
 * <p>
 * Besides plain values it reads the remote settings the home screen stores: the app settings JSON
 * ("app_settings_config", written by AppSettingsSaver), the ad settings ("appAdsSettings") and the
 * text settings ("mzad_text_settings").
 */
public class SharedPreferencesHelper {

    private static final String PREFS_NAME = "com.jalnerio.www";

    private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

    private final Gson gson = new Gson();

    private SharedPreferencesHelper() {
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return App.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /**
     * Same as setBoolean; used for one-off status flags.
     */
    public void setStatus(String key, boolean status) {
        setBoolean(key, status);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    /**
     * The list is stored as a JSON array string.
     */
    public void setStringArrayList(String key, ArrayList<String> list) {
        setString(key, gson.toJson(list));
    }

    /**
     * Null when nothing (or nothing readable) is stored under the key.
     */
    public ArrayList<String> getStringArrayList(String key) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the tips as JSON under the key; null removes them.
     */
    public void saveAccountTipsModel(AccountTips model, String key) {
        if (model == null) {
            prefs().edit().remove(key).apply();
        } else {
            setString(key, gson.toJson(model));
        }
    }

    /**
     * Clears the stored user, as UserHelper.logoutUser does.
     */
    public void logoutUser() {
        UserHelper.logoutUser();
    }

    /**
     * The stored app settings. Missing or unreadable settings give the model's defaults, and so do
     * keys absent from the JSON.
     */
    public AppSettingConfigModel parseAppSettingModel() {
        String json = getString("app_settings_config", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                AppSettingConfigModel model = gson.fromJson(json, AppSettingConfigModel.class);
                if (model != null) return model;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new AppSettingConfigModel();
    }

    /**
     * A text from the app settings. The key is looked up as given, then with the current
     * language's suffix ("_ar" for Arabic, "_en" otherwise), as the settings hold both
     * ("home_page_bidding_title_en" / "home_page_bidding_title_ar"). An empty or missing value
     * gives defaultValue.
     */
    public String getStringFromSettingPage(String key, String defaultValue) {
        String json = getString("app_settings_config", "");
        if (TextUtils.isEmpty(json) || key == null) return defaultValue;
        try {
            JSONObject settings = new JSONObject(json);
            String value = settings.optString(key, "");
            if (TextUtils.isEmpty(value)) {
                String suffix = "ar".equals(LocaleHelper.getLanguage(App.appContext)) ? "_ar" : "_en";
                value = settings.optString(key + suffix, "");
            }
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The per-category page texts from the stored text settings; an empty list when none are
     * stored or they cannot be read.
     */
    public ArrayList<MzadSubCatPageTextModel.MzadSubcategoryPageText> getStringFromMzadTextSettings() {
        String json = getString("mzad_text_settings", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                MzadSubCatPageTextModel model = gson.fromJson(json, MzadSubCatPageTextModel.class);
                if (model != null && model.getMzadSubcategoryPageText() != null) {
                    return model.getMzadSubcategoryPageText();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * A value from the stored ad settings, such as the banner unit id or its "1"/"0" enabled flag;
     * defaultValue when the settings or the key are missing.
     */
    public String getAppAdsId(String key, String defaultValue) {
        String json = getString("appAdsSettings", "");
        if (TextUtils.isEmpty(json)) return defaultValue;
        try {
            JSONObject ads = new JSONObject(json);
            return ads.has(key) ? ads.optString(key, defaultValue) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
