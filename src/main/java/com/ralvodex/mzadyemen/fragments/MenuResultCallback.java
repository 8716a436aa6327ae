/*
 * Reacts to results from screens that MoreFragment launches, with kind choosing the reaction. Kind
 * 0 logs out after an OK result, kind 1 opens the theme screen after a cancelled result, and any
 * other kind continues a menu action once a login returns OK. The fragment's fields and views are
 * read when the result arrives, so they must still be set then.
 */
package com.ralvodex.mzadyemen.fragments;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.ralvodex.mzadyemen.activities.BaseActivity;
import com.ralvodex.mzadyemen.activities.FavoriteActivity;
import com.ralvodex.mzadyemen.activities.MyProductsActivity;
import com.ralvodex.mzadyemen.activities.QatarAuctionHomeTabActivityNew;
import com.ralvodex.mzadyemen.activities.SavedCardsActivity;
import com.ralvodex.mzadyemen.activities.SelectThemeActivity;

public final class MenuResultCallback implements ActivityResultCallback {
    public final MoreFragment fragment;
    public final int kind;

    public MenuResultCallback(MoreFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        final MoreFragment f = fragment;
        final int k = this.kind;
        // The cast assumes a contract whose output is ActivityResult, such as
        // StartActivityForResult; any other output throws ClassCastException here.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        switch (k) {
            case 0: {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Logout runs only when the host is QatarAuctionHomeTabActivityNew, cast to
                    // BaseActivity to reach performLogout. Other hosts ignore the OK result.
                    if (f.getActivity() instanceof QatarAuctionHomeTabActivityNew) {
                        ((BaseActivity) f.getActivity()).performLogout(f.requireActivity());
                    }
                }
                return;
            }
            case 1: {
                // The theme screen then opens with 0, 0 animations, meaning no transition.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    Intent intent = new Intent(f.getActivity(), SelectThemeActivity.class);
                    androidx.core.app.ActivityOptionsCompat compat = androidx.core.app.ActivityOptionsCompat.
                            makeCustomAnimation(f.requireActivity(), 0, 0);
                    f.themeLauncher.launch(intent, compat);
                }
                return;
            }
            default: {
                com.ralvodex.mzadyemen.fragments.MoreFragment fragment = f;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // Continue with the menu action that required the login
                        int resultCode = data.getIntExtra("attr_login_request_code", 0);
                        // A missing extra reads as 0, which matches no branch, so nothing runs.
                        // For example, 124 opens FavoriteActivity and 130 opens SavedCardsActivity
                        // with IS_FROM_MORE set.
                        if (resultCode == 131) {
                            fragment.openChatSupport();
                        } else if (resultCode == 132) {
                            // performClick reruns the fragment's own click handling for that row,
                            // so these views must already exist.
                            fragment.chatOptionLayout.performClick();
                        } else if (resultCode == 124) {
                            Intent intent = new Intent(fragment.activity, FavoriteActivity.class);
                            fragment.activity.startActivity(intent);
                        } else if (resultCode == 125) {
                            Intent intent = new Intent(fragment.activity, MyProductsActivity.class);
                            fragment.activity.startActivity(intent);
                        } else if (resultCode == 133) {
                            // Started through the fragment using requireActivity, which throws if
                            // the fragment is detached.
                            fragment.startActivity(new Intent(fragment.requireActivity(),
                                    com.ralvodex.binding.activity.WalletActivity.class));
                        } else if (resultCode == 126) {
                            fragment.openBlockList();
                        } else if (resultCode == 130) {
                            Intent intent = new Intent(fragment.activity, SavedCardsActivity.class);
                            intent.putExtra("IS_FROM_MORE", true);
                            fragment.activity.startActivity(intent);
                        } else if (resultCode == 142) {
                            fragment.bankDetailLayout.performClick();
                        } else if (resultCode == 156) {
                            fragment.paidPackageLayout.performClick();
                        } else if (resultCode == 158) {
                            fragment.promotedAdsLayout.performClick();
                        } else if (resultCode == 159) {
                            fragment.aboutLayout.performClick();
                        }
                    }
                }
                return;
            }
        }
    }
}
