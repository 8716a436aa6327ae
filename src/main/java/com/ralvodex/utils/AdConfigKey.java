/*
 * Lists ad configuration keys, each holding its lookup string in key. Placement keys pick an
 * English or Arabic variant by testing whether the default locale language is "en". That test runs
 * once, when the enum is first initialized, so a later locale change does not switch keys. Any
 * language other than English, not only Arabic, gets the "_ar" key.
 */
package com.ralvodex.utils;

import java.util.Locale;
import java.util.Objects;

public enum AdConfigKey {
    ADS_SOURCE("ad_source"),
    AD_BANNER(Objects.equals(Locale.getDefault().getLanguage(), "en") ? "ad_banner_en" : "ad_banner_ar"),
    AD_BANNER_ENABLED("ad_banner_enabled"),
    AD_BANNER_MPU(Objects.equals(Locale.getDefault().getLanguage(), "en") ? "ad_banner_mpu_en" : "ad_banner_mpu_ar"),
    AD_BANNER_MPU_ENABLED("ad_banner_mpu_enabled"),
    AD_NATIVE(Objects.equals(Locale.getDefault().getLanguage(), "en") ? "ad_native_en" : "ad_native_ar"),
    AD_NATIVE_ENABLED("ad_native_enabled"),
    AD_FULL(Objects.equals(Locale.getDefault().getLanguage(), "en") ? "ad_full_en" : "ad_full_ar"),
    AD_FULL_ENABLED("ad_full_enabled"),
    AD_CURRENT_CLICK_COUNT("current_click_count"),
    AD_FULL_FEQ_COUNT("ad_full_frq_count");

    public final String key;

    AdConfigKey(String key) {
        this.key = key;
    }

}
