package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The promoted-ad (featured) plans of a category, as listed for purchase.
 */
public class CategoryPlanModel {
    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ArrayList<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One plan. packageCost is the price of one unit, which the purchase screen multiplies by the
     * chosen quantity; activePeriod is the plan's period in days. The list rows come from
     * plansData. isChecked is the screen's selection, not a JSON key.
     */
    public static class Data implements Serializable {
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("position")
        @Expose
        private int position;

        @SerializedName("planType")
        @Expose
        private String planType;

        @SerializedName("packageCost")
        @Expose
        private double packageCost;

        @SerializedName("activePeriod")
        @Expose
        private int activePeriod;

        @SerializedName("plansData")
        @Expose
        private PlansData plansData;

        private boolean isChecked;

        public int getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }

        public String getPlanType() {
            return planType;
        }

        public double getPackageCost() {
            return packageCost;
        }

        public int getActivePeriod() {
            return activePeriod;
        }

        public PlansData getPlansData() {
            return plansData;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    /**
     * The featured part of a plan: its cost for the whole activePeriod, in months as the list
     * shows it (the row price is featuredPlansCost / activePeriod).
     */
    public static class PlansData implements Serializable {
        @SerializedName("featuredPlansCost")
        @Expose
        private double featuredPlansCost;

        @SerializedName("activePeriod")
        @Expose
        private int activePeriod;

        public double getFeaturedPlansCost() {
            return featuredPlansCost;
        }

        public int getActivePeriod() {
            return activePeriod;
        }
    }
}
