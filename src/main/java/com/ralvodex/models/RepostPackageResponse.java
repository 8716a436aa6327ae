package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The repost packages on sale. status 0 means success; data starts empty.
 */
public class RepostPackageResponse {
    @SerializedName("status")
    @Expose
    private Integer status;

    @SerializedName("data")
    @Expose
    private ArrayList<RepostPackageModal> data = new ArrayList<>();

    public Integer getStatus() {
        return status;
    }

    public ArrayList<RepostPackageModal> getData() {
        return data;
    }
}
