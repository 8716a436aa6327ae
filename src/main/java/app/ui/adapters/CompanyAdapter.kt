/*
 * Binds Product rows into AdImageHost holders that show title, description, counts and up to four
 * images loaded with Picasso. onCreateViewHolder inflates the row layout, looks up every view
 * once, stores the views on the holder and attaches a row click listener. onBindViewHolder then
 * fills those stored views from items at the given position. Each image load gets a
 * VisibilityCallback built from the holder and a slot index from 0 to 3. Whether the thumbnail
 * strip (rootLayout) shows depends first on ads1 and then on the user's ad count, in that order.
 */
package app.ui.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.models.Product
import com.ralvodex.mzadyemen.R
import app.binding2.ViewInflater
import com.squareup.picasso.Picasso
import app.adapters.ItemClickListener

class CompanyAdapter(val activity: Activity, val items: ArrayList<Product>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any holder that is not an AdImageHost;
        // onCreateViewHolder only creates AdImageHost, so rows from this adapter pass.
        val vh = holder as AdImageHost
        val r = items[position]

        vh.titleText.text = r.productName
        vh.descText.text = r.productDescription
        // The count text is always set to "0" and is not read from the product.
        vh.countText.text = "0"
        vh.userAdsCountText.text = r.userNumberOfAds
        vh.viewsText.text = r.getnumberOfViews()

        // main image
        if (!r.imgUrl.isNullOrEmpty()) {
            // Only a non-null, non-empty imgUrl shows the progress bar and starts a load; with
            // none, this method does not touch the main image views.
            vh.mainProgress.visibility = View.VISIBLE
            val mainRequest = Picasso.get().load(r.imgUrl)
            mainRequest.noFade()
            mainRequest.placeholder(R.drawable.placeholder_post)
            // The callback gets the holder and slot 0; the sub-images pass 1, 2 and 3 the same
            // way.
            mainRequest.into(vh.mainImage, VisibilityCallback(vh, 0))
        }

        // sub images
        if (!r.ads1.isNullOrEmpty()) {
            // ads1 alone sets the first visibility of rootLayout: if present the strip is shown,
            // and if absent the placeholder text is shown and the strip is hidden.
            vh.ad1Progress.visibility = View.VISIBLE
            vh.ad1Image.visibility = View.VISIBLE
            vh.rootLayout.visibility = View.VISIBLE
            val ad1Request = Picasso.get().load(r.ads1)
            ad1Request.noFade()
            ad1Request.placeholder(R.drawable.placeholder_post)
            ad1Request.into(vh.ad1Image, VisibilityCallback(vh, 1))
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            vh.ad1Image.visibility = View.INVISIBLE
            vh.placeholderText.visibility = View.VISIBLE
            vh.rootLayout.visibility = View.INVISIBLE
        }

        if (!r.ads2.isNullOrEmpty()) {
            // ads2 and ads3 only toggle their own image and progress views and leave rootLayout as
            // ads1 set it.
            vh.ad2Progress.visibility = View.VISIBLE
            vh.ad2Image.visibility = View.VISIBLE
            val ad2Request = Picasso.get().load(r.ads2)
            ad2Request.noFade()
            ad2Request.placeholder(R.drawable.placeholder_post)
            ad2Request.into(vh.ad2Image, VisibilityCallback(vh, 2))
        } else {
            vh.ad2Image.visibility = View.INVISIBLE
        }

        if (!r.ads3.isNullOrEmpty()) {
            vh.ad3Progress.visibility = View.VISIBLE
            vh.ad3Image.visibility = View.VISIBLE
            val ad3Request = Picasso.get().load(r.ads3)
            ad3Request.noFade()
            ad3Request.placeholder(R.drawable.placeholder_post)
            ad3Request.into(vh.ad3Image, VisibilityCallback(vh, 3))
        } else {
            vh.ad3Image.visibility = View.INVISIBLE
        }

        // Runs after the ads1 branch so it can override it: with userNumberOfAds "3" the strip is
        // hidden even when ads1 made it visible, and with "7" the ads1 result stands. toInt throws
        // NumberFormatException on a non-numeric string.
        if (r.userNumberOfAds != null && r.userNumberOfAds.toInt() <= 3) {
            vh.rootLayout.visibility = View.INVISIBLE
        }

        // For userNumberOfAds "7" this reads "+ 7".
        vh.extraCountText.text = "+ ${r.userNumberOfAds}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflateChecked(parent, "parent", R.layout.layout_ad_image, parent, false)
        // Views are looked up once here and kept on the holder, so binding only sets values.
        val vh = AdImageHost(view).apply {
            rootLayout = view.findViewById(R.id.ad_img_layout)
            mainImage = view.findViewById(R.id.img_1)
            ad1Image = view.findViewById(R.id.img_2)
            ad2Image = view.findViewById(R.id.img_3)
            ad3Image = view.findViewById(R.id.img_4)
            titleText = view.findViewById(R.id.tv_ad_title)
            descText = view.findViewById(R.id.tv_ad_desc)
            countText = view.findViewById(R.id.tv_ad_count)
            userAdsCountText = view.findViewById(R.id.tv_company_total_ad)
            viewsText = view.findViewById(R.id.tv_ad_views)
            extraCountText = view.findViewById(R.id.tv_extra_count)
            placeholderText = view.findViewById(R.id.tv_ad_place_holder)

            mainProgress = view.findViewById(R.id.img_progress_bar1)
            ad1Progress = view.findViewById(R.id.img_progress_bar2)
            ad2Progress = view.findViewById(R.id.img_progress_bar3)
            ad3Progress = view.findViewById(R.id.img_progress_bar4)
        }

        // Each created holder gets its own listener, built from code 19, this adapter and the
        // holder itself rather than a fixed position.
        view.setOnClickListener(ItemClickListener(19, this, vh))
        return vh
    }
}
