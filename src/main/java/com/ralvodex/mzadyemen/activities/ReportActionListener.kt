/*
 * Handles the clicks on the report screen of ReportActivityNew, with CURRENT_STATE picking the
 * action. State 0 checks the input and submits the report; every other state hides the keyboard
 * and closes the screen. A report needs network, at least one selected reason and, when the first
 * reason is custom, a non-blank comment. Comment reports post commentId and productId to
 * "/report-comment", while product reports post productId to "/report-product". Both add reasonId
 * and reasonText, and the reply goes to a JsonResponseHandler of kind 28.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.ralvodex.custom.CustomCardEditText
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiClient
import com.ralvodex.utils.AppUtility
import app.filter.JsonResponseHandler
import org.json.JSONObject

internal class ReportActionListener(val reportActivity: ReportActivityNew, val CURRENT_STATE: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (CURRENT_STATE) {
            0 -> if (AppUtility.isNetworkConnected()) {
                // With no reason selected, the user gets a toast and no request is made.
                if (reportActivity.reasons.isEmpty()) {
                    Toast.makeText(reportActivity, reportActivity.getString(R.string.unknownReason), Toast.LENGTH_SHORT).show()
                    return
                }
                // Only the first reason is checked. When it is custom, the text is trimmed of
                // spaces and control characters, and a blank result blocks the report.
                if( reportActivity.reasons[0].isCustom==1){
                    if (TextUtils.isEmpty((reportActivity.binding.secondaryInput as CustomCardEditText).text.toString().trim { it <= ' ' })) {
                        Toast.makeText(reportActivity, reportActivity.getString(R.string.commentNullError), Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                (reportActivity.binding.formLayout as View).setVisibility(View.VISIBLE)
                val isCommentReport = reportActivity.isCommentReport
                // A report without a comment sends commentId 0. For example, a null comment gives
                // "0", which becomes 0.
                val commentId = (reportActivity.comment?.commentId ?: "0").toInt()
                val productId = reportActivity.productId
                val reasonId = reportActivity.reasons[0].reasonId!!
                val reasonText = (reportActivity.binding.secondaryInput as CustomCardEditText).getText()
                val responseHandlerReport: JsonResponseHandler = JsonResponseHandler(reportActivity, 28)
                if (AppUtility.isNetworkConnected()) {
                    var apiMethodName: String? = ""
                    val jsonParams = JSONObject()
                    try {
                        if (isCommentReport) {
                            jsonParams.put("commentId", commentId)
                            jsonParams.put("productId", productId)
                            apiMethodName = "/report-comment"
                        } else {
                            jsonParams.put("productId", productId)
                            apiMethodName = "/report-product"
                        }
                        jsonParams.put("reasonId", reasonId)
                        jsonParams.put("reasonText", reasonText)
                    } catch (e: Exception) {
                    }

                    ApiClient.postJsonWithRefresh(reportActivity, apiMethodName!!, jsonParams, responseHandlerReport)
                } else {
                    Toast.makeText(reportActivity, R.string.network_error, Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(reportActivity, R.string.network_error, Toast.LENGTH_LONG).show()
            }

            else -> {
                // The keyboard is hidden with the input's window token before finish, so it does
                // not stay on screen over the next activity.
                val inputManager = reportActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(((reportActivity.binding.secondaryInput as View).getWindowToken()), 0)
                reportActivity.finish()
            }
        }
    }
}
