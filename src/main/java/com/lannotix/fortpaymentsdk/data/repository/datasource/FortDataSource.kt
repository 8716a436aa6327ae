package com.lannotix.fortpaymentsdk.data.repository.datasource

import com.google.gson.JsonObject
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.exceptions.FortException

import io.reactivex.rxjava3.core.Observable as l

/**
 * complete3ds alone yields a raw JsonObject and validateCardNumber a String; the others yield
 * SdkResponse.
 */
interface FortDataSource {
    @Throws(FortException::class)
    fun logData(body: SdkRequest): l<SdkResponse>
    fun validate(body: SdkRequest): l<SdkResponse>
    fun pay(body: SdkRequest): l<SdkResponse>
    fun validateCardNumber(body: SdkRequest): l<String>
    fun complete3ds(
        sdkToken: String,
        responseToken: String
    ): l<JsonObject>

    fun generateOtp(body: SdkRequest): l<SdkResponse>

    fun getCustomerAccount(body: SdkRequest): l<SdkResponse>

    fun stcPurchase(body: SdkRequest): l<SdkResponse>
}
