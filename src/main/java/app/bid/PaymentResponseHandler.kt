/*
 * Routes the replies of several PaymentActivity requests through one handler, using handlerIndex.
 * Index 0 turns bank accounts into CardModel rows and binds the card list adapter. Index 1 settles
 * a Google Pay charge. Index 2 prepends saved cards and then calls loadBankAccounts. Any other
 * index handles a card-save reply, trims cardList to its cash row and refetches, through index 2
 * when deviceIdOk is set. The card list rows live in the activity's cardList, shared by every
 * index.
 */
package app.bid

import app.auction.list.CardListAdapter
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.R
import com.ralvodex.binding.activity.PaymentActivity
import com.ralvodex.binding.model.payment.CardModel
import com.ralvodex.binding.model.payment.BankAccountsModel
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.ApiRequests
import app.dialogs.UiUtils
import cz.msebera.android.httpclient.Header
import com.loopj.android.http.JsonHttpResponseHandler
import listeners.ItemClickCallback
import org.json.JSONObject

class PaymentResponseHandler(
    private val activity: PaymentActivity,
    private val handlerIndex: Int
) : JsonHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>, response: JSONObject) {
        when (handlerIndex) {
            0 -> {
                activity.binding.container.visibility = View.GONE
                val paymentResponse = ResponseParser.parsePayment(response)
                if (paymentResponse.success == 0) {
                    // A null list skips row building, yet the adapter is still created and bound
                    // below.
                    val dataList = ResponseParser.parseDataList(response) as ArrayList<BankAccountsModel>?
                    val englishLang = LocaleHelper.getLanguage(activity).equals("en")
                    if (dataList != null) {
                        for (bankAccountsModel in dataList) {
                            // Visibility filter: "classified" rows appear only when aboutDebitCard
                            // is true, "bidding" rows only when it is false, and every other
                            // visibility always appears.
                            if (when {
                                    bankAccountsModel.visibility == "classified" -> activity.aboutDebitCard
                                    bankAccountsModel.visibility == "bidding" && activity.aboutDebitCard -> false
                                    else -> true
                                }
                            ) {
                                val cardModel = CardModel()
                                // Bank-account rows get card_number "4", so the later removeAll,
                                // which keeps only "5", drops them on refresh.
                                cardModel.card_number = "4"
                                // The title and description use the English fields only when the
                                // locale language is exactly "en", and the Arabic fields
                                // otherwise.
                                cardModel.card_type = if (englishLang) bankAccountsModel.title else bankAccountsModel.titleAr
                                cardModel.description = if (englishLang) bankAccountsModel.description else bankAccountsModel.descriptionAr
                                cardModel.bankAccount = bankAccountsModel
                                cardModel.token = ""
                                activity.cardList.add(cardModel)
                            }
                        }
                    }
                    // A new adapter is bound on each index-0 success over the same cardList, so
                    // rows added by index 2 earlier stay in order before these.
                    val adapter = CardListAdapter(
                        activity,
                        activity.deviceIdOk,
                        activity.cardList,
                        ItemClickCallback(activity, 8)
                    )
                    (activity.binding.badge as androidx.recyclerview.widget.RecyclerView).adapter = adapter
                    activity.binding.container.visibility = View.GONE
                }
            }
            1 -> {
                try {
                    Log.d("google_3", response.toString())
                    // optInt defaults to 1, so a reply with no success key counts as a failure and
                    // ends the activity.
                    if (response.optInt("success", 1) == 0) {
                        activity.binding.container.visibility = View.GONE
                        activity.showSuccessDialog("1", "Google Pay")
                    } else {
                        activity.showSuccessDialog("0", "Google Pay")
                        Toast.makeText(activity, activity.getString(R.string.payment_canceled), Toast.LENGTH_SHORT).show()
                        // Even a failed or cancelled charge returns RESULT_OK with an empty Intent
                        // before finishing.
                        activity.setResult(Activity.RESULT_OK, Intent())
                        activity.finish()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, activity.getString(R.string.payment_canceled), Toast.LENGTH_SHORT).show()
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                }
            }
            2 -> {
                activity.binding.container.visibility = View.GONE
                val cardsResponse = ResponseParser.parsePayment(response)
                if (cardsResponse.success == 0) {
                    val cardModels = ResponseParser.parseCards(response) as ArrayList<CardModel>?
                    if (cardModels != null && cardModels.size > 0) {
                        // Inserting at index 0 puts saved cards ahead of rows already in the list,
                        // such as the cash row.
                        activity.cardList.addAll(0, cardModels)
                    }
                    // Bank accounts are loaded only after a success, so a nonzero success code
                    // leaves the list without them.
                    activity.loadBankAccounts()
                }
            }
            else -> {
                activity.binding.container.visibility = View.GONE
                val paymentResponse = ResponseParser.parsePayment(response)
                when (paymentResponse.success) {
                    0 -> {
                        // After a successful card save, deviceIdOk decides the next step. Either
                        // saved cards are fetched first (index 2, which then loads bank accounts),
                        // or bank accounts load directly. Both are fetched again, so only the
                        // cash row ("5") added when the screen opened is kept.
                        activity.cardList.removeAll { it.card_number != "5" }
                        (activity.binding.badge as androidx.recyclerview.widget.RecyclerView).adapter?.notifyDataSetChanged()
                        if (activity.deviceIdOk) {
                            ApiRequests.getUserCards(
                                activity,
                                PaymentResponseHandler(activity, 2)
                            )
                        } else {
                            activity.loadBankAccounts()
                        }
                    }
                    1 -> {
                        // String concatenation turns a null message into the text "null" instead
                        // of throwing.
                        Toast.makeText(activity, "" + paymentResponse.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Each branch calls super first. Indices 0 and 2 hide the overlay through PaymentErrorRunnable
     * on the UI thread, index 1 shows the raw response text, and the rest hide it directly.
     */
    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseString: String, throwable: Throwable?) {
        when (handlerIndex) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.runOnUiThread(PaymentErrorRunnable(activity, throwable, 0))
            }
            1 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.container.visibility = View.GONE
                UiUtils.showToast(activity, responseString)
            }
            2 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.runOnUiThread(PaymentErrorRunnable(activity, throwable, 1))
            }
            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.binding.container.visibility = View.GONE
            }
        }
    }

    /**
     * Only indices 0, 2 and 3 show the container overlay when the request starts. Index 1 and any
     * other index leave it as it is.
     */
    override fun onStart() {
        when (handlerIndex) {
            0 -> {
                super.onStart()
                activity.binding.container.visibility = View.VISIBLE
            }
            2 -> {
                super.onStart()
                activity.binding.container.visibility = View.VISIBLE
            }
            3 -> {
                super.onStart()
                activity.binding.container.visibility = View.VISIBLE
            }
            else -> super.onStart()
        }
    }
}
