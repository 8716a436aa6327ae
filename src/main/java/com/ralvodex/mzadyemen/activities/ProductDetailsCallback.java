/*
 * Handles the HTTP responses for the product details screen, with one instance per request and its
 * callbackType choosing which request it serves. Each of onStart, onSuccess and onFailure switches
 * on that type. A request's progress view or control is shown or disabled in onStart and then
 * restored in the matching success or failure branch. Results are written straight into the
 * activity's fields and views, such as its product, its similar and related lists, the like count
 * and the follow state.
 */
package com.ralvodex.mzadyemen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.analytics.EventTracker;
import logging.ResponseLogger;
import status.StatusMapper;
import app.dispatch.ActivityRunnable;

import com.beldetro.pro.uikit.AppConstants;
import com.ralvodex.models.RegistrationModel;
import com.ralvodex.mzadyemen.App;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.CategoryJsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The loopj JSON handler calls onStart before the request is sent, then either one of the
 * onSuccess overloads, chosen by the kind of response body, or onFailure.
 */
public final class ProductDetailsCallback extends com.loopj.android.http.JsonHttpResponseHandler {

    /**
     * Every branch reads and writes this screen's fields and views directly.
     */
    public final ProductDetailsActivity activity;
    /**
     * Set once in the constructor. Type 5 and any unlisted type fall to the superclass in onStart.
     * In the JSON onSuccess, any type other than 0 to 6 takes the follow branch.
     */
    public final int callbackType; // 0: similar products, 1: related ads, 2: remove favorite, 3: detail, 4: like, 5: auto renew, 6: add favorite, else: follow user

    /**
     * Shows the busy state for this request kind before it is sent. Type 5 and unknown types
     * change nothing in the UI here.
     */
    @Override public void onStart() {
        switch (callbackType) {
            case 0: activity.categoryProgress.setVisibility(View.VISIBLE); break;
            case 1: activity.commentsProgress.setVisibility(View.VISIBLE); break;
            // Types 2 and 6 both toggle relatedProgress and hide the favorite layout until a
            // result arrives. Type 6 toggles relatedProgress back on both success and failure;
            // type 2 does so only on success.
            case 2: ProductDetailsActivity.toggleVisibility(activity.relatedProgress, this.activity); activity.favoriteLayout.setVisibility(View.GONE); break;
            case 3: activity.runOnUiThread(new ActivityRunnable(6)); break;
            // Type 4 pairs similarProgress with the like layout in the same way. Both success and
            // failure toggle it back and show the layout again.
            case 4: ProductDetailsActivity.toggleVisibility(activity.similarProgress, this.activity); activity.likeLayout.setVisibility(View.GONE); break;
            case 6: ProductDetailsActivity.toggleVisibility(activity.relatedProgress, this.activity); activity.favoriteLayout.setVisibility(View.GONE); break;
            // Disables the follow button for the whole request. The JSON onSuccess default branch
            // and the type 7 failure branch enable it again.
            case 7:
                activity.userAdsProgress.setVisibility(View.VISIBLE);
                activity.followButton.setEnabled(false);
                break;
            default: super.onStart(); break;
        }
    }

    /**
     * Receives bodies that the handler delivers as plain text rather than as a JSON object. Only
     * the detail request (type 3) acts on them.
     */
    @Override public void onSuccess(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, String str) {
        switch (callbackType) {
            case 3:
                super.onSuccess(i, httpHeaderArr, str);
                // A detail body that is the literal text null, in any letter case, shows the
                // placeholder. Any other text hides it.
                if (str.equalsIgnoreCase("null")) {
                    activity.placeholderLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.placeholderLayout.setVisibility(View.GONE);
                }
                return;
            default:
                super.onSuccess(i, httpHeaderArr, str);
                return;
        }
    }

