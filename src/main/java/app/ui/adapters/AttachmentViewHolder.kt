/*
 * Keeps direct references to one attachment row's thumbnail, play button, 3D container, video
 * container and progress bar, looked up once when the holder is built so binding does not search
 * the view tree again.
 */
package app.ui.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.mzadyemen.R

class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    val thumbnail: ImageView
    val playButton: Button
    val threeDContainer: LinearLayoutCompat
    val videoContainer: RelativeLayout
    val progressBar: ProgressBar

    init {
        // These fields are non-null, so construction throws if the inflated layout lacks any of
        // these ids.
        thumbnail = itemView.findViewById(R.id.thumbnail)
        playButton = itemView.findViewById(R.id.playButton)
        threeDContainer = itemView.findViewById(R.id.threeDContainer)
        videoContainer = itemView.findViewById(R.id.videoContainer)
        progressBar = itemView.findViewById(R.id.imageProgressBar)
    }
}
