/*
 * Holds one ad's data as plain fields with getter and setter pairs, filled from JSON, copied
 * between screens through a Parcel and read by screens that show ads. Its few derived members,
 * isAdApproved, isAdvertise, getCompanyId, getCategoryName and getItemType, only read stored
 * fields and change nothing. The Parcel constructor and writeToParcel walk the fields in one
 * shared order, so the two must always change together. Two fields, isAdsCategory and selectedAd,
 * hold app state rather than server data, yet both still travel through the Parcel.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetro.pro.uikit.MyProductListItemEnum;
import com.beldetro.pro.uikit.MyProductPageListDataModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One ad (product) as the server lists and details it. CategoryJsonParser.parseProduct builds it
 * field by field from the JSON object; the @SerializedName keys are the keys that parser reads, so
 * Gson maps the same names. Flags and counts the server sends as text are kept as strings.
 * It travels between screens as a Parcelable (PRODUCT_DETAILS, PRODUCT_DATA, banner_selected_ad,
 * LIST). It is not Serializable: being both would make Intent.putExtra(name, product) ambiguous.
 * In the "My ads" list it sits next to the profile header (User), so it reports its row type.
 */
public class Product implements Parcelable, MyProductPageListDataModel {

    /**
     * An int; Gson leaves it 0 when "productId" is missing and also accepts a numeric string such
     * as "12", but text that is not a number fails the parse.
     */
    @SerializedName("productId")
    @Expose
    private int id;

    /**
     * categoryId and subcategoryId are ints, while the two deeper levels below are strings, so
     * comparisons differ: == for these, equals for those.
     */
    @SerializedName("categoryId")
    @Expose
    private int categoryId;

    @SerializedName("subCategoryId")
    @Expose
    private int subcategoryId;

    /**
     * The deeper category ids are strings and null when absent, so compare them as "5".equals(id)
     * rather than calling methods on them.
     */
    @SerializedName("subsubCategoryId")
    @Expose
    private String subsubCategoryId;

    @SerializedName("subsubsubCategoryId")
    @Expose
    private String subsubsubCategoryId;

    /**
     * The advertise type comes as an id and name pair; both are kept as text.
     */
    @SerializedName("categoryAdvertiseTypeId")
    @Expose
    private String categoryAdvertiseTypeId;

    @SerializedName("categoryAdvertiseTypeName")
    @Expose
    private String categoryAdvertiseTypeName;

    /**
     * Filled from the "categoryName" key; both getCategoryName and getProductCategoryName return
     * this one field.
     */
    @SerializedName("categoryName")
    @Expose
    private String productCategoryName;

    @SerializedName("subCategoryName")
    @Expose
    private String productSubCategoryName;

    @SerializedName("subsubCategoryName")
    @Expose
    private String subsubCategoryName;

    @SerializedName("subSubSubCategoryName")
    @Expose
    private String subSubSubCategoryName;

    /**
     * The plain name and its Arabic and English versions are three separate fields; nothing in
     * this class picks one of them by language.
     */
    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productNameArabic")
    @Expose
    private String productNameArabic;

    @SerializedName("productNameEnglish")
    @Expose
    private String productNameEnglish;

    @SerializedName("productDescription")
    @Expose
    private String productDescription;

    @SerializedName("productDescriptionArabic")
    @Expose
    private String productDescriptionArabic;

    @SerializedName("productDescriptionEnglish")
    @Expose
    private String productDescriptionEnglish;

    @SerializedName("productDescriptionWithTitles")
    @Expose
    private String productDescriptionWithTitles;

    /**
     * Filled from "lang"; no code here uses it to choose between the Arabic and English fields.
     */
    @SerializedName("lang")
    @Expose
    private String productLanguageParam;

    /**
     * The price is kept as the text sent; priceWithComma below is a separate int, and nothing here
     * ties the two together.
     */
    @SerializedName("productPrice")
    @Expose
    private String productPrice;

    /**
     * An int key read on its own; no code in this class derives it from productPrice.
     */
    @SerializedName("priceWithComma")
    @Expose
    private int priceWithComma;

    @SerializedName("currencyId")
    @Expose
    private int currencyId;

    /**
     * imgUrl comes from "productMainImage", while mainImageUrl below holds the banner image, so
     * the two can differ.
     */
    @SerializedName("productMainImage")
    @Expose
    private String imgUrl;

    /**
     * parseProduct reads "tabletImage" instead of "bannerImage" when more than two columns show.
     */
    @SerializedName("bannerImage")
    @Expose
    private String mainImageUrl;

    @SerializedName("productMainImageNewSize")
    @Expose
    private String productMainImageNewSize;

    @SerializedName("productMainImageNewSizeLow")
    @Expose
    private String productMainImageNewSizeLow;

