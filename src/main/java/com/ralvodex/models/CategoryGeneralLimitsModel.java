/*
 * Gson model of the ad-allowance response: a status and a nested Data with four counters. Every
 * field is private with no setter, so the values are read only through the getters.
 */
package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's ad allowance: how many free and package ads are used out of how many.
 */
public class CategoryGeneralLimitsModel {
    /**
     * A primitive int, so a missing "status" key reads as 0.
     */
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    /**
     * Null when the response has no "data".
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * All four counters are primitive ints, so a key missing from "data" reads as 0, not null.
         */
        @SerializedName("usedFreeAdsCount")
        @Expose
        private int usedFreeAdsCount;

        @SerializedName("allFreeAdsCount")
        @Expose
        private int allFreeAdsCount;

        @SerializedName("usedPackageAdsCount")
        @Expose
        private int usedPackageAdsCount;

        @SerializedName("allPackageAdsCount")
        @Expose
        private int allPackageAdsCount;

        public int getUsedFreeAdsCount() {
            return usedFreeAdsCount;
        }

        public int getAllFreeAdsCount() {
            return allFreeAdsCount;
        }

        public int getUsedPackageAdsCount() {
            return usedPackageAdsCount;
        }

        public int getAllPackageAdsCount() {
            return allPackageAdsCount;
        }
    }
}
