/*
 * Binds a list of auction bids to RecyclerView rows, showing at most three rows when showLimited
 * is set. onCreateViewHolder inflates list_item_my_bid and stores its child views on a
 * BidViewHolder. onBindViewHolder then casts the item to LotHistoryResponse.Bid and fills the row:
 * the auto-bid label, a top badge, an elapsed-time string, a masked bidder name and number, an
 * optional country flag and the amount. Each visibility is set in both directions because recycled
 * holders keep whatever the previous row left.
 */
package app.auction.list

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import app.text.StringUtils
import app.views.ViewInflater
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.binding.model.LotHistoryResponse
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * items is untyped, and each element is cast to LotHistoryResponse.Bid on bind, so any other
 * element type throws ClassCastException. layoutMode is public and read on every bind, so a change
 * shows up on the next rebind.
 */
class BidHistoryAdapter(
    private val activity: BaseActivity,
    private val items: List<*>,
    var layoutMode: Int,
    private val showLimited: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // With showLimited and 5 bids this returns 3, so only items 0 to 2 are bound. With 2 bids
        // it returns 2.
        return if (showLimited && items.size > 3) {
            3
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is BidViewHolder) {
            val h = holder

            if ((items[position] as LotHistoryResponse.Bid).autoBid == 0) {
                h.autoBidLabel.visibility = View.GONE
            } else {
                h.autoBidLabel.visibility = View.VISIBLE
            }

            // The badge marks only the first row, and only in layout mode 3.
            h.topBadge.visibility =
                if (layoutMode == 3 && position == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // itemCount is the capped count, so under showLimited the third row loses its divider
            // even when more bids exist.
            h.divider.visibility =
                if (position == itemCount - 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            val bidTime = (items[position] as LotHistoryResponse.Bid).bidTime
            var difference_In_Days: Long = 0
            var difference_In_Hours: Long = 0
            var difference_In_Minutes: Long = 0
            var difference_In_Seconds: Long = 0

            // The bid time is parsed in the Asia/Qatar zone, then formatted and parsed again in
            // the device zone. The elapsed time runs from that instant to now. On a ParseException
            // all four parts stay 0 and the row shows the now string.
            try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("Asia/Qatar")
                val createdAt = simpleDateFormat.parse(bidTime)
                simpleDateFormat.timeZone = TimeZone.getDefault()
                val nowDate = simpleDateFormat.parse(simpleDateFormat.format(createdAt))

                val timeDifference = Calendar.getInstance().getTimeInMillis() - nowDate.getTime()

                // Each part is the remainder below the next larger unit. For example, 93,900,000
                // ms gives 1 day, 26 − 24 = 2 hours, 1565 − 1560 = 5 minutes and 93,900 − 93,900 =
                // 0 seconds.
                difference_In_Days = TimeUnit.MILLISECONDS.toDays(timeDifference)
                difference_In_Hours =
                    TimeUnit.MILLISECONDS.toHours(timeDifference) - TimeUnit.DAYS.toHours(difference_In_Days)
                difference_In_Minutes =
                    TimeUnit.MILLISECONDS.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            timeDifference
                        )
                    )
                difference_In_Seconds =
                    TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeDifference
                        )
                    )
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // At most the two largest units are used: days with hours, hours with minutes, or
            // minutes with seconds. The larger unit and a space form the StringBuilder passed to
            // StringUtils.joinTimeParts along with the smaller count and its label. A bid time in
            // the future gives negative parts, so it also falls through to the now string.
            var toReturn = activity.getString(R.string.now)
            if (difference_In_Days > 0) {
                toReturn = StringUtils.joinTimeParts(
                    difference_In_Hours,
                    activity.getString(R.string.hours),
                    StringBuilder().append(activity.getString(R.string.days, difference_In_Days.toString())).append(" ")
                )
            } else if (difference_In_Hours > 0) {
                toReturn = StringUtils.joinTimeParts(
                    difference_In_Minutes,
                    activity.getString(R.string.min),
                    StringBuilder().append(difference_In_Hours).append(activity.getString(R.string.hours)).append(" ")
                )
            } else if (difference_In_Minutes > 0) {
                toReturn = StringUtils.joinTimeParts(
                    difference_In_Seconds,
                    activity.getString(R.string.seconds),
                    StringBuilder().append(difference_In_Minutes).append(activity.getString(R.string.min)).append(" ")
                )
            } else if (difference_In_Seconds > 0) {
                toReturn =
                    difference_In_Seconds.toString() + activity.getString(R.string.seconds)
            }
            h.timeText.text = toReturn

            // A userId of 0 marks an anonymous bidder, so the name is replaced and the number
            // hidden.
            if ((items[position] as LotHistoryResponse.Bid).userId == 0L) {
                h.nameText.text = activity.getString(R.string.anonymous)
                h.numberText.visibility = View.GONE
            } else {
                h.numberText.visibility = View.VISIBLE
                // offlineNumber (in parentheses) and offlineLabel are shown by default. When
                // offlineNumber is null or empty, the masked bidUser and the bidUsername replace
                // them.
                var offlineNumber = (items[position] as LotHistoryResponse.Bid).offlineNumber
                offlineNumber = "($offlineNumber)"
                var text = (items[position] as LotHistoryResponse.Bid).offlineLabel
                if ((items[position] as LotHistoryResponse.Bid).offlineNumber == null || (items[position] as LotHistoryResponse.Bid).offlineNumber!!.isEmpty()) {
                    var bidUserString = (items[position] as LotHistoryResponse.Bid).bidUser!!
                    val bidMobileNumber = StringBuffer()
                    var bidHidden = ""
                    // Only the last four characters of the bidder's number stay visible
                    if (bidUserString.length > 4) {
                        bidHidden = bidUserString.substring(0, bidUserString.length - 4)
                        bidUserString = bidUserString.substring(bidUserString.length - 4)
                    }
                    // For English the stars come first; otherwise the four visible characters come
                    // first. For example, bidUser 771234567 gives (*****4567) in English and
                    // (4567*****) otherwise. A value of four characters or fewer is shown whole,
                    // with no stars.
                    if (LocaleHelper.getLanguage(activity) == "en") {
                        for (j in bidHidden.indices) {
                            bidMobileNumber.append("*")
                        }
                        bidMobileNumber.append(bidUserString)
                    } else {
                        bidMobileNumber.append(bidUserString)
                        for (j in bidHidden.indices) {
                            bidMobileNumber.append("*")
                        }
                    }
                    offlineNumber = "($bidMobileNumber)"
                    text = (items[position] as LotHistoryResponse.Bid).bidUsername
                }
                h.numberText.text = offlineNumber
                h.nameText.text = text
            }

            // The flag is hidden first so a recycled row with no flag URL does not keep the
            // previous bidder's image.
            h.flagImage.visibility = View.GONE
            if ((items[position] as LotHistoryResponse.Bid).bidUserCountryFlag != null) {
                h.flagImage.visibility = View.VISIBLE
                AppUtility.loadImageQuietly(
                    (items[position] as LotHistoryResponse.Bid).bidUserCountryFlag!!,
                    h.flagImage, null
                )
            }

            // NumberFormat with Locale.US groups with commas and Western digits whatever the app
            // language. So 12500 becomes 12,500 before it is put into the currency string.
            h.amountText.text = activity.getString(
                R.string.currency, NumberFormat.getInstance(
                    Locale.US
                ).format((items[position] as LotHistoryResponse.Bid).bidAmount)
            )
        }
    }

    /**
     * The id is just the adapter position, so it changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * All eight view fields of the holder are filled here, right after construction, and
     * onBindViewHolder relies on every one of them being set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = ViewInflater.inflate(parent, "parent", R.layout.list_item_my_bid, parent, false)

        val holder = BidViewHolder(v)
        holder.topBadge = v.findViewById<ImageView>(R.id.bidListItem_bidderTag)
        holder.autoBidLabel = v.findViewById<CustomTextView>(R.id.bidListItem_automaticBidGone)
        holder.flagImage = v.findViewById<ImageView>(R.id.bidListItem_country_flag)
        holder.nameText = v.findViewById<CustomTextView>(R.id.bidListItem_name)
        holder.numberText = v.findViewById<CustomTextView>(R.id.bidListItem_number)
        holder.timeText = v.findViewById<CustomTextView>(R.id.bidListItem_date)
        holder.amountText = v.findViewById<CustomTextView>(R.id.bidListItem_bidAmount)
        holder.divider = v.findViewById<View>(R.id.bidListItem_line)

        v.setOnClickListener(ClickDispatcher(18))
        return holder
    }
}
