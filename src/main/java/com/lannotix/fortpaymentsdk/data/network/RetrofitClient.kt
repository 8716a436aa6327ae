/*
 * Builds a FortEndpoint for a given base URL with Retrofit, backed by a new OkHttp client that
 * uses the same write, read and connect timeout. Responses come back as RxJava3 types. The c(2)
 * converter is registered ahead of Gson, so Retrofit offers each body to it first. The stored
 * instance is replaced on every call.
 */
package com.lannotix.fortpaymentsdk.data.network

import com.google.gson.Gson
import com.lannotix.fortpaymentsdk.data.repository.datasource.FortEndpoint

import g9.c

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private var instance: FortEndpoint? = null
    /**
     * Passed with TimeUnit.SECONDS, so this value counts seconds for all three timeouts.
     */
    private const val CONNECT_TIMEOUT_SECONDS = 30000L

    fun getInstance(baseUrl: String): FortEndpoint {
        val okHttpClient = OkHttpClient.Builder()
            .writeTimeout(
                CONNECT_TIMEOUT_SECONDS,
                TimeUnit.SECONDS
            )
            .readTimeout(
                CONNECT_TIMEOUT_SECONDS,
                TimeUnit.SECONDS
            )
            .connectTimeout(
                CONNECT_TIMEOUT_SECONDS,
                TimeUnit.SECONDS
            )
            .build()

        // A new endpoint is built on every call, so each baseUrl takes effect
        instance = Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(c(2))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build().create(FortEndpoint::class.java)
        return instance!!
    }
}
