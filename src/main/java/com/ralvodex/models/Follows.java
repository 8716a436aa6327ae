/*
 * Holds one user's profile and follow-relationship data as plain fields with getters and setters.
 * Counts, dates, views and follow flags are kept as strings, so no arithmetic or parsing happens
 * here. Every getter but getUserName returns its field as stored. getUserName substitutes a
 * placeholder when no name is set.
 */
package com.ralvodex.models;

import android.text.TextUtils;

public class Follows {
    private String blockedDate;
    private String countOfAds;
    private String countOfFollowers;
    private String countOfFollowings;
    /**
     * Starts as the empty string, unlike the other string fields, which start null.
     * getIsUserFollowed therefore returns "" until setIsUserFollowed is called, and that setter
     * can still store null.
     */
    private String isUserFollowed = "";
    private String isUserFollowing;
    private String userAvatar;
    private String userCountry;

    /**
     * Primitive, so it reads 0 until setUserId is called.
     */
    private long userId;
    private String userName;

    private String userPhone;
    private String userViews;

    private String userDescription;

    public String getBlockedDate() {
        return this.blockedDate;
    }

    public String getCountOfAds() {
        return this.countOfAds;
    }

    public String getCountOfFollowers() {
        return this.countOfFollowers;
    }

    public String getCountOfFollowings() {
        return this.countOfFollowings;
    }

    public String getIsUserFollowed() {
        return this.isUserFollowed;
    }

    public String getIsUserFollowing() {
        return this.isUserFollowing;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public String getUserCountry() {
        return this.userCountry;
    }


    public String getUserDescription() {
        return this.userDescription;
    }

    public long getUserId() {
        return this.userId;
    }

    public String getUserName() {
        // Null and "" both count as missing. A name made only of spaces is not empty and is
        // returned as is.
        if (TextUtils.isEmpty(this.userName)) {
            // Picks one of two fixed placeholder strings by the boolean result of y("ar"). The
            // placeholder is only returned, never stored, so userName itself stays empty.
            return androidx.navigation.a.y("ar") ? "لايوجد اسم" : "No name";
        }
        return this.userName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public String getUserViews() {
        return this.userViews;
    }

    public void setBlockedDate(String blockedDate) {
        this.blockedDate = blockedDate;
    }

    public void setCountOfAds(String countOfAds) {
        this.countOfAds = countOfAds;
    }

    public void setCountOfFollowers(String countOfFollowers) {
        this.countOfFollowers = countOfFollowers;
    }

    public void setCountOfFollowings(String countOfFollowings) {
        this.countOfFollowings = countOfFollowings;
    }

    public void setIsUserFollowed(String isUserFollowed) {
        this.isUserFollowed = isUserFollowed;
    }

    public void setIsUserFollowing(String isUserFollowing) {
        this.isUserFollowing = isUserFollowing;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserViews(String userViews) {
        this.userViews = userViews;
    }
}
