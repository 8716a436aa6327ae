/*
 * Handles the keyboard action key for the search fields of four activities, with type telling
 * which activity the BaseActivity is cast to. Type 0 reloads the company list for the typed text.
 * Types 1 and 2 pass the trimmed text to the activity's broadcastSearchText or
 * sendRefreshMyAdsBroadcast and hide the keyboard. The default type lets SearchActivity start a
 * text search. The returned boolean tells the framework whether the action was consumed.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralvodex.models.SearchObject;
import com.ralvodex.utils.AppUtility;

import java.util.ArrayList;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final BaseActivity activity;

    public SearchEditorActionListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Starts true; the search branches set it false for any action other than
        // IME_ACTION_SEARCH, so the framework handles those.
        boolean handled = true;
        BaseActivity activity = this.activity;
        switch (this.type) {
            // Type 0 reacts to every editor action, not only search, and always returns false, so
            // the default handling still runs.
            case 0: {
                CompanyListActivity companyListActivity = (CompanyListActivity) activity;
                // The text is kept in the static searchText, which CompanyListScrollListener also
                // passes when it loads later pages.
                CompanyListActivity.searchText = companyListActivity.searchInput.getText();
                companyListActivity.resetForCategory(companyListActivity.categoryId);
                // This call passes true, whereas the scroll listener passes false.
                companyListActivity.loadCompanies(CompanyListActivity.searchText, true);
                View searchInput = companyListActivity.searchInput;
                ((InputMethodManager) companyListActivity.getSystemService("input_method"))
                        .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                return false;
            }
            case 1: {
                MyProductsActivity myProductsActivity = (MyProductsActivity) activity;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is stored in sortOrder and passed on in the same
                    // expression.
                    myProductsActivity.broadcastSearchText(myProductsActivity.sortOrder = myProductsActivity.searchInput.getText().toString().trim());
                    AppUtility.hideKeyboard(myProductsActivity, myProductsActivity.searchInput);
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                QatarAuctionHomeTabActivityNew homeActivity = (QatarAuctionHomeTabActivityNew) activity;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    homeActivity.sendRefreshMyAdsBroadcast(homeActivity.searchKeyword = homeActivity.searchInput.getText().toString().trim());
                    AppUtility.hideKeyboard(homeActivity, homeActivity.searchInput);
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                SearchActivity searchActivity = (SearchActivity) activity;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchActivity.hideKeyboard();
                    ArrayList searchObjects = searchActivity.resultList;
                    // A text search starts by clicking textSearchButton only when the first result
                    // has type id "-1"; a null or empty list does nothing beyond hiding the
                    // keyboard.
                    if (searchObjects != null && !searchObjects.isEmpty()
                            && ((SearchObject) searchActivity.resultList.get(0)).getType_id().equalsIgnoreCase("-1")) {
                        searchActivity.textSearchButton.performClick();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
