/*
 * Routes a single View click to one of 21 screen actions, chosen by the integer type given at
 * construction together with the target object the action runs on. onClick casts target to the
 * class that type expects, so a listener built with a mismatched pair throws ClassCastException on
 * its first click. Most types finish the screen or go back. Others open notifications, request
 * location permissions, open bid categories or search, start a card token request, or return typed
 * text as the screen's result. Any type outside 0 to 19 falls to the text-entry branch.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.beldetro.pro.uikit.AppConstants;
import com.ralvodex.binding.activity.BidCategoriesListActivity;
import com.ralvodex.models.CategoryAdvertiseType;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.notification.NotificationActivity;
import com.ralvodex.utils.ApiRequests;

// Shared click handler for several activities, selected by type.
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and stays fixed for the life of the listener.
     */
    public final int type;
    /**
     * The screen or dialog the action runs on; its runtime class must match the one the chosen
     * type casts to.
     */
    public final Object target;

    public ActivityClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((AutoRenewAdListingActivity) obj).finish();
                break;
            case 1:
                // Types 1, 5 and 8 do the same thing from three different screens: open
                // NotificationActivity on top of the current one.
                BaseActivity baseActivity = (BaseActivity) obj;
                baseActivity.startActivity(new Intent(baseActivity, NotificationActivity.class));
                break;
            case 2:
                ((BiddingActivity) obj).onBackPressed();
                break;
            case 3:
                ((CategoryProjectsActivity) obj).finish();
                break;
            case 4:
                ((ChooseCategory) obj).finish();
                break;
            case 5:
                CompanyListActivity companyListActivity = (CompanyListActivity) obj;
                companyListActivity.startActivity(new Intent(companyListActivity, NotificationActivity.class));
                break;
            case 6:
                ((EditFilterActivity) obj).finish();
                break;
            case 7:
                ((ImageGridActivity) obj).finish();
                break;
            case 8:
                MapViewActivity mapViewActivity = (MapViewActivity) obj;
                mapViewActivity.startActivity(new Intent(mapViewActivity, NotificationActivity.class));
                break;
            case 9:
                ((Dialog) obj).dismiss();
                break;
            case 10:
                MapsActivity mapsActivity = (MapsActivity) obj;
                // Fine and coarse location are asked for together, and the outcome arrives in the
                // activity's permission-result callback under request code 2000.
                ActivityCompat.requestPermissions(mapsActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 2000);
                break;
            case 11:
                ((OnBoardingActivity) obj).finishOnboarding();
                break;
            case 12:
                ((PaidPackageAdListActivity) obj).finish();
                break;
            case 13:
                ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) obj;
                Intent intent = new Intent(productDetailsActivity, BidCategoriesListActivity.class);
                // Concatenating with an empty string makes the category id a String extra, so the
                // receiving screen must read it with a String getter.
                intent.putExtra("category_id", "" + productDetailsActivity.product.getCategoryId());
                intent.putExtra("category_name", productDetailsActivity.product.getCategoryName());
                productDetailsActivity.startActivity(intent);
                break;
            case 14:
                ProductListTabActivity productListTabActivity = (ProductListTabActivity) obj;
                // All three checks must pass, so a missing extra and a false value both lead to
                // opening search instead of closing the screen.
                if (productListTabActivity.getIntent() != null && productListTabActivity.getIntent().hasExtra("isFromSearchScreen") && productListTabActivity.getIntent().getBooleanExtra("isFromSearchScreen", false)) {
                    productListTabActivity.finish();
                    break;
                } else {
                    Intent intent2 = new Intent(productListTabActivity, SearchActivity.class);
                    String str2 = productListTabActivity.searchQuery;
                    intent2.putExtra("searchStr", str2 != null ? str2.trim() : "");
                    intent2.putExtra("category_id", "" + productListTabActivity.categoryId);
                    intent2.putExtra("category_type", productListTabActivity.getCategoryName());
                    intent2.putExtra("sub_category_name", productListTabActivity.subCategoryName);
                    // The advertise type id and name come from the tab the pager shows now, so
                    // categoryTypes must hold an entry at that index.
                    intent2.putExtra("choosed_category_advertise_type_id", ((CategoryAdvertiseType) productListTabActivity.categoryTypes.get(productListTabActivity.viewPager.getCurrentItem())).getCategoryAdvertiseTypeId());
                    intent2.putExtra("sub_category_id", "" + productListTabActivity.subCategoryId);
                    intent2.putExtra("choosed_category_advertise_type_name", ((CategoryAdvertiseType) productListTabActivity.categoryTypes.get(productListTabActivity.viewPager.getCurrentItem())).getCategoryAdvertiseTypeName());
                    // The search is launched through resultLauncher rather than startActivity, so
                    // the list screen gets a result back from it.
                    productListTabActivity.resultLauncher.launch(intent2);
                    break;
                }
            case 15:
                ((PromotedAdsInfoActivity) obj).finish();
                break;
            case 16:
                SavedCardsActivity savedCardsActivity = (SavedCardsActivity) obj;
                // The flag is cleared before the request goes out, so further taps do nothing
                // while it stays false and no duplicate token request is sent.
                if (savedCardsActivity.isBtnClickedEnable) {
                    savedCardsActivity.isBtnClickedEnable = false;
                    ApiRequests.requestLannotixToken(savedCardsActivity, AppConstants.LANNOTIX_REASON_FLAGS.FLAG_ADD_CARD.getConstantValue(), "1", savedCardsActivity.deviceId, true, "lannotix", "0", new SavedCardsResponseHandler(savedCardsActivity, 0));
                }
                break;
            case 17:
                ((SuccessActivity) obj).finish();
                break;
            case 18:
                ((TermsActivity) obj).finish();
                break;
            case 19:
                ((WebviewURLActivity) obj).onBackPressed();
                break;
            default:
                WriteTextOnImageActivity writeTextOnImageActivity = (WriteTextOnImageActivity) obj;
                // An empty box keeps the screen open and shows a toast. Text is not trimmed, so
                // input made only of spaces counts as non-empty and is returned.
                String obj2 = writeTextOnImageActivity.textInput.getText().toString();
                if (!TextUtils.isEmpty(obj2)) {
                    Intent intent3 = new Intent();
                    intent3.putExtra("typed_text", obj2);
                    // The caller reads the text from the typed_text extra.
                    writeTextOnImageActivity.setResult(Activity.RESULT_OK, intent3);
                    writeTextOnImageActivity.finish();
                    break;
                } else {
                    Toast.makeText(writeTextOnImageActivity, R.string.enter_text_toast, Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }
}
