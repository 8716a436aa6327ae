package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A repost package: reposts for "days" days, the repost "period" in days, at "price". Sent between
 * the list and the summary screen as Gson JSON; buying it posts its packageId. Equality is
 * identity, which the list's selection relies on.
 */
public class RepostPackageModal {
    @SerializedName("packageId")
    @Expose
    private Integer packageId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("days")
    @Expose
    private Integer days;

    @SerializedName("period")
    @Expose
    private Integer period;

    @SerializedName("price")
    @Expose
    private String price;

    public Integer getPackageId() {
        return packageId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDays() {
        return days;
    }

    public Integer getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }
}
