/*
 * Shows a list of Attachments in a RecyclerView, with each row inflated from
 * layout_product_image_item into an AttachmentViewHolder. Binding picks which overlays are visible
 * from attachmentType and which URL to show. It then passes that URL, the fixed width and height,
 * and the row's progress bar to AppUtility.loadImage, and attaches an AttachmentClickListener for
 * the row's position.
 */
package app.ui.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.Attachments
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import java.util.ArrayList

class AttachmentsAdapter(
    activity: Activity,
    images: ArrayList<Attachments>, val width: Int,
    val height: Int,
    val itemClickListener: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it appear only after the
     * adapter is notified.
     */
    val attachments: ArrayList<Attachments>

    init {
        attachments = images
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_product_image_item, parent, false)
        return AttachmentViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AttachmentViewHolder.
        val viewHolder: AttachmentViewHolder = holder as AttachmentViewHolder
        // Shown on every bind because holders are reused and a previous load may have hidden it.
        viewHolder.progressBar.visibility = View.VISIBLE
        val videoContainer = viewHolder.videoContainer
        val threeDContainer = viewHolder.threeDContainer
        val playButton = viewHolder.playButton
        // "image" hides all overlays, and "3d" shows only the 3D container. Any other type, null
        // included, is treated as a video, so it shows the video overlay and loads attachmentThumb
        // instead of attachmentUrl.
        val url: String?
        when (attachments[position].attachmentType) {
            "image" -> {
                videoContainer.visibility = View.GONE
                playButton.visibility = View.GONE
                threeDContainer.visibility = View.GONE
                url = attachments[position].attachmentUrl
            }

            "3d" -> {
                videoContainer.visibility = View.GONE
                playButton.visibility = View.GONE
                threeDContainer.visibility = View.VISIBLE
                url = attachments[position].attachmentUrl
            }

            else -> {
                // Videos show their thumbnail with a play button
                videoContainer.visibility = View.VISIBLE
                playButton.visibility = View.VISIBLE
                threeDContainer.visibility = View.GONE
                url = attachments[position].attachmentThumb
            }
        }

        AppUtility.loadImage(url, viewHolder.thumbnail, width, height, viewHolder.progressBar)
        // The listener captures the position at bind time, so it keeps that number if items move
        // without a rebind.
        viewHolder.itemView.setOnClickListener(AttachmentClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

}
