/*
 * Plain mutable holder for a category group with product and banner details. Each getter and
 * setter reads or replaces one field directly, with no checks, parcelling or shared state. Most
 * string fields start as "" or "0" rather than null. id, name, icon, name_en, name_ar and
 * productMainImage start null until set.
 */
package com.ralvodex.models.categoryProjects;

import java.util.ArrayList;

public class CategoryGroup {
    /**
     * Identifier kept as a String here.
     */
    private String id;
    private String name;
    private String icon;
    /**
     * Int value with default 0, separate from the String icon field.
     */
    private int searchIcon;
    /**
     * Defaults to empty text rather than null.
     */
    private String isAds = "";
    private String countOfProducts = "0";
    /**
     * Starts as an empty list; getCategories returns this same list, so edits through it show
     * here.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private String name_en;
    private String name_ar;
    private String isInternal = "";
    private String likeCount = "0";
    private String commentCount = "0";
    private String categoryName = "";
    /**
     * No default, so getProductMainImage returns null until set, while productMainImageLow below
     * starts as empty text.
     */
    private String productMainImage;
    private String productMainImageLow = "";
    private String productId = "";
    private String categoryId = "";
    private String productWebsiteUrl = "";
    private String bannerVideo = "";
    private String userNumber = "";
    /**
     * Long id that stays 0 until setUserId is called.
     */
    private long userId = 0;
    /**
     * These three int flags all default to 0.
     */
    private int isSimpleView = 0;
    private int clicktype = 0;
    private int bannerClickType = 0;

    public int getBannerClickType() {
        return bannerClickType;
    }

    public void setBannerClickType(int bannerClickType) {
        this.bannerClickType = bannerClickType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public int getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(int searchIcon) {
        this.searchIcon = searchIcon;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountOfProducts() {
        return countOfProducts;
    }

    public void setCountOfProducts(String countOfProducts) {
        this.countOfProducts = countOfProducts;
    }

    public String getIsAds() {
        return isAds;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    /**
     * Replaces the list reference; a null argument makes getCategories return null.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductMainImage() {
        return productMainImage;
    }

    public void setProductMainImage(String productMainImage) {
        this.productMainImage = productMainImage;
    }

    public String getProductMainImageLow() {
        return productMainImageLow;
    }

    public void setProductMainImageLow(String productMainImageLow) {
        this.productMainImageLow = productMainImageLow;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductWebsiteUrl() {
        return productWebsiteUrl;
    }

    public void setProductWebsiteUrl(String productWebsiteUrl) {
        this.productWebsiteUrl = productWebsiteUrl;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }

    public void setBannerVideo(String bannerVideo) {
        this.bannerVideo = bannerVideo;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Overwrites userId with no range check, so any long, including negatives, is kept.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsSimpleView() {
        return isSimpleView;
    }

    public void setIsSimpleView(int isSimpleView) {
        this.isSimpleView = isSimpleView;
    }

    public int getClicktype() {
        return clicktype;
    }

    public void setClicktype(int clicktype) {
        this.clicktype = clicktype;
    }
}
