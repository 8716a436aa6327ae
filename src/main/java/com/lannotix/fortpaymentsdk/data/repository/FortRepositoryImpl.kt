/*
 * Implements FortRepository by forwarding each call to a FortDataSource: processData goes to pay
 * and validateData goes to validate. Only complete3ds changes the data. Gson parses the raw
 * JsonObject it receives into a HashMap, and MapUtils builds an SdkResponse from that map.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import com.lannotix.fortpaymentsdk.exceptions.FortException
import com.lannotix.fortpaymentsdk.utils.InjectionUtils
import com.lannotix.fortpaymentsdk.utils.MapUtils

import java.util.HashMap

import io.reactivex.rxjava3.core.Observable

class FortRepositoryImpl(
    private val dataSource: FortDataSource,
) : FortRepository {
    @Throws(FortException::class)
    override fun logData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.logData(body)
    }

    override fun processData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.pay(body)
    }

    override fun validateData(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.validate(body)
    }

    override fun validateCardNumber(body: SdkRequest): Observable<String> {
        return dataSource.validateCardNumber(body)
    }

    override fun complete3ds(
        sdkToken: String,
        responseToken: String
    ): Observable<SdkResponse> {
        // The conversion runs once for each emitted JsonObject, and an exception thrown inside it
        // reaches subscribers as an onError signal.
        return dataSource.complete3ds(sdkToken, responseToken).map {
            convertJsonObjectToSdkResponse(it)
        }
    }

    private fun convertJsonObjectToSdkResponse(jsonObject: JsonObject): SdkResponse {
        // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson can
        // target HashMap<String?, Any?> rather than an erased type.
        val empMapType = object : TypeToken<HashMap<String?, Any?>>() {}.type
        return MapUtils.collectResponseFromHashMap(
            InjectionUtils.provideGson().fromJson(jsonObject, empMapType)
        )
    }
}
