package app.ui.adapters

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.huawei.location.c
import com.ralvodex.mzadyemen.R
import java.io.File

/**
 * The ad's media strip (images and at most one video) on the add/edit screens. While fewer than
 * maxCount paths are held, position 0 is the add tile and each path sits one position later;
 * MediaViewHolder handles the taps. isEditMode is true on AddEditAdvertiseActivity and false on
 * the new-ad wizard.
 */
class MediaAdapter(
    val activity: Activity,
    val paths: List<*>,
    val isEditMode: Boolean,
    val maxCount: Int,
    val listener: c?
) : RecyclerView.Adapter<MediaViewHolder>() {

    /** Read once; MediaViewHolder sizes each tile to a fifth of it. */
    val screenWidth: Int

    /** Time of the last accepted tap, shared by all rows (a 1 s guard in MediaViewHolder). */
    var lastUpdate: Long = 0L

    /** True while a video upload is running (0 < uploadProgress < 100). */
    @JvmField
    var isLoading: Boolean = false

    /** Upload progress of the video, in percent. */
    @JvmField
    var uploadProgress: Int = 0

    init {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }

    private fun hasAddTile(): Boolean = paths.size < maxCount

    override fun getItemCount(): Int = if (hasAddTile()) paths.size + 1 else paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_attachment, parent, false)
        return MediaViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        if (hasAddTile() && position == 0) {
            // The add tile: a plus sign and the count used so far, e.g. "3/10".
            holder.thumbnail.setImageDrawable(null)
            holder.placeholder.visibility = View.VISIBLE
            holder.removeButton.visibility = View.GONE
            holder.playIcon.visibility = View.GONE
            holder.videoIcon.visibility = View.GONE
            holder.selectedIcon.visibility = View.GONE
            holder.overlay.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
            holder.label.visibility = View.VISIBLE
            holder.label.text = "${paths.size}/$maxCount"
            return
        }
        val index = if (hasAddTile()) position - 1 else position
        val path = paths[index].toString()
        val isVideo = path.substring(path.lastIndexOf(".") + 1).equals("mp4", ignoreCase = true)

        holder.placeholder.visibility = View.GONE
        holder.removeButton.visibility = View.VISIBLE
        holder.playIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.videoIcon.visibility = if (isVideo) View.VISIBLE else View.GONE
        // The first item is the main image of the ad; a long press moves another one there.
        holder.selectedIcon.visibility = if (index == 0) View.VISIBLE else View.GONE

        // The video shows its upload progress while it is being sent.
        if (isVideo && isLoading) {
            holder.overlay.visibility = View.VISIBLE
            holder.progressBar.visibility = View.VISIBLE
            holder.label.visibility = View.VISIBLE
            holder.label.text = "$uploadProgress%"
        } else {
            holder.overlay.visibility = View.GONE
            holder.progressBar.visibility = View.GONE
            holder.label.visibility = View.GONE
        }

        // Remote attachments load from their URL, local ones from the file (a frame for a video).
        val source: Any = if (path.startsWith("http")) path else File(path)
        Glide.with(activity).load(source).centerCrop().into(holder.thumbnail)
    }
}

/**
 * MediaViewHolder reads the tap listener's mode and target under these names: mode 5 means the
 * target is an AddEditAdvertiseActivity, any other an AddEditAdvertiseFragment.
 */
val c.a_3: Int
    get() = mode

val c.b_2: Any
    get() = target
