/*
 * Models a wallet payment-history reply: on top of ResponseMain's fields, it carries a list of
 * WalletHistory records under the `paymentHistory` key, and each record can nest a TransactionType
 * object. Record properties have private setters, so code outside a record can read them but not
 * reassign them. Their values are expected to be written by field-based JSON mapping. Both nested
 * types are Serializable, so a whole response can be serialized together with its outer instance.
 */
package com.ralvodex.binding.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WalletHistoryResponse : ResponseMain() {

    /**
     * Starts as an empty list rather than null, so callers can iterate it straight after
     * constructing a response.
     */
    @Expose
    @SerializedName("paymentHistory")
    var paymentHistoryRecords: ArrayList<WalletHistory> = ArrayList()


    inner class WalletHistory : Serializable {
        // The numeric fields are nullable boxed types that start as null, so an unset value can be
        // told apart from a real zero.
        @Expose
        @SerializedName("id")
        var id: Int? = null
            private set

        @Expose
        @SerializedName("transaction_type_id")
        var transactionTypeId: String? = null
            private set

        @Expose
        @SerializedName("amount")
        var amount: Double? = null
            private set

        @Expose
        @SerializedName("balance")
        var balance: Double? = null
            private set

        @Expose
        @SerializedName("status")
        var status: Int? = null
            private set

        @Expose
        @SerializedName("reject_reason")
        var rejectReason: String? = null
            private set

        @Expose
        @SerializedName("order_id")
        var orderId: Long? = null
            private set

        @Expose
        @SerializedName("transaction_id")
        var transactionId: Long? = null
            private set

        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null
            private set

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String? = null
            private set

        @Expose
        @SerializedName("trans_type_translation")
        var transTypeTranslation: String? = null
            private set

        // Typed as Any, so it holds whatever JSON value type the key carries.
        @Expose
        @SerializedName("bidding_id")
        var biddingId: Any? = null
            private set

        @Expose
        @SerializedName("wallet")
        var wallet: Double? = null
            private set

        @Expose
        @SerializedName("blockedCredit")
        var blockedCredit: Double? = null
            private set


        @Expose
        @SerializedName("transaction_type")
        var transactionType: TransactionType? = null
            private set

        // Unlike the other record fields, this is a val with no setter, and it is initialised to 0
        // instead of null.
        @Expose
        @SerializedName("user_phone")
        val userPhone: Long? = 0
    }

    inner class TransactionType : Serializable {
        @Expose
        @SerializedName("id")
        var id: Int? = null
            private set

        @Expose
        @SerializedName("name_en")
        var nameEn: String? = null
            private set

        @Expose
        @SerializedName("name_ar")
        var nameAr: String? = null
            private set

        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null
            private set

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String? = null
            private set
    }
}
