/*
 * Shows a list of payment methods, one row per CardModel, with one row marked as selected.
 * onBindViewHolder picks texts and icons from each card's fields, and onCreateViewHolder wires
 * each row's click to an ItemClickListener that gets this adapter and the holder. selectedPosition
 * is the only state shared between binds, so a change to it shows only after the affected rows are
 * rebound. showDetails decides whether rows using the default brand icons show a hint line.
 */
package app.auction.list

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickListener
import app.callbacks.ItemClickCallback
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.R
import com.ralvodex.binding.model.payment.CardModel

class CardListAdapter(val activity: Activity,
                      val showDetails: Boolean,
                      val resultList: ArrayList<CardModel>,
                      val itemClickCallback: ItemClickCallback)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at -1, which matches no position, so no row shows as selected until a caller sets an
     * index.
     */
    var selectedPosition = -1

    override fun getItemCount(): Int {
        return resultList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CardViewHolder
        val item = resultList[position]

        //Card Expiry Date
        if(!TextUtils.isEmpty(item.card_expiry_date)) {
            viewHolder.cardTypeText.text = item.card_type + " (" + activity.getString(R.string.expires_text) + ")"

            //Card number
            viewHolder.cardNumberText.text = item.card_number
            viewHolder.cardNumberText.visibility = View.VISIBLE
        }
        else {
            viewHolder.cardTypeText.text = item.card_type
            viewHolder.cardNumberText.visibility = View.GONE
        }

        //Card Icon
        if(selectedPosition == position) {
            // The selected and unselected icons each have day and night variants, chosen for every
            // bind so recycled rows never keep an old state.
            viewHolder.cardIcon.setImageResource(if(LocaleHelper.isNightMode(activity)) R.drawable.payment_card_selected_night
                else R.drawable.payment_card_selected)
        }
        else {
            viewHolder.cardIcon.setImageResource(if(LocaleHelper.isNightMode(activity)) R.drawable.payment_card_unselected_night
                else R.drawable.payment_card_unselected)
        }

        //Brand Icon
        when {
            // card_number is compared with fixed strings to pick a brand icon, and ignoreCase does
            // nothing for digits; the first match wins.
            item.card_number.equals("1", ignoreCase = true) -> {
                viewHolder.brandIcon.setImageResource(R.drawable.stcpay)
            }
            item.card_number.equals("3", ignoreCase = true) -> {
                viewHolder.brandIcon.setImageResource(R.drawable.transfer)
            }
            item.card_number.equals("4", ignoreCase = true) -> {
                viewHolder.brandIcon.setImageResource(R.drawable.tabby)
                // For this value the number line shows the description instead, and is hidden when
                // the description is empty.
                viewHolder.cardNumberText.text = item.description
                viewHolder.cardNumberText.visibility = if (!TextUtils.isEmpty(item.description)) View.VISIBLE else View.GONE
            }
            item.card_number.equals("5", ignoreCase = true) -> {
                viewHolder.brandIcon.setImageResource(R.drawable.applepay)
            }
            else -> {
                if(item.card_type.equals("VISA", ignoreCase = true)) viewHolder.brandIcon.setImageResource(R.drawable.ic_visa)
                else if(item.card_type.equals(activity.getString(R.string.mada_text),
                        ignoreCase = false)) viewHolder.brandIcon.setImageResource(R.drawable.ic_google_pay) else viewHolder.brandIcon.setImageResource(R.drawable.ic_mada)
                // When details are hidden, the number line shows a hint for these rows, replacing
                // any card number set above.
                if(!showDetails) {
                    viewHolder.cardNumberText.visibility = View.VISIBLE
                    viewHolder.cardNumberText.setText(R.string.google_pay_hint)
                }
            }
        }
        viewHolder.brandIcon.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.settings_recyclerview_item_cards, parent, false)
        return CardViewHolder(view).apply {
            cardIcon = view.findViewById(R.id.card_icon)
            cardTypeText = view.findViewById(R.id.card_type_and_expiry_date_text_view)
            cardNumberText = view.findViewById(R.id.card_number_text_view)
            brandIcon = view.findViewById(R.id.brand_icon)
            // The holder itself goes to the listener, so the click can be tied to the row's
            // current position.
            itemView.setOnClickListener(ItemClickListener(26, this@CardListAdapter, this))
        }
    }
}
