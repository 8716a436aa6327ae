/*
 * Handles the keyboard action key for two search fields, chosen by type. Type 0 opens
 * CompanyListActivity with a CompanyFragment's text, and any other type reloads a
 * UserFavoritesFragment's list with the typed query.
 */
package com.ralvodex.mzadyemen.fragments;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvodex.mzadyemen.activities.CompanyListActivity;
import com.ralvodex.utils.AppUtility;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Fragment fragment;

    public SearchEditorActionListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        Fragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // Every editor action, whatever its id, opens the list with PRODUCT_ID "0" and the
                // searchButton text; returning false leaves the event unconsumed.
                CompanyFragment companyFragment = (CompanyFragment) fragment;
                Intent intent = new Intent(companyFragment.getActivity(), CompanyListActivity.class);
                intent.putExtra("PRODUCT_ID", "0");
                intent.putExtra("SEARCH_STR", companyFragment.searchButton.getText() + "");
                companyFragment.startActivity(intent);
                return false;
            default:
                UserFavoritesFragment userFavoritesFragment = (UserFavoritesFragment) fragment;
                // Only the search action reloads with the new query, hides the keyboard and consumes
                // the event.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // searchQuery is set before reload so that the reload happens after the query
                    // is stored.
                    userFavoritesFragment.searchQuery = userFavoritesFragment.search_ed_text.getText().toString();
                    userFavoritesFragment.reload();
                    AppUtility.hideKeyboard(userFavoritesFragment.requireActivity(), userFavoritesFragment.search_ed_text);
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
