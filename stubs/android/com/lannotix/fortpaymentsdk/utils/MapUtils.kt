// Stand-in for utils.MapUtils of the Lannotix/Fort payment SDK, which no package registry serves.
// Only what the SDK code calls: collectResponseFromHashMap.
package com.lannotix.fortpaymentsdk.utils

import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

object MapUtils {

    /**
     * Builds a response from the gateway's fields. It counts as a success only when the gateway's
     * status is one of its success codes ("14" purchase, "02" authorization).
     */
    @JvmStatic
    fun collectResponseFromHashMap(map: HashMap<String?, Any?>?): SdkResponse {
        val response = SdkResponse()
        map?.forEach { (key, value) -> if (key != null) response.responseMap[key] = value }
        val status = map?.get("status")?.toString()
        response.isSuccess = status == "14" || status == "02"
        return response
    }
}
