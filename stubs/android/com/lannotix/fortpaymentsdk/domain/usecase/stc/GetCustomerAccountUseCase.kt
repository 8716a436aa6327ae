// Stand-in for domain.usecase.stc.GetCustomerAccountUseCase (STC Pay) of the Lannotix/Fort payment SDK, which no
// package registry serves.
package com.lannotix.fortpaymentsdk.domain.usecase.stc

import com.lannotix.fortpaymentsdk.domain.model.Result
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.UseCase
import com.lannotix.fortpaymentsdk.domain.usecase.mapToResult
import com.lannotix.fortpaymentsdk.domain.usecase.toErrorResult
import io.reactivex.rxjava3.core.Observable

class GetCustomerAccountUseCase(private val stcRepository: StcRepository) : UseCase<SdkRequest, Observable<Result>> {

    /** Loading first, then the gateway's answer, or the error as a Failure. */
    override fun execute(request: SdkRequest): Observable<Result> {
        return stcRepository.getCustomerAccount(request)
            .map { it.mapToResult() }
            .onErrorReturn { t: Throwable -> t.toErrorResult() }
            .startWithItem(Result.Loading)
    }
}
