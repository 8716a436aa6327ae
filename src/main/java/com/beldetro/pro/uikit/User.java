/*
 * Holds one user's profile, contact, language and repost data as mutable fields, mostly strings,
 * with plain getters and setters. A User is built with defaults for most string fields, filled by
 * UserHelper.getStoredUser from shared preferences, or rebuilt from a Parcel through CREATOR,
 * which runs the default constructor and then readFromParcel. writeToParcel and readFromParcel
 * must stay in the same field order. A few methods derive a value instead of returning a field:
 * the current product language is read from stored state, the add-products language falls back to
 * "aren", and the phone string depends on the current locale language.
 */
package com.beldetro.pro.uikit;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.foundation.layout.i;
import androidx.navigation.a;

import java.util.Locale;

public class User implements Parcelable , MyProductPageListDataModel {


    /**
     * Whole-number timestamp kept as an int; getStoredUser fills it from the UPDATE_TIME key,
     * which UserHelper.saveUpdateTime writes and saveUser does not.
     */
    private int UpdateTime;
    private long userId;
    private String userCountryCode;
    /**
     * Public and initialised to an empty string, so it is non-null on a new User; a parcel that
     * carried null still sets it back to null.
     */
    public String locationName = "";
    private String userNumber;
    private String userName;
    private String userToken;
    private String userLanguage;
    private String userProductsLanguage;
    private String userPhoto;
    private String userNumberOfAds;
    private String userShortDescription;
    private String AddProductsLanguage;
    private String email;
    /**
     * Public with no initial value, so both are null on a new User; getStoredUser uses "1" for
     * each when nothing is stored.
     */
    public String latitude, longitude;
    private String userProfileUrl;
    private String isCompnany;
    /**
     * Follow state and counts are held as text such as "1" or "0", not as numbers.
     */
    private String isFollowed;
    private String followers;
    private String following;
    /**
     * The only profile flag held as an int; getStoredUser reads it with a fallback of 0.
     */
    private int isAgent;
    private String repostDaysMustPass;
    private String repostName;
    private String repostEndAt;

    /**
     * Neither saveUser nor getStoredUser touches this field, so a stored user carries the
     * constructor value "0"; only a parcel or the setter changes it.
     */
    private String isUserBlocked;

    /**
     * Non-null defaults let getters such as getUserCountryCode be used without null checks.
     */
    public User() {
        userCountryCode = "";
        userNumber = "";
        userName = "";
        userProfileUrl = "";
        // Defaults to "1" here, while getStoredUser falls back to "0" when the isFollow key is
        // absent.
        isFollowed = "1";
        followers = "0";
        following = "0";
        repostDaysMustPass = "";
        isUserBlocked = "0";
        repostName = "";
        repostEndAt = "";
    }


    public String getUserCountryCode() {
        return userCountryCode;
    }


    public String getUserNumber() {
        return userNumber;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }


    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNumberOfAds() {
        return userNumberOfAds;
    }