    /**
     * Every branch first lets the superclass handle the failure, then undoes the busy state that
     * onStart set for the same type.
     */
    @Override
    public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, String str, Throwable th) {
        switch (callbackType) {
            case 0:
                super.onFailure(i, headers, str, th);
                activity.categoryProgress.setVisibility(View.GONE);
                // Hides the similar-products progress and reports no network. The list already
                // shown is left as it was.
                Toast.makeText(this.activity.selfActivity, R.string.msg_no_net, Toast.LENGTH_LONG).show();
                return;
            case 1:
                super.onFailure(i, headers, str, th);
                activity.commentsProgress.setVisibility(View.GONE);
                Toast.makeText(this.activity, R.string.msg_no_net, Toast.LENGTH_LONG).show();
                return;
            case 2:
                super.onFailure(i, headers, str, th);
                // For type 2, restoring the UI is handed to a runnable on the UI thread instead of
                // toggling the progress and the favorite layout here.
                this.activity.runOnUiThread(new UiActionRunnable(this, 9));
                return;
            case 3:
                super.onFailure(i, headers, str, th);
                Toast.makeText(this.activity.selfActivity, R.string.msg_no_net, Toast.LENGTH_LONG).show();
                // Without the product details there is nothing to show, so the screen closes after
                // the message.
                this.activity.finish();
                return;
            case 4:
                super.onFailure(i, headers, str, th);
                ProductDetailsActivity.toggleVisibility(activity.similarProgress, this.activity);
                activity.likeLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                super.onFailure(i, headers, str, th);
                ProductDetailsActivity.toggleVisibility(activity.relatedProgress, this.activity);
                activity.favoriteLayout.setVisibility(View.VISIBLE);
                return;
            case 7:
                super.onFailure(i, headers, str, th);
                activity.userAdsProgress.setVisibility(View.GONE);
                // Enables the follow button again after it was disabled in onStart.
                activity.followButton.setEnabled(true);
                return;
            default:
                super.onFailure(i, headers, str, th);
                return;
        }
    }

    /**
     * Applies a JSON object response for the request type. Each branch ends with return, so no
     * branch falls through to the next.
     */
    @Override public final void onSuccess(int i, cz.msebera.android.httpclient.Header[] httpHeaderArr, JSONObject obj) {
        ProductDetailsActivity detailsActivity = this.activity;
        switch (callbackType) {
            case 0:
                // Clears the existing list first. The field is then replaced by a newly built list
                // rather than filled in place.
                detailsActivity.similarProducts.clear();
                try {
                    ArrayList localSimilarProducts = new ArrayList<>();
                    try {
                        JSONArray localProductsArray = obj.getJSONArray("products");
                        for (int i3 = 0; i3 < localProductsArray.length(); i3++) {
                            localSimilarProducts.add(CategoryJsonParser.parseProduct(localProductsArray.getJSONObject(i3)));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    detailsActivity.similarProducts = localSimilarProducts;
                    ProductDetailsActivity.showSimilarProducts(this.activity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // This line is outside the try, so the progress is hidden even when parsing or
                // showing the list throws.
                detailsActivity.categoryProgress.setVisibility(View.GONE);
                return;
            case 1:
                // Same flow as type 0, this time for the user's related ads. It ends by hiding
                // commentsProgress, which onStart showed for this type.
                detailsActivity.userRelatedAds.clear();
                try {
                    ArrayList localRelatedAds = new ArrayList<>();
                    try {
                        JSONArray jSONArrayGetJSONArray2 = obj.getJSONArray("products");
                        for (int i42 = 0; i42 < jSONArrayGetJSONArray2.length(); i42++) {
                            localRelatedAds.add(CategoryJsonParser.parseProduct(jSONArrayGetJSONArray2.getJSONObject(i42)));
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                    detailsActivity.userRelatedAds = localRelatedAds;
                    ProductDetailsActivity.showRelatedAds(this.activity);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                detailsActivity.commentsProgress.setVisibility(View.GONE);
                return;
            // Removing a favorite restores the favorite control, clears the product's favorite
            // flag and refreshes its state. The response body is not read.
            case 2:
                ProductDetailsActivity.toggleVisibility(activity.relatedProgress, this.activity);
                activity.favoriteLayout.setVisibility(View.VISIBLE);
                detailsActivity.product.setIsFavorite(0);
                detailsActivity.updateFavoriteState();
                EventTracker.logProductView(this.activity, activity.product, 59);
                return;
            // For a detail load, the whole product is parsed from the response and replaces the
            // activity's product before any view is filled.
            case 3:
                ResponseLogger.log("", obj, "detail_response", "key", "value");
                detailsActivity.product = CategoryJsonParser.parseProduct(obj);
                // A deleted product, or one parsed with id 0, gets the placeholder with the
                // server's message. Similar products, the user's related ads and related
                // categories are still requested. The shimmers are hidden here because
                // populateProduct does not run on this path.
                if (detailsActivity.product.isDeleted() || detailsActivity.product.getId() == 0) {
                    detailsActivity.placeholderLayout.setVisibility(View.VISIBLE);
                    detailsActivity.extrasLayout.setVisibility(View.GONE);
                    detailsActivity.countText.setText(detailsActivity.product.getMessage());
                    detailsActivity.contactBarLayout.setVisibility(View.VISIBLE);
                    detailsActivity.touchOverlayLayout.setVisibility(View.GONE);
                    detailsActivity.mainProgress.setVisibility(View.GONE);
                    ProductDetailsActivity.loadSimilarProducts(this.activity);
                    detailsActivity.loadRelatedUserAds();
                    ProductDetailsActivity.loadRelatedCategories(this.activity);
                    detailsActivity.hideShimmers();
                } else {
                    // A live product fills the screen through populateProduct, called with true.
                    detailsActivity.populateProduct(true);
                }
                return;
            case 4:
                // The status stays 0 when the key is missing or is not an int, so that case is
                // handled as success.
                int i2 = 0;
                try {
                    i2 = obj.getInt("status");
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                if (i2 == 0) {
                    if (detailsActivity.product.getIsLiked() == 1) {
                        detailsActivity.product.setIsLiked(0);
                        // The new count is derived from the stored count string. For example, a
                        // liked product with count 5 becomes unliked with 4, and an unliked one
                        // with 5 becomes liked with 6. The string must parse as a whole number.
                        detailsActivity.likeCount = Integer.parseInt(detailsActivity.product.getLikeCount()) - 1;
                        EventTracker.logProductView(this.activity, activity.product, 61);
                    } else {
                        detailsActivity.product.setIsLiked(1);
                        detailsActivity.likeCount = Integer.parseInt(detailsActivity.product.getLikeCount()) + 1;
                        EventTracker.logProductView(this.activity, activity.product, 60);
                    }
                    detailsActivity.product.setLikeCount(detailsActivity.likeCount + "");
                    TextView textView = detailsActivity.likeCountText;
                    String str = "";
                    // A count of zero or less shows the like label instead of a number.
                    if (Integer.parseInt(detailsActivity.product.getLikeCount()) > 0) {
                        str = detailsActivity.product.getLikeCount();
                    } else {
                        str = detailsActivity.getString(R.string.like);
                    }
                    textView.setText(str);
                    detailsActivity.updateLikeState();
                } else if (i2 == 1) {
                    detailsActivity.showMessageDialog(detailsActivity.getString(R.string.err_site_under_maintenance));
                } else if (i2 == 2) {
                    Toast.makeText(detailsActivity.selfActivity, R.string.msg_you_are_blocked, Toast.LENGTH_LONG).show();
                } else if (i2 == 3) {
                    detailsActivity.showMessageDialog(detailsActivity.getString(R.string.rejected_to_continue, new Object[]{AppConstants.email_us_number}));
                } else if (i2 == 4) {
                    detailsActivity.showMessageDialog(detailsActivity.getString(R.string.app_update_required));
                }
                // This runs for every status, so the like control always comes back once the
                // response is handled.
                ProductDetailsActivity.toggleVisibility(activity.similarProgress, this.activity);
                activity.likeLayout.setVisibility(View.VISIBLE);
                return;
            // For auto renew, the response is parsed into a RegistrationModel. Only status 0
            // changes the stored autoRenew and the icon: a value of 1 shows one switch drawable,
            // and any other value shows the other.
            case 5:
                RegistrationModel registrationModel = CategoryJsonParser.parseRegistrationModel(obj);
                if (registrationModel.getStatus() == 0) {
                    if (registrationModel.getAutoRenew() == 1) {
                        detailsActivity.autoRenew = registrationModel.getAutoRenew();
                        detailsActivity.autoRenewIcon.setImageResource(R.drawable.switchvthumb);
                    } else {
                        detailsActivity.autoRenew = registrationModel.getAutoRenew();
                        detailsActivity.autoRenewIcon.setImageResource(R.drawable.switchh);
                    }
                    detailsActivity.product.setAutoRenew(detailsActivity.autoRenew);
                    EventTracker.logProductRenewal(this.activity, detailsActivity.product.getId() + "", detailsActivity.product.getProductName(), detailsActivity.product.getCategoryId() + "", detailsActivity.product.getCategoryName(), detailsActivity.product.getSubcategoryId() + "", detailsActivity.product.getProductSubCategoryName(), detailsActivity.product.getAutoRenew());
                }
                // The server's message is shown for every status, whether or not it succeeded.
                Toast.makeText(detailsActivity, registrationModel.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // For adding a favorite, the control is restored first, so it comes back even when the
            // status cannot be read.
            case 6:
                ProductDetailsActivity.toggleVisibility(activity.relatedProgress, this.activity);
                activity.favoriteLayout.setVisibility(View.VISIBLE);
                int i3 = 0;
                String messageStr = "";
                try {
                    // The raw status indexes an array from StatusMapper, and the value picked is
                    // mapped again for the switch. A missing status key skips the switch and
                    // leaves messageStr empty.
                    int k = StatusMapper.getStatuses(6)[obj.getInt("status")];
                    switch (StatusMapper.mapStatus(k)) {
                        case 0:
                            detailsActivity.product.setIsFavorite(1);
                            detailsActivity.updateFavoriteState();
                            messageStr = App.appContext.getResources().getString(R.string.added_to_favorite);
                            detailsActivity.favoriteIcon.setImageResource(detailsActivity.nightMode ? R.drawable.favorite_red : R.drawable.favorite_chat);
                            detailsActivity.favoriteText.setText(detailsActivity.getString(R.string.dislike));
                            EventTracker.logProductView(this.activity, detailsActivity.product, 58);
                            break;
                        // Cases 1 and 2 show their own message, but they still set the same
                        // favorite icon and dislike text as case 0. They leave the product's
                        // favorite flag unchanged.
                        case 1:
                            messageStr = App.appContext.getResources().getString(R.string.err_site_under_maintenance);
                            ImageView imageView = detailsActivity.favoriteIcon;
                            if (detailsActivity.nightMode) {
                                i3 = R.drawable.favorite_red;
                            } else {
                                i3 = R.drawable.favorite_chat;
                            }
                            imageView.setImageResource(i3);
                            detailsActivity.favoriteText.setText(detailsActivity.getString(R.string.dislike));
                            break;
                        case 2:
                            messageStr = App.appContext.getResources().getString(2132083528);
                            ImageView imageView2 = detailsActivity.favoriteIcon;
                            if (detailsActivity.nightMode) {
                                i3 = R.drawable.favorite_red;
                            } else {
                                i3 = R.drawable.favorite_chat;
                            }
                            imageView2.setImageResource(i3);
                            detailsActivity.favoriteText.setText(detailsActivity.getString(R.string.dislike));
                            break;
                    }
                } catch (JSONException e6) {
                    e6.printStackTrace();
                }
                // Shown after every outcome. When no case matched, the toast text is empty.
                Toast.makeText(detailsActivity.selfActivity, "" + messageStr, Toast.LENGTH_SHORT).show();
                return;
            // For the follow toggle (any other type), the busy state from onStart is cleared
            // before the status is checked.
            default:
                detailsActivity.userAdsProgress.setVisibility(View.GONE);
                detailsActivity.followButton.setEnabled(true);
                // Only the status "0" changes the follower count and the follow state. The message
                // below is shown for every status.
                if (CategoryJsonParser.parseStatusCode(obj).equalsIgnoreCase("0")) {
                    int l = Integer.parseInt(detailsActivity.followersText.getText().toString());
                    // followStatus is read before toggleFollow is called. A value of "1" adds one,
                    // so 10 becomes 11; any other value subtracts one. The follower text must be a
                    // whole number.
                    detailsActivity.followersText.setText(detailsActivity.followStatus.equals("1") ? String.valueOf(l + 1) : String.valueOf(l - 1));
                    EventTracker.logUserFollowChange(this.activity, detailsActivity.product.getUserNumber(), detailsActivity.followStatus.equalsIgnoreCase("1"));
                    detailsActivity.toggleFollow();
                }
                String msg = CategoryJsonParser.parseStatusMsgText(obj);
                Toast.makeText(detailsActivity.selfActivity, msg, Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * The type must match the values the switches handle, and it stays fixed for the life of this
     * handler.
     */
    public ProductDetailsCallback(ProductDetailsActivity activity, int type) {
        super();
        this.callbackType = type;
        this.activity = activity;
    }

}
