package com.lannotix.fortpaymentsdk.domain.usecase

import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.StringResult
import com.lannotix.fortpaymentsdk.domain.repository.FortRepository
import x6.l

class ValidateCardNumberUseCase constructor(private val fortRepository: FortRepository) : UseCase<SdkRequest, l<StringResult>> {

    override fun execute(request: SdkRequest): l<StringResult> {
        return fortRepository.validateCardNumber(request)
                .map { StringResult.Success(it) as StringResult }
                .onErrorReturn {t -> StringResult.Error(t) }
                .startWith(StringResult.Loading)
    }

}
