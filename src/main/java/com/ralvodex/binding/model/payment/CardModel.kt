/*
 * Mutable, serializable holder for a saved card's details, linked to a bank account that starts as
 * an empty BankAccountsModel.
 */
package com.ralvodex.binding.model.payment

import java.io.Serializable

class CardModel : Serializable {
    var card_type: String? = null
    var card_number: String? = null
    var card_expiry_date: String? = null
    var card_id: Int = 0
    var description: String? = null
    var token: String? = null
    var bankAccount: BankAccountsModel = BankAccountsModel()
}
