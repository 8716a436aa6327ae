/*
 * Lets a ViewModelProvider build ThreeDsViewModel, passing it the CompleteThreeDsUseCase given to
 * the factory. Requests for any other class raise IllegalArgumentException.
 */
package com.lannotix.fortpaymentsdk.presentation.threeds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannotix.fortpaymentsdk.domain.usecase.CompleteThreeDsUseCase

class ThreeDsViewModelFactory( private val validateDataUseCase: CompleteThreeDsUseCase)
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(modelClass) {
            if (isAssignableFrom(ThreeDsViewModel::class.java))
                // The cast is unchecked; it holds because the requested class was just checked
                // against ThreeDsViewModel.
                return ThreeDsViewModel(validateDataUseCase) as T
            else
                throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
