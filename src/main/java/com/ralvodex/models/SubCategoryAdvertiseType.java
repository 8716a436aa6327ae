/*
 * Holds one advertise-type option of a subcategory and lets it be written to and rebuilt from an
 * Android Parcel. Plain setters fill it, writeToParcel flattens its seven fields in a fixed order,
 * and CREATOR rebuilds a copy by reading them back in that same order through the private Parcel
 * constructor.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubCategoryAdvertiseType implements Parcelable {

    private String categoryAdvertiseTypeId;
    private String categoryAdvertiseTypeName;
    private String categoryAdvertiseTypeDefaultView;
    private String adTypeDisplayName;
    private String icon;
    /**
     * Defaults to "0" only for objects made with the public constructor; a parcel copy takes
     * whatever string was written, including null.
     */
    private String clickType = "0";
    private int categoryAdvertiseTypePriceWithComma;


    public String getAdTypeDisplayName() {
        return adTypeDisplayName;
    }

    public String getCategoryAdvertiseTypeDefaultView() {
        return categoryAdvertiseTypeDefaultView;
    }

    public String getCategoryAdvertiseTypeId() {
        return categoryAdvertiseTypeId;
    }

    public String getCategoryAdvertiseTypeName() {
        return categoryAdvertiseTypeName;
    }

    public int getCategoryAdvertiseTypePriceWithComma() {
        return categoryAdvertiseTypePriceWithComma;
    }

    public String getClickType() {
        return clickType;
    }

    public String getIcon() {
        return icon;
    }

    public void setAdTypeDisplayName(String adTypeDisplayName) {
        this.adTypeDisplayName = adTypeDisplayName;
    }

    public void setCategoryAdvertiseTypeDefaultView(String categoryAdvertiseTypeDefaultView) {
        this.categoryAdvertiseTypeDefaultView = categoryAdvertiseTypeDefaultView;
    }

    public void setCategoryAdvertiseTypeId(String categoryAdvertiseTypeId) {
        this.categoryAdvertiseTypeId = categoryAdvertiseTypeId;
    }

    public void setCategoryAdvertiseTypeName(String categoryAdvertiseTypeName) {
        this.categoryAdvertiseTypeName = categoryAdvertiseTypeName;
    }

    public void setCategoryAdvertiseTypePriceWithComma(int categoryAdvertiseTypePriceWithComma) {
        this.categoryAdvertiseTypePriceWithComma = categoryAdvertiseTypePriceWithComma;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }



    /**
     * Reads six strings then one int in exactly the order writeToParcel writes them; reordering,
     * adding or removing a field on one side only shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel source) {
        categoryAdvertiseTypeId = source.readString();
        categoryAdvertiseTypeName = source.readString();
        categoryAdvertiseTypeDefaultView = source.readString();
        adTypeDisplayName = source.readString();
        icon = source.readString();
        clickType = source.readString();
        categoryAdvertiseTypePriceWithComma = source.readInt();
    }

    /**
     * Used only by CREATOR, so the clickType initializer runs first and is then overwritten by the
     * parcel value.
     */
    private SubCategoryAdvertiseType(Parcel parcel) {
        readFromParcel(parcel);

    }

    /**
     * Leaves every String but clickType null and the price at 0 until setters run.
     */
    public SubCategoryAdvertiseType() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryAdvertiseTypeId);
        dest.writeString(this.categoryAdvertiseTypeName);
        dest.writeString(this.categoryAdvertiseTypeDefaultView);
        dest.writeString(this.adTypeDisplayName);
        dest.writeString(this.icon);
        dest.writeString(this.clickType);
        dest.writeInt(this.categoryAdvertiseTypePriceWithComma);
    }

    /**
     * Android looks up this static field by name to unparcel the class; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<SubCategoryAdvertiseType> CREATOR = new Creator<SubCategoryAdvertiseType>() {
        public SubCategoryAdvertiseType createFromParcel(Parcel source) {
            return new SubCategoryAdvertiseType(source);
        }

        public SubCategoryAdvertiseType[] newArray(int size) {
            return new SubCategoryAdvertiseType[size];
        }
    };

}
