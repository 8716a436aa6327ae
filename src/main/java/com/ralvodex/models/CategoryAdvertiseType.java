/*
 * Describes an advertise type with an id, a name, a default view string and an integer price, and
 * can be passed between components as a Parcelable. Writing and reading use the fixed order id,
 * name, default view, price. The default-view getter substitutes the grid layout name when no
 * usable value is stored. writeToParcel sends the stored value as it is, so an empty or "null"
 * value survives a round trip and is replaced only when read through the getter.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CategoryAdvertiseType implements Parcelable {
    private int categoryAdvertiseTypePriceWithComma;
    private String categoryAdvertiseTypeId;
    private String categoryAdvertiseTypeDefaultView;
    private String categoryAdvertiseTypeName;

    /**
     * Private, so outside code builds instances from a Parcel only through CREATOR.
     */
    private CategoryAdvertiseType(Parcel in) {
        readFromParcel(in);
    }

    /**
     * The read order must mirror writeToParcel, because Parcel values carry no field names.
     */
    private void readFromParcel(Parcel in) {
        categoryAdvertiseTypeId = in.readString();
        categoryAdvertiseTypeName = in.readString();
        categoryAdvertiseTypeDefaultView = in.readString();
        categoryAdvertiseTypePriceWithComma = in.readInt();
    }

    public CategoryAdvertiseType() {
    }


    public static final Creator<CategoryAdvertiseType> CREATOR = new Creator<CategoryAdvertiseType>() {
        @Override
        public CategoryAdvertiseType createFromParcel(Parcel in) {
            return new CategoryAdvertiseType(in);
        }

        @Override
        public CategoryAdvertiseType[] newArray(int size) {
            return new CategoryAdvertiseType[size];
        }
    };

    public String getCategoryAdvertiseTypeDefaultView() {
        // Returns the name of ProductsLayoutViewType.GRID for a null or empty value and for the
        // literal text "null" in any case, such as "NULL". Any other text, for example "list", is
        // returned unchanged.
        if (TextUtils.isEmpty(categoryAdvertiseTypeDefaultView))
            return ProductsLayoutViewType.GRID.getName();
        else {
            if (categoryAdvertiseTypeDefaultView.equalsIgnoreCase("null"))
                return ProductsLayoutViewType.GRID.getName();
            return categoryAdvertiseTypeDefaultView;
        }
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw default view field, not the getter's result.
        dest.writeString(categoryAdvertiseTypeId);
        dest.writeString(categoryAdvertiseTypeName);
        dest.writeString(categoryAdvertiseTypeDefaultView);
        dest.writeInt(categoryAdvertiseTypePriceWithComma);
    }
}
