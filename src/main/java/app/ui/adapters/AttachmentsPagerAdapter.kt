/*
 * Pages through attachments as fragments in a FragmentStatePagerAdapter, with mode choosing the
 * page kind. The first constructor takes its mode from the caller and stores a string flag in
 * payload. In modes 0 and 1, getItem builds an AttachmentFragment from an Attachments element plus
 * the whole list. The second constructor sets mode 2 and stores the activity in payload. For any
 * mode other than 0 and 1, getItem builds an AttachmentPreviewFragment from a String element and
 * that activity's thumbUrl. Modes 0 and 1 return POSITION_NONE and no saved state, so their pages
 * are rebuilt on every data change and not restored.
 */
package app.ui.adapters

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ralvodex.models.Attachments
import com.ralvodex.mzadyemen.activities.AddAdvertiseImagePagerActivity
import com.ralvodex.mzadyemen.fragments.AttachmentFragment
import com.ralvodex.mzadyemen.fragments.AttachmentPreviewFragment
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

class AttachmentsPagerAdapter : FragmentStatePagerAdapter {
    var mode = 0
    /**
     * Elements are Attachments in modes 0 and 1 and Strings otherwise, as the casts in getItem
     * require.
     */
    var attachments: ArrayList<Any>? = null
    var currentFragment: Fragment? = null
    /**
     * Holds "", "autoplay" or "3d" from the first constructor, or the activity from the second.
     * getItem casts it accordingly.
     */
    var payload: Any? = null

    /**
     * The behavior value 1 matches BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
     * is resumed.
     */
    constructor(fm: FragmentManager?, attachmentsList: ArrayList<Any>, mode: Int) : super(fm!!, 1) {
        this.mode = mode
        this.attachments = attachmentsList
        payload = ""
        when (mode) {
            1 -> {
                // For Arabic the caller's list is reversed in place, and the first-item check that
                // follows sees the reversed order. For example, [image, video] becomes [video,
                // image] and payload becomes "autoplay".
                if (Locale.getDefault().language == "ar") {
                    Collections.reverse(attachmentsList)
                }
                if (!attachmentsList.isEmpty()) {
                    if ((attachmentsList[0] as Attachments).attachmentType.equals(
                            "video",
                            ignoreCase = true
                        )
                    ) payload = "autoplay"
                }
            }

            else -> {
                // Other modes use the same reversal, and they also set "3d" when the first item is
                // a 3D attachment.
                if (Locale.getDefault().language == "ar") {
                    Collections.reverse(attachmentsList)
                }
                if (attachmentsList.size > 0) {
                    if ((attachmentsList[0] as Attachments).attachmentType!!.equals(
                            "video",
                            ignoreCase = true
                        )
                    ) payload =
                        "autoplay" else if ((attachmentsList[0] as Attachments).attachmentType!!.equals(
                            "3d",
                            ignoreCase = true
                        )
                    ) payload = "3d"
                }
            }
        }
        // Called after setup so the pager reads the reordered list.
        this.notifyDataSetChanged()
    }

    /**
     * This constructor keeps the list order, uses the default fragment behavior and keeps the
     * activity in payload for getItem.
     */
    constructor(
        context: AddAdvertiseImagePagerActivity?, fm: FragmentManager?,
        attachments: ArrayList<Any>?
    ) : super(fm!!) {
        mode = 2
        payload = context
        this.attachments = attachments
    }

    /**
     * Every mode returns the list size.
     */
    override fun getCount(): Int {
        when (mode) {
            0 -> return attachments!!.size
            1 -> return attachments!!.size
            else -> return attachments!!.size
        }
    }

    override fun getItem(position: Int): Fragment {
        when (mode) {
            0 -> {
                // A new fragment is made on each call, and currentFragment records the last one
                // created, which can be a neighbouring page rather than the visible one.
                currentFragment = AttachmentFragment()
                val b = Bundle()
                // The concatenation turns a null thumb into the text "null".
                b.putString("thumb", "" + (attachments!![position] as Attachments).attachmentThumb)
                b.putString(
                    "attachmentType",
                    (attachments!![position] as Attachments).attachmentType
                )
                b.putString(
                    "ATTACHMENT",
                    (attachments!![position] as Attachments).attachmentUrl
                )
                // Every page gets the same flag that was computed for the first item, along with
                // its own position.
                b.putString("isFirstVideo", payload as String?)
                // The list is handed over unchecked as Parcelable, so its elements must be
                // Parcelable for the bundle to be saved.
                b.putParcelableArrayList("PRODUCT_OBJECT", attachments as ArrayList<out Parcelable>?)
                b.putInt("position", position)
                (currentFragment as AttachmentFragment?)!!.arguments = b
                return (currentFragment as AttachmentFragment?)!!
            }

            1 -> {
                currentFragment = AttachmentFragment()
                val b = Bundle()
                b.putString("thumb", "" + (attachments!![position] as Attachments).attachmentThumb)
                b.putString(
                    "attachmentType",
                    (attachments!![position] as Attachments).attachmentType
                )
                b.putString(
                    "ATTACHMENT",
                    (attachments!![position] as Attachments).attachmentUrl
                )
                b.putString("isFirstVideo", payload as String?)
                b.putParcelableArrayList("PRODUCT_OBJECT", attachments as ArrayList<out Parcelable>?)
                b.putInt("position", position)
                (currentFragment as AttachmentFragment?)!!.arguments = b
                return (currentFragment as AttachmentFragment?)!!
            }

            else -> {
                currentFragment = AttachmentPreviewFragment()
                val b1 = Bundle()
                b1.putString(
                    "thumb",
                    (payload as AddAdvertiseImagePagerActivity?)!!.thumbUrl
                )
                // Preview pages take the element itself as the attachment string.
                b1.putString("ATTACHMENT", attachments!![position] as String?)
                (currentFragment as AttachmentPreviewFragment?)!!.arguments = b1
                return (currentFragment as AttachmentPreviewFragment?)!!
            }
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        when (mode) {
            // POSITION_NONE makes the ViewPager drop and recreate every page on
            // notifyDataSetChanged.
            0 -> return PagerAdapter.POSITION_NONE
            1 -> return PagerAdapter.POSITION_NONE
            else -> return super.getItemPosition(`object`)
        }
    }

    override fun saveState(): Parcelable? {
        when (mode) {
            // Returning null keeps no fragment state for these modes when the pager saves its
            // state.
            0 -> return null
            1 -> return null
            else -> return super.saveState()
        }
    }
}
