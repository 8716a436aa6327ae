// Stand-in for handlers.CreatorHandler of the Lannotix/Fort payment SDK, which no package registry
// serves. Only what the SDK screens call: createSdkRequest and convertThrowableToSdkResponse.
package com.lannotix.fortpaymentsdk.handlers

import android.content.Context
import com.lannotix.fortpaymentsdk.FortSdk
import com.lannotix.fortpaymentsdk.domain.model.FortRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

object CreatorHandler {

    /** The merchant's fields plus this device's id, as the gateway expects them. */
    @JvmStatic
    fun createSdkRequest(context: Context, fortRequest: FortRequest): SdkRequest {
        val sdkRequest = SdkRequest()
        sdkRequest.requestMap.putAll(fortRequest.requestMap)
        sdkRequest.requestMap["device_id"] = FortSdk.getDeviceId(context)
        return sdkRequest
    }

    /** A declined response that carries the request's fields and the error's message. */
    @JvmStatic
    fun convertThrowableToSdkResponse(context: Context, throwable: Throwable, fortRequest: FortRequest): SdkResponse {
        val response = SdkResponse()
        response.responseMap.putAll(fortRequest.requestMap)
        response.responseMap["response_message"] = throwable.message ?: throwable.toString()
        response.isSuccess = false
        return response
    }
}
