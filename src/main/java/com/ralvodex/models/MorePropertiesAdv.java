/*
 * Carries an ad's extra properties as strings: three category levels, advertise type, city,
 * manufacture year and km. The object moves between Android components through a Parcel.
 * writeToParcel writes the seven fields in a fixed order. CREATOR builds an instance through the
 * private constructor, which calls readFromParcel to read the fields back in that same order. The
 * public no-argument constructor leaves every field null for filling through setters.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MorePropertiesAdv implements Parcelable {
    public static final Parcelable.Creator<MorePropertiesAdv> CREATOR = new Parcelable.Creator<MorePropertiesAdv>() {
        @Override
        public MorePropertiesAdv createFromParcel(Parcel parcel) {
            return new MorePropertiesAdv(parcel);
        }

        @Override
        public MorePropertiesAdv[] newArray(int size) {
            return new MorePropertiesAdv[size];
        }
    };
    private String Category;
    private String City;
    private String Type_of_advertise;
    private String km;
    private String manufacture_Year;
    private String subCategory;
    private String subsubCategory;

    public MorePropertiesAdv() {
    }

    /**
     * The int argument is ignored. This form reads the parcel exactly like the private
     * constructor.
     */
    public MorePropertiesAdv(Parcel parcel, int i) {
        this(parcel);
    }

    private MorePropertiesAdv(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors, which fits since every field is
        // a String.
        return 0;
    }

    public static Parcelable.Creator<MorePropertiesAdv> getCREATOR() {
        return CREATOR;
    }

    /**
     * The read order must match writeToParcel field for field. Parcel strings are read by
     * position, not by name, so swapping two lines would silently put, for example, the city value
     * into subsubCategory. Adding a field means adding it at the same position in both methods.
     */
    private void readFromParcel(Parcel parcel) {
        this.Category = parcel.readString();
        this.subCategory = parcel.readString();
        this.subsubCategory = parcel.readString();
        this.Type_of_advertise = parcel.readString();
        this.City = parcel.readString();
        this.manufacture_Year = parcel.readString();
        this.km = parcel.readString();
    }

    public String getCategory() {
        return this.Category;
    }

    public String getCity() {
        return this.City;
    }

    public String getKm() {
        return this.km;
    }

    public String getManufacture_Year() {
        return this.manufacture_Year;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public String getSubsubCategory() {
        return this.subsubCategory;
    }

    public String getType_of_advertise() {
        return this.Type_of_advertise;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setManufacture_Year(String manufacture_Year) {
        this.manufacture_Year = manufacture_Year;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubsubCategory(String subsubCategory) {
        this.subsubCategory = subsubCategory;
    }

    public void setType_of_advertise(String type_of_advertise) {
        this.Type_of_advertise = type_of_advertise;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.Category);
        parcel.writeString(this.subCategory);
        parcel.writeString(this.subsubCategory);
        parcel.writeString(this.Type_of_advertise);
        parcel.writeString(this.City);
        parcel.writeString(this.manufacture_Year);
        parcel.writeString(this.km);
    }
}
