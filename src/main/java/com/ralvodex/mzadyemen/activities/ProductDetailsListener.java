/*
 * Bundles three kinds of callback for ProductDetailsActivity: activity results, action-sheet taps
 * and map taps, with the integer type picking the behaviour. Result types 0, 1, 2, 7 and 10 to 16
 * each expect an ActivityResult and act only on RESULT_OK, to dial, report, delete a favourite,
 * resume after registration, follow, comment or reload the product. Any other result type treats
 * the result as a map of permission grants. Sheet types 3 to 6 call, text, share or copy the
 * seller's number, and any other sheet type reports a comment or sends the user to register first.
 */
package com.ralvodex.mzadyemen.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityOptionsCompat;


import com.beldetro.pro.uikit.ActionSheetDialog;
import com.beldetro.pro.uikit.User;
import com.beldetro.pro.uikit.UserHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ralvodex.filters.MapChooserDetail;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.ApiClient;
import com.ralvodex.utils.ApiRequests;
import com.ralvodex.utils.AppUtility;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// Handles the activity results, sheet clicks and map clicks of ProductDetailsActivity, selected by type.
public final class ProductDetailsListener implements ActivityResultCallback, ActionSheetDialog.OnSheetItemClickListener, GoogleMap.OnMapClickListener {
    /**
     * onActivityResult and onClick share one numbering. A type such as 3 means a sheet action, but
     * if it were delivered as a result it would be read as a permission map.
     */
    public final int type;
    public final ProductDetailsActivity activity;

