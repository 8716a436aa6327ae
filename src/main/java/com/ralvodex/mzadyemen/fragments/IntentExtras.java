package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.os.Parcelable;
import android.os.Bundle;

import com.ralvodex.binding.model.BidDetail;
import com.ralvodex.models.Product;

import java.io.Serializable;

/**
 * Typed extra readers. Each passes the expected class so the platform checks the stored type.
 * These class-taking overloads need API 33 or later.
 */
public abstract class IntentExtras {
    public static Serializable getBidDetail(Intent intent) {
        return intent.getSerializableExtra("bidDetails", BidDetail.class);
    }

    /**
     * Only the raw ArrayList type is checked here. Element types are not checked.
     */
    public static Serializable getSerializableListExtra(Intent intent, String key) {
            return intent.getSerializableExtra(key, java.util.ArrayList.class);
    }

    public static Serializable getSerializableList(Bundle bundle, String key) {
            return bundle.getSerializable(key, java.util.ArrayList.class);
    }

    /** The chosen ad as the value of a choose-ad result. */
    public static Parcelable backendResultProduct(Product product) {
        return product;
    }

    /** Puts the chosen ad into a choose-ad result, under the key getBannerSelectedAd reads. */
    public static Intent backendResult(Intent intent, Parcelable selectedAd) {
        return intent.putExtra("banner_selected_ad", selectedAd);
    }

    public static Object getBannerSelectedAd(Intent intent) {
            return intent.getParcelableExtra("banner_selected_ad", Product.class);
    }

    public static Object[] getIntercomStackIntents(Intent intent) {
        // Typed Parcelable array — getParcelableArrayExtra returns the concrete array type.
        return intent.getParcelableArrayExtra("io.intercom.android.sdk.INTERCOM_KEY_CUSTOM_STACK_INTENTS", Intent.class);
    }
}
