/*
 * Handles the JSON responses of saved-card requests for SavedCardsActivity, with kind choosing the
 * behaviour. Kind 0 takes an "sdk_token" and launches CustomLannotixActivity with a FortRequest.
 * Kind 1 rebuilds the saved card list and its adapter. Any other kind checks a status and, on 0,
 * asks for the user's cards again with a kind 1 handler. Every kind shows the activity's progress
 * bar on start and hides it on success or failure, writing straight into the activity's fields.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.view.View
import android.widget.Toast

import app.adapters2.SavedCardsAdapter
import com.eltavik.ecomm.CustomLannotixActivity
import com.ralvodex.binding.network.ResponseParser
import com.ralvodex.utils.ApiRequests
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import payment.PayfortRequestBuilder

import org.json.JSONObject

class SavedCardsResponseHandler : com.loopj.android.http.JsonHttpResponseHandler {
    val activity: SavedCardsActivity
    /**
     * Fixed at construction, so each instance serves a single kind.
     */
    val kind: Int

    constructor(activity: SavedCardsActivity, kind: Int) {

        this.activity = activity
        this.kind = kind
    }

    override fun onStart() {
        when (kind) {
            0 -> {
                super.onStart()
                // Kinds 0 and 1 assert that progressBar is set and throw if it is null; other
                // kinds skip the update instead.
                activity.progressBar!!.visibility = View.VISIBLE
            }

            1 -> {
                super.onStart()
                activity.progressBar!!.visibility = View.VISIBLE
            }

            else -> {
                super.onStart()
                activity.progressBar?.visibility = View.VISIBLE
            }
        }
    }

    override fun onSuccess(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>, response: JSONObject) {
        when (kind) {
            0 -> {
                activity.progressBar!!.visibility = View.GONE
                val result: com.huawei.location.tiles.store.b = ResponseParser.parseStatusResult(response)
                // Only status 0 goes on to the payment screen; any other status just leaves the
                // progress bar hidden.
                when (result.a) {
                    0 -> try {
                        // getString throws if "sdk_token" is absent, which lands in the catch and
                        // re-enables the button.
                        val sdkToken = response.getString("sdk_token")
                        val fortRequest = FortRequest()
                        val requestMap: Map<String, Any> = PayfortRequestBuilder.buildRequestMap(
                            activity,
                            -1L,
                            "1",
                            sdkToken,
                            "AUTHORIZATION",
                            ""
                        )
                        fortRequest.setRequestMap(requestMap)
                        // The payment activity's own response page is turned off; the launch goes
                        // through the activity's resultLauncher.
                        fortRequest.setShowResponsePage(false)
                        val intent =
                            Intent(activity, CustomLannotixActivity::class.java)
                        intent.putExtra("fortRequest", fortRequest)
                        intent.putExtra("env", activity.baseUrl)
                        activity.resultLauncher.launch(intent)
                    } catch (e: Exception) {
                        activity.isBtnClickedEnable = true
                        e.printStackTrace()
                    }

                    else -> {}
                }
            }

            1 -> {
                activity.progressBar!!.visibility = View.GONE
                val result1: com.huawei.location.tiles.store.b = ResponseParser.parseStatusResult(response)
                if (result1.a == 0) {
                    // The list is replaced only when the status is 0, so on any other status the
                    // previous cards stay and are shown again below.
                    activity.savedCards = ArrayList()
                    val cards = ResponseParser.parseCards(response) as ArrayList<com.ralvodex.binding.model.payment.CardModel>?
                    if (cards != null && cards.size > 0) {
                        for (i in cards.indices) {
                            activity.savedCards.add(cards[i])
                        }
                    }
                }

                // An empty list shows containerLayout and a non-empty one hides it.
                if (activity.savedCards.size == 0) {
                    activity.containerLayout?.visibility = View.VISIBLE
                } else {
                    activity.containerLayout?.visibility = View.GONE
                }

                // A new adapter is built on every response rather than refreshing the existing
                // one.
                activity.cardsAdapter = SavedCardsAdapter(
                    activity,
                    activity.savedCards,
                    com.huawei.location.c(activity, 10)
                )
                activity.cardsList!!.adapter = activity.cardsAdapter
            }

            else -> {
                activity.progressBar?.visibility = View.GONE
                try {
                    val res: com.huawei.location.tiles.store.b = ResponseParser.parseStatusResult(response)
                    when (res.a) {
                        // Status 0 triggers a fresh card fetch whose response this class handles
                        // again as kind 1, which refreshes the list.
                        0 -> ApiRequests.getUserCards(
                            activity,
                            SavedCardsResponseHandler(activity, 1)
                        )

                        // Status 1 shows res.b in a short toast; the "" + turns it into a string
                        // even when it is null.
                        1 -> Toast.makeText(
                            activity,
                            "" + res.b,
                            Toast.LENGTH_SHORT
                        ).show()

                        else -> {}
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * On failure, kind 0 lets the user press the button again, kind 1 rebinds an adapter over the
     * cards already held, and other kinds only hide the progress bar when it exists.
     */
    override fun onFailure(statusCode: Int, headers: Array<cz.msebera.android.httpclient.Header>, responseString: String, throwable: Throwable) {
        when (kind) {
            0 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.progressBar!!.visibility = View.GONE
                activity.isBtnClickedEnable = true
                println("jsonresponseOrder:" + throwable)
            }

            1 -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                activity.progressBar!!.visibility = View.GONE
                println("jsonresponseOrder:" + throwable)
                activity.cardsAdapter = SavedCardsAdapter(
                    activity,
                    activity.savedCards,
                    com.huawei.location.c(activity, 10)
                )
                activity.cardsList!!.adapter = activity.cardsAdapter
            }

            else -> {
                super.onFailure(statusCode, headers, responseString, throwable)
                if (activity.progressBar != null) activity.progressBar!!.visibility = View.GONE
            }
        }
    }
}
