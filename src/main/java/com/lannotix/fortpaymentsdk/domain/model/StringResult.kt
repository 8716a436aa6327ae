/*
 * The same three states as Result, but success carries a String, as validateCardNumber returns.
 */
package com.lannotix.fortpaymentsdk.domain.model

sealed class StringResult {
    object Loading : StringResult()
    data class Success(val response: String) : StringResult()
    data class Failure(val throwable: Throwable) : StringResult()
}