    public ProductDetailsListener(ProductDetailsActivity productDetailsActivity, int i) {
        this.type = i;
        this.activity = productDetailsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ProductDetailsActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                ActivityResult activityResult = (ActivityResult) obj;
                // Any other result code, including a cancel, does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Devices without telephony cannot place calls, so the number is shown in a
                    // dialog instead. The country code and the number are joined with no
                    // separator.
                    if (!activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                        activity.showMessageDialog(activity.getString(R.string.dial_number_message) + activity.product.getUserCountryCode() + activity.product.getUserNumber());
                    } else {
                        try {
                            // Any exception from callPhone is swallowed, so a failed attempt shows
                            // no message.
                            activity.callPhone(activity.product.getUserCountryCode() + activity.product.getUserNumber());
                        } catch (Exception unused) {
                        }
                    }
                }
                return;
            }
            case 1: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.reportComment();
                }
                return;
            }
            case 2: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    activity.product.getId();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("productId", activity.productId);
                    } catch (Exception unused) {
                    }
                    // The product id is sent as a String, and ProductDetailsCallback type 2
                    // handles the server's reply.
                    ApiRequests.deleteFavorite(activity, String.valueOf(activity.productId), new ProductDetailsCallback(activity, 2));
                }
                return;
            }
            case 7: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Only a successful registration resumes the flow; a cancelled one leaves the
                    // screen as it was.
                    activity.continueAfterRegistration();
                }
                return;
            }
            case 10: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Toast.makeText(activity.selfActivity, activity.getString(2132084831), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 11: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // A missing userId extra yields 0, and that 0 is still sent in the profile
                        // request.
                        long userId = data.getLongExtra("userId", 0L);
                        String phoneNumber = data.getStringExtra("phoneNumber");
                        // The profile is requested in the stored user's language, and the returned
                        // phone number is passed to the callback along with the activity.
                        ApiRequests.getUserProfile(activity, userId, UserHelper.getStoredUser().getUserLanguage(),
                                new app.bidding.ResponseCallback(8, activity, phoneNumber));
                    }
                }
                return;
            }
            case 12: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The result must carry an isFollow string. The activity stores the
                        // opposite value, so a returned "0" becomes followStatus "1" and any other
                        // value, such as "1", becomes "0".
                        String string = data.getExtras().getString("isFollow");
                        com.google.android.gms.internal.gtm.a.k(">", string, "is_follow", "key", "value");
                        activity.followStatus = string.equalsIgnoreCase("0") ? "1" : "0";
                        // The button is toggled before the model is updated, and the model update
                        // is skipped when no product is loaded.
                        activity.toggleFollow();
                        Product product = activity.product;
                        if (product != null) {
                            product.setIsFollowed(activity.followStatus);
                        }
                        // The follower count is optional. When it is present, it updates both the
                        // model and the counter on screen.
                        if (data.hasExtra("FollowCount")) {
                            String followCount = data.getExtras().getString("FollowCount");
                            Product product2 = activity.product;
                            if (product2 != null) {
                                product2.setFollowers(followCount);
                            }
                            activity.followersText.setText(followCount);
                        }
                    }
                }
                return;
            }
            case 13: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra("phoneNumber");
                        // The contact is logged with action "call" before dialing, so it is
                        // recorded even on devices that only get the dialog.
                        activity.logCommentContact(data.getStringExtra("commentId"), data.getStringExtra("comment"), stringExtra, "call");
                        String stringExtra2 = data.getStringExtra("commentCountryCode");
                        if (!activity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                            activity.showMessageDialog(activity.getString(R.string.dial_number_message) + stringExtra2 + stringExtra);
                        } else {
                            try {
                                activity.callPhone(stringExtra2 + stringExtra);
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
                return;
            }
            case 14: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The returned name is set on the stored user first, so the comment and
                        // the profile update below both carry it.
                        String userName = data.getStringExtra("USER_NAME");
                        User storedUser = UserHelper.getStoredUser();
                        storedUser.setUserName(userName);
                        // Only the comment depends on connectivity; the profile update after this
                        // block is sent in either case.
                        if (AppUtility.isNetworkConnected()) {
                            activity.addComment(storedUser, userName, activity.commentInput.getText().toString().trim());
                        } else {
                            Toast.makeText(activity.selfActivity, R.string.check_internet_toast, Toast.LENGTH_LONG).show();
                        }
                        ApiRequests.updateUserProfile(activity, storedUser, storedUser.getUserPhoto(),
                                new app.bidding.ResponseCallback(7, activity, false, storedUser));
                    }
                }
                return;
            }
            case 15: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The product is reloaded in the stored user's products language, and
                    // ProductDetailsCallback type 3 handles the fresh details.
                    ApiRequests.getProductDetails(activity, activity.productId, activity.isAdParam, UserHelper.getStoredUser().getCurrentUserProductsLanguage(),
                            false, new ProductDetailsCallback(activity, 3));
                }
                return;
            }
            case 16: {
                ActivityResult activityResult = (ActivityResult) obj;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String stringExtra6 = data.getStringExtra("commentId");
                        String stringExtra7 = data.getStringExtra("comment");
                        // The internet toast also appears when the product is null, because both
                        // conditions share one else branch.
                        if (AppUtility.isNetworkConnected() && activity.product != null) {
                            String str3 = "" + activity.product.getId();
                            ResponseCallback responseCallback = new ResponseCallback(activity, 0, stringExtra7, stringExtra6);
                            // When the country check fails, the branch ends silently, with no
                            // request and no toast.
                            if (AppUtility.isCountryAllowed()) {
                                JSONObject jSONObject2 = new JSONObject();
                                try {
                                    jSONObject2.put("commentId", stringExtra6);
                                    jSONObject2.put("productId", str3);
                                } catch (Exception unused) {
                                }
                                // The comment text and id travel in the ResponseCallback for use
                                // by the reply handler. The request body carries only the comment
                                // id and the product id.
                                ApiClient.postJsonWithRefresh(activity, "/delete-comment", jSONObject2, responseCallback);
                            }
                        } else {
                            Toast.makeText(activity, R.string.check_internet_toast, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            }
            default: {
                // Any other type receives a map from permission name to granted flag. Each granted
                // entry places a call to pendingPhone and each denied one shows a toast, so one
                // granted and one denied entry give one call and one toast.
                Map map = (Map) obj;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if ((Boolean) entry.getValue()) {
                        activity.callPhone(activity.pendingPhone);
                        continue;
                    }
                    Toast.makeText(activity, activity.getString(R.string.permission_denied_toast), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override // com.beldetro.pro.uikit.ActionSheetDialog.OnSheetItemClickListener
    public void onClick(int i) {
        ProductDetailsActivity activity = this.activity;
        switch (this.type) {
            // The index of the tapped sheet item is ignored; the type of this listener alone
            // decides the action.
            case 3:
                activity.callSeller();
                return;
            case 4:
                activity.sendSms();
                return;
            case 5:
                activity.shareWhatsapp(true);
                return;
            case 6: {
                // The seller number is formatted by AppUtility, copied as plain text labelled with
                // the phone string, and echoed in a toast.
                String formatPhoneUrl = AppUtility.formatPhoneUrl(activity, activity.product.getUserCountryCode(), activity.product.getUserNumber());
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.text_phone), formatPhoneUrl));
                Toast.makeText(activity.selfActivity, activity.getString(R.string.text_phone) + " " + formatPhoneUrl, Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // Registered users report at once. Others are sent to RegistrationActivity through
                // the activity's comment launcher with a slide animation.
                if (UserHelper.isRegistered()) {
                    activity.reportComment();
                } else {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out);
                    activity.getCommentLauncher().launch(intent, options);
                }
                return;
            }
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        // The tapped coordinates are not used. The detail map opens on the product's stored
        // latitude, longitude and label.
        ProductDetailsActivity productDetailsActivity = this.activity;
        Double d = productDetailsActivity.latitude;
        Double d2 = productDetailsActivity.longitude;
        String str = productDetailsActivity.mapLabel;
        Intent intent = new Intent(productDetailsActivity, MapChooserDetail.class);
        intent.putExtra("filter_id_value", str);
        intent.putExtra("filter_id_latitude_value", d);
        intent.putExtra("filter_id_longitude_value", d2);
        productDetailsActivity.startActivity(intent);
    }
}
