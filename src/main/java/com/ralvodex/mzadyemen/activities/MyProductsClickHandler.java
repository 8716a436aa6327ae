/*
 * Handles taps for MyProductsActivity, with the mode fixed at construction choosing one action.
 * The actions cover navigation, search clearing, media permission checks, panel toggling and the
 * renew, repost or delete flow. Most branches read or change the activity's fields directly, and
 * the renewAction set by modes 10 to 12 decides what mode 13 does. The follow layouts get mode 8
 * instances from MyProductsOffsetListener, which pass the tap back to the activity.
 */
package com.ralvodex.mzadyemen.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog;
import com.ralvodex.utils.AppUtility;

public final class MyProductsClickHandler implements View.OnClickListener {

    public final int mode;
    public final MyProductsActivity activity;

    public MyProductsClickHandler(MyProductsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Modes 5 and 14 both finish the activity, and modes 4 and 15 both open
        // AccountOverviewActivity. Any mode above 16 or below 0 opens RepostPackageListActivity.
        switch (mode) {
            case 0: {
                // Unregistered users are sent to registration through the upgrade launcher, with a
                // slide-in animation, instead of the packages screen.
                if (UserHelper.isRegistered()) {
                    activity.startActivity(new Intent(activity.activity, PromotedAdsPackageActivity.class));
                } else {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.pull_in_right, R.anim.push_out_left);
                    activity.getUpgradeLauncher().launch(intent, options);
                }
                break;
            }
            case 1: {
                // Clearing sortOrder and broadcasting the empty string resets the filter for
                // listeners. The keyboard is then hidden for the search input.
                activity.sortOrder = "";
                activity.searchInput.setText("");
                activity.broadcastSearchText(activity.sortOrder);
                AppUtility.hideKeyboard(activity, activity.searchInput);
                break;
            }
            case 2: {
                Intent intent = new Intent(activity.activity, EditProfileActivity.class);
                // The current user is passed as the USER extra, and the result comes back through
                // editProductLauncher's callback.
                intent.putExtra("USER", activity.currentUser);
                activity.editProductLauncher.launch(intent);
                break;
            }
            case 3: {
                // The button is disabled before the checks. Only the offline path re-enables it
                // here, so the permission and share paths leave it disabled.
                activity.postAdButton.setEnabled(false);
                if (AppUtility.isNetworkConnected()) {
                    // Below API 33 one storage permission is enough. From 33 on, both the image
                    // and video media permissions must be granted, and missing either one requests
                    // both.
                    if (Build.VERSION.SDK_INT < 33) {
                        if (activity.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Returning after the request means shareUserPhoto does not run on
                            // this tap. Request code 2000 identifies the answer in the permission
                            // result.
                            ActivityCompat.requestPermissions(activity.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2000);
                            return;
                        }
                    } else if (activity.activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED ||
                            activity.activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity.activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 2000);
                        return;
                    }
                    activity.shareUserPhoto();
                } else {
                    activity.postAdButton.setEnabled(true);
                    Toast.makeText(activity.activity, R.string.oops_connect_your_internet, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 4: {
                activity.startActivity(new Intent(activity.activity, AccountOverviewActivity.class));
                break;
            }
            case 5: {
                activity.finish();
                break;
            }
            case 6: {
                // Modes 6 and 7 treat isLoaded and isRegistered as panel-hidden flags. Mode 6
                // always hides the settings panel and toggles the sort panel; mode 7 always hides
                // the sort panel and toggles the settings panel. Starting with both true, tapping
                // 6 shows sort and clears isRegistered. Tapping 7 then hides sort, sets
                // isRegistered and shows settings.
                activity.isLoaded = true;
                activity.settingsLayout.setVisibility(View.GONE);
                activity.repostDaysText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_darkgray));
                activity.repostDaysText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_darkgray)));
                // For Arabic the icon goes in the left slot of
                // setCompoundDrawablesWithIntrinsicBounds; otherwise it goes in the right slot.
                if (LocaleHelper.getLanguage(activity).equals("ar")) {
                    activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_days_grey, 0, 0, 0);
                } else {
                    activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_days_grey, 0);
                }
                // isRegistered true means the sort panel is currently hidden, so this branch shows
                // it and paints the likes label blue.
                if (activity.isRegistered) {
                    activity.isRegistered = false;
                    activity.sortLayout.setVisibility(View.VISIBLE);
                    activity.likesText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_blue));
                    activity.likesText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_blue)));
                    if (LocaleHelper.getLanguage(activity).equals("ar")) {
                        activity.likesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_product_blue, 0, 0, 0);
                    } else {
                        activity.likesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_product_blue, 0);
                    }
                } else {
                    activity.isRegistered = true;
                    activity.sortLayout.setVisibility(View.GONE);
                    activity.likesText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_darkgray));
                    activity.likesText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_darkgray)));
                    if (LocaleHelper.getLanguage(activity).equals("ar")) {
                        activity.likesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_days_grey, 0, 0, 0);
                    } else {
                        activity.likesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_days_grey, 0);
                    }
                }
                break;
            }
            case 7: {
                // The sort panel is hidden before the settings toggle, so modes 6 and 7 never
                // leave both panels open together.
                activity.isRegistered = true;
                activity.sortLayout.setVisibility(View.GONE);
                activity.likesText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_darkgray));
                activity.likesText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_darkgray)));
                if (LocaleHelper.getLanguage(activity).equals("ar")) {
                    activity.likesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_days_grey, 0, 0, 0);
                } else {
                    activity.likesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_days_grey, 0);
                }
                // Same toggle as mode 6, applied to the settings panel with isLoaded as its hidden
                // flag.
                if (activity.isLoaded) {
                    activity.isLoaded = false;
                    activity.settingsLayout.setVisibility(View.VISIBLE);
                    activity.repostDaysText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_blue));
                    activity.repostDaysText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_blue)));
                    if (LocaleHelper.getLanguage(activity).equals("ar")) {
                        activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_product_blue, 0, 0, 0);
                    } else {
                        activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_product_blue, 0);
                    }
                } else {
                    activity.isLoaded = true;
                    activity.settingsLayout.setVisibility(View.GONE);
                    activity.repostDaysText.setTextColor(ContextCompat.getColor(activity.activity, R.color.text_darkgray));
                    activity.repostDaysText.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.activity, R.color.text_darkgray)));
                    if (LocaleHelper.getLanguage(activity).equals("ar")) {
                        activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_days_grey, 0, 0, 0);
                    } else {
                        activity.repostDaysText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_days_grey, 0);
                    }
                }
                break;
            }
            case 8: { // delegate to the activity's click handling
                activity.onClick(v);
                break;
            }
            case 9: { // dismiss loadingDialog
                activity.loadingDialog.dismiss();
                break;
            }
            case 10: {
                // The chosen action is kept as a string so mode 13 can test it. Tab index 0, 1 and
                // 2 match renew, repost and delete.
                activity.renewAction = "renew";
                activity.updateTabIcons(0);
                break;
            }
            case 11: {
                activity.renewAction = "repost";
                activity.updateTabIcons(1);
                break;
            }
            case 12: {
                activity.renewAction = "delete";
                activity.updateTabIcons(2);
                break;
            }
            case 13: {
                // Delete is compared ignoring case and needs a confirmation dialog first, whose
                // answer arrives through the product launcher's callback. Renew and repost submit
                // at once.
                if (activity.renewAction.equalsIgnoreCase("delete")) {
                    Intent intent = new Intent(activity, ConfirmationDialog.class);
                    intent.putExtra("title_dialog", activity.getString(R.string.delete_photo));
                    intent.putExtra("position", 0);
                    intent.putExtra("msg_dialog", activity.getString(R.string.are_you_sure_want_to_delete_this_photo));
                    activity.getProductLauncher().launch(intent);
                } else {
                    activity.submitSelectedProducts();
                }
                break;
            }
            case 14: {
                activity.finish();
                break;
            }
            case 15: {
                activity.startActivity(new Intent(activity.activity, AccountOverviewActivity.class));
                break;
            }
            case 16: {
                activity.startActivity(new Intent(activity.activity, AdsLimitPkgListActivity.class));
                break;
            }
            default: {
                activity.startActivity(new Intent(activity.activity, RepostPackageListActivity.class));
                break;
            }
        }
    }
}
