package com.ralvodex.models.purchaseBanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to a banner-plan purchase. status 0 means bought; data names the plan and the purchase,
 * which the success screen gets as the "BannerPurchaseData" extra.
 */
public class BannerPlanPurchase {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("planId")
        @Expose
        private int planId;

        @SerializedName("purchaseId")
        @Expose
        private int purchaseId;

        public int getPlanId() {
            return planId;
        }

        public int getPurchaseId() {
            return purchaseId;
        }
    }
}
