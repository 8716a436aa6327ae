/*
 * Creates the ViewModels for the STC screens: OTP generation, repeat payment and pay. Each one
 * gets use cases built around the single StcRepository passed to the factory.
 */
package com.lannotix.fortpaymentsdk.presentation.stc.generate_otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GenerateOtpUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.GetCustomerAccountUseCase
import com.lannotix.fortpaymentsdk.domain.usecase.stc.StcPurchaseUseCase
import com.lannotix.fortpaymentsdk.presentation.stc.pay.StcPayViewModel
import com.lannotix.fortpaymentsdk.presentation.stc.stc_token.RepeatStcViewModel

class StcViewModelFactory(
    private val stcRepository: StcRepository
) : ViewModelProvider.Factory {

    /**
     * Get an instance of the [ViewModel] type associated with the given [Class].
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Branches are checked in order and the first class that isAssignableFrom accepts
            // wins. Each call builds new use case instances.
            modelClass.isAssignableFrom(StcGenerateOtpViewModel::class.java) -> {
                StcGenerateOtpViewModel(
                    GenerateOtpUseCase(stcRepository)
                ) as T
            }

            modelClass.isAssignableFrom(RepeatStcViewModel::class.java) -> {
                // Both use cases given to RepeatStcViewModel are created over the same
                // stcRepository.
                RepeatStcViewModel(
                    GetCustomerAccountUseCase(stcRepository),
                    GenerateOtpUseCase(stcRepository)
                ) as T
            }

            modelClass.isAssignableFrom(StcPayViewModel::class.java) -> {
                StcPayViewModel(
                    StcPurchaseUseCase(stcRepository)
                ) as T
            }

            else -> {
                // Any class other than the three handled above makes the factory fail instead of
                // returning a ViewModel.
                throw IllegalArgumentException("Unable to construct viewmodel")
            }
        }
    }
}
