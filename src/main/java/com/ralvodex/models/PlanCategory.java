/*
 * Represents a category as a Parcelable, with an id, slug, image, an int flag and separate English
 * and Arabic names. CREATOR and the flags constructor route to readFromParcel, which reads the
 * seven fields in the order writeToParcel writes them. getCategoryName picks the localized name
 * from the app's current language, through LocaleHelper and App.appContext. That context therefore
 * has to be available whenever getCategoryName is called.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.App;

public class PlanCategory implements Parcelable {
    /**
     * The string fields start as "", but readFromParcel can replace any of them with null if null
     * was written.
     */
    private String categoryId = "";
    private String categoryName = "";
    private String categorySlug = "";
    private String categoryImage = "";
    private String categoryNameEn = "";
    private String categoryNameAr = "";
    private int isPlanCategory = 0;

    public static final Parcelable.Creator<PlanCategory> CREATOR = new Parcelable.Creator<PlanCategory>() {

        @Override
        public PlanCategory createFromParcel(Parcel parcel) {
            return new PlanCategory(parcel, 0);
        }


        @Override
        public PlanCategory[] newArray(int size) {
            return new PlanCategory[size];
        }
    };

    public PlanCategory() {
    }

    /**
     * flags is ignored; only the parcel is used.
     */
    public PlanCategory(Parcel parcel, int flags) {
        this(parcel);
    }

    private PlanCategory(Parcel parcel) {
        readFromParcel(parcel);
    }

    public int describeContents() {
        return 0;
    }

    private void readFromParcel(Parcel parcel) {
        categoryId = parcel.readString();
        categoryName = parcel.readString();
        categorySlug = parcel.readString();
        categoryImage = parcel.readString();
        categoryNameEn = parcel.readString();
        categoryNameAr = parcel.readString();
        isPlanCategory = parcel.readInt();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    /**
     * Returns categoryNameAr when the language code equals "ar" exactly, and categoryNameEn for
     * any other code. The categoryName field is never consulted here, so setCategoryName does not
     * change what this returns.
     */
    public String getCategoryName() {
        if (LocaleHelper.getLanguage(App.appContext).equals("ar")) {
            return categoryNameAr;
        }
        return categoryNameEn;
    }

    public String getCategoryNameAr() {
        return categoryNameAr;
    }

    public String getCategoryNameEn() {
        return categoryNameEn;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public int getIsPlanCategory() {
        return isPlanCategory;
    }


    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNameAr(String categoryNameAr) {
        this.categoryNameAr = categoryNameAr;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.categoryNameEn = categoryNameEn;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setIsPlanCategory(int isPlanCategory) {
        this.isPlanCategory = isPlanCategory;
    }

    /**
     * The order must mirror readFromParcel: six strings, then the int flag.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(categoryId);
        parcel.writeString(categoryName);
        parcel.writeString(categorySlug);
        parcel.writeString(categoryImage);
        parcel.writeString(categoryNameEn);
        parcel.writeString(categoryNameAr);
        parcel.writeInt(isPlanCategory);

    }
}
