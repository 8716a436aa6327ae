package com.beldetro.pro.uikit.ui_settings;

/**
 * The chat account the UI kit works with, set once the chat SDK is initialized.
 */
public final class UIKitSettings {
    private static String appId;
    private static String authKey;

    private UIKitSettings() {
    }

    public static void setAppID(String appId) {
        UIKitSettings.appId = appId;
    }

    public static void setAuthKey(String authKey) {
        UIKitSettings.authKey = authKey;
    }

    public static String getAppID() {
        return appId;
    }

    public static String getAuthKey() {
        return authKey;
    }
}
