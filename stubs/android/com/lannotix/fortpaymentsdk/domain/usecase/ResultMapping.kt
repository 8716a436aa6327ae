// Stand-in for the result mapping extensions (mapToResult, toErrorResult) in domain.usecase of the
// Lannotix/Fort payment SDK, which no package registry serves.
package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse

/** Every response the gateway sent is a Success here; the screens check isSuccess themselves. */
fun SdkResponse.mapToResult(): Result = Result.Success(this)

fun Throwable.toErrorResult(): Result = Result.Failure(this)
