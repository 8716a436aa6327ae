/*
 * Builds an STC Pay OTP-generation request from a FortRequest and a mobile number, runs it through
 * GenerateOtpUseCase on an IO thread, and republishes each result as a ResponseState on a shared
 * flow. Mobile-number validation is separate: it checks the number against a regex, returns the
 * outcome and also posts it to a LiveData.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lannotix.fortpaymentsdk.constants.Constants
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.ResponseState
import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.handlers.CreatorHandler
import com.lannotix.fortpaymentsdk.utils.SingleLiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class StcGenerateOtpViewModel(
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {
    /**
     * Each subscription started by generateOtp is added here.
     */
    private var disposable = CompositeDisposable()

    private val _validateMobileNumberResult = SingleLiveEvent<Boolean>()
    val validateMobileNumberResult: LiveData<Boolean> = _validateMobileNumberResult

    /**
     * No replay is configured, so a state emitted while nothing is collecting is not kept for
     * later collectors.
     */
    private val _generateOtpResult =
        MutableSharedFlow<ResponseState<SdkResponse?>>()
    val generateOtpResult: SharedFlow<ResponseState<SdkResponse?>> =
        _generateOtpResult.asSharedFlow()

    fun generateOtp(context: Context, fortRequest: FortRequest, mobileNumber: String) {
        val sdkRequest = CreatorHandler.createSdkRequest(context, fortRequest)
        // The three keys written here are all in allowedKeys below, so they survive the filtering.
        sdkRequest.requestMap.put(
            "phone_number",
            mobileNumber
        )
        sdkRequest.requestMap.put(
            "service_command",
            "GENERATE_OTP"
        )
        sdkRequest.requestMap.put(
            "digital_wallet",
            "STCPAY"
        )

        // Only these parameters are sent with the OTP generation request
        val allowedKeys = listOf(
            "service_command", "digital_wallet",
            "phone_number", "merchant_reference",
            "amount", "currency", "language", "sdk_token"
        )
        // filterKeys builds a new map and assigns it back, dropping every key not listed,
        // including any that createSdkRequest put in. For example, a map holding "sdk_token",
        // "amount" and one unlisted key comes out with only "sdk_token" and "amount" plus the
        // three keys set above.
        sdkRequest.requestMap = sdkRequest.requestMap.filterKeys {
            allowedKeys.contains(it)
        }

        // Work runs on the IO scheduler and results arrive on the main thread. Each result is then
        // emitted inside viewModelScope, because emit on a MutableSharedFlow is a suspend call.
        generateOtpUseCase.execute(sdkRequest).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModelScope.launch {
                    if (it is Result.Failure) {
                        val sdkResponse = CreatorHandler.convertThrowableToSdkResponse(
                            context,
                            it.throwable, fortRequest
                        )
                        _generateOtpResult.emit(ResponseState.Failure(sdkResponse))
                    } else if (it == Result.Loading) {
                        _generateOtpResult.emit(ResponseState.Loading)
                    } else if (it is Result.Success) {
                        // A Success whose response reports isSuccess false is still published as a
                        // Failure, carrying the response as received rather than a converted
                        // throwable.
                        if (it.response.isSuccess) {
                            _generateOtpResult.emit(ResponseState.Success(it.response))
                        } else {
                            _generateOtpResult.emit(ResponseState.Failure(it.response))
                        }
                    }
                }
            }.addTo(disposable)
    }

    fun validateMobileNumber(mobileNumber: String): Boolean {
        val isValidMobileNumber = Constants.EXTRAS.SAUDI_NUMBERS_REGEX.matches(mobileNumber)
        // postValue delivers asynchronously on the main thread, so observers may see the value
        // after this method has already returned it.
        _validateMobileNumberResult.postValue(isValidMobileNumber)
        return isValidMobileNumber
    }
}
