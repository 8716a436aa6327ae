package creators

import android.os.Parcel
import android.os.Parcelable
import app.cache.model.CacheKey

/**
 * Parcelable creator of CacheKey ([kind] 6). It reads the fields in the order writeToParcel wrote
 * them: the key, the number of extras, then each extra's key and value.
 */
class CacheKeyCreator(@JvmField val kind: Int) : Parcelable.Creator<CacheKey> {

    override fun createFromParcel(parcel: Parcel): CacheKey {
        val key = parcel.readString()!!
        val size = parcel.readInt()
        val extras = LinkedHashMap<String, String>(size)
        for (i in 0 until size) {
            extras[parcel.readString()!!] = parcel.readString()!!
        }
        return CacheKey(key, extras)
    }

    override fun newArray(size: Int): Array<CacheKey?> = arrayOfNulls(size)
}
