/*
 * Groups a list of company categories with a list of featured ads. Both lists start empty, so the
 * getters return an empty list rather than null until a setter replaces them.
 */
package com.ralvodex.models;

import java.util.ArrayList;

public class CompanyCategories {

    private ArrayList<CompanyCategory> categories = new ArrayList<>();
    private ArrayList<FeatureAd> featureAds = new ArrayList<>();

    /**
     * Returns the stored list itself, so changes made through it appear in this object.
     */
    public ArrayList<CompanyCategory> getCompanyCategory() {
        return categories;
    }

    public ArrayList<FeatureAd> getFeatureAds() {
        return featureAds;
    }

    public void setCompanyCategory(ArrayList<CompanyCategory> categories) {
        this.categories = categories;
    }

    public void setFeatureAds(ArrayList<FeatureAd> featureAds) {
        this.featureAds = featureAds;
    }
}
