package forms

import android.os.Parcel
import android.os.Parcelable
import com.ralvodex.models.categoryProjects.Category

/**
 * State of the ad form kept across its steps and saved with the screen's instance state: the
 * allowed categories, the step's items and the attachment paths.
 *
 * Kotlin callers replace the attachment list through [attachmentPaths] (for example with a
 * trimmed sub-list); the setter copies the new contents into the one shared list, so the
 * attachments / mediaItems names and the adapters that hold the list see the change too. [paths]
 * and [mediaPaths] are further names of the same list.
 */
class AddEditFormState() : AddEditFormStateFields(), Parcelable {

    var attachmentPaths
        get() = (this as AddEditFormStateFields).attachmentPaths
        set(value) {
            val contents = ArrayList(value)
            val shared = (this as AddEditFormStateFields).attachmentPaths
            shared.clear()
            shared.addAll(contents)
        }

    val paths get() = (this as AddEditFormStateFields).attachmentPaths

    val mediaPaths get() = (this as AddEditFormStateFields).attachmentPaths

    private constructor(parcel: Parcel) : this() {
        val saved = ArrayList<String>()
        parcel.readStringList(saved)
        (this as AddEditFormStateFields).attachmentPaths.addAll(saved)
        categories = parcel.createTypedArrayList(Category.CREATOR) ?: ArrayList()
        val savedItems = ArrayList<Any>()
        @Suppress("DEPRECATION")
        parcel.readList(savedItems, AddEditFormState::class.java.classLoader)
        items = savedItems
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList((this as AddEditFormStateFields).attachmentPaths)
        parcel.writeTypedList(categories)
        parcel.writeList(items)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddEditFormState> = object : Parcelable.Creator<AddEditFormState> {
            override fun createFromParcel(parcel: Parcel): AddEditFormState = AddEditFormState(parcel)
            override fun newArray(size: Int): Array<AddEditFormState?> = arrayOfNulls(size)
        }
    }
}
