/*
 * Models one category node used as a left-menu item and as a Parcelable payload: it carries
 * display data, flags held as strings or ints, nested subcategory lists and advertise-type lists.
 * Only a subset of fields crosses a Parcel: id, productFilterType, isHasChild, catName, imgUrl,
 * catSmallImg, bidCategoryName, countOfProducts, isAd, haveLocation, categoryType, isAllowToAdd
 * and categoryTags, while lists, colours, package texts and the rest come back at their field
 * defaults. As a CategoryItem it always reports LeftMenuItemType.NORMAL and its name as text.
 */
package com.ralvodex.models.categoryProjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.models.CategoryItem;
import com.ralvodex.models.LeftMenuItemType;
import com.ralvodex.models.SubCategory;
import com.ralvodex.models.SubCategoryAdvertiseType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class Category implements Parcelable, CategoryItem {

    /**
     * Both nested lists start null and are never parcelled, so code that reads them after
     * unparceling must expect null.
     */
    private List<Category> SubSubSubCategoryList;
    private List<SubCategory> subCategoryList;
    private String categoryType = "1";

    private String backgroundColor;
    private int isAllowToAdd = 1;
    /**
     * -1 marks an instance built with the no-arg constructor; the name constructor sets it to 0,
     * and a parcel copy takes the written value.
     */
    private int id = -1;
    private String imgUrl = "";
    private String catSmallImg = "";
    private String bidCategoryName = "";
    private String catName;
    private int allDataIncluded = 0;
    /**
     * Starts as an empty list, unlike categoryAdvertiseTypes which starts null; neither is written
     * to the parcel, so a copy has an empty list here and null there.
     */
    private ArrayList<SubCategoryAdvertiseType> subCategoryAdvertiseTypes = new ArrayList<>();
    /**
     * isAd and haveLocation start as the strings "1" and "0" while isAllowToAdd starts as the int
     * 1, so callers must compare each with the matching type.
     */
    private String isAd = "1";
    private String haveLocation = "0";
    private String countOfProducts;
    /**
     * Defaults to 1 and is not parcelled, so a copy always has 1 whatever was set.
     */
    private int spanCount = 1;

    private String isBannerFixed = "0";

    private String monetaryValue = "";

    private String packagesErrorMessage = "";

    private List<CategoryAdvertiseType> categoryAdvertiseTypes;
    private int productFilterType;

    private String packageTag = "";
    private String packageText = "";

    private String showroomCatId = "";

    public String getShowroomCatId() {
        return showroomCatId;
    }

    public void setShowroomCatId(String showroomCatId) {
        this.showroomCatId = showroomCatId;
    }

    public String getPackageTag() {
        return packageTag;
    }

    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    public String getPackageText() {
        return packageText;
    }

    public void setPackageText(String packageText) {
        this.packageText = packageText;
    }

    public String getPackagesErrorMessage() {
        return packagesErrorMessage;
    }

    public void setPackagesErrorMessage(String packagesErrorMessage) {
        this.packagesErrorMessage = packagesErrorMessage;
    }

    public String getMonetaryValue() {
        return monetaryValue;
    }

    public void setMonetaryValue(String monetaryValue) {
        this.monetaryValue = monetaryValue;
    }

    public String getBannerFixed() {
        return isBannerFixed;
    }

    public void setBannerFixed(String isBannerFixed) {
        this.isBannerFixed = isBannerFixed;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public String getCountOfProducts() {
        return countOfProducts;
    }

    public void setCountOfProducts(String countOfProducts) {
        this.countOfProducts = countOfProducts;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getHaveLocation() {
        return haveLocation;
    }

    public void setHaveLocation(String haveLocation) {
        this.haveLocation = haveLocation;
    }

    public String getBidCategoryName() {
        return bidCategoryName;
    }

    public void setBidCategoryName(String bidCategoryName) {
        this.bidCategoryName = bidCategoryName;
    }

    /**
     * Declared here but, like the package and showroom fields, not parcelled, so it resets to ""
     * in a copy.
     */
    private String bidRedirectId = "";

    public String getBidRedirectId() {
        return bidRedirectId;
    }

    public void setBidRedirectId(String bidRedirectId) {
        this.bidRedirectId = bidRedirectId;
    }

    public String getCatSmallImg() {
        return catSmallImg;
    }

    public void setCatSmallImg(String catSmallImg) {
        this.catSmallImg = catSmallImg;
    }

    public int getAllDataIncluded() {
        return allDataIncluded;
    }

    public void setAllDataIncluded(int allDataIncluded) {
        this.allDataIncluded = allDataIncluded;
    }

    public Category() {
        super();
    }


    private Category(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Sets id to 0 so such a name-only entry differs from a default instance at -1; the other
     * fields keep their initializers.
     */
    public Category(String catName) {
        super();
        this.catName = catName;
        id = 0;
    }

    public List<Category> getSubSubSubCategoryList() {
        return SubSubSubCategoryList;
    }

    /**
     * Stores the caller's list directly, so later changes to it show through
     * getSubSubSubCategoryList.
     */
    public void setSubSubSubCategoryIdList(ArrayList<Category> SubSubSubCategoryList) {
        this.SubSubSubCategoryList = SubSubSubCategoryList;
    }

    public List<SubCategory> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryIdList(ArrayList<SubCategory> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    public int getCatId() {
        return id;
    }

    public void setCatId(int id) {
        this.id = id;
    }

    public String getCatImgUrl() {
        return imgUrl;
    }

    public void setCatImgUrl(String url) {
        imgUrl = url;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public List<CategoryAdvertiseType> getCategoryAdvertiseTypes() {
        return categoryAdvertiseTypes;
    }

    public void setCategoryAdvertiseTypes(List<CategoryAdvertiseType> categoryAdvertiseTypes) {
        this.categoryAdvertiseTypes = categoryAdvertiseTypes;
    }

    public int getProductFilterType() {
        return productFilterType;
    }

    public void setProductFilterType(int productFilterType) {
        this.productFilterType = productFilterType;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsAllowToAdd() {
        return isAllowToAdd;
    }

    public void setIsAllowToAdd(int isAllowToAdd) {
        this.isAllowToAdd = isAllowToAdd;
    }

    public CategoryTags getCategoryTags() {
        return categoryTags;
    }

    public void setCategoryTags(CategoryTags categoryTags) {
        this.categoryTags = categoryTags;
    }

    public ArrayList<SubCategoryAdvertiseType> getSubCategoryAdvertiseTypes() {
        return subCategoryAdvertiseTypes;
    }

    public void setSubCategoryAdvertiseTypes(ArrayList<SubCategoryAdvertiseType> subCategoryAdvertiseTypes) {
        this.subCategoryAdvertiseTypes = subCategoryAdvertiseTypes;
    }

    public int getIsHasChild() {
        return isHasChild;
    }

    public void setIsHasChild(int isHasChild) {
        this.isHasChild = isHasChild;
    }

    /**
     * Declared below its accessors but read and written with the other ints in the parcel;
     * defaults to 0.
     */
    private int isHasChild;

    private CategoryTags categoryTags;

    /**
     * Mirrors writeToParcel step for step: three ints, six strings, one int, two strings, then
     * categoryTags; any field added to one side must go to the same place in the other or later
     * values shift.
     */
    private void readFromParcel(Parcel source) {
        id = source.readInt();
        productFilterType = source.readInt();
        isHasChild = source.readInt();
        catName = source.readString();
        imgUrl = source.readString();
        isAd = source.readString();
        countOfProducts = source.readString();
        haveLocation = source.readString();
        categoryType = source.readString();
        isAllowToAdd = source.readInt();
        catSmallImg = source.readString();
        bidCategoryName = source.readString();
        // Uses CategoryTags' class loader so the nested Parcelable can be instantiated; a null
        // categoryTags written by writeParcelable reads back as null.
        categoryTags = source.readParcelable(CategoryTags.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(productFilterType);
        dest.writeInt(this.isHasChild);
        dest.writeString(this.catName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.isAd);
        dest.writeString(this.countOfProducts);
        dest.writeString(this.haveLocation);
        dest.writeString(this.categoryType);
        dest.writeInt(this.isAllowToAdd);
        dest.writeString(this.catSmallImg);
        dest.writeString(this.bidCategoryName);
        // flags pass through so the nested object writes with the same options as this one.
        dest.writeParcelable(this.categoryTags, flags);
    }

    /**
     * Android reads this static field to rebuild Category instances; field initializers run before
     * readFromParcel, which is why unparcelled fields keep their defaults.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {

        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };


    @Override
    public LeftMenuItemType getType() {
        // Every Category is a normal left-menu entry; no field affects this.
        return LeftMenuItemType.NORMAL;
    }

    @Override
    public String getText() {
        return catName;
    }

    /**
     * Returns catName as is, which is null for an instance made by the no-arg constructor and
     * never renamed.
     */
    @Override
    public String toString() {
        return catName;
    }

}
