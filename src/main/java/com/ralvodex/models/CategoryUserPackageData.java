package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "data" of the user's packages page: the free ad limits per category ("free") and one page of
 * bought packages ("packages"). Both start empty.
 */
public class CategoryUserPackageData implements Serializable {
    @SerializedName("free")
    @Expose
    private ArrayList<CategoryUserPackageFreePlan> free = new ArrayList<>();

    @SerializedName("packages")
    @Expose
    private ArrayList<CategoryUserPackagePackages> packages = new ArrayList<>();

    public ArrayList<CategoryUserPackageFreePlan> getFree() {
        return free;
    }

    public ArrayList<CategoryUserPackagePackages> getPackages() {
        return packages;
    }
}
