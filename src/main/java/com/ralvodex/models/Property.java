/*
 * Describes one labelled property value. It carries display extras (a color and icons for light
 * and dark themes), filter data (id, type, selected value, error text) and coordinates. It is
 * Parcelable: the Parcel constructor reads twelve strings in exactly the order writeToParcel
 * writes them, so adding a field means editing both at the same position. Most fields are public
 * and can be changed directly, without the setters.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Property implements Parcelable {

    /**
     * Every field starts as "", but building from a parcel can set any of them to null, because
     * null strings are written and read back as null.
     */
    private String Title="";

    private String value="";

    public String icon="";

    public String color="";
    public String filterId="";
    public String selectedIdValue="";

    public String filterType="";
    public String filterError="";
    public String latitude="";

    /**
     * Coordinates are kept as strings, so any numeric parsing is up to the caller.
     */
    public String longitude="";
    public String light_icon="";

    public String dark_icon="";

    public String getLight_icon() {
        return light_icon;
    }

    public void setLight_icon(String light_icon) {
        this.light_icon = light_icon;
    }

    public String getDark_icon() {
        return dark_icon;
    }

    public void setDark_icon(String dark_icon) {
        this.dark_icon = dark_icon;
    }


    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFilterError() {
        return filterError;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterError(String filterError) {
        this.filterError = filterError;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getSelectedIdValue() {
        return selectedIdValue;
    }

    public void setSelectedIdValue(String selectedIdValue) {
        this.selectedIdValue = selectedIdValue;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public static final Creator<Property> CREATOR = new Creator<Property>()
    {
        public Property createFromParcel(Parcel in)
        {
            return new Property(in);
        }

        public Property[] newArray(int size)
        {
            return new Property[size];
        }
    };

    public Property() {
    }

    /**
     * Reads the twelve strings in writeToParcel order: title, value, icon, color, filterId,
     * selectedIdValue, filterType, filterError, latitude, longitude, light_icon, dark_icon.
     */
    public Property(Parcel in)
    {
        this.Title = in.readString();
        this.value = in.readString();
        this.icon = in.readString();
        this.color = in.readString();
        this.filterId = in.readString();
        this.selectedIdValue = in.readString();
        this.filterType = in.readString();
        this.filterError = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.light_icon = in.readString();
        this.dark_icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(value);
        dest.writeString(icon);
        dest.writeString(color);
        dest.writeString(filterId);
        dest.writeString(selectedIdValue);
        dest.writeString(filterType);
        dest.writeString(filterError);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(light_icon);
        dest.writeString(dark_icon);
    }
    /**
     * Returns the raw title, with none of the null or "null" filtering that getValue applies.
     */
    public String getTitle() {
        return Title;
    }

    /**
     * Normalizes missing values: returns "" when value is null, empty, or the text "null" in any
     * letter case, and otherwise the value itself. Examples: "NULL" gives "" and "12" gives "12".
     * The stored field, which is what gets parcelled, is left unchanged.
     */
    public String getValue() {
        if (value!=null&&!value.equalsIgnoreCase("")&&!value.equalsIgnoreCase("null")) {
            return (value);
        }
        else {
            return "";
        }

    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
