/*
 * Loading, success or SdkResponse-carrying failure; the Nothing-typed states fit any
 * ResponseState<T>.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class ResponseState<out T> {
    object Loading : ResponseState<Nothing>()
    data class Success<T>(val item: T) : ResponseState<T>()
    data class Failure(val response: SdkResponse) : ResponseState<Nothing>()
}