    /**
     * Both image lists start empty, so a Gson parse without the key leaves them empty, not null; a
     * null passed to a setter stays null and comes back null from a Parcel too.
     */
    @SerializedName("productImages")
    @Expose
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Kept beside imageUrls, but nothing checks that the two lists have the same size or order.
     */
    @SerializedName("productImagesLow")
    @Expose
    private ArrayList<String> imageUrlsLow = new ArrayList<>();

    /**
     * The attachment lists have no initializer, so they are null when the key is absent, and that
     * null survives a Parcel round trip.
     */
    @SerializedName("productAttachments")
    @Expose
    private ArrayList<Attachments> productAttachments;

    @SerializedName("productAttachmentsLow")
    @Expose
    private ArrayList<Attachments> productAttachmentsLow;

    /**
     * Public, so callers can reach the list directly as well as through getProductproperty and
     * setProductproperty; both routes touch the same list.
     */
    @SerializedName("properties")
    @Expose
    public ArrayList<Property> productproperty;

    /**
     * A flag kept as text, like most flags in this class; compare it with equals, not as a number.
     */
    @SerializedName("isMainVideo")
    @Expose
    private String isMainVideo;

    @SerializedName("productShareImage")
    @Expose
    private String shareImageUrl;

    @SerializedName("productUrl")
    @Expose
    private String productUrl;

    @SerializedName("productAdvertiseUrl")
    @Expose
    private String productAdvertiseUrl;

    @SerializedName("productWebsiteUrl")
    @Expose
    private String productWebsiteUrl;

    /**
     * clickType and clickTypeUrl are a pair of strings; this class does not act on either.
     */
    @SerializedName("clickType")
    @Expose
    private String clickType;

    @SerializedName("clickTypeUrl")
    @Expose
    private String clickTypeUrl;

    /**
     * Raw text; isAdvertise treats exactly "0" as an advert row.
     */
    @SerializedName("isAd")
    @Expose
    private String isAd;

    @SerializedName("isShowAddCommentAndLikes")
    @Expose
    private String isShowAddCommentAndLIkes;

    /**
     * An int, unlike the string flags around it, so compare it with == and a number.
     */
    @SerializedName("isSimpleView")
    @Expose
    private int isSimpleView;

    @SerializedName("isInternal")
    @Expose
    private String isInternal;

    /**
     * bannerVideo and bannerId belong to banner rows; for an ordinary ad they can stay null.
     */
    @SerializedName("bannerVideo")
    @Expose
    private String bannerVideo;

    /**
     * Banner rows carry their own "id"; for ads the id is "productId".
     */
    @SerializedName("id")
    @Expose
    private String bannerId;

    /**
     * A long that is 0 when "userId" is missing; getCompanyId returns this same value.
     */
    @SerializedName("userId")
    @Expose
    private long userId;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    @SerializedName("userPhoto")
    @Expose
    private String userPhoto;

    @SerializedName("userNumber")
    @Expose
    private String userNumber;

    @SerializedName("userCountry")
    @Expose
    private String userCountry;

    @SerializedName("userCountryCode")
    @Expose
    private String userCountryCode;

    @SerializedName("userWhatsApp")
    @Expose
    private String userWhatsApp;

    /**
     * The count of the user's ads is kept as text, so parse it before doing any arithmetic.
     */
    @SerializedName("userNumberOfAds")
    @Expose
    private String userNumberOfAds;

    /** Up to three of the user's ad images, shown in the company row (CompanyAdapter). */
    @SerializedName("ads1")
    @Expose
    private String ads1;

    /**
     * Like ads1, ads2 and ads3 have getters only and are left out of both Parcel methods, so a
     * copy rebuilt from a Parcel has all three null.
     */
    @SerializedName("ads2")
    @Expose
    private String ads2;

    @SerializedName("ads3")
    @Expose
    private String ads3;

    @SerializedName("userSmallDescription")
    @Expose
    private String userSmallDescription;

    @SerializedName("userProfileLink")
    @Expose
    private String userProfileUrl;

    /**
     * isCompany and isFollowed (from "isUserFollowed") are text flags, so compare them with
     * equals.
     */
    @SerializedName("isCompany")
    @Expose
    private String isCompany;

    @SerializedName("isUserFollowed")
    @Expose
    private String isFollowed;

    /**
     * followers and numberOfViews are counts sent as text; parse them before adding or comparing
     * by size.
     */
    @SerializedName("followers")
    @Expose
    private String followers;

    @SerializedName("numberOfViews")
    @Expose
    private String numberOfViews;

    /**
     * dateOfAdvertise and advertiseTimeFormatted are both kept as sent; nothing here formats one
     * from the other.
     */
    @SerializedName("dateOfAdvertise")
    @Expose
    private String dateOfAdvertise;

