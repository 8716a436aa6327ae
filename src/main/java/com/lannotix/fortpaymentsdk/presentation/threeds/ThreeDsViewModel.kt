/*
 * Runs the 3-D Secure step by judging each URL and WebView error code that the hosting screen
 * passes in, and answers only through LiveData. A URL containing the process3DsMobile path starts
 * the completion call, built from sdkToken and the URL's response_token parameter. Any other URL
 * posts showWebView instead. Connection, lookup, timeout, bad-URL and I/O errors post
 * errorHappened. sdkToken is read when the completion URL arrives, so it must be set before then.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import android.net.Uri
import android.webkit.WebViewClient.ERROR_BAD_URL
import android.webkit.WebViewClient.ERROR_CONNECT
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import android.webkit.WebViewClient.ERROR_IO
import android.webkit.WebViewClient.ERROR_TIMEOUT
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.ThreeDsRequest
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import kotlin.Unit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ThreeDsViewModel(private val useCase: UseCase<ThreeDsRequest, Observable<Result>>) : ViewModel() {

    private val _errorHappened = MutableLiveData<Unit>()
    private val _showWebView = MutableLiveData<Unit>()
    private val _result = MutableLiveData<Result>()
    val errorHappened: LiveData<Unit> = _errorHappened
    val result: LiveData<Result> = _result
    val showWebView:LiveData<Unit> = _showWebView
    /**
     * A null token and the empty default both end up as an empty string in the request.
     */
    var sdkToken: String? = ""

    companion object {
        private const val RESPONSE_TOKEN = "response_token"
    }
    /**
     * Success and failure both land in result, with errors wrapped as Result.Failure, so observers
     * watch one stream for the outcome.
     */
    private fun callCompleteSdkFlow(request: ThreeDsRequest) {
        // Executes the request on a background scheduler and delivers the outcome on the main thread
        useCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Result ->  _result.value = result},
                { throwable: Throwable ->
                    _result.value = Result.Failure(throwable)
                })
    }

    fun checkResponseIfExist(url: String) {
        if (url.contains("/FortAPI/sdk/process3DsMobile")) {
            val uri = Uri.parse(url)
            // An absent parameter yields null, which is sent as an empty string.
            val responseToken = uri.getQueryParameter(RESPONSE_TOKEN)
            callCompleteSdkFlow(
                ThreeDsRequest(
                    sdkToken ?: "",
                    responseToken ?: ""
                )
            )
        }
    }

    /**
     * Uses the same path test as checkResponseIfExist, so for any URL exactly one of the two
     * methods acts.
     */
    fun checkUrlNotContainsThreeDs(url: String) {
        if (
            !url.contains("/FortAPI/sdk/process3DsMobile")
        ) {
            _showWebView.value = Unit
        }
    }

    /**
     * All other error codes are ignored and post nothing.
     */
    fun validateErrorCode(errorCode: Int) {
        if (errorCode == ERROR_CONNECT ||
            errorCode == ERROR_HOST_LOOKUP ||
            errorCode == ERROR_TIMEOUT ||
            errorCode == ERROR_BAD_URL ||
            errorCode == ERROR_IO
        ) {
            _errorHappened.value =  Unit
        }
    }
}
