/*
 * Callback through which a chosen Currency is delivered to the implementer.
 */
package app.ui.adapters;

import com.ralvodex.models.Currency;

public interface CurrencySelectionListener {
    void onCurrencySelected(Currency currency);
}