    @SerializedName("advertiseTimeFormatted")
    @Expose
    private String advertiseTimeFormatted;

    /**
     * The expiry is stored as text and never parsed into a date here.
     */
    @SerializedName("expiredAt")
    @Expose
    private String expiredAt;

    /**
     * likeCount and commentCount are text, so a local update means parse, add, then write back
     * through the setter.
     */
    @SerializedName("likeCount")
    @Expose
    private String likeCount;

    @SerializedName("commentCount")
    @Expose
    private String commentCount;

    /**
     * City and region ids are strings, each with a name field kept beside it.
     */
    @SerializedName("cityId")
    @Expose
    private String cityId;

    @SerializedName("regionId")
    @Expose
    private String regionId;

    @SerializedName("cityName")
    @Expose
    private String cityName;

    @SerializedName("regionName")
    @Expose
    private String regionName;

    /**
     * The field is named after the "manfactureYear" key, spelled exactly as the key.
     */
    @SerializedName("manfactureYear")
    @Expose
    private String manfactureYear;

    @SerializedName("km")
    @Expose
    private String km;

    /**
     * Holds the id from "furnishedTypeId"; the readable name is furnishedTypeName.
     */
    @SerializedName("furnishedTypeId")
    @Expose
    private String furnishedType;

    @SerializedName("furnishedTypeName")
    @Expose
    private String furnishedTypeName;

    @SerializedName("numberOfRooms")
    @Expose
    private String numberOfRooms;

    /**
     * The plan flags isStarAd, isSilverAd, isFeaturedPlanAd and isPendingFeatured are all text.
     */
    @SerializedName("isStarAd")
    @Expose
    private String isStarAd;

    @SerializedName("isSilverAd")
    @Expose
    private String isSilverAd;

    @SerializedName("isFeaturedPlanAd")
    @Expose
    private String isFeaturedPlanAd;

    @SerializedName("isPendingFeatured")
    @Expose
    private String isPendingFeatured;

    /**
     * isFavorite and isLiked are ints, unlike the text flags above; they are 0 when the key is
     * missing.
     */
    @SerializedName("isFavorite")
    @Expose
    private int isFavorite;

    @SerializedName("isLiked")
    @Expose
    private int isLiked;

    /**
     * autoRenew and autoRenewType are ints, 0 when the key is missing.
     */
    @SerializedName("autoRenew")
    @Expose
    private int autoRenew;

    @SerializedName("autoRenewType")
    @Expose
    private int autoRenewType;

    @SerializedName("autoRenewNotificationText")
    @Expose
    private String autoRenewNotificationText;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * From "isDeleted"; it travels through the Parcel as a byte, 1 for true and 0 for false.
     */
    @SerializedName("isDeleted")
    @Expose
    private boolean deleted;

    /**
     * limitPkgId and limitPkgName are text, while isInAdLimitPkg below is an int.
     */
    @SerializedName("limitPkgId")
    @Expose
    private String limitPkgId;

    @SerializedName("limitPkgName")
    @Expose
    private String limitPkgName;

    @SerializedName("isInAdLimitPkg")
    @Expose
    private int isInAdLimitPkg;

    @SerializedName("mshopCatalogs")
    @Expose
    private String mshopCatalogs;

    /**
     * From "status_number"; isAdApproved compares it with fixed strings, so its exact text
     * matters.
     */
    @SerializedName("status_number")
    @Expose
    private String ad_StatusNumber;

    /**
     * The "status" key here is the ad's status text, stored as ad_Status.
     */
    @SerializedName("status")
    @Expose
    private String ad_Status;

    /**
     * The color is stored as the text sent; nothing in this class parses it.
     */
    @SerializedName("statusColor")
    @Expose
    private String statusColor;

    @SerializedName("reasonOfReject")
    @Expose
    private String reasonOfReject;

    /**
     * Set to 1 by parseServerResultProduct when the ad's category is one of the stored plan
     * categories; not a JSON key.
     */
    private int isAdsCategory;

    /**
     * Row selection state of the pick-an-ad lists; not a JSON key.
     */
    private boolean selectedAd;

    /**
     * Gson builds through this constructor, so the field initializers, the empty image lists, run
     * before the keys are filled in.
     */
    public Product() {
    }

