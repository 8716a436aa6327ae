/*
 * Declares the payment calls the domain layer makes on its data source; each returns an RxJava
 * Observable that use cases map into their own result types.
 */
package com.lannotix.fortpaymentsdk.domain.repository

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.exceptions.FortException
import io.reactivex.rxjava3.core.Observable

/**
 * Repository interface creating a boundary between data and domain layer
 */
interface FortRepository {

    fun processData(sdkRequest: SdkRequest): Observable<SdkResponse>
    fun validateData(sdkRequest: SdkRequest): Observable<SdkResponse>
    fun complete3ds(request: String, response: String): Observable<SdkResponse>
    @Throws(FortException::class)
    fun logData(sdkRequest: SdkRequest): Observable<SdkResponse>
    fun validateCardNumber(sdkRequest: SdkRequest): Observable<String>

}
