/*
 * Handles a dialog button press by kind: 0 forwards the activity, dialog and button to Utils.a, 1
 * rebuilds an IntercomLauncher's dialog content and restores its saved state, and any other kind
 * starts the bid lot shown in BidDetailsActivity. For that last case the activity's sectionEight
 * is made visible and a JSON body with the lot id and startEnd 1 is posted to the lot start/finish
 * endpoint, with a BidActionCallback handling the reply.
 */
package bidding.dialogs

import android.app.Activity
import android.view.View
import app.auth.IntercomLauncher
import app.bid.BidActionCallback
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.binding.network.BiddingRequests
import com.ralvodex.utils.ApiClient
import com.lannotix.fortpaymentsdk.utils.Utils
import org.json.JSONException
import org.json.JSONObject

class BidDialogClickListener(
    val target: Any,
    val kind: Int
) : android.content.DialogInterface.OnClickListener {

    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                Utils.a(target as Activity, dialog, which)
            }
            1 -> {
                val launcher = target as IntercomLauncher
                // The content view is built with false and set only if the launcher's dialog is
                // non-null; the state is reapplied only when one is present.
                val view = launcher.buildContentView(false)
                launcher.dialog?.setContentView(view)
                val state = launcher.currentState
                if (state != null) {
                    launcher.applyState(state)
                }
            }
            else -> {
                val activity = target as BidDetailsActivity

                // When bidDetail is null the safe call yields null, and toString() turns it into
                // the string "null", which is then sent as productId.
                val productId = activity.bidDetail?.lotId.toString()

                val binding =
                    activity.binding

                binding.sectionEight.visibility =
                    View.VISIBLE

                val callback =
                    BidActionCallback(
                        activity,
                        0
                    )

                val url =
                    BiddingRequests.LANNOTIX_CHECKOUT_URL

                val payload =
                    JSONObject().apply {

                        // A JSONException while filling the payload is only printed; the request
                        // below is still sent with whatever fields were added.
                        try {

                            put(
                                "productId",
                                productId
                            )

                            put(
                                "startEnd",
                                1
                            )

                        } catch (e: JSONException) {

                            e.printStackTrace()

                        }

                    }

                ApiClient.postJsonWithRefresh(
                    activity,
                    "/bidding/lot-start-finish",
                    payload,
                    callback
                )
            }
        }
    }
}