    /**
     * Reads every field in exactly the order writeToParcel writes them; a field inserted into only
     * one of the two methods shifts every later read, giving wrong values or a failure.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        subcategoryId = in.readInt();
        subsubCategoryId = in.readString();
        subsubsubCategoryId = in.readString();
        categoryAdvertiseTypeId = in.readString();
        categoryAdvertiseTypeName = in.readString();
        productCategoryName = in.readString();
        productSubCategoryName = in.readString();
        subsubCategoryName = in.readString();
        subSubSubCategoryName = in.readString();
        productName = in.readString();
        productNameArabic = in.readString();
        productNameEnglish = in.readString();
        productDescription = in.readString();
        productDescriptionArabic = in.readString();
        productDescriptionEnglish = in.readString();
        productDescriptionWithTitles = in.readString();
        productLanguageParam = in.readString();
        productPrice = in.readString();
        priceWithComma = in.readInt();
        currencyId = in.readInt();
        imgUrl = in.readString();
        mainImageUrl = in.readString();
        productMainImageNewSize = in.readString();
        productMainImageNewSizeLow = in.readString();
        // Returns null when a null list was written and a fresh list otherwise, so an empty list
        // stays empty.
        imageUrls = in.createStringArrayList();
        imageUrlsLow = in.createStringArrayList();
        // Uses the CREATOR of Attachments and Property, whose own Parcel code must match how
        // writeTypedList wrote each element.
        productAttachments = in.createTypedArrayList(Attachments.CREATOR);
        productAttachmentsLow = in.createTypedArrayList(Attachments.CREATOR);
        productproperty = in.createTypedArrayList(Property.CREATOR);
        isMainVideo = in.readString();
        shareImageUrl = in.readString();
        productUrl = in.readString();
        productAdvertiseUrl = in.readString();
        productWebsiteUrl = in.readString();
        clickType = in.readString();
        clickTypeUrl = in.readString();
        isAd = in.readString();
        isShowAddCommentAndLIkes = in.readString();
        isSimpleView = in.readInt();
        isInternal = in.readString();
        bannerVideo = in.readString();
        bannerId = in.readString();
        // readLong pairs with writeLong; reading an int here would misalign every field after it.
        userId = in.readLong();
        userName = in.readString();
        userEmail = in.readString();
        userPhoto = in.readString();
        userNumber = in.readString();
        userCountry = in.readString();
        userCountryCode = in.readString();
        userWhatsApp = in.readString();
        userNumberOfAds = in.readString();
        // ads1 to ads3 are not read here, and writeToParcel skips them at the same point, so the
        // order still lines up.
        userSmallDescription = in.readString();
        userProfileUrl = in.readString();
        isCompany = in.readString();
        isFollowed = in.readString();
        followers = in.readString();
        numberOfViews = in.readString();
        dateOfAdvertise = in.readString();
        advertiseTimeFormatted = in.readString();
        expiredAt = in.readString();
        likeCount = in.readString();
        commentCount = in.readString();
        cityId = in.readString();
        regionId = in.readString();
        cityName = in.readString();
        regionName = in.readString();
        manfactureYear = in.readString();
        km = in.readString();
        furnishedType = in.readString();
        furnishedTypeName = in.readString();
        numberOfRooms = in.readString();
        isStarAd = in.readString();
        isSilverAd = in.readString();
        isFeaturedPlanAd = in.readString();
        isPendingFeatured = in.readString();
        isFavorite = in.readInt();
        isLiked = in.readInt();
        autoRenew = in.readInt();
        autoRenewType = in.readInt();
        autoRenewNotificationText = in.readString();
        message = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        deleted = in.readByte() != 0;
        limitPkgId = in.readString();
        limitPkgName = in.readString();
        isInAdLimitPkg = in.readInt();
        mshopCatalogs = in.readString();
        ad_StatusNumber = in.readString();
        ad_Status = in.readString();
        statusColor = in.readString();
        reasonOfReject = in.readString();
        // The two app-state fields are read last, so a copy handed to another screen keeps its
        // plan-category flag and its row selection.
        isAdsCategory = in.readInt();
        selectedAd = in.readByte() != 0;
    }

    /**
     * Android finds this field by its name, CREATOR, as a public static member; createFromParcel
     * hands off to the protected constructor, and newArray makes arrays for typed lists of
     * Product.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write matches the read at the same position in type as well: writeInt with readInt,
        // writeLong for userId, and a byte for each boolean.
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeInt(subcategoryId);
        dest.writeString(subsubCategoryId);
        dest.writeString(subsubsubCategoryId);
        dest.writeString(categoryAdvertiseTypeId);
        dest.writeString(categoryAdvertiseTypeName);
        dest.writeString(productCategoryName);
        dest.writeString(productSubCategoryName);
        dest.writeString(subsubCategoryName);
        dest.writeString(subSubSubCategoryName);
        dest.writeString(productName);
        dest.writeString(productNameArabic);
        dest.writeString(productNameEnglish);
        dest.writeString(productDescription);
        dest.writeString(productDescriptionArabic);
        dest.writeString(productDescriptionEnglish);
        dest.writeString(productDescriptionWithTitles);
        dest.writeString(productLanguageParam);
        dest.writeString(productPrice);
        dest.writeInt(priceWithComma);
        dest.writeInt(currencyId);
        dest.writeString(imgUrl);
        dest.writeString(mainImageUrl);
        dest.writeString(productMainImageNewSize);
        dest.writeString(productMainImageNewSizeLow);
        // A null list is written as a marker that createStringArrayList reads back as null.
        dest.writeStringList(imageUrls);
        dest.writeStringList(imageUrlsLow);
        // writeTypedList calls each element's own writeToParcel; a null list is written so that it
        // reads back null.
        dest.writeTypedList(productAttachments);
        dest.writeTypedList(productAttachmentsLow);
        dest.writeTypedList(productproperty);
        dest.writeString(isMainVideo);
        dest.writeString(shareImageUrl);
        dest.writeString(productUrl);
        dest.writeString(productAdvertiseUrl);
        dest.writeString(productWebsiteUrl);
        dest.writeString(clickType);
        dest.writeString(clickTypeUrl);
        dest.writeString(isAd);
        dest.writeString(isShowAddCommentAndLIkes);
        dest.writeInt(isSimpleView);
        dest.writeString(isInternal);
        dest.writeString(bannerVideo);
        dest.writeString(bannerId);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeString(userEmail);
        dest.writeString(userPhoto);
        dest.writeString(userNumber);
        dest.writeString(userCountry);
        dest.writeString(userCountryCode);
        dest.writeString(userWhatsApp);
        dest.writeString(userNumberOfAds);
        dest.writeString(userSmallDescription);
        dest.writeString(userProfileUrl);
        dest.writeString(isCompany);
        dest.writeString(isFollowed);
        dest.writeString(followers);
        dest.writeString(numberOfViews);
        dest.writeString(dateOfAdvertise);
        dest.writeString(advertiseTimeFormatted);
        dest.writeString(expiredAt);
        dest.writeString(likeCount);
        dest.writeString(commentCount);
        dest.writeString(cityId);
        dest.writeString(regionId);
        dest.writeString(cityName);
        dest.writeString(regionName);
        dest.writeString(manfactureYear);
        dest.writeString(km);
        dest.writeString(furnishedType);
        dest.writeString(furnishedTypeName);
        dest.writeString(numberOfRooms);
        dest.writeString(isStarAd);
        dest.writeString(isSilverAd);
        dest.writeString(isFeaturedPlanAd);
        dest.writeString(isPendingFeatured);
        dest.writeInt(isFavorite);
        dest.writeInt(isLiked);
        dest.writeInt(autoRenew);
        dest.writeInt(autoRenewType);
        dest.writeString(autoRenewNotificationText);
        dest.writeString(message);
        // Booleans go as a byte, because this code uses no boolean write call.
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(limitPkgId);
        dest.writeString(limitPkgName);
        dest.writeInt(isInAdLimitPkg);
        dest.writeString(mshopCatalogs);
        dest.writeString(ad_StatusNumber);
        dest.writeString(ad_Status);
        dest.writeString(statusColor);
        dest.writeString(reasonOfReject);
        // Written last, matching the constructor, even though neither field comes from JSON.
        dest.writeInt(isAdsCategory);
        dest.writeByte((byte) (selectedAd ? 1 : 0));
    }

    /**
     * Ads are the ADS rows of the "My ads" list.
     */
    @Override
    public MyProductListItemEnum getItemType() {
        // Every Product reports ADS, whatever its isAd or other flags say.
        return MyProductListItemEnum.ADS;
    }

