/*
 * Carries one banner's data: banner and tablet image strings in normal and low variants, an
 * optional video, product and category links, counters and display flags. It implements
 * Serializable so a whole instance can go through Java serialization; every field is a String, int
 * or long and none is transient, so all of it is written. Getters return the stored values without
 * conversion.
 */
package com.ralvodex.models.categoryProjects;

import java.io.Serializable;

public class Banners implements Serializable {

    /**
     * id, isAd, categoryName, likeCount, commentCount and isInternal have no initializer and stay
     * null until set, while the other strings start empty.
     */
    private String id;
    private String productId = "";
    private String bannerImage = "";
    private String bannerImageLow = "";
    private String tabletImage = "";
    private String tabletImageLow = "";
    /**
     * Kept as text; no parsing to a number or boolean happens here.
     */
    private String isAd;
    private String categoryId = "";
    private String categoryName;

    private String productWebsiteUrl = "";

    private String mainType = "";

    private String bannerVideo = "";

    private String userNumber = "";

    /**
     * Counts are kept as Strings exactly as set, so no arithmetic or formatting happens in this
     * class.
     */
    private String likeCount;
    private String commentCount;

    /**
     * Primitive fields userId and isSimpleView start at 0, so an unset banner cannot be told apart
     * from one set to 0.
     */
    private long userId = 0;

    private int isSimpleView = 0;

    private String isInternal;

    public int getIsSimpleView() {
        return isSimpleView;
    }

    public void setIsSimpleView(int isSimpleView) {
        this.isSimpleView = isSimpleView;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNumber() {
        return userNumber;
    }


    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }


    /**
     * Declared apart from the other fields but is an ordinary int defaulting to 0, unlike
     * SubCategoryAdvertiseType, which keeps clickType as a String.
     */
    private int clickType = 0;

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

    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }


    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }

    public void setBannerVideo(String bannerVideo) {
        this.bannerVideo = bannerVideo;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getProductWebsiteUrl() {
        return productWebsiteUrl;
    }

    public void setProductWebsiteUrl(String productWebsiteUrl) {
        this.productWebsiteUrl = productWebsiteUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Like the other getters with an empty-string default, returns "" rather than null unless a
     * setter passed null.
     */
    public String getBannerImage() {
        return bannerImage;
    }

    public String getTabletImage() {
        return tabletImage;
    }

    public void setTabletImage(String tabletImage) {
        this.tabletImage = tabletImage;
    }

    public String getTabletImageLow() {
        return tabletImageLow;
    }

    public void setTabletImageLow(String tabletImageLow) {
        this.tabletImageLow = tabletImageLow;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerImageLow() {
        return bannerImageLow;
    }

    public void setBannerImageLow(String bannerImageLow) {
        this.bannerImageLow = bannerImageLow;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
