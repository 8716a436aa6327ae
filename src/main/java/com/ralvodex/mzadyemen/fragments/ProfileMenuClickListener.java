/*
 * Click listener whose constructor number picks what a profile-screen control does. Cases 0 and 1
 * open the follow list in following or followers mode, 2 opens profile editing, and 3 to 5 open
 * the account, limits and repost screens. Case 6 opens promotion packages or registration, 7 and 8
 * toggle two collapsible menu sections, and any other number starts the profile-photo download
 * path. Every branch reads or changes fields of the shared ProfileFragment, so its activity, user
 * and views must be set before clicks arrive.
 */
package com.ralvodex.mzadyemen.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.beldetro.pro.uikit.UserHelper;
import com.ralvodex.mzadyemen.activities.AccountOverviewActivity;
import com.ralvodex.mzadyemen.activities.AdsLimitPkgListActivity;
import com.ralvodex.mzadyemen.activities.EditProfileActivity;
import com.ralvodex.mzadyemen.activities.ListOfFollowActivity;
import com.ralvodex.mzadyemen.activities.PromotedAdsPackageActivity;
import com.ralvodex.mzadyemen.activities.RegistrationActivity;
import com.ralvodex.mzadyemen.activities.RepostPackageListActivity;
import com.ralvodex.utils.AppUtility;

