package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import io.reactivex.rxjava3.core.Observable

class PayUseCase constructor(private val fortRepository: FortRepository) : UseCase<SdkRequest, Observable<Result>> {

    /**
     * Both mapToResult and toErrorResult yield Result, so the success and failure branches share
     * the Observable<Result> type.
     */
    override fun execute(request: SdkRequest): Observable<Result> {
        return fortRepository.processData(request)
                .map { it.mapToResult() }
                .onErrorReturn { t: Throwable -> t.toErrorResult() }
                .startWithItem(Result.Loading)

    }

}
