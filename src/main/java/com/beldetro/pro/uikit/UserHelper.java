/*
 * Persists the signed-in user, auth tokens, language choices, cache timestamps and a few flags as
 * key-value pairs, nearly all through the SharedPreferencesHelper singleton; the guest token alone
 * goes to a separate GUEST_PREF file through a Context. saveUser and getStoredUser use the same
 * profile keys, while the update time and language keys have their own savers that getStoredUser
 * also reads. The phone number is stored Base64-encoded by encryptString and decoded on the way
 * out by getUserNumber. logoutUser overwrites the profile and token keys with empty or zero values
 * instead of removing them.
 */
package com.beldetro.pro.uikit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class UserHelper {


    /**
     * Set by getUserNumber to the last decoded number; being static, it is shared by every caller.
     */
    private static String userNumber;


    /**
     * Reads the status_appear key that saveNotificationConfirmationEditAds writes; false while the
     * key is absent.
     */
    public static boolean NotificationIsAppeared(){
        return (boolean) SharedPreferencesHelper.getInstance().getBoolean("status_appear", false);
    }

    public static void saveNotificationConfirmationEditAds(boolean status){
        SharedPreferencesHelper.getInstance().setStatus("status_appear", status);
    }

    /**
     * Returns "" when no number is stored, otherwise the decoded number. A stored value that fails
     * to decode comes back exactly as stored, because decryptString returns its input on error.
     */
    public static String getUserNumber() {
        String number = SharedPreferencesHelper.getInstance().getString("USER_NUMBER",null);

        if(number == null) return "";
        userNumber = decryptString(number);
        if(userNumber!=null)
            return userNumber;

        return null;
    }
    /**
     * Encodes the input's UTF-8 bytes as Base64 with NO_WRAP, so no line breaks enter the stored
     * value; e.g. "123" becomes "MTIz". On any exception the input is returned unchanged, so a
     * null input throws inside the try and comes back as null.
     */
    public static  String encryptString(String userNumber){
        try {
            byte[] PhoneBytes  = userNumber.getBytes("UTF-8");
            return Base64.encodeToString(PhoneBytes, Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return userNumber;
    }
    /**
     * Reverses encryptString: Base64-decodes with NO_WRAP and rebuilds the UTF-8 string, so "MTIz"
     * gives "123". Text that is not valid Base64 makes decode throw, and the input is then
     * returned as it is.
     */
    public static String decryptString(String number){
        try {
            byte[] PhoneBytes = Base64.decode(number,Base64.NO_WRAP);
            return new String(PhoneBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public static void saveUserName(String userName){
        SharedPreferencesHelper.getInstance().setString("USER_NAME",userName);
    }

    /**
     * Writes to the GUEST_PREF file rather than the SharedPreferencesHelper store, so logoutUser
     * leaves the guest token in place; apply() commits the write asynchronously.
     */
    public static void saveGuestToken(String guestToken,Context context){
        context.getSharedPreferences("GUEST_PREF",
                Context.MODE_PRIVATE).edit().putString("GUEST_TOKEN", guestToken).apply();
    }


    /**
     * UPDATE_TIME is written only here and read by getStoredUser; saveUser does not store it.
     */
    public static void saveUpdateTime(int updateTime){
        SharedPreferencesHelper.getInstance().setInt("UPDATE_TIME",updateTime);
    }

    /**
     * Stores the int passed in under LAST_SORT_BY_Value; getFilterSortByValue reads it back, with
     * 0 when unset.
     */
    public static void saveFilterSortByValue(int updateTime){
        SharedPreferencesHelper.getInstance().setInt("LAST_SORT_BY_Value",updateTime);
    }

    public static int getFilterSortByValue(){
        return  SharedPreferencesHelper.getInstance().getInt("LAST_SORT_BY_Value",0);
    }

    /**
     * The cities, model list and category-code timestamps each have their own key and read back as
     * 0 until first saved, so 0 also stands for never saved.
     */
    public static void saveLastUpdateTimeForCitiesValue(int updateTime){
        SharedPreferencesHelper.getInstance().setInt("LAST_UPDATE_TIME_For_CITIES",updateTime);
    }

    public static int getLastUpdateTimeForModelListValue(){
        return  SharedPreferencesHelper.getInstance().getInt("LAST_UPDATE_TIME_For_MODEL_LIST",0);
    }

    public static void saveLastUpdateTimeForModelListValue(int updateTime){
        SharedPreferencesHelper.getInstance().setInt("LAST_UPDATE_TIME_For_MODEL_LIST",updateTime);
    }

    public static int getLastUpdateTimeForCitiesValue(){
        return  SharedPreferencesHelper.getInstance().getInt("LAST_UPDATE_TIME_For_CITIES",0);
    }

    /**
     * Saves under LAST_UPDATE_TIME_FOR_COUNTRY_CODE, the same key getLastUpdateTimeForCategoryCode
     * reads.
     */
    public static void saveLastUpdateTimeForCategoryCode(int updateTime){
        SharedPreferencesHelper.getInstance().setInt("LAST_UPDATE_TIME_FOR_COUNTRY_CODE",updateTime);
    }

    public static int getLastUpdateTimeForCategoryCode(){
        return  SharedPreferencesHelper.getInstance().getInt("LAST_UPDATE_TIME_FOR_COUNTRY_CODE",0);
    }
    /**
     * Token getters fall back to "" and 0, the same values logoutUser writes, so an absent key and
     * a logged-out user read alike.
     */
    public static String getAccessToken(){
        return  SharedPreferencesHelper.getInstance().getString("ACCESS_TOKEN","");
    }

    public static String getRefreshToken(){
        return  SharedPreferencesHelper.getInstance().getString("REFRESH_TOKEN","");
    }

    /**
     * 0 when unset or after logout; the unit is whatever saveExpireTime was given.
     */
    public static long getExpireTime(){
        return  SharedPreferencesHelper.getInstance().getLong("TOKEN_EXPIRE_TIME",0);
    }

    public static void saveAddLanguageProducts(String lang){
        SharedPreferencesHelper.getInstance().setString("ADD_PRODUCTS_LANGUAGE",lang);
    }

    public static String getUserCountryCode(){
        return SharedPreferencesHelper.getInstance().getString("COUNTRY_CODE", "");
    }

    public static long getUserId(){
        return SharedPreferencesHelper.getInstance().getLong("USER_ID",0);
    }

    public static void saveUserCountryCode(String code){
        SharedPreferencesHelper.getInstance().setString("COUNTRY_CODE",code);
    }

    public static void saveUserProductsLanguage(String lang){
        SharedPreferencesHelper.getInstance().setString("LANGUAGE_PRODUCTS_NEW",lang);
    }

    public static void saveUserLanguage(String lang){
        SharedPreferencesHelper.getInstance().setString("USER_LANGUAGE",lang);
    }

    /**
     * Stored Base64-encoded; a null number makes encryptString return null, so nothing is written
     * and any earlier value stays.
     */
    public static void saveUserNumber(String userNumber){
        String number= encryptString(userNumber);
        if(number!=null)
            SharedPreferencesHelper.getInstance().setString("USER_NUMBER",number);
    }

    public static void saveUserId(long userId){
        SharedPreferencesHelper.getInstance().setLong("USER_ID",userId);
    }

    public static void saveUserToken(String userToken){
        SharedPreferencesHelper.getInstance().setString("USER_TOKEN",userToken);
    }

    public static void saveAccessToken(String accessToken){
        SharedPreferencesHelper.getInstance().setString("ACCESS_TOKEN",accessToken);
    }

    public static void saveRefreshToken(String refreshToken){
        SharedPreferencesHelper.getInstance().setString("REFRESH_TOKEN",refreshToken);
    }

    public static void saveExpireTime(long expire){
        SharedPreferencesHelper.getInstance().setLong("TOKEN_EXPIRE_TIME",expire);
    }

    /**
     * Writes the profile fields under the keys getStoredUser reads. Country code, number, token,
     * company, profile URL and location fall back to "" when null; name, photo, ad count,
     * description, email, follow and repost values are stored as given. Update time, user
     * language, both product languages and the blocked flag are not written here.
     */
    public static void saveUser(User user){
        SharedPreferencesHelper.getInstance().setString("USER_NAME",user.getUserName());
        SharedPreferencesHelper.getInstance().setLong("USER_ID",user.getUserId());
        SharedPreferencesHelper.getInstance().setString("USER_PHOTO",user.getUserPhoto());
        SharedPreferencesHelper.getInstance().setString("USER_NUMBER_OF_ADS",user.getUserNumberOfAds());
        SharedPreferencesHelper.getInstance().setString("USER_SHORT_DES",user.getUserShortDescription());
        SharedPreferencesHelper.getInstance().setString("USER_EMAIL",user.getEmail());

        if(user.getUserCountryCode()!=null)
            SharedPreferencesHelper.getInstance().setString("COUNTRY_CODE", user.getUserCountryCode());
        else
            SharedPreferencesHelper.getInstance().setString("COUNTRY_CODE", "");

        // A non-null number is Base64-encoded like saveUserNumber does, so getUserNumber can
        // decode it.
        SharedPreferencesHelper.getInstance().setString("USER_NUMBER",user.getUserNumber()!=null ? encryptString(user.getUserNumber()):"");
        SharedPreferencesHelper.getInstance().setString("USER_TOKEN",user.getUserToken()!=null?user.getUserToken():"");

        SharedPreferencesHelper.getInstance().setString("USER_ISCOMPANY",user.getIsCompnany()!=null?user.getIsCompnany():"");
        SharedPreferencesHelper.getInstance().setString("USER_PROFILE_URL",user.getUserProfileUrl()!=null?user.getUserProfileUrl():"");

        SharedPreferencesHelper.getInstance().setString("LATITUDE",user.getLatitude()!=null?user.getLatitude():"");
        SharedPreferencesHelper.getInstance().setString("LONGITUDE",user.getLongitude()!=null?user.getLongitude():"");
        SharedPreferencesHelper.getInstance().setString("LOCATION_NAME",user.getLocationName()!=null?user.getLocationName():"");

        SharedPreferencesHelper.getInstance().setString("isFollow",user.getIsFollowed());
        SharedPreferencesHelper.getInstance().setString("following",user.getFollowing());
        SharedPreferencesHelper.getInstance().setString("followers",user.getFollowers());
        SharedPreferencesHelper.getInstance().setString("repostDaysMustPass",user.getRepostDaysMustPass());
        SharedPreferencesHelper.getInstance().setString("repostPackageName",user.getRepostName());
        SharedPreferencesHelper.getInstance().setString("repostPackageEndDate",user.getRepostEndAt());
        SharedPreferencesHelper.getInstance().setInt("isAgent",user.getIsAgent());

    }

    /**
     * Builds a fresh User and overwrites each field from its key, so constructor values survive
     * only for fields not read here, such as isUserBlocked. Missing keys take the fallbacks below,
     * which in places differ from the constructor: isFollow gives "0", latitude and longitude "1",
     * the products language "aren", the repost end date "-", and the user name, token, language,
     * photo and add-products language null.
     */
    public static User getStoredUser(){

        User user = new User();
        user.setUserCountryCode(SharedPreferencesHelper.getInstance().getString("COUNTRY_CODE", ""));
        user.setUserName(SharedPreferencesHelper.getInstance().getString("USER_NAME", null));
        user.setUpdateTime(SharedPreferencesHelper.getInstance().getInt("UPDATE_TIME", 0));
        // Goes through getUserNumber so the stored Base64 value is decoded; the result is "" when
        // no number was ever saved.
        user.setUserNumber(getUserNumber());
        user.setUserId(SharedPreferencesHelper.getInstance().getLong("USER_ID", 0));
        user.setUserToken(SharedPreferencesHelper.getInstance().getString("USER_TOKEN", null));
        user.setUserLanguage(SharedPreferencesHelper.getInstance().getString("USER_LANGUAGE", null));
        user.setUserProductLanguage(SharedPreferencesHelper.getInstance().getString("LANGUAGE_PRODUCTS_NEW", "aren"));
        user.setAddProductLanguage(SharedPreferencesHelper.getInstance().getString("ADD_PRODUCTS_LANGUAGE", null));
        user.setUserPhoto(SharedPreferencesHelper.getInstance().getString("USER_PHOTO", null));
        user.setUserNumberOfAds(SharedPreferencesHelper.getInstance().getString("USER_NUMBER_OF_ADS", "0"));
        user.setUserShortDescription(SharedPreferencesHelper.getInstance().getString("USER_SHORT_DES", ""));
        user.setEmail(SharedPreferencesHelper.getInstance().getString("USER_EMAIL", ""));
        user.setIsCompnany(SharedPreferencesHelper.getInstance().getString("USER_ISCOMPANY", "1"));
        user.setUserProfileUrl(SharedPreferencesHelper.getInstance().getString("USER_PROFILE_URL", ""));
        user.setLatitude(SharedPreferencesHelper.getInstance().getString("LATITUDE", "1"));
        user.setLocationName(SharedPreferencesHelper.getInstance().getString("LOCATION_NAME", ""));
        user.setLongitude(SharedPreferencesHelper.getInstance().getString("LONGITUDE", "1"));
        user.setIsFollowed(SharedPreferencesHelper.getInstance().getString("isFollow", "0"));
        user.setFollowing(SharedPreferencesHelper.getInstance().getString("following", "0"));
        user.setFollowers(SharedPreferencesHelper.getInstance().getString("followers", "0"));
        user.setRepostDaysMustPass(SharedPreferencesHelper.getInstance().getString("repostDaysMustPass", "0"));
        user.setRepostName(SharedPreferencesHelper.getInstance().getString("repostPackageName", ""));
        user.setRepostEndAt(SharedPreferencesHelper.getInstance().getString("repostPackageEndDate", "-"));
        user.setIsAgent(SharedPreferencesHelper.getInstance().getInt("isAgent", 0));

        return user;

    }

    /**
     * IS_REGISTERED is reset by logoutUser; CHAT_LOGIN and USER_LOAD below are not.
     */
    public static boolean isRegistered(){
        return SharedPreferencesHelper.getInstance().getBoolean("IS_REGISTERED",false);
    }

    public static void setRegistered(boolean isRegistered){
        SharedPreferencesHelper.getInstance().setBoolean("IS_REGISTERED",isRegistered);
    }

    public static boolean isChatLogin(){
        return SharedPreferencesHelper.getInstance().getBoolean("CHAT_LOGIN",false);
    }

    public static void setChatLogin(boolean isLoggedIn){
        SharedPreferencesHelper.getInstance().setBoolean("CHAT_LOGIN",isLoggedIn);
    }

    /**
     * Overwrites instead of removing: strings become "", USER_ID, TOKEN_EXPIRE_TIME and isAgent
     * become 0, IS_REGISTERED becomes false. Language choices, cache timestamps, UPDATE_TIME,
     * CHAT_LOGIN, USER_LOAD and the guest token keep their values. Because the keys still exist
     * afterwards, getStoredUser's fallbacks such as "0" for followers do not apply, and those
     * fields read as "".
     */
    public static void logoutUser(){
        SharedPreferencesHelper.getInstance().setString("USER_NAME","");
        SharedPreferencesHelper.getInstance().setString("USER_PHOTO","");
        SharedPreferencesHelper.getInstance().setString("USER_NUMBER_OF_ADS","");
        SharedPreferencesHelper.getInstance().setString("USER_SHORT_DES","");
        SharedPreferencesHelper.getInstance().setString("USER_EMAIL","");
        SharedPreferencesHelper.getInstance().setString("COUNTRY_CODE","");
        SharedPreferencesHelper.getInstance().setString("USER_NUMBER","");
        SharedPreferencesHelper.getInstance().setLong("USER_ID",0);
        SharedPreferencesHelper.getInstance().setString("USER_TOKEN","");
        SharedPreferencesHelper.getInstance().setString("USER_ISCOMPANY","");
        SharedPreferencesHelper.getInstance().setString("USER_PROFILE_URL","");
        SharedPreferencesHelper.getInstance().setString("LATITUDE","");
        SharedPreferencesHelper.getInstance().setString("LONGITUDE","");
        SharedPreferencesHelper.getInstance().setString("LOCATION_NAME","");
        SharedPreferencesHelper.getInstance().setString("isFollow","");
        SharedPreferencesHelper.getInstance().setString("following","");
        SharedPreferencesHelper.getInstance().setString("followers","");
        SharedPreferencesHelper.getInstance().setString("repostDaysMustPass","");
        SharedPreferencesHelper.getInstance().setString("repostPackageName","");
        SharedPreferencesHelper.getInstance().setString("repostPackageEndDate","");
        SharedPreferencesHelper.getInstance().setBoolean("IS_REGISTERED",false);

        SharedPreferencesHelper.getInstance().setString("ACCESS_TOKEN","");
        SharedPreferencesHelper.getInstance().setString("REFRESH_TOKEN","");
        SharedPreferencesHelper.getInstance().setLong("TOKEN_EXPIRE_TIME",0);
        SharedPreferencesHelper.getInstance().setInt("isAgent",0);
        SharedPreferencesHelper.getInstance().getString("PREFERENCE_NOTIFCATION_COUNT","0");

    }

    public static boolean isUserLoad(){
        return SharedPreferencesHelper.getInstance().getBoolean("USER_LOAD",false);
    }

    public static void setUserLoad(boolean isLoggedIn){
        SharedPreferencesHelper.getInstance().setBoolean("USER_LOAD",isLoggedIn);
    }

    /**
     * Reads the same GUEST_PREF file that saveGuestToken writes; "" when no guest token was saved.
     */
    public static String getGuestToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("GUEST_PREF", Context.MODE_PRIVATE);
        return preferences.getString("GUEST_TOKEN", "");
    }


}
