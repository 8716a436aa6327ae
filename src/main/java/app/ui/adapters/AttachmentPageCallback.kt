/*
 * Warms Picasso's cache for the attachment after the one a ViewPager2 page change selects, reading
 * the list from the holder's pager adapter on each selection and doing nothing when no adapter is
 * set.
 */
package app.ui.adapters

import androidx.viewpager2.widget.ViewPager2
import com.ralvodex.models.Attachments
import com.squareup.picasso.Picasso

class AttachmentPageCallback(val holder: ProductSliderViewHolder) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val adapter = holder.imagePager.adapter as AttachmentsAdapter?
        if (adapter != null) {
            // Page 2 prefetches attachment 3; on the last page the index equals the size and
            // nothing loads.
            val index = position + 1
            if (index >= 0 && index < adapter.attachments.size) {
                val img = Picasso.get()
                if ((adapter.attachments[index] as Attachments).attachmentType == "image") {
                    img.load((adapter.attachments[index] as Attachments).attachmentUrl!!).fetch()
                } else if ((adapter.attachments[index] as Attachments).attachmentType == "3d") {
                    img.load((adapter.attachments[index] as Attachments).attachmentUrl!!).fetch()
                } else {
                    // Types other than image and 3d prefetch their thumbnail instead of the full
                    // URL.
                    img.load((adapter.attachments[index] as Attachments).attachmentThumb!!).fetch()
                }
            }
        }
    }
}
