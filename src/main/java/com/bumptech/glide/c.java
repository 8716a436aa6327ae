package com.bumptech.glide;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.SharedPreferencesHelper;
import com.ralvodex.models.Currency;
import com.ralvodex.models.CurrencyData;
import com.ralvodex.mzadyemen.App;

import com.google.gson.Gson;

/**
 * The app's currency-name lookup, which R8 moved into a class it named "c" in Glide's package.
 * Price labels call it with a product's currencyId.
 */
public final class c {
    private c() {
    }

    /**
     * The name of the currency with this id from the stored "CurrencyJson" list, in Arabic when
     * the app language is "ar" and in English otherwise. An unknown id, or a missing or malformed
     * list, gives "".
     */
    public static String c(int currencyId) {
        try {
            String json = SharedPreferencesHelper.getInstance().getString("CurrencyJson", "");
            CurrencyData data = new Gson().fromJson(json, CurrencyData.class);
            if (data == null) {
                return "";
            }
            boolean isArabic = "ar".equalsIgnoreCase(LocaleHelper.getLanguage(App.appContext));
            for (Currency currency : data.getData()) {
                if (currency.getId() == currencyId) {
                    return isArabic ? currency.getNameAr() : currency.getNameEn();
                }
            }
        } catch (Exception e) {
            // falls through to the empty name
        }
        return "";
    }

    /**
     * The bytes as lowercase hex, two digits each ("" for null), as the app's hashing and
     * encryption helpers print digests, IVs and cipher text.
     */
    public static String b(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte value : data) {
            String hex = Integer.toHexString(value & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
