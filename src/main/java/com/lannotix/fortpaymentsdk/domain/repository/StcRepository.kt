/*
 * Declares account lookup, OTP generation and purchase calls, each taking an SdkRequest and
 * returning an Observable of SdkResponse.
 */
package com.lannotix.fortpaymentsdk.domain.repository

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import io.reactivex.rxjava3.core.Observable

interface StcRepository {

    fun getCustomerAccount(stcPayRequest: SdkRequest): Observable<SdkResponse>
    fun generateOtp(stcPayRequest: SdkRequest): Observable<SdkResponse>
    fun stcPurchase(stcPayRequest: SdkRequest): Observable<SdkResponse>
}
