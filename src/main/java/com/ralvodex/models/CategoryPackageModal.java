package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ad-limit package of a category: "count" more ads in "categoryName" for "days" days, at
 * "price". Sent between the list and the summary screen as Gson JSON. Equality is identity, which
 * the list's selection relies on.
 */
public class CategoryPackageModal {
    @SerializedName("packageId")
    @Expose
    private Integer packageId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("days")
    @Expose
    private Integer days;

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

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }
}
