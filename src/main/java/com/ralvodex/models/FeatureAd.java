/*
 * Holds a featured company entry made of an image, a profile number, a URL and a user id. url
 * starts as an empty string, so getUrl returns "" instead of null until a setter runs. userId
 * starts at 0.
 */
package com.ralvodex.models;

public class FeatureAd {

    private String companyFeaturedImage;
    private String companyProfileNumber;
    private String url = "";
    private long userId;

    public String getCompanyFeaturedImage() {
        return companyFeaturedImage;
    }

    public String getCompanyProfileNumber() {
        return companyProfileNumber;
    }

    public String getUrl() {
        return url;
    }

    public long getUserId() {
        return userId;
    }

    public void setCompanyFeaturedImage(String companyFeaturedImage) {
        this.companyFeaturedImage = companyFeaturedImage;
    }

    public void setCompanyProfileNumber(String companyProfileNumber) {
        this.companyProfileNumber = companyProfileNumber;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
