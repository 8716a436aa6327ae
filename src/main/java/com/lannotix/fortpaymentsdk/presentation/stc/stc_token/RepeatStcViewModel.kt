/*
 * Runs two STC Pay requests off the main thread and publishes each outcome as a ResponseState on
 * its own shared flow: one fetches the customer's wallet accounts, the other sends an OTP to a
 * phone number. Each call builds an SDK request from the FortRequest through CreatorHandler and
 * adds its own map entries. It then subscribes on the io scheduler, observes on the Android main
 * thread and emits from viewModelScope. Both subscriptions go into one CompositeDisposable.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.stc_token

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RepeatStcViewModel(
    private val getCustomerAccountUseCase: GetCustomerAccountUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
) : ViewModel() {

    /**
     * Collects the subscriptions of both requests so they share one lifetime.
     */
    private var disposable = CompositeDisposable()

    /**
     * With no replay and no buffer, a state emitted while nothing collects is dropped, so the
     * screen should start collecting before it calls getCustomAccount.
     */
    private val _resultGetCustomer = MutableSharedFlow<ResponseState<*>>()
    val resultGetCustomer: SharedFlow<ResponseState<*>> = _resultGetCustomer.asSharedFlow()

    /**
     * Same no-replay rule as the customer flow, for generateOtp results.
     */
    private val _generateOtpResult = MutableSharedFlow<ResponseState<*>>()
    val generateOtpResult: SharedFlow<ResponseState<*>> = _generateOtpResult.asSharedFlow()


    fun generateOtp(context: Context, fortRequest: FortRequest, mobileNumber: String) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // The entered mobile number travels in the request map under phone_number and replaces any
        // existing entry.
        request.requestMap["phone_number"] = mobileNumber
        generateOtpUseCase.execute(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    viewModelScope.launch {
                        if (result is Result.Failure) {
                            // A throwable becomes an SDK response for the same FortRequest, so the
                            // screen receives one failure type whatever went wrong.
                            val failureResponse = CreatorHandler.convertThrowableToSdkResponse(context, result.throwable, fortRequest)
                            _generateOtpResult.emit(ResponseState.Failure(failureResponse))
                        } else if (result == Result.Loading) {
                            _generateOtpResult.emit(ResponseState.Loading)
                        } else if (result is Result.Success) {
                            val response = result.response
                            // A Success result can still carry an unsuccessful response, which is
                            // passed on as Failure without conversion.
                            if (response.isSuccess) {
                                _generateOtpResult.emit(ResponseState.Success(response))
                            } else {
                                _generateOtpResult.emit(ResponseState.Failure(response))
                            }
                        }
                    }
                }
            ).addTo(disposable)
    }

    fun getCustomAccount(context: Context, fortRequest: FortRequest) {
        val request = CreatorHandler.createSdkRequest(context, fortRequest)
        // These two entries make the request a customer-accounts lookup for the STCPAY wallet.
        request.requestMap["service_command"] = "GET_CUSTOMER_ACCOUNTS"
        request.requestMap["digital_wallet"] = "STCPAY"
        getCustomerAccountUseCase.execute(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    viewModelScope.launch {
                        if (result is Result.Failure) {
                            val failureResponse = CreatorHandler.convertThrowableToSdkResponse(context, result.throwable, fortRequest)
                            _resultGetCustomer.emit(ResponseState.Failure(failureResponse))
                        } else if (result == Result.Loading) {
                            _resultGetCustomer.emit(ResponseState.Loading)
                        } else if (result is Result.Success) {
                            val response = result.response
                            // The same split applies here: only a successful response counts as
                            // Success.
                            if (response.isSuccess) {
                                _resultGetCustomer.emit(ResponseState.Success(response))
                            } else {
                                _resultGetCustomer.emit(ResponseState.Failure(response))
                            }
                        }
                    }
                }
            ).addTo(disposable)
    }


}