    /**
     * The category name; the server sends it as "categoryName", stored in productCategoryName.
     */
    public String getCategoryName() {
        // Reads the same field as getProductCategoryName, so setProductCategoryName changes what
        // both return.
        return productCategoryName;
    }

    /**
     * An ad is awaiting review while its status number is "1,1,1" and rejected at "1,0,1"; any
     * other status, or none, counts as approved.
     */
    public boolean isAdApproved() {
        // The constant is the receiver, so a null status number does not throw. Traces: "1,1,1"
        // gives false, "1,0,1" gives false, null gives true, "1,1,0" gives true. Only an exact
        // match counts, so " 1,1,1" with a leading space is treated as approved.
        return !("1,1,1".equalsIgnoreCase(ad_StatusNumber) || "1,0,1".equalsIgnoreCase(ad_StatusNumber));
    }

    /**
     * The ad id from "productId"; a banner row's own id is in getBannerId.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(int subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getSubsubCategoryId() {
        return subsubCategoryId;
    }

    public void setSubsubCategoryId(String subsubCategoryId) {
        this.subsubCategoryId = subsubCategoryId;
    }

    public String getSubsubsubCategoryId() {
        return subsubsubCategoryId;
    }

    public void setSubsubsubCategoryId(String subsubsubCategoryId) {
        this.subsubsubCategoryId = subsubsubCategoryId;
    }

    public String getCategoryAdvertiseTypeId() {
        return categoryAdvertiseTypeId;
    }

    public void setCategoryAdvertiseTypeId(String categoryAdvertiseTypeId) {
        this.categoryAdvertiseTypeId = categoryAdvertiseTypeId;
    }

    public String getCategoryAdvertiseTypeName() {
        return categoryAdvertiseTypeName;
    }

    public void setCategoryAdvertiseTypeName(String categoryAdvertiseTypeName) {
        this.categoryAdvertiseTypeName = categoryAdvertiseTypeName;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getProductSubCategoryName() {
        return productSubCategoryName;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        this.productSubCategoryName = productSubCategoryName;
    }

    public String getSubsubCategoryName() {
        return subsubCategoryName;
    }

    public void setSubsubCategoryName(String subsubCategoryName) {
        this.subsubCategoryName = subsubCategoryName;
    }

    public String getSubSubSubCategoryName() {
        return subSubSubCategoryName;
    }

    public void setSubSubSubCategoryName(String subSubSubCategoryName) {
        this.subSubSubCategoryName = subSubSubCategoryName;
    }

    /**
     * These name getters return the stored text as it is; choosing a language is left to callers.
     */
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNameArabic() {
        return productNameArabic;
    }

