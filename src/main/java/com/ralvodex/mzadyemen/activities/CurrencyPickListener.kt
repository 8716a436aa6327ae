package com.ralvodex.mzadyemen.activities

import app.ui.adapters.CurrencySelectionListener
import com.ralvodex.models.Currency

/**
 * A currency picked in AddEditAdvertiseActivity's currency list: it becomes the ad's currency,
 * its name (Arabic when arabic is set, English otherwise) goes after the price, and the submit
 * state is recomputed.
 */
class CurrencyPickListener(
    private val activity: AddEditAdvertiseActivity,
    private val arabic: Boolean
) : CurrencySelectionListener {
    override fun onCurrencySelected(currency: Currency) {
        activity.currencyId = currency.id
        activity.priceField.setEndTextViewString(if (arabic) currency.nameAr else currency.nameEn)
        activity.updateSubmitState()
    }
}
