package com.lannotix.fortpaymentsdk.domain.repository

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import io.reactivex.rxjava3.core.Observable as l

/**
 * Every step takes the same SdkRequest type and yields an SdkResponse.
 */
interface StcRepository {

    fun getCustomerAccount(stcPayRequest: SdkRequest): l<SdkResponse>
    fun generateOtp(stcPayRequest: SdkRequest): l<SdkResponse>
    fun stcPurchase(stcPayRequest: SdkRequest): l<SdkResponse>
}
