/*
 * Holds a company's profile data as plain strings: id, name, description, banner and image, ad and
 * view counts, country, phone number, website, and five ad slots. Every value is kept as text,
 * counts included, so callers parse numbers themselves. The five Ads fields start as empty
 * strings, so their getters return "" rather than null until a setter runs. The other fields stay
 * null until set.
 */
package com.ralvodex.models;

public class Companies {

    private String companyBanner;
    private String companyImage;
    private String description;
    private String id;
    private String numberOfAds;
    private String numberOfViews;
    private String userCountry;
    private String userNumber;
    private String userWebsiteUrl;
    /**
     * Starting at "" lets callers read the ad slots without a null check even when no ads were
     * assigned.
     */
    private String Ads1 = "";
    private String Ads2 = "";
    private String Ads3 = "";
    private String Ads4 = "";
    private String Ads5 = "";
    private String name;

    public String getAds1() {
        return Ads1;
    }

    public String getAds2() {
        return Ads2;
    }

    public String getAds3() {
        return Ads3;
    }

    public String getAds4() {
        return Ads4;
    }

    public String getAds5() {
        return Ads5;
    }

    public String getCompanyBanner() {
        return companyBanner;
    }

    public String getCompanyImage() {
        return companyImage;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfAds() {
        return numberOfAds;
    }

    public String getNumberOfViews() {
        return numberOfViews;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getUserWebsiteUrl() {
        return userWebsiteUrl;
    }

    /**
     * Passing null here replaces the empty default, after which getAds1 returns null.
     */
    public void setAds1(String ads1) {
        Ads1 = ads1;
    }

    public void setAds2(String ads2) {
        Ads2 = ads2;
    }

    public void setAds3(String ads3) {
        Ads3 = ads3;
    }

    public void setAds4(String ads4) {
        Ads4 = ads4;
    }

    public void setAds5(String ads5) {
        Ads5 = ads5;
    }

    public void setCompanyBanner(String companyBanner) {
        this.companyBanner = companyBanner;
    }

    public void setCompanyImage(String companyImage) {
        this.companyImage = companyImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfAds(String numberOfAds) {
        this.numberOfAds = numberOfAds;
    }

    public void setNumberOfViews(String numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setUserWebsiteUrl(String userWebsiteUrl) {
        this.userWebsiteUrl = userWebsiteUrl;
    }
}
