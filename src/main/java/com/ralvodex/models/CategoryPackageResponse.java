package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The ad-limit packages on sale. status 0 means success; data starts empty.
 */
public class CategoryPackageResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private ArrayList<CategoryPackageModal> data = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public ArrayList<CategoryPackageModal> getData() {
        return data;
    }
}
