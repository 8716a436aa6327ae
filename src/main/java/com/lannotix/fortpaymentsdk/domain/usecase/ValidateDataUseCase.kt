/*
 * Validates an SdkRequest through the repository's validateData and exposes the outcome as a
 * Result stream.
 */
package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import io.reactivex.rxjava3.core.Observable

class ValidateDataUseCase(private val fortRepository: FortRepository) : UseCase<SdkRequest, Observable<Result>> {

    override fun execute(request: SdkRequest): Observable<Result> {
        // Loading is emitted before upstream is subscribed; any error, including one thrown while
        // mapping, becomes a Result and completes the stream.
        return fortRepository.validateData(request)
                .map { t: SdkResponse ->
                    t.mapToResult()
                }
                .onErrorReturn { t: Throwable -> t.toErrorResult() }
                .startWithItem(Result.Loading)
    }

}
