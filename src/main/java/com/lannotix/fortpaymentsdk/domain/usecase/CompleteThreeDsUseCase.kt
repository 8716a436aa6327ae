/*
 * Completes 3-D Secure by sending the request's two tokens to the repository and exposing the
 * outcome as a Result stream.
 */
package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.ThreeDsRequest
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import io.reactivex.rxjava3.core.Observable

class CompleteThreeDsUseCase(private val fortRepository: FortRepository): UseCase<ThreeDsRequest, Observable<Result>> {
    override fun execute(request: ThreeDsRequest): Observable<Result> {
        // Loading comes first, and errors are turned into a Result, so subscribers never receive
        // onError.
        return fortRepository.complete3ds(request.sdkToken, request.responseToken)
                .map { sdkResponse ->  sdkResponse.mapToResult() }
                .onErrorReturn { t: Throwable ->
                    t.toErrorResult()
                }.startWithItem(Result.Loading)
    }

}
