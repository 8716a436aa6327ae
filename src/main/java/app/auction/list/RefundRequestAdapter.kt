/*
 * Lists refund requests, one row per entry, showing id, date, amount, a status badge and a reject
 * reason for rejected requests. Every entry must be a RequestRefundResponse.Request1, because
 * onBindViewHolder casts each one and a null or other object makes the cast throw.
 * onCreateViewHolder looks up the row's views once, and binding only sets their text, colours and
 * visibility.
 */
package app.auction.list

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralvodex.R
import com.ralvodex.binding.model.RequestRefundResponse

class RefundRequestAdapter(
    val activity: Activity,
    val resultList: ArrayList<Any?>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return resultList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RefundViewHolder
        val item = resultList[position] as RequestRefundResponse.Request1
        Log.e("loaddata",">"+ position)
        viewHolder.refundIdText.text = "#" + item.refundRequestId
        viewHolder.dateText.text = item.date
        // The amount's plain toString is followed by the currency label from resources, with no
        // number formatting.
        viewHolder.amountText.text = item.requestAmount.toString() + " " + activity.getString(R.string.sar_label_text)

        //Reject Reason
        viewHolder.rejectReasonText.visibility = View.GONE

        //Status
        when(item.status) {
            // Only statuses 0, 1 and 2 are styled, and any other value leaves the badge as the
            // recycled row last had it.
            0 -> {
                viewHolder.statusText.text = activity.getString(R.string.pending_text)
                viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.blue_color))
                // Tinting the badge background sets its colour along with the text colour, so each
                // status gets its own badge colour.
                viewHolder.statusText.background.setTint(ContextCompat.getColor(activity, R.color.settings_background))
            }
            1 -> {
                viewHolder.statusText.text = activity.getString(R.string.approved_text)
                viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.green_color))
                viewHolder.statusText.background.setTint(ContextCompat.getColor(activity, R.color.green_bg))
            }
            2 -> {
                //Reject Reason
                viewHolder.rejectReasonText.visibility = View.VISIBLE
                viewHolder.rejectReasonText.text = item.reject_reason

                viewHolder.statusText.text = activity.getString(R.string.rejected_text)
                viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.red_color))
                viewHolder.statusText.background.setTint(ContextCompat.getColor(activity, R.color.red_bg))
            }
        }

        //Divider
        viewHolder.divider.visibility = if(resultList.size == position + 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.settings_recyclerview_item_refunds, parent, false)
        return RefundViewHolder(view).apply {
            refundIdText = view.findViewById(R.id.refund_id_text_view)
            dateText = view.findViewById(R.id.refund_date_text_view)
            statusText = view.findViewById(R.id.refund_status_text_view)
            amountText = view.findViewById(R.id.refund_amount_text_view)
            rejectReasonText = view.findViewById(R.id.refund_reject_reason_text_view)
            divider = view.findViewById(R.id.divider)
        }
    }
}
