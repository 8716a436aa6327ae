package com.ralvodex.binding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's bidding credit. status and message come from ResponseMain; data is null when the
 * response has none.
 */
public class CreditDetailResponse extends ResponseMain {

    @Expose
    @SerializedName("data")
    private CreditDetailDataResponse data;

    public CreditDetailDataResponse getData() {
        return data;
    }

    /**
     * Available and blocked (held for running bids) credit, and the share of a bid that is held,
     * in percent. Passed to the wallet screens as the "creditInfo" extra.
     */
    public static class CreditDetailDataResponse implements Serializable {
        @Expose
        @SerializedName("availableCredit")
        private Double availableCredit;

        @Expose
        @SerializedName("blockedCredit")
        private Double blockedCredit;

        @Expose
        @SerializedName("holdAmountPercent")
        private Double holdAmountPercent;

        public Double getAvailableCredit() {
            return availableCredit;
        }

        public Double getBlockedCredit() {
            return blockedCredit;
        }

        public Double getHoldAmountPercent() {
            return holdAmountPercent;
        }
    }
}
