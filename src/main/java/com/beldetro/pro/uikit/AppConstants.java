package com.beldetro.pro.uikit;

import android.text.TextUtils;

import com.beldetro.pro.uikit.ui_settings.AppSettingConfigModel;

/**
 * App-wide constants. The contact values start as placeholders and are replaced from the stored
 * app settings by initConstants, which runs once the remote settings have been saved.
 */
public class AppConstants {

    /**
     * Dialling prefix put before user numbers; settings key "country_code".
     */
    public static String CountryCode = "+967";

    /**
     * The support e-mail address (used in mailto links and "contact us" messages); settings key
     * "support_email".
     */
    public static String email_us_number = "support@example.invalid";

    /**
     * WhatsApp number for package support; settings key "package_support_number".
     */
    public static String package_support_whatsapp = "000000000";

    public static String our_website_url = "https://www.example.invalid";

    /**
     * Number of times a failed banner ad load is retried before the banner is hidden.
     */
    public static final int AD_LOAD_RETRY_COUNTER = 3;

    /**
     * Takes the contact values from the stored app settings; an empty setting keeps the current
     * value.
     */
    public static void initConstants() {
        AppSettingConfigModel settings = SharedPreferencesHelper.getInstance().parseAppSettingModel();
        if (!TextUtils.isEmpty(settings.getCountry_code())) CountryCode = settings.getCountry_code();
        if (!TextUtils.isEmpty(settings.getSupport_email())) email_us_number = settings.getSupport_email();
        if (!TextUtils.isEmpty(settings.getPackage_support_number()))
            package_support_whatsapp = settings.getPackage_support_number();
    }

    /**
     * Intent extra names.
     */
    public static final class EXTRA_DATA {
        public static final String EXTRA_ABOUT_DEBIT_CARD = "EXTRA_ABOUT_DEBIT_CARD";
        public static final String EXTRA_FOR_BID = "EXTRA_FOR_BID";
        public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    }

    /**
     * The "reason" sent with a Lannotix SDK token request.
     */
    public enum LANNOTIX_REASON_FLAGS {
        FLAG_ADD_CARD(1),
        FLAG_WALLET_TOP_UP(2);

        private final int constantValue;

        LANNOTIX_REASON_FLAGS(int constantValue) {
            this.constantValue = constantValue;
        }

        public int getConstantValue() {
            return constantValue;
        }
    }
}
