/*
 * Holds a string key with string extras as a data class, so equality covers both, and can write
 * them to an Android Parcel.
 */
package app.cache.model

import android.os.Parcel
import android.os.Parcelable
import creators.CacheKeyCreator

data class CacheKey(

    val key: String,

    val extras: Map<String, String>

) : Parcelable
{
    constructor(key: String) : this(key, mapOf())

    // Writes the key, then the entry count, then each key and value pair; a reader must consume
    // them in this same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(extras.size)
        extras.forEach { entry ->
            parcel.writeString(entry.key)
            parcel.writeString(entry.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    companion object {
        @Deprecated("Deprecated.")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = CacheKeyCreator(6)
    }
}
