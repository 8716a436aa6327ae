/*
 * Forwards ResponseCallback results to a loopj JsonHttpResponseHandler, mapping a parsed body to
 * its onSuccess and an error string to its onFailure.
 */
package com.ralvodex.utils

import com.loopj.android.http.JsonHttpResponseHandler
import org.json.JSONObject

class ResponseAdapter(private val callback: JsonHttpResponseHandler,private val kind:Int) : ResponseCallback {
    override fun onResponse(response: JSONObject) {
        // Every value of kind, the else branch included, makes the same call: onSuccess with a
        // fixed status of 1 and an empty header array. The real status code and headers aren't
        // available from this method's single JSONObject parameter.
        when(kind) {
            0 -> {
                callback.onSuccess(1, arrayOf(), response)
            }

            1->{
                callback.onSuccess(1, arrayOf(), response)
            }

            2-> {
                callback.onSuccess(1, arrayOf(), response)
            }

            3 ->{
                callback.onSuccess(1, arrayOf(), response)
            }
            else -> {
                callback.onSuccess(1, arrayOf(), response)
            }

        }


    }

    override fun onError(error: String?) {
        // As in onResponse, kind doesn't change the outcome. onFailure gets status 0, no headers,
        // the error text, and a Throwable whose message is that same text, which may be null.
        when(kind) {
            0 -> {

               callback.onFailure(0,arrayOf(),error, Throwable(error))
            }

            1 ->{
                callback.onFailure(0,arrayOf(),error, Throwable(error))
            }
            2-> {
                callback.onFailure(0,arrayOf(),error, Throwable(error))
            }
            3 ->{
                callback.onFailure(0,arrayOf(),error, Throwable(error))
            }
            else -> {
                callback.onFailure(0, arrayOf(), error, Throwable(error))
            }

        }

    }
}
