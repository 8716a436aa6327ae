/*
 * Builds an STC Pay purchase request from a FortRequest, runs it through the purchase use case on
 * an IO thread, and republishes each Result as a ResponseState on a shared flow for the UI to
 * collect. The request map gets the phone number, OTP, a PURCHASE command and the STCPAY wallet
 * entries, and loses service_command, before it runs. Each subscription is added to a
 * CompositeDisposable.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.pay

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class StcPayViewModel(
    private val purchaseUseCase: StcPurchaseUseCase,
) : ViewModel() {

    /**
     * With no replay, a collector that subscribes after an emission never sees it.
     */
    private val _purchaseResult = MutableSharedFlow<ResponseState<*>>()
    val purchaseResult: SharedFlow<ResponseState<*>> = _purchaseResult.asSharedFlow()

    private var disposable = CompositeDisposable()

    fun isOtpValid(otp: String): Boolean {
        // Only the length is checked, so "12ab" passes and "12345" fails.
        return otp.length == 4
    }

    fun purchase(
        context: Context,
        fortRequest: FortRequest,
        mobileNumber: String,
        otp: String
    ) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        request.requestMap["phone_number"] = mobileNumber
        request.requestMap["otp"] = otp
        request.requestMap["command"] = "PURCHASE"
        request.requestMap["digital_wallet"] = "STCPAY"
        //Remove service_command from the request Map
        request.requestMap = request.requestMap.filterKeys {
            // filterKeys returns a new map, so the filtered result replaces requestMap.
            !listOf("service_command"
                ).contains(it)
        }
        purchaseUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // emit is a suspending call, so each Result delivered on the main thread is
                // forwarded inside a coroutine in viewModelScope.
                viewModelScope.launch {
                    when (it) {
                        is Result.Failure -> {
                            // The throwable is turned into an SDK response tied to the original
                            // fortRequest.
                            val sdkResponse =
                                CreatorHandler.convertThrowableToSdkResponse(context, it.throwable, fortRequest)
                            _purchaseResult.emit(ResponseState.Failure(sdkResponse))
                        }
                        Result.Loading -> _purchaseResult.emit(ResponseState.Loading)
                        is Result.Success -> {
                            // A Success whose response reports isSuccess false is still published
                            // as a Failure.
                            if (it.response.isSuccess) {
                                _purchaseResult.emit(ResponseState.Success(it.response))
                            } else {
                                _purchaseResult.emit(ResponseState.Failure(it.response))
                            }
                        }
                        else -> {}
                    }
                }
            }
            .addTo(disposable)
    }
}
