/*
 * Holds one category advertise type, filled by Gson from JSON keys that match the field names and
 * passed between Android components as a Parcelable. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the same five fields in the same order.
 */
package com.ralvodex.models.mainCategory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CategoryAdvertiseTypes(
    @SerializedName("categoryAdvertiseTypeId")
    var categoryAdvertiseTypeId: String? = null,
    @SerializedName("categoryAdvertiseTypeName")
    var categoryAdvertiseTypeName: String? = null,
    @SerializedName("categoryAdvertiseTypeSlug")
    var categoryAdvertiseTypeSlug: String? = null,
    @SerializedName("categoryAdvertiseTypeDefaultView")
    var categoryAdvertiseTypeDefaultView: String? = null,
    @SerializedName("categoryAdvertiseTypePriceWithComma")
    var categoryAdvertiseTypePriceWithComma: Int? = null
) : Parcelable {
    /**
     * Reads the four strings and then the price in the order writeToParcel wrote them. The safe
     * cast gives a null price when a null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryAdvertiseTypeId)
        parcel.writeString(categoryAdvertiseTypeName)
        parcel.writeString(categoryAdvertiseTypeSlug)
        parcel.writeString(categoryAdvertiseTypeDefaultView)
        // writeValue stores a type tag with the value, so a null price survives the round trip,
        // which a plain writeInt could not do.
        parcel.writeValue(categoryAdvertiseTypePriceWithComma)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryAdvertiseTypes> {
        override fun createFromParcel(parcel: Parcel): CategoryAdvertiseTypes {
            return CategoryAdvertiseTypes(parcel)
        }

        override fun newArray(size: Int): Array<CategoryAdvertiseTypes?> {
            return arrayOfNulls(size)
        }
    }
}
