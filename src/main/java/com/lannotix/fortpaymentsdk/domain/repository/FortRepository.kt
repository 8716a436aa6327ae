package com.lannotix.fortpaymentsdk.domain.repository

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.exceptions.FortException
import io.reactivex.rxjava3.core.Observable as l

/**
 * Repository interface creating a boundary between data and domain layer
 */
interface FortRepository {

    fun processData(sdkRequest: SdkRequest): l<SdkResponse>
    fun validateData(sdkRequest: SdkRequest): l<SdkResponse>
    fun complete3ds(request: String, response: String): l<SdkResponse>
    /**
     * Only logData declares FortException, so Java callers must catch it here; Kotlin callers are
     * not forced to.
     */
    @Throws(FortException::class)
    fun logData(sdkRequest: SdkRequest): l<SdkResponse>
    /**
     * Unlike the other calls, this yields a bare String instead of an SdkResponse.
     */
    fun validateCardNumber(sdkRequest: SdkRequest): l<String>

}
