/*
 * Loading, success or failure states for calls yielding an SdkResponse or a Throwable.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class Result {
    object Loading : Result()
    data class Success(val response: SdkResponse) : Result()
    data class Failure(val throwable: Throwable) : Result()
}
