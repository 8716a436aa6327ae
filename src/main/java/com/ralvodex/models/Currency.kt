/*
 * Describes one currency with English and Arabic names and descriptions, and makes it Parcelable
 * so it can be passed between Android components.
 */
package com.ralvodex.models

import android.os.Parcel
import android.os.Parcelable

class Currency() : Parcelable {

    var id: Int = -1

    var nameEn: String = ""

    var nameAr: String = ""

    var descriptionEn: String = ""

    var descriptionAr: String = ""

    var symbol: String = ""

    var code: String = ""

    var icon: String = ""

    var isDefault: Int = 0


    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        nameEn = parcel.readString().toString()
        nameAr = parcel.readString().toString()
        descriptionEn = parcel.readString().toString()
        descriptionAr = parcel.readString().toString()
        symbol = parcel.readString().toString()
        code = parcel.readString().toString()
        icon = parcel.readString().toString()
        isDefault = parcel.readInt()
    }

    /**
     * All string fields are non-null, so each writeString call writes an actual value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nameEn)
        parcel.writeString(nameAr)
        parcel.writeString(descriptionEn)
        parcel.writeString(descriptionAr)
        parcel.writeString(symbol)
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeInt(isDefault)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds Currency
     * objects or arrays.
     */
    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel)
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }


}
