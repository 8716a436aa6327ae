/*
 * Binds a list of wallet history records into timeline-style rows. onCreateViewHolder inflates one
 * row layout and caches its child views in the holder. onBindViewHolder fills the amount, type
 * icon, tint, status and note from each record, then compares the record's formatted date with its
 * neighbours' dates. That comparison decides the date header, the timeline background and the
 * padding mode passed to applyItemPadding. The grouping assumes records of the same day sit next
 * to each other in the list.
 */
package app.auction.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.UiUtils
import com.ralvodex.R
import com.ralvodex.binding.activity.WalletActivity
import com.ralvodex.binding.model.WalletHistoryResponse
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Elements are typed Any, but binding casts every element it reads, neighbours included, to
 * WalletHistoryResponse.WalletHistory, so any other element type throws ClassCastException.
 */
class WalletHistoryAdapter(
    val activity: WalletActivity,
    val arrayList: ArrayList<Any>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Drops the fraction when the value is whole, otherwise keeps at most two decimals with a
         * dot separator whatever the device locale; for example 12.0 gives 12 and 3.14159 gives
         * 3.14.
         */
        fun formatAmount(amount: Double): String {
            return if (amount == amount.toInt().toDouble()) {
                "${amount.toInt()}"  // عرض العدد بدون كسور
            } else {
                val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                val df = DecimalFormat("#.##", symbols)  // يعرض كسور فقط عند الحاجة
                df.format(amount)
            }.format(Locale.ENGLISH)
        }

        /**
         * Reformats a timestamp of the form year-month-day then 12-hour time into day, abbreviated
         * English month, comma, year. Null yields an empty string, while text that does not match
         * the input pattern makes parse throw ParseException.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDate(date: String?): String {
            return if (date != null) {
                val input = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
                val output = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
                val d = input.parse(date)
                output.format(d)
            } else ""
        }
    }

    /**
     * The position argument is a layout mode, not an adapter position. Mode 1 adds 5dp to the top,
     * 2 to the bottom and 3 to both. Any other value, such as the 4 passed for middle rows, keeps
     * 15dp on every side, so mode 3 gives 20dp top and bottom. Horizontal padding is always 15dp.
     */
    private fun applyItemPadding(position: Int, layout: LinearLayout) {
        val padding5dp = UiUtils.dpToPx(5, activity)
        val padding15dp = UiUtils.dpToPx(15, activity)

        val (paddingTop, paddingBottom) = when (position) {
            1 -> Pair(padding5dp + padding15dp, padding15dp) // أول عنصر
            2 -> Pair(padding15dp, padding5dp + padding15dp) // آخر عنصر
            3 -> Pair(padding5dp + padding15dp, padding5dp + padding15dp) // عنصراً وحيداً
            else -> Pair(padding15dp,padding15dp)
        }

        layout.setPadding(padding15dp, paddingTop, padding15dp, paddingBottom)

    }

    @SuppressLint("UseCompatLoadingForDrawables", "ObsoleteSdkInt")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WalletHistoryViewHolder

        // Zero means no branch chose a tint, and the status icon's color filter is then left
        // unchanged.
        var color = 0
        val item = arrayList[position] as WalletHistoryResponse.WalletHistory
        val transaction = item.transactionType

        viewHolder.idText.text = "# ${item.id}"

        // Recycled rows may still show a note or status from an earlier record, so both start
        // hidden here and below, and only the matching branches reveal them.
        viewHolder.noteText.visibility = View.GONE

        if (item.amount != null) {
            if (item.transactionType != null) {

                val id = item.transactionType!!.id
                // Only type ids 4, 6, 7 and 8 get the minus prefix; every other type, and a record
                // with no type, shows the plain amount followed by the lira symbol.
                if (id == 4 || id == 6 || id == 7 || id == 8) {
                    viewHolder.amountText.text = "${activity.getString(R.string.minus)}${formatAmount(item.amount!!.toDouble())} ${activity.getString(R.string.lira_symbol)}"
                } else {
                    viewHolder.amountText.text = "${formatAmount(item.amount!!.toDouble())} ${activity.getString(R.string.lira_symbol)}"
                }
            } else {
                viewHolder.amountText.text = "${formatAmount(item.amount!!.toDouble())} ${activity.getString(R.string.lira_symbol)}"
            }
        } else {
            viewHolder.amountText.text = ""
        }

        viewHolder.statusText.visibility = View.GONE

        transaction?.let {

            viewHolder.typeText.text = item.transTypeTranslation.toString()

            // Each type id picks an icon and a tint color resource; ids outside 1 to 9 fall to the
            // else branch and use the minus icon with red.
            when (it.id) {
                1 -> {
                    if (item.orderId != null) {
                        viewHolder.noteText.visibility = View.VISIBLE
                        viewHolder.noteText.text = "#${item.orderId}"
                    }
                    color = R.color.red_color_FF5959

                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_minus_icon)
                }
                2 -> {
                    color = R.color.green_color_00D56E
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_plus_icon1)

                }
                3 -> {
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_plus_icon1)

                    color = R.color.green_color_00D56E
                }
                4 -> {
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_minus_icon)

                    color = R.color.red_color_FF5959
                }
                5 -> {
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_minus_plus)

                    color = R.color.black_color_191B25
                }
                6, 7,8 -> {
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_minus_icon)

                    color = R.color.red_color_FF5959
                }
                9 -> {
                    viewHolder.statusText.visibility = View.VISIBLE
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_plus_icon1)


                    // For type 9 the status label is shown, and item.status chooses its text and
                    // text color, while the icon tint stays green for each of the three handled
                    // values.
                    when (item.status) {
                        0 -> {
                            viewHolder.statusText.text = viewHolder.statusText.context.getString(R.string.valid)
                            viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.status_red_color))
                            color = R.color.green_color_00D56E
                        }
                        1 -> {
                            viewHolder.statusText.text = viewHolder.statusText.context.getString(R.string.pendingWord)
                            viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.yellow_color_FEC04D))
                            color = R.color.green_color_00D56E
                        }
                        2 -> {
                            viewHolder.statusText.text = viewHolder.statusText.context.getString(R.string.cancelledWord)
                            viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.status_red_color))
                            color = R.color.green_color_00D56E

                            // The reject reason goes into the note line only when it is non-empty.
                            if (!item.rejectReason.isNullOrEmpty()) {
                                viewHolder.noteText.visibility = View.VISIBLE
                                viewHolder.noteText.text = item.rejectReason
                            } else {
                                viewHolder.noteText.visibility = View.GONE
                            }                        }
                    }
                }
                else -> {
                    viewHolder.typeIcon.setImageResource(R.drawable.svg_wallet_minus_icon)

                    color = R.color.red_color_FF5959
                }
            }
        }
        if (color != 0) {
            val drawable = ContextCompat.getColor(activity, color)
            viewHolder.statusIcon.setColorFilter(drawable)
        }

        // Neighbour dates go through the same formatter, so rows are grouped by displayed calendar
        // day, not by exact time. The first and last rows get an empty neighbour date.
        val date = formatDate(item.createdAt)
        val beforeDate = if (position == 0) "" else
            formatDate((arrayList[position - 1] as WalletHistoryResponse.WalletHistory).createdAt)
        val afterDate =
            if (position < arrayList.size - 1) formatDate((arrayList[position + 1] as WalletHistoryResponse.WalletHistory).createdAt) else ""

        viewHolder.dateText.text = date
        // The header and separator are hidden on every bind and turned on only by the checks
        // below, since recycled rows keep their earlier visibility.
        viewHolder.dateText.visibility = View.GONE
        viewHolder.separator.visibility = View.GONE

        // The date header appears only on the first row of each run of same-day records.
        if (position == 0 || (position > 0 && beforeDate != date)) {
            viewHolder.dateText.visibility = View.VISIBLE
        }

        val listSize = arrayList.size
        val t = viewHolder.itemContainer
        val timeView = viewHolder.timelineView

        // A single row is handled first because it is both first and last. Otherwise the row's
        // place in its day run picks the background: alone gives full, run start gives top, run
        // end gives bottom with the separator, and a middle row gives accent.
        if (listSize == 1) {
            timeView.setBackgroundResource(R.drawable.bg_timeline_full)
            applyItemPadding(3, t)
        } else if (position == 0) {
            if (afterDate != date) {
                applyItemPadding(3, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_full)
            } else {
                applyItemPadding(1, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_top)
            }
        } else if (position == arrayList.size - 1) {
            if (beforeDate != date) {
                applyItemPadding(3, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_full)
            } else {
                viewHolder.separator.visibility = View.VISIBLE
                applyItemPadding(2, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_bottom)
            }
        } else {
            // For dates A, A, B: row 0 matches its next row and gets top with mode 1. Row 1
            // matches its previous row but not its next, so it gets bottom, the separator and mode
            // 2. Row 2 is last and differs from row 1, so it gets full with mode 3.
            if (beforeDate != date && afterDate != date) {
                applyItemPadding(3, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_full)
            } else if (beforeDate != date) {
                applyItemPadding(1, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_top)
            } else if (afterDate != date) {
                viewHolder.separator.visibility = View.VISIBLE
                applyItemPadding(2, t)
                timeView.setBackgroundResource(R.drawable.bg_timeline_bottom)
            }else {
                applyItemPadding(4, t)
                viewHolder.separator.visibility = View.VISIBLE
                timeView.setBackgroundResource(R.drawable.bg_timeline_accent)
            }


        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_wallet_history_item, parent, false)
        val viewHolder = WalletHistoryViewHolder(view)
        // Child views are looked up once per holder, so each bind reuses these references instead
        // of searching the view tree again.
        viewHolder.apply {
            noteText = view.findViewById(R.id.noteText)
            typeIcon = view.findViewById(R.id.typeIcon)
            statusText = view.findViewById(R.id.statusText)
            statusIcon = view.findViewById(R.id.statusIcon)
            typeText = view.findViewById(R.id.typeText)
            dateText = view.findViewById(R.id.dateText)
            amountText = view.findViewById(R.id.amountText)
            idText = view.findViewById(R.id.idTxt)
            timelineView = view.findViewById(R.id.timeline_view)
            itemContainer = view.findViewById(R.id.item_container)
            separator = view.findViewById(R.id.separator)
        }
        return viewHolder
    }
}
