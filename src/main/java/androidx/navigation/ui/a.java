package androidx.navigation.ui;

import com.ralvodex.models.Currency;
import com.ralvodex.mzadyemen.fragments.AddEditAdvertiseFragment;

import app.ui.adapters.CurrencySelectionListener;

/**
 * The app's callback that the shrinker placed under this package name; kind chooses the role.
 * Kind 4: a currency picked in the ad form's currency list (AddAdPageListener builds it) becomes
 * the ad's currency, and its name (Arabic when arabic is set, English otherwise) goes after the
 * price, as the list's default currency does.
 */
public final class a implements CurrencySelectionListener {
    public final int kind;
    public final Object target;
    public final boolean arabic;

    public a(int kind, Object target, boolean arabic) {
        this.kind = kind;
        this.target = target;
        this.arabic = arabic;
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        AddEditAdvertiseFragment fragment = (AddEditAdvertiseFragment) target;
        fragment.currencyId = currency.getId();
        fragment.priceInput.setEndTextViewString(arabic ? currency.getNameAr() : currency.getNameEn());
    }
}
