/*
 * Binds Companies into showroom rows showing name, ad count and view count, with a logo sized to a
 * third of the usable screen width. The logo comes from the company banner if set. Otherwise the
 * "-1" entry uses allShowRoomImage or a locale-specific rectangle and hides its container, and any
 * other company shows a day or night placeholder. getItemViewType returns the position, so holders
 * are reused only for the same position.
 */
package app.ui.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.models.Companies
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.ShowroomsActivity
import com.ralvodex.utils.AppUtility
import java.util.ArrayList
import java.util.Locale

class ShowroomsAdapter(
    context: ShowroomsActivity,
    itemList: ArrayList<Any>,
    allShowRoomImage: String,
    onViewCompanyProfileListener: com.huawei.location.c
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    val allShowRoomImage: String
    val context: ShowroomsActivity
    val itemList: ArrayList<Any>
    val onViewCompanyProfileListener: com.huawei.location.c

    init {
        this.context = context
        this.itemList = itemList
        this.allShowRoomImage = allShowRoomImage
        this.onViewCompanyProfileListener = onViewCompanyProfileListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent ignores the layout root's own layout_ attributes, and
        // RecyclerView supplies default params.
        val companyItemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_host, null)
        return ShowroomViewHolder(this, companyItemView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val showroomViewHolder = holder as ShowroomViewHolder
        val company = itemList[position] as Companies
        showroomViewHolder.nameText.text =
            company.name
        val numAds = company.numberOfAds

        // For example, 12 ads with an ads string of "Ads" reads "12 Ads".
        val adsText = "$numAds ${context.getString(R.string.ads)}"
        showroomViewHolder.countText.text = adsText

        // The rating field shows the company's view count.
        val rating = company.numberOfViews
        showroomViewHolder.ratingText.text = rating

        showroomViewHolder.progressBar.visibility = View.VISIBLE
        LocaleHelper.isNightMode(context)
        val isNightMode = LocaleHelper.isNightMode(context)
        // The same drawable serves as the loading placeholder and as the fallback when there is no
        // image.
        val placeholder = if (isNightMode) R.drawable.logo_background_night else R.drawable.logo_background_light

        // Three logos fit across the screen width minus the padding
        val heightWidth = 3
        // The 32 dp padding is converted with the system density. For example, a 1080 px screen at
        // density 3 gives (1080 - 96) / 3 = 328 px.
        val height = ((AppUtility.getScreenWidth(context) - 32 * Resources.getSystem().displayMetrics.density) / heightWidth).toInt()
        val layoutParams = showroomViewHolder.logoView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = height
        showroomViewHolder.logoView.layoutParams = layoutParams

        // Reset on every bind because the "-1" branch below hides it.
        showroomViewHolder.container.visibility = View.VISIBLE


        // The banner check comes first, so a "-1" entry that has a banner loads it and keeps its
        // container visible.
        if (!company.companyBanner.isNullOrEmpty()) {
            AppUtility.loadImageWithPlaceholder(
                company.companyBanner,
                showroomViewHolder.logoView,
                placeholder,
                showroomViewHolder.progressBar
            )
        }

        // The "-1" entry stands for all showrooms
        else if (company.id == "-1") {
            // With no all-showrooms image, the spinner is hidden and a drawable chosen by locale
            // language is shown directly.
            if (!allShowRoomImage.isEmpty()) {
                AppUtility.loadImageWithPlaceholder(
                    allShowRoomImage,
                    showroomViewHolder.logoView,
                    placeholder,
                    showroomViewHolder.progressBar
                )
            } else {
                showroomViewHolder.progressBar.visibility = View.GONE
                val defaultImage = if (Locale.getDefault().language == "ar") {
                    R.drawable.ar_logo_background_rectangle
                } else {
                    R.drawable.en_logo_background_rectangle
                }
                showroomViewHolder.logoView.setImageResource(defaultImage)
            }
            // INVISIBLE hides the container but keeps its space in the layout.
            showroomViewHolder.container.visibility = View.INVISIBLE

        } else {
            // Companies with no banner show the placeholder with no load and no spinner.
            showroomViewHolder.progressBar.visibility = View.GONE
            showroomViewHolder.logoView.setImageResource(placeholder)
        }

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when it moves.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder ignores viewType, so this only keeps holders from moving between
        // positions.
        return position
    }
}