public final class ProfileMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per listener instance; each clickable control gets its own listener with its own
     * number.
     */
    public final int action;
    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment, int number) {
        this.action = number;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment instance = fragment;
        switch (action) { // Switch based on the action passed in the constructor
            case 0: {// following list
                Intent intent = new Intent(instance.activity, ListOfFollowActivity.class);
                intent.putExtra("ACTION", "following");
                // The extras carry the fragment user's id and name, so user must be non-null when
                // this branch runs.
                intent.putExtra("USER_ID", instance.user.getUserId());
                intent.putExtra("USER_NAME", instance.user.getUserName());
                instance.startActivity(intent);
                break;
            }
            case 1: {// followers list
                Intent intent = new Intent(instance.activity, ListOfFollowActivity.class);
                intent.putExtra("ACTION", "followers");
                intent.putExtra("USER_ID", instance.user.getUserId());
                intent.putExtra("USER_NAME", instance.user.getUserName());
                instance.startActivity(intent);
                break;
            }
            case 2: {// edit profile
                Intent intent = new Intent(instance.activity, EditProfileActivity.class);
                intent.putExtra("USER", instance.user);
                // When profileLauncher is set, the intent is passed to a runnable posted on the
                // main looper instead of being started directly.
                if (instance.profileLauncher != null) {
                    new Handler(Looper.getMainLooper()).post(new com.google.firebase.perf.metrics.b(17, instance, intent));
                } else {
                    instance.startActivity(intent);
                }
                break;
            }
            case 3:
                instance.startActivity(new Intent(instance.activity, AccountOverviewActivity.class));
                break;
            case 4:// show limits
                instance.startActivity(new Intent(instance.activity, AdsLimitPkgListActivity.class));
                break;
            case 5:// show repost package
                instance.startActivity(new Intent(instance.activity, RepostPackageListActivity.class));
                break;
            case 6:// show promotion package, or ask to register first
                // Unregistered users are sent to registration through startupLauncher, using
                // custom enter and exit animations.
                if (UserHelper.isRegistered()) {
                    instance.startActivity(new Intent(instance.activity, PromotedAdsPackageActivity.class));
                } else {
                    Intent intent = new Intent(instance.activity, RegistrationActivity.class);
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeCustomAnimation(instance.requireActivity(), 2130772069, 2130772063);
                    instance.startupLauncher.launch(intent, options);
                }
                break;
            // The two sections act as an accordion: opening one always closes the other.
            // side_menu_flag and cachedFlag are true when menuLayoutN and menuLayoutF are hidden.
            // Here section N is always collapsed and its header reset, then section F is flipped.
            case 7:// collapse the first section and toggle the second one
                instance.side_menu_flag = true;
                instance.menuLayoutN.setVisibility(View.GONE);
                instance.repostDaysView.setTextColor(ContextCompat.getColor(instance.activity, 2131101384));
                instance.repostDaysView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131101384)));
                // The arrow icon follows reading direction: the start (left) drawable for Arabic
                // and the end (right) drawable otherwise. The same pattern repeats in every branch
                // below.
                if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                    instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(2131230987, 0, 0, 0);
                } else {
                    instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230987, 0);
                }

                // Trace: if cachedFlag is true, F was hidden, so it is shown and its header gets
                // the expanded colour and icon. If it is false, F is hidden again with the
                // collapsed colour and icon.
                if (instance.cachedFlag) {
                    instance.cachedFlag = false;
                    instance.menuLayoutF.setVisibility(View.VISIBLE);
                    instance.countView.setTextColor(ContextCompat.getColor(instance.activity, 2131099873));
                    instance.countView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131099873)));
                    if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                        instance.countView.setCompoundDrawablesWithIntrinsicBounds(2131230994, 0, 0, 0);
                    } else {
                        instance.countView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230994, 0);
                    }
                } else {
                    instance.cachedFlag = true;
                    instance.menuLayoutF.setVisibility(View.GONE);
                    instance.countView.setTextColor(ContextCompat.getColor(instance.activity, 2131101384));
                    instance.countView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131101384)));
                    if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                        instance.countView.setCompoundDrawablesWithIntrinsicBounds(2131230987, 0, 0, 0);
                    } else {
                        instance.countView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230987, 0);
                    }
                }
                break;
            case 8:// collapse the second section and toggle the first one
                // Mirrors case 7 with the roles swapped: section F is always collapsed first, then
                // section N is flipped using side_menu_flag.
                instance.countView.setTextColor(ContextCompat.getColor(instance.activity, 2131101384));
                instance.countView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131101384)));
                instance.cachedFlag = true;
                instance.menuLayoutF.setVisibility(View.GONE);
                if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                    instance.countView.setCompoundDrawablesWithIntrinsicBounds(2131230987, 0, 0, 0);
                } else {
                    instance.countView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230987, 0);
                }

                if (instance.side_menu_flag) {
                    instance.side_menu_flag = false;
                    instance.menuLayoutN.setVisibility(View.VISIBLE);
                    instance.repostDaysView.setTextColor(ContextCompat.getColor(instance.activity, 2131099873));
                    instance.repostDaysView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131099873)));
                    if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                        instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(2131230994, 0, 0, 0);
                    } else {
                        instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230994, 0);
                    }
                } else {
                    instance.side_menu_flag = true;
                    instance.menuLayoutN.setVisibility(View.GONE);
                    instance.repostDaysView.setTextColor(ContextCompat.getColor(instance.activity, 2131101384));
                    instance.repostDaysView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(instance.activity, 2131101384)));
                    if (LocaleHelper.getLanguage(instance.requireContext()).equals("ar")) {
                        instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(2131230987, 0, 0, 0);
                    } else {
                        instance.repostDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230987, 0);
                    }
                }
                break;
            // Any number other than 0 to 8 takes this path. The button is disabled first to block
            // repeat taps. Within this method it is re-enabled only on the offline branch.
            default:// needs network and media read permission
                instance.chatButton.setEnabled(false);
                if (AppUtility.isNetworkConnected()) {
                    // Below API 33 only READ_EXTERNAL_STORAGE is checked. From API 33 both
                    // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted, and a missing one
                    // requests both.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        if (instance.activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // Returns without downloading; request code 2000 tags the permission
                            // result delivered to the activity.
                            ActivityCompat.requestPermissions(instance.activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    2000);
                            return;
                        }
                    } else {
                        if (instance.activity.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) !=
                                PackageManager.PERMISSION_GRANTED ||
                                instance.activity.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) !=
                                        PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(instance.activity,
                                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                                    2000);
                            return;
                        }
                    }
                    // Reached only with a network connection and the needed read permissions
                    // granted.
                    instance.downloadUserPhoto();
                } else {
                    // Offline: the button is re-enabled so the user can retry, and a long toast is
                    // shown.
                    instance.chatButton.setEnabled(true);
                    Toast.makeText(instance.activity, 2132084152, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
