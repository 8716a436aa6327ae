/*
 * Lists currencies as card buttons and tracks one highlighted row by its position. The display
 * language is read once at construction and stays fixed unless language is reassigned. The
 * holder's listener field is this adapter, as passed in onCreateViewHolder, so binding and clicks
 * read currencies, language and selectedPosition through it. A tap reports the currency to the
 * CurrencySelectionListener before moving the highlight.
 */
package app.ui.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.config.CurrencyItemBinding
import app.config.DebugConfig
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.models.Currency
import java.util.Locale

class CurrencyAdapter(activity: Activity,val currencies : ArrayList<Currency>,val listener: CurrencySelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    var language: String = "";
    @JvmField var selectedPosition: Int = 0;

    init {
        language = LocaleHelper.getLanguage(activity)
    }
    override fun getItemCount(): Int {
        return currencies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder;
        val currency = holder.listener.currencies[position];
        val name =
                if (holder.listener.language == "ar") {
                    currency.nameAr
                } else {
                    currency.nameEn
                }
        // Logs the device locale's language, which can differ from the stored language used to
        // pick the name above.
        val message = "GET_LANGUAGE -->" + Locale.getDefault().language
        if (!DebugConfig.isLogDisabled) {
            Log.d("DEVICE_LANG", message)
        }
        holder.binding.cardButton.setText(name);
        if (position == holder.listener.selectedPosition) {
            holder.binding.cardButton.setImageEnableForCurrency(true)
        } else {
            holder.binding.cardButton.setImageEnableForCurrency(false)
        }

        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, because rows can
            // move. NO_POSITION means the holder has no current row, so the tap is dropped.
            val pos = holder.absoluteAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            holder.listener.listener.onCurrencySelected(holder.listener.currencies[pos])
            // Example: with row 0 highlighted, tapping row 2 reports currencies[2] and stores 2.
            // The full refresh then redraws row 0 as disabled and row 2 as enabled.
            holder.listener.selectedPosition = pos
            notifyDataSetChanged()
        } ;
    }


    // This method returns a new ViewHolder and inflates the list item layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflate the layout view you have created for the list items
        val itemView = CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Return a new holder instance
        return BindingViewHolder(this, itemView)
    }

}
