package app.auction.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.custom.CustomTextView

/** Cell of the bid category grid; CategoryAdapter looks the views up and fills them. */
class BidCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var container: RelativeLayout
    lateinit var image: ImageView
    lateinit var titleText: CustomTextView
    lateinit var countText: CustomTextView
    lateinit var progressBar: ProgressBar
}
