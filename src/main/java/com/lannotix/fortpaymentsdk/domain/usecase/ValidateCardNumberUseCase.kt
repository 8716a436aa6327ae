/*
 * Checks a card number through the repository as a StringResult stream: Loading, then Success
 * holding the returned string or Failure holding the error.
 */
package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.StringResult
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import io.reactivex.rxjava3.core.Observable

class ValidateCardNumberUseCase constructor(private val fortRepository: FortRepository) : UseCase<SdkRequest, Observable<StringResult>> {

    override fun execute(request: SdkRequest): Observable<StringResult> {
        // The cast to StringResult lets Failure and Loading share the stream's element type.
        return fortRepository.validateCardNumber(request)
                .map { StringResult.Success(it) as StringResult }
                .onErrorReturn {t -> StringResult.Failure(t) }
                .startWithItem(StringResult.Loading)
    }

}
