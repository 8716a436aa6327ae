/*
 * Shows saved payment cards, each with a brand icon and a title from the card type. When an expiry
 * date is present, the card number is shown beneath. Taps on the radio image go to
 * CardActionListener with action 0, and row clicks with action 1. The listener updates
 * selectedPosition and then either starts a delete request or rebinds the list.
 */
package app.adapters2

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.share.BaseRenderer
import app.views.ViewInflater
import com.huawei.location.c
import com.ralvodex.binding.model.payment.CardModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.SavedCardsActivity

class SavedCardsAdapter(
    activity: SavedCardsActivity,
    areaModelList: ArrayList<*>,
    itemClickCallBack: c
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val cards: ArrayList<*>
    val context: Activity?
    var selectedPosition = -1
    val callback: c
    init {
        context = activity
        cards = areaModelList
        callback=itemClickCallBack
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val titleImageHolder = holder as TitleImageHolder
        val cardModel = cards[position] as CardModel
        if (!TextUtils.isEmpty(cardModel.card_expiry_date)) {
            titleImageHolder.titleText.text =
                cardModel.card_type + " (" + context!!.getString(R.string.expiry_date) + ")"
            val expirDate = cardModel.card_number
            titleImageHolder.subtitleText.text = expirDate
            titleImageHolder.subtitleText.text = cardModel.card_number
            // Under Arabic the card number is forced left to right, so its digit groups keep their
            // order.
            if (BaseRenderer.getLanguage(context) == "ar") titleImageHolder.subtitleText.textDirection =
                View.TEXT_DIRECTION_LTR
            titleImageHolder.subtitleText.visibility = View.VISIBLE
        } else {
            titleImageHolder.titleText.text = cardModel.card_type
            titleImageHolder.subtitleText.visibility = View.GONE
            // Without an expiry date, the hidden subtitle is set back to RTL for Arabic, which
            // undoes the LTR a recycled holder may carry.
            if (BaseRenderer.getLanguage(context) == "ar") titleImageHolder.subtitleText.textDirection =
                View.TEXT_DIRECTION_RTL
        }
        // The match ignores case, so "visa" or "Visa" both get the Visa icon. Every other card
        // type, null included, gets the Mastercard icon.
        if ("VISA".equals(cardModel.card_type, ignoreCase = true)) titleImageHolder.thumbnail.setImageResource(
            R.drawable.ic_visa
        ) else titleImageHolder.thumbnail.setImageResource(R.drawable.ic_master_card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            ViewInflater.inflate(parent, "parent", R.layout.home_radio_button, parent, false)
        val titleImageHolder = TitleImageHolder(view)
        titleImageHolder.titleText = view.findViewById(R.id.titleText)
        titleImageHolder.subtitleText = view.findViewById(R.id.subtitleText)
        titleImageHolder.thumbnail = view.findViewById(R.id.thumbnailImage)
        val img = view.findViewById<ImageView>(R.id.radioImg)
        // Safe call: if the layout has no radioImg, rows get no delete action.
        img?.setOnClickListener(CardActionListener(this, titleImageHolder, 0))
        titleImageHolder.itemView.setOnClickListener(CardActionListener(this, titleImageHolder, 1))

        return titleImageHolder
    }
}
