/*
 * Looks up a row's loading layout, its container, two progress bars and an image view once at
 * construction, and throws if any of these ids is missing from the view.
 */
package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.mzadyemen.R

class ProgressViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
    val loadingLayout: LinearLayout = convertView.findViewById(R.id.loading_layout)
    val loadingContainer: RelativeLayout = convertView.findViewById(R.id.loading_container)
    val progressBar: ProgressBar = convertView.findViewById(R.id.PImage)
    val secondProgressBar: ProgressBar = convertView.findViewById(R.id.imageLoadingProgressBar)
    @JvmField val imageView: ImageView = convertView.findViewById(R.id.Bimage)
}