    public void setProductNameArabic(String productNameArabic) {
        this.productNameArabic = productNameArabic;
    }

    public String getProductNameEnglish() {
        return productNameEnglish;
    }

    public void setProductNameEnglish(String productNameEnglish) {
        this.productNameEnglish = productNameEnglish;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductDescriptionArabic() {
        return productDescriptionArabic;
    }

    public void setProductDescriptionArabic(String productDescriptionArabic) {
        this.productDescriptionArabic = productDescriptionArabic;
    }

    public String getProductDescriptionEnglish() {
        return productDescriptionEnglish;
    }

    public void setProductDescriptionEnglish(String productDescriptionEnglish) {
        this.productDescriptionEnglish = productDescriptionEnglish;
    }

    public String getProductDescriptionWithTitles() {
        return productDescriptionWithTitles;
    }

    public void setProductDescriptionWithTitles(String productDescriptionWithTitles) {
        this.productDescriptionWithTitles = productDescriptionWithTitles;
    }

    public String getProductLanguageParam() {
        return productLanguageParam;
    }

    public void setProductLanguageParam(String productLanguageParam) {
        this.productLanguageParam = productLanguageParam;
    }

    /**
     * Returns the price text as sent; any number formatting is the caller's job.
     */
    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getPriceWithComma() {
        return priceWithComma;
    }

    public void setPriceWithComma(int priceWithComma) {
        this.priceWithComma = priceWithComma;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * The main list image; compare getMainImageUrl, which returns the banner image.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getProductMainImageNewSize() {
        return productMainImageNewSize;
    }

    public void setProductMainImageNewSize(String productMainImageNewSize) {
        this.productMainImageNewSize = productMainImageNewSize;
    }

    public String getProductMainImageNewSizeLow() {
        return productMainImageNewSizeLow;
    }

    public void setProductMainImageNewSizeLow(String productMainImageNewSizeLow) {
        this.productMainImageNewSizeLow = productMainImageNewSizeLow;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this Product.
     */
    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Stores the given reference as it is; null is accepted and kept.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getImageUrlsLow() {
        return imageUrlsLow;
    }

    public void setImageUrlsLow(ArrayList<String> imageUrlsLow) {
        this.imageUrlsLow = imageUrlsLow;
    }

    /**
     * Can be null when the key was absent, so check before iterating.
     */
    public ArrayList<Attachments> getProductAttachments() {
        return productAttachments;
    }

    public void setProductAttachments(ArrayList<Attachments> productAttachments) {
        this.productAttachments = productAttachments;
    }

    public ArrayList<Attachments> getProductAttachmentsLow() {
        return productAttachmentsLow;
    }

    public void setProductAttachmentsLow(ArrayList<Attachments> productAttachmentsLow) {
        this.productAttachmentsLow = productAttachmentsLow;
    }

    /**
     * Returns the same list as the public productproperty field.
     */
    public ArrayList<Property> getProductproperty() {
        return productproperty;
    }

    public void setProductproperty(ArrayList<Property> productproperty) {
        this.productproperty = productproperty;
    }

    public String getIsMainVideo() {
        return isMainVideo;
    }

    public void setIsMainVideo(String isMainVideo) {
        this.isMainVideo = isMainVideo;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * The lowercase p in getproductUrl and setproductUrl is part of the method names, which
     * callers must use exactly.
     */
    public String getproductUrl() {
        return productUrl;
    }

    public void setproductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductAdvertiseUrl() {
        return productAdvertiseUrl;
    }

    public void setProductAdvertiseUrl(String productAdvertiseUrl) {
        this.productAdvertiseUrl = productAdvertiseUrl;
    }

    public String getProductWebsiteUrl() {
        return productWebsiteUrl;
    }

    public void setProductWebsiteUrl(String productWebsiteUrl) {
        this.productWebsiteUrl = productWebsiteUrl;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getClickTypeUrl() {
        return clickTypeUrl;
    }

    public void setClickTypeUrl(String clickTypeUrl) {
        this.clickTypeUrl = clickTypeUrl;
    }

    /**
     * The raw flag; isAdvertise is the check built on it.
     */
    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    /** An advert row (isAd "0"), as ProductListAdapter tells adverts from listings. */
    public boolean isAdvertise() {
        // "0".equals is null-safe: null gives false, and so do "00" or " 0", since only the exact
        // text "0" counts.
        return "0".equals(isAd);
    }

    /** The company of a company row is its user, whose profile CompanyAdapter opens by userId. */
    public long getCompanyId() {
        // Returns userId, so setUserId also changes the company id, and it is 0 when "userId" was
        // missing.
        return userId;
    }

    public String getIsShowAddCommentAndLIkes() {
        return isShowAddCommentAndLIkes;
    }

    public void setIsShowAddCommentAndLIkes(String isShowAddCommentAndLIkes) {
        this.isShowAddCommentAndLIkes = isShowAddCommentAndLIkes;
    }

    /**
     * An int flag, unlike most flags here, which are text.
     */
    public int getIsSimpleView() {
        return isSimpleView;
    }

    public void setIsSimpleView(int isSimpleView) {
        this.isSimpleView = isSimpleView;
    }

    public String getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(String isInternal) {
        this.isInternal = isInternal;
    }

    public String getBannerVideo() {
        return bannerVideo;
    }

    public void setBannerVideo(String bannerVideo) {
        this.bannerVideo = bannerVideo;
    }

    /**
     * The banner's own id from the "id" key, kept as text and separate from getId.
     */
    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * 0 when the key was missing; a long, like Comment's userId.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getUserCountryCode() {
        return userCountryCode;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }

    public String getUserWhatsApp() {
        return userWhatsApp;
    }

    public void setUserWhatsApp(String userWhatsApp) {
        this.userWhatsApp = userWhatsApp;
    }

    /**
     * The count comes back as text, as the server sent it.
     */
    public String getUserNumberOfAds() {
        return userNumberOfAds;
    }

    /**
     * No setters exist for ads1 to ads3, so only reflection, as Gson uses, fills them.
     */
    public String getAds1() {
        return ads1;
    }

    public String getAds2() {
        return ads2;
    }

    public String getAds3() {
        return ads3;
    }

    /**
     * This setter pairs with getUserNumberOfAds, even though it sits after the ads getters.
     */
    public void setUserNumberOfAds(String userNumberOfAds) {
        this.userNumberOfAds = userNumberOfAds;
    }

    public String getUserSmallDescription() {
        return userSmallDescription;
    }

    public void setUserSmallDescription(String userSmallDescription) {
        this.userSmallDescription = userSmallDescription;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    /**
     * Text flag; compare with equals.
     */
    public String getIsCompany() {
        return isCompany;
    }

    public void setIsCompany(String isCompany) {
        this.isCompany = isCompany;
    }

    /**
     * Text flag from "isUserFollowed"; setIsFollowed changes only this object.
     */
    public String getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(String isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getFollowers() {
        return followers;
    }

    public void setFollowers(String followers) {
        this.followers = followers;
    }

    /**
     * The lowercase n is part of the method names getnumberOfViews and setnumberOfViews.
     */
    public String getnumberOfViews() {
        return numberOfViews;
    }

    public void setnumberOfViews(String numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    /**
     * The lowercase d is part of the method names getdateOfAdvertise and setdateOfAdvertise; the
     * value is raw text.
     */
    public String getdateOfAdvertise() {
        return dateOfAdvertise;
    }

    public void setdateOfAdvertise(String dateOfAdvertise) {
        this.dateOfAdvertise = dateOfAdvertise;
    }

    public String getAdvertiseTimeFormatted() {
        return advertiseTimeFormatted;
    }

    public void setAdvertiseTimeFormatted(String advertiseTimeFormatted) {
        this.advertiseTimeFormatted = advertiseTimeFormatted;
    }

    /**
     * Raw expiry text; nothing here compares it with the current time.
     */
    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    /**
     * Text, so a local increment has to parse, add one and store the result through setLikeCount.
     */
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

    /**
     * A string id, unlike the int categoryId.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getManfactureYear() {
        return manfactureYear;
    }

    public void setManfactureYear(String manfactureYear) {
        this.manfactureYear = manfactureYear;
    }

    /**
     * The distance is kept as text and may hold whatever the server sent.
     */
    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    /**
     * Returns the id from "furnishedTypeId", not the readable name.
     */
    public String getFurnishedType() {
        return furnishedType;
    }

    public void setFurnishedType(String furnishedType) {
        this.furnishedType = furnishedType;
    }

    public String getFurnishedTypeName() {
        return furnishedTypeName;
    }

    public void setFurnishedTypeName(String furnishedTypeName) {
        this.furnishedTypeName = furnishedTypeName;
    }

    public String getNumberOfRooms() {
        return numberOfRooms;
    }

    public void setNumberOfRooms(String numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    /**
     * The plan flags come back as raw text for callers to compare.
     */
    public String getIsStarAd() {
        return isStarAd;
    }

    public void setIsStarAd(String isStarAd) {
        this.isStarAd = isStarAd;
    }

    public String getIsSilverAd() {
        return isSilverAd;
    }

    public void setIsSilverAd(String isSilverAd) {
        this.isSilverAd = isSilverAd;
    }

    public String getIsFeaturedPlanAd() {
        return isFeaturedPlanAd;
    }

    public void setIsFeaturedPlanAd(String isFeaturedPlanAd) {
        this.isFeaturedPlanAd = isFeaturedPlanAd;
    }

    public String getIsPendingFeatured() {
        return isPendingFeatured;
    }

    public void setIsPendingFeatured(String isPendingFeatured) {
        this.isPendingFeatured = isPendingFeatured;
    }

    /**
     * An int flag; the setter changes only this local copy and makes no server call.
     */
    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * An int, 0 when the key was missing.
     */
    public int getAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public int getAutoRenewType() {
        return autoRenewType;
    }

    public void setAutoRenewType(int autoRenewType) {
        this.autoRenewType = autoRenewType;
    }

    public String getAutoRenewNotificationText() {
        return autoRenewNotificationText;
    }

    public void setAutoRenewNotificationText(String autoRenewNotificationText) {
        this.autoRenewNotificationText = autoRenewNotificationText;
    }

    /**
     * The ad's own "message" key; Product does not extend CommonModel.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * False unless "isDeleted" was true or setDeleted was called.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getLimitPkgId() {
        return limitPkgId;
    }

    public void setLimitPkgId(String limitPkgId) {
        this.limitPkgId = limitPkgId;
    }

    public String getLimitPkgName() {
        return limitPkgName;
    }

    public void setLimitPkgName(String limitPkgName) {
        this.limitPkgName = limitPkgName;
    }

    /**
     * An int flag, 0 when the key was missing.
     */
    public int getIsInAdLimitPkg() {
        return isInAdLimitPkg;
    }

    public void setIsInAdLimitPkg(int isInAdLimitPkg) {
        this.isInAdLimitPkg = isInAdLimitPkg;
    }

    public String getMshopCatalogs() {
        return mshopCatalogs;
    }

    public void setMshopCatalogs(String mshopCatalogs) {
        this.mshopCatalogs = mshopCatalogs;
    }

    /**
     * The raw status number that isAdApproved compares.
     */
    public String getAd_StatusNumber() {
        return ad_StatusNumber;
    }

    public void setAd_StatusNumber(String ad_StatusNumber) {
        this.ad_StatusNumber = ad_StatusNumber;
    }

    /**
     * The status text from the "status" key.
     */
    public String getAd_Status() {
        return ad_Status;
    }

    public void setAd_Status(String ad_Status) {
        this.ad_Status = ad_Status;
    }

    /**
     * Returned as the text sent; any color parsing is the caller's job.
     */
    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getReasonOfReject() {
        return reasonOfReject;
    }

    public void setReasonOfReject(String reasonOfReject) {
        this.reasonOfReject = reasonOfReject;
    }

    /**
     * 0 unless something sets it, and the value survives a Parcel copy.
     */
    public int getIsAdsCategory() {
        return isAdsCategory;
    }

    public void setIsAdsCategory(int isAdsCategory) {
        this.isAdsCategory = isAdsCategory;
    }

    /**
     * Named with get rather than is; false by default.
     */
    public boolean getSelectedAd() {
        return selectedAd;
    }

    /**
     * Changes only this object, but every list that holds this same reference sees the change.
     */
    public void setSelectedAd(boolean selectedAd) {
        this.selectedAd = selectedAd;
    }

}
