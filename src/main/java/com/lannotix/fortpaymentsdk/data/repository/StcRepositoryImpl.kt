/*
 * Implements StcRepository by passing OTP generation, customer-account lookup and stcPurchase
 * requests straight to a FortDataSource. It returns that source's Observables unchanged, so errors
 * and scheduling come entirely from the data source.
 */
package com.lannotix.fortpaymentsdk.data.repository

import com.lannotix.fortpaymentsdk.data.repository.datasource.FortDataSource
import com.lannotix.fortpaymentsdk.domain.model.SdkRequest
import com.lannotix.fortpaymentsdk.domain.model.SdkResponse
import com.lannotix.fortpaymentsdk.domain.repository.StcRepository

import io.reactivex.rxjava3.core.Observable

class StcRepositoryImpl(
    private val dataSource: FortDataSource,
) : StcRepository {

    override fun generateOtp(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.generateOtp(body)
    }

    override fun getCustomerAccount(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.getCustomerAccount(body)
    }

    override fun stcPurchase(body: SdkRequest): Observable<SdkResponse> {
        return dataSource.stcPurchase(body)
    }

}
