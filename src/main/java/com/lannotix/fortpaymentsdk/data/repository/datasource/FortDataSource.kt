/*
 * Declares the network operations both repositories delegate to, each returning an Observable.
 * Most yield SdkResponse, but validateCardNumber yields a plain String. complete3ds yields a raw
 * JsonObject, which FortRepositoryImpl converts itself.
 */
package com.lannotix.fortpaymentsdk.data.repository.datasource

import com.google.gson.JsonObject
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.exceptions.FortException

import io.reactivex.rxjava3.core.Observable

interface FortDataSource {
    /**
     * Declares FortException as a checked exception for Java callers, and only logData carries it.
     */
    @Throws(FortException::class)
    fun logData(body: SdkRequest): Observable<SdkResponse>
    fun validate(body: SdkRequest): Observable<SdkResponse>
    fun pay(body: SdkRequest): Observable<SdkResponse>
    fun validateCardNumber(body: SdkRequest): Observable<String>
    fun complete3ds(
        sdkToken: String,
        responseToken: String
    ): Observable<JsonObject>

    fun generateOtp(body: SdkRequest): Observable<SdkResponse>

    fun getCustomerAccount(body: SdkRequest): Observable<SdkResponse>

    fun stcPurchase(body: SdkRequest): Observable<SdkResponse>
}
