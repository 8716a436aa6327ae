/*
 * Lays out bidding categories as grid cards, each showing a name, a lot count and an image. The
 * constructor reads the display width and a 14dp padding once. onCreateViewHolder uses them to
 * size each card and attaches a click listener. onBindViewHolder sets padding, a typeface and the
 * texts, then starts the image load. The column count is read from SharedData each time a view is
 * created.
 */
package app.auction.list

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.share.BaseRenderer
import app.util.DisplayUtils
import com.ralvodex.R
import com.ralvodex.binding.model.BiddingCategories.BiddingCategory
import com.ralvodex.custom.CustomTextView
import com.ralvodex.models.SharedData
import com.ralvodex.utils.AppUtility

class CategoryAdapter(
    val categories: List<BiddingCategory>,
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Width of the default display in pixels, read once in init and not updated afterwards.
     */
    val screenWidth: Int
    val padding: Int

    init {
        @Suppress("DEPRECATION")
        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels

        padding = DisplayUtils.dpToPx(14, activity)
    }

    override fun getItemCount(): Int = categories.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_categories_for_bid, parent, false)
        val holder = BidCategoryViewHolder(view)

        holder.container = view.findViewById(R.id.container)

        holder.image = view.findViewById(R.id.categoryImage)

        val background = view.findViewById<CardView>(R.id.cardBackground)
        holder.titleText = view.findViewById(R.id.titleText)
        holder.countText = view.findViewById(R.id.countText)
        holder.progressBar = view.findViewById(R.id.progressBar)

        // For example, on a 1080px-wide screen where 14dp is 42px and there are 2 columns, the
        // width is (1080 - 126) / 2 = 477px. The 260:332 ratio then gives a height of 477 * 260 /
        // 332 = 373px, with integer division.
        val newWidth = (screenWidth - ((padding) * 3)) / SharedData.getCategoryGridColumnCount(activity)
        val heightParams = (newWidth * 260 / 332)

        background.layoutParams = RelativeLayout.LayoutParams(newWidth, heightParams)



        // Click handling goes to ItemClickListener with code 24, this adapter and the holder. It
        // is set once per created view, not on each bind.
        view.setOnClickListener(ItemClickListener(24, this, holder))


        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left untouched.
        if (holder !is BidCategoryViewHolder) {
            return
        }

        holder.countText.typeface = CustomTextView.getTypefaceByType(4, activity)

        val container = holder.container
        val defaultPadding = DisplayUtils.dpToPx(8, activity)
        val defaultPaddingVertical = DisplayUtils.dpToPx(3, activity)
        // Padding is set again on every bind, so a recycled row does not keep values from an
        // earlier position. Every branch below applies 8dp horizontal and 3dp vertical padding.
        val mod = position % 2
        if (mod == 0) {
            if (BaseRenderer.getLanguage(this.activity).equals("en", ignoreCase = true)) {
                container.setPadding(defaultPadding, defaultPaddingVertical, defaultPadding, defaultPaddingVertical)
            } else {
                container.setPadding(defaultPadding, defaultPaddingVertical, defaultPadding, defaultPaddingVertical)
            }
        } else if (mod == 1) {
            if (BaseRenderer.getLanguage(this.activity).equals("en", ignoreCase = true)) {
                container.setPadding(defaultPadding, defaultPaddingVertical, defaultPadding, defaultPaddingVertical)
            } else {
                container.setPadding(defaultPadding, defaultPaddingVertical, defaultPadding, defaultPaddingVertical)
            }
        } else {
            container.setPadding(defaultPadding, defaultPaddingVertical, defaultPadding, defaultPaddingVertical)
        }
        holder.titleText.text = categories[position].lotCategoryName
        holder.countText.text = categories[position].categoryLotsCount.toString()
        // The progress bar is hidden first and then handed to AppUtility.loadImageQuietly together
        // with the image view.
        holder.progressBar.visibility = View.GONE
        AppUtility.loadImageQuietly(
            categories[position].lotCategoryImage,
            holder.image,
            holder.progressBar
        )
    }
}
