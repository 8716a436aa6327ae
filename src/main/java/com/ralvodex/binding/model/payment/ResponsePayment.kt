/*
 * Plain holder for a payment call's result: a success code and message.
 */
package com.ralvodex.binding.model.payment

class ResponsePayment {
    private var status_code = 0
    var success: Int = 0
    var message: String = ""
}
