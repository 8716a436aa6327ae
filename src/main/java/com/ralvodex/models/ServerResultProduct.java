/*
 * Carries one server response about a user together with that user's product list: profile and
 * contact strings, location, follow counts, block and agent flags, and an optional repost package,
 * each reached through a plain getter and setter. String fields without an initializer start null.
 * The follow, block, agent and profile-URL fields start at fixed defaults until a setter replaces
 * them.
 */
package com.ralvodex.models;

import java.util.ArrayList;
import java.util.List;

public class ServerResultProduct extends CommonModel {
private String isCompany;
private String lastUpdateTime;
private String latitude;
private String locationName;
private String longitide;
private List<Product> products;
private String repostDaysMustPass;
private UserRepostPackage repostPackage;
private String status;
private String userCountry;
private String userEmail;
/**
 * Primitive long, so it reads 0 rather than null before setUserId runs.
 */
private long userId;
private String userName;
private String userNumber;
private String userNumberofAds;
private String userPhoto;
private String userShortDescription;
/**
 * Starts as "1", while followers and following start as "0"; these hold until the matching setters
 * run.
 */
private String isFollowed="1";
private String followers="0";
private String following="0";
/**
 * Kept as an int, unlike the neighbouring flags, which are strings; it stays 0 until setIsAgent
 * runs.
 */
private int isAgent = 0;

  /**
   * Starts as "0", and the profile URL starts as an empty string rather than null.
   */
  private String isUserBlocked = "0";
private String userProfileUrl ="";
public String getIsUserBlocked() {
    return isUserBlocked;
}

public void setIsUserBlocked(String isUserBlocked) {
    this.isUserBlocked = isUserBlocked;
}


public String getUserProfileUrl() {
    return userProfileUrl;
}

public void setUserProfileUrl(String userProfileUrl) {
    this.userProfileUrl = userProfileUrl;
}
  public String getFollowers() { return followers; }

  public String getFollowing() { return following; }

  public void setFollowers(String followers) {
    this.followers = followers;
  }

  public void setFollowing(String following) {
    this.following = following;
  }
public String getIsFollowed() {
    return isFollowed;
}

public void setIsFollowed(String isFollowed) {
    this.isFollowed = isFollowed;
}
public void setIsAgent(int IsAgent) { this.isAgent = IsAgent; }

public int getIsAgent() { return isAgent; }

public String getIsCompany (){
    return this.isCompany;
}
public String getLastUpdateTime (){
    return this.lastUpdateTime;
}
public String getLatitude (){
    return this.latitude;
}
public String getLocationName (){
    return this.locationName;
}
public String getLongitide (){
    return this.longitide;
}
/**
 * Never returns null. When no list was set it hands back a new empty list on each call, and that
 * list is not stored, so items added to it are lost; setProducts is the way to attach a list.
 */
public List<Product> getProducts(){ return this.products == null ? new ArrayList<Product>() : this.products;}
public String getRepostDaysMustPass (){
    return this.repostDaysMustPass;
}
/**
 * Returns null until setRepostPackage runs; unlike getProducts there is no empty fallback.
 */
public UserRepostPackage getRepostPackage(){ return this.repostPackage;}
public String getUserCountry (){
    return this.userCountry;
}
public String getUserEmail (){
    return this.userEmail;
}
public long getUserId (){
    return this.userId;
}
public String getUserName (){
    return this.userName;
}
public String getUserNumber (){
    return this.userNumber;
}
public String getUserNumberofAds (){
    return this.userNumberofAds;
}
public String getUserPhoto (){
    return this.userPhoto;
}
public String getUserShortDescription (){
    return this.userShortDescription;
}
public void setIsCompany (String IsCompany){
    this.isCompany = IsCompany;
}
public void setLastUpdateTime (String LastUpdateTime){
    this.lastUpdateTime = LastUpdateTime;
}
public void setLatitude (String Latitude){
    this.latitude = Latitude;
}
public void setLocationName (String LocationName){
    this.locationName = LocationName;
}
public void setLongitide (String Longitide){
    this.longitide = Longitide;
}
public void setProducts (List<Product> Products){
    this.products = Products;
}
public void setRepostDaysMustPass (String RepostDaysMustPass){
    this.repostDaysMustPass = RepostDaysMustPass;
}
public void setRepostPackage (UserRepostPackage RepostPackage){
    this.repostPackage = RepostPackage;
}
public void setUserCountry (String UserCountry){
    this.userCountry = UserCountry;
}
public void setUserEmail (String UserEmail){
    this.userEmail = UserEmail;
}
public void setUserId (long UserId){
    this.userId = UserId;
}
public void setUserName (String UserName){
    this.userName = UserName;
}
public void setUserNumber (String UserNumber){
    this.userNumber = UserNumber;
}
public void setUserNumberofAds (String UserNumberofAds){
    this.userNumberofAds = UserNumberofAds;
}
public void setUserPhoto (String UserPhoto ){
    this.userPhoto = UserPhoto;
}
public void setUserShortDescription (String UserShortDescription){
    this.userShortDescription = UserShortDescription;
}
/**
 * Inner, not static, so creating one needs an enclosing ServerResultProduct instance; only endAt
 * and name have accessors here.
 */
public class UserRepostPackage {
        private String days;
        private String description;
        private String endAt;
        private String name;
        private long packageId;
        private String startAt;

        public String getEndAt(){return this.endAt;}
        public String getName(){return this.name;}
        public void setEndAt(String EndAt){this.endAt = EndAt;}
        public void setName( String Name){this.name = Name;}
    }
}