    public void setUserNumberOfAds(String userNumberOfAds) {
        this.userNumberOfAds = userNumberOfAds;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserProductsLanguage() {
        return userProductsLanguage;
    }

    /**
     * Ignores this instance's own field and reads the stored user on every call, so the result
     * follows shared preferences. "ar", "en" and "aren" pass through unchanged; any other value
     * falls to the a.y check. getStoredUser defaults the key to "aren", so a user who never saved
     * a product language gets "aren".
     */
    public String getCurrentUserProductsLanguage() {

        User user = UserHelper.getStoredUser();

        String userProductLang = user.getUserProductsLanguage();

        if (userProductLang.equals("ar"))
            return "ar";
        else if (userProductLang.equals("en"))
            return "en";
        else if (userProductLang.equals("aren"))
            return "aren";
        else if (a.y("ar"))
            return "ar";
        else
            return "en";

    }


    /**
     * Returns the device default locale's language code, e.g. "en", not the stored userLanguage.
     */
    public String getAppLanguge() {
        return Locale.getDefault().getLanguage();
    }

    public void setAddProductLanguage(String lang) {
        this.AddProductsLanguage = lang;
    }

    public void setUserProductLanguage(String userProductsLanguage) {
        this.userProductsLanguage = userProductsLanguage;
    }

    /**
     * Null and "" are treated alike and both yield "aren"; any other value, e.g. "ar", is returned
     * as set. getStoredUser passes null when ADD_PRODUCTS_LANGUAGE is missing, which ends up here
     * as "aren".
     */
    public String getAddProductsLanguage() {

        if (AddProductsLanguage != null && !AddProductsLanguage.equalsIgnoreCase(""))
            return AddProductsLanguage;

        return "aren";
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public int getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(int updateTime) {
        UpdateTime = updateTime;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }


    public String getUserShortDescription() {
        return userShortDescription;
    }

    public void setUserShortDescription(String userShortDescription) {
        this.userShortDescription = userShortDescription;
    }


    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public String getIsCompnany() {
        return isCompnany;
    }

    public void setIsCompnany(String compnany) {
        isCompnany = compnany;
    }

    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int agent) {
        isAgent = agent;
    }

    public String getRepostDaysMustPass() {
        return repostDaysMustPass;
    }

    public void setRepostDaysMustPass(String repostDaysMustPass) {
        this.repostDaysMustPass = repostDaysMustPass;
    }

    public String getRepostName() {
        return repostName;
    }

    public void setRepostName(String repostName) {
        this.repostName = repostName;
    }

    public String getRepostEndAt() {
        return repostEndAt;
    }

    public void setRepostEndAt(String repostEndAt) {
        this.repostEndAt = repostEndAt;
    }

    public String getIsUserBlocked() {
        return isUserBlocked;
    }

    public void setIsUserBlocked(String userBlocked) {
        isUserBlocked = userBlocked;
    }

    /**
     * Every "+" is stripped from the country code first, so "+12" and "12" give the same result.
     * With language "en", code "+12" and number "3456789" the result is "+123456789"; other
     * languages start from i.x applied to the stripped code, then append the number. The language
     * comes from LocaleHelper, not getAppLanguge.
     */
    public String getPhoneWithCountry(Context context) {

        String countryCode;
        countryCode = getUserCountryCode().replace("+", "");

        String country = LocaleHelper.getLanguage(context);
        if (country.equals("en"))
            return "+" + countryCode + getUserNumber();
        // Non-English layouts put the plus sign at the end
        return i.x(countryCode).append(getUserNumber()).append("+").toString();

    }

    /**
     * The read order must match writeToParcel field for field. Parcel values carry no names, so
     * one swap or insertion shifts every later field.
     */
    private void readFromParcel(Parcel in) {

        UpdateTime = in.readInt();
        userId = in.readLong();
        userCountryCode = in.readString();
        userNumber = in.readString();
        userName = in.readString();
        userToken = in.readString();
        userLanguage = in.readString();
        userProductsLanguage = in.readString();
        userPhoto = in.readString();
        userNumberOfAds = in.readString();
        userShortDescription = in.readString();
        AddProductsLanguage = in.readString();
        email = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        // locationName is read here, after longitude, because writeToParcel writes it there; the
        // stream follows that order, not field declaration order.
        locationName = in.readString();
        userProfileUrl = in.readString();
        isCompnany = in.readString();
        isFollowed = in.readString();
        followers = in.readString();
        following = in.readString();
        isAgent = in.readInt();
        repostDaysMustPass = in.readString();
        repostName = in.readString();
        repostEndAt = in.readString();
        isUserBlocked = in.readString();

    }

    /**
     * Android finds this by the field name CREATOR when rebuilding a User from a Parcel, so it
     * must stay public, static and so named.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Allocates an array of the requested size with every slot null.
            return new User[size];
        }
    };

    /**
     * this() runs first, then every field the parcel carries is read over its default.
     */
    private User(Parcel in) {
        this();
        readFromParcel(in);

    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors; every field here is a
        // primitive or a string.
        return 0;
    }

    @Override
    public MyProductListItemEnum getItemType() {
        return MyProductListItemEnum.USER_PROFILE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in readFromParcel, using
        // matching int, long or string calls, or every later value lands in the wrong field.
        dest.writeInt(UpdateTime);
        dest.writeLong(userId);
        dest.writeString(userCountryCode);
        dest.writeString(userNumber);
        dest.writeString(userName);
        dest.writeString(userToken);
        dest.writeString(userLanguage);
        dest.writeString(userProductsLanguage);
        dest.writeString(userPhoto);
        dest.writeString(userNumberOfAds);
        dest.writeString(userShortDescription);
        dest.writeString(AddProductsLanguage);
        dest.writeString(email);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(locationName);
        dest.writeString(userProfileUrl);
        dest.writeString(isCompnany);
        dest.writeString(isFollowed);
        dest.writeString(followers);
        dest.writeString(following);
        dest.writeInt(isAgent);
        dest.writeString(repostDaysMustPass);
        dest.writeString(repostName);
        dest.writeString(repostEndAt);
        dest.writeString(isUserBlocked);

    }

}
