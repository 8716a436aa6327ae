/*
 * Handles clicks on a saved-card row, with the action fixed when the listener is built: 0 deletes
 * the card at the holder's current position, and any other value selects it. A delete posts the
 * card's token to the delete-card endpoint through ApiClient.postJsonWithRefresh and reports
 * through a ResponseHandler built with the row position. Without a network, that same handler's
 * onFailure is called directly, so both outcomes end up in one place.
 */
package app.adapters2

import android.view.View
import app.callbacks.ResponseHandler
import app.dialogs.UiUtils
import com.ralvodex.binding.model.payment.CardModel
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.SavedCardsActivity
import com.ralvodex.utils.ApiClient
import java.net.HttpURLConnection
import org.json.JSONObject

class CardActionListener(
    private val adapter: SavedCardsAdapter,
    private val holder: TitleImageHolder,
    private val actionType: Int
) : View.OnClickListener{
    override fun onClick(view: View?) {
        when (actionType) {
            //on delete button click listener
            0 -> {
                // layoutPosition is read at click time, so the card picked matches where the
                // holder sits now.
                adapter.selectedPosition = holder.layoutPosition
                val selectedCard = adapter.cards[adapter.selectedPosition] as CardModel
                val activity = adapter.callback.target as SavedCardsActivity
                val mCallback = ResponseHandler(
                    activity,adapter. selectedPosition, 1)
                if (UiUtils.isNetworkAvailable(
                        activity)) {
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("token", selectedCard.token)
                    } catch (_: Exception) {
                    }
                    ApiClient.postJsonWithRefresh(activity, "/api/delete-card", jsonObject, mCallback)
                } else {
                    // Being offline is reported as HTTP 400, with an empty header array and the
                    // no-internet message.
                    mCallback.onFailure(
                        HttpURLConnection.HTTP_BAD_REQUEST, arrayOf(),
                        activity.getString(R.string.error_no_internet),
                        Throwable(activity.getString(R.string.error_no_internet))
                    )
                }
            }
            //on row click listener
            else -> {
                adapter.selectedPosition = holder.layoutPosition
                val selectedCard = adapter.cards[adapter.selectedPosition] as CardModel
                // Rebinds every row once the selected position has changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

}
