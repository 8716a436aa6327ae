/*
 * Holds one category or banner entry for display. It offers plain getters and setters over mostly
 * string fields, reports itself to CategoryItem as NORMAL with catName as its text, and supports
 * Android Parcelable. writeToParcel and readFromParcel walk the same subset of fields in the same
 * order, and the Parcel constructor used by CREATOR relies on that match. Fields outside that
 * subset are never written, so a copy rebuilt from a Parcel carries their initializer values
 * (spanCount 1, an empty categories list, isFirstOne 1) rather than the sender's.
 */
package com.ralvodex.models.categoryProjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.CategoryItem;
import com.ralvodex.models.LeftMenuItemType;
import com.ralvodex.models.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryContainers  implements CategoryItem,Parcelable {
    /**
     * Integer id exposed through getCatId/setCatId, kept apart from the string categoryId field
     * further down.
     */
    private int id;
    private int productFilterType;
    /**
     * Int flag with default 0; unlike most later additions it is written to and read from the
     * Parcel.
     */
    private int isHasChild;
    private String catName;
    private String imgUrl;
    /**
     * Flags and counts are held as text with defaults such as "1" and "0", so any numeric use
     * needs parsing by the caller.
     */
    private String isAds = "1";
    private String countOfProducts = "0";
    /**
     * Starts as an empty list, not null, but is not written to the Parcel, so an unparcelled copy
     * is empty again.
     */
    private ArrayList<Category> categories = new ArrayList<>();
    private String bidCategoryName = "";
    private String smallImgUrl = "";
    private String name;
    private String haveLocation = "0";
    private String isInternal = "";
    private String likeCount = "0";
    private String commentCount = "0";
    private String categoryName = "";
    private String productId = "";
    private String categoryId = "";
    private String productWebsiteUrl = "";
    private String bannerVideo = "";
    private String bannerId = "";
    private String userNumber = "";
    private long userId = 0;
    private String name_en;
    private String name_ar;
    /**
     * Public with default 1, so code can read or change these directly as well as through the
     * getters and setters; neither value is parcelled.
     */
    public int isFirstOne = 1;
    public int isLastOne = 1;
    private int isSimpleView = 0;
    /**
     * Defaults to 1 and is not parcelled, so a rebuilt copy always has spanCount 1.
     */
    private int spanCount = 1;
    private String categoryType;
    private int clicktype = 0;
    private int bannerClickType = 0;
    private String backgroundColor;
    private String isBannerFixed = "0";
    private String showroomCatId = "";
    /**
     * Nested Parcelable written last; a null value round-trips as null through writeParcelable and
     * readParcelable.
     */
    private CategoryTags categoryTags;
    private String bidRedirectId = "";

    /**
     * Public int flag with default 1; it is read through isLable(), which returns this int rather
     * than a boolean, and it is parcelled.
     */
    public int isLable = 1;
    /**
     * Both lists stay null until their setters run and neither is parcelled.
     */
    private List<SubCategory> subCategoryList;
    private List<CategoryAdvertiseType> categoryAdvertiseTypes;


    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBidCategoryName() {
        return bidCategoryName;
    }

    public void setBidCategoryName(String bidCategoryName) {
        this.bidCategoryName = bidCategoryName;
    }

    public int getIsFirstOne() {return isFirstOne;}

    public int isLable() {
        return isLable;
    }

    public int getIsLastOne() {return isLastOne;}

    /**
     * Returns the int id, not the string categoryId.
     */
    public int getCatId() {
        return id;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }

    public String getCatImgUrl() {
        return imgUrl;
    }

    public int getProductFilterType() {
        return productFilterType;
    }

    public String getCatName() {
        return catName;
    }
    public String getSmallImgUrl() {
        return smallImgUrl;
    }


    public String getCountOfProducts() {
        return countOfProducts;
    }

    public String getIsAds() {
        return isAds;
    }

    /**
     * Returns the field itself, so adding to or clearing the returned list changes this object.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }

    public String getName() {
        return name;
    }

    public void setCatId(int id) {
        this.id = id;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public void setCatImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProductFilterType(int productFilterType) {
        this.productFilterType = productFilterType;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
    public void setSmallImgUrl(String smallImgUrl) {
        this.smallImgUrl = smallImgUrl;
    }

    public void setCountOfProducts(String countOfProducts) {
        this.countOfProducts = countOfProducts;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    /**
     * Replaces the list reference; passing null makes getCategories return null from then on.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHaveLocation() {
        return haveLocation;
    }

    public void setHaveLocation(String haveLocation) {
        this.haveLocation = haveLocation;
    }

    public void setLable(int isLable) {
        this.isLable = isLable;
    }

    public void setIsFirstOne(int isFirstOne) {
        this.isFirstOne = isFirstOne;
    }

    public void setIsLastOne(int isLastOne) {
        this.isLastOne = isLastOne;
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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Every instance reports NORMAL whatever its fields hold.
     */
    @Override
    public LeftMenuItemType getType() {
        return LeftMenuItemType.NORMAL;
    }

    /**
     * Both the CategoryItem text and toString give catName, so they return null until setCatName
     * is called.
     */
    @Override
    public String getText() {
        return catName;
    }

    @Override
    public String toString() {
        return catName;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format: readFromParcel must read the same types in the same sequence
     * (int id, int productFilterType, int isHasChild, then strings from catName). A new field has
     * to go in at the same place in both methods or every later value is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(productFilterType);
        parcel.writeInt(isHasChild);
        parcel.writeString(catName);
        parcel.writeString(imgUrl);
        parcel.writeString(countOfProducts);
        parcel.writeString(name);
        parcel.writeString(isAds);
        parcel.writeString(name_en);
        parcel.writeString(name_ar);
        parcel.writeInt(isLable);
        parcel.writeString(isInternal);
        parcel.writeString(likeCount);
        parcel.writeString(commentCount);
        parcel.writeString(categoryName);
        parcel.writeString(productId);
        parcel.writeString(categoryId);
        parcel.writeString(productWebsiteUrl);
        parcel.writeString(bannerVideo);
        parcel.writeString(bannerId);
        parcel.writeString(userNumber);
        parcel.writeLong(userId);
        parcel.writeString(haveLocation);
        parcel.writeString(categoryType);
        parcel.writeInt(isSimpleView);
        parcel.writeInt(clicktype);
        // The flags argument is handed on to the nested CategoryTags.
        parcel.writeParcelable(categoryTags,i);
    }

    /**
     * Android finds this static CREATOR to rebuild instances; createFromParcel goes through the
     * private Parcel constructor and newArray only allocates an array of nulls.
     */
    public static final  Parcelable.Creator<CategoryContainers> CREATOR
            = new Parcelable.Creator<CategoryContainers>() {
        public CategoryContainers createFromParcel(Parcel in) {
            return new CategoryContainers(in);
        }

        public CategoryContainers[] newArray(int size) {
            return new CategoryContainers[size];
        }
    };

    /**
     * Sets only the fields writeToParcel wrote; the rest keep their initializer values, because
     * field initializers run before the constructor body calls this.
     */
    private void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.productFilterType = in.readInt();
        this.isHasChild = in.readInt();
        this.catName = in.readString();
        this.imgUrl = in.readString();
        this.countOfProducts = in.readString();
        this.name = in.readString();
        this.isAds = in.readString();
        this.name_en = in.readString();
        this.name_ar = in.readString();
        this.isLable = in.readInt();
        this.isInternal = in.readString();
        this.likeCount = in.readString();
        this.commentCount = in.readString();
        this.categoryName = in.readString();
        this.productId = in.readString();
        this.categoryId = in.readString();
        this.productWebsiteUrl = in.readString();
        this.bannerVideo = in.readString();
        this.bannerId = in.readString();
        this.userNumber = in.readString();
        this.userId = in.readLong();
        this.haveLocation  = in.readString();
        this.categoryType = in.readString();
        this.isSimpleView = in.readInt();
        this.clicktype = in.readInt();
        // The CategoryTags class loader lets the nested Parcelable's class be found when
        // unparcelling.
        this.categoryTags = in.readParcelable(CategoryTags.class.getClassLoader());
    }

    // Using the `in` variable, we can retrieve the values that
    // we originally wrote into the `Parcel`.  This constructor is usually
    // private so that only the `CREATOR` field can access.
    private CategoryContainers(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves every field at its declared default; values arrive through the setters.
     */
    public CategoryContainers() {
    }


    public int getBannerClickType() {
        return bannerClickType;
    }

    public void setBannerClickType(int bannerClickType) {
        this.bannerClickType = bannerClickType;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Null until setSubCategoryIdList is called.
     */
    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    /**
     * Stores the given list as-is as subCategoryList, which getSubCategoryList returns.
     */
    public void setSubCategoryIdList(ArrayList<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns isBannerFixed, which is "0" unless set.
     */
    public String getBannerFixed() {
        return isBannerFixed;
    }

    public void setBannerFixed(String isBannerFixed) {
        this.isBannerFixed = isBannerFixed;
    }

    public String getShowroomCatId() {
        return showroomCatId;
    }

    public void setShowroomCatId(String showroomCatId) {
        this.showroomCatId = showroomCatId;
    }

    public CategoryTags getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(CategoryTags categoryTags) {
        this.categoryTags = categoryTags;
    }

    public String getBidRedirectId() {
        return bidRedirectId;
    }

    public void setBidRedirectId(String bidRedirectId) {
        this.bidRedirectId = bidRedirectId;
    }

    public List<CategoryAdvertiseType> getCategoryAdvertiseTypes() {
        return categoryAdvertiseTypes;
    }

    public void setCategoryAdvertiseTypes(List<CategoryAdvertiseType> categoryAdvertiseTypes) {
        this.categoryAdvertiseTypes = categoryAdvertiseTypes;
    }

    public int getIsHasChild() {
        return isHasChild;
    }

    /**
     * Set values survive parcelling, since isHasChild is the third int written and read.
     */
    public void setIsHasChild(int isHasChild) {
        this.isHasChild = isHasChild;
    }
}
