/*
 * Serves a user product list fragment both as an action-sheet item listener and as an
 * activity-result callback, and the constructor's type chooses the behavior in each role. As a
 * sheet listener, type 4 opens an SMS to the fragment user's number, type 5 opens an email
 * chooser, and any other type launches ConfirmationDialog through fragment.editLauncher. As a
 * result callback, types 0 and 1 read a permission map, type 2 places a call after an OK result,
 * and other types reload the stored user and fetch the user's ads into fragment.productCallback.
 */
package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beldetro.pro.uikit.ActionSheetDialog
import com.beldetro.pro.uikit.AppConstants
import com.beldetro.pro.uikit.UserHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialog
import com.ralvodex.utils.ApiRequests

class ContactOptionsListener(
    val fragment: UserProductListFragment,
    val type: Int
) : ActionSheetDialog.OnSheetItemClickListener, ActivityResultCallback<Any> {

    /**
     * The which index from the sheet is ignored and only type decides the action, so each sheet
     * item needs its own instance.
     */
    override fun onClick(which: Int) {
        when (type) {
            4 -> {
                // Without telephony the number is only shown in a long toast, as the label text
                // followed by the country code and the user's number.
                if (!fragment.requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.support_number_label) + AppConstants.CountryCode + fragment.user!!.userNumber,
                            Toast.LENGTH_LONG).show()
                } else {
                    try {
                        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + AppConstants.CountryCode + fragment.user!!.userNumber)).apply {
                            // The intent targets the app named in the secure setting, and if
                            // nothing can handle it, startActivity throws and the catch shows a
                            // short toast.
                            val defaultSmsApp = Settings.Secure.getString(fragment.requireActivity().contentResolver, "sms_default_application")
                            setPackage(defaultSmsApp)
                            addCategory(Intent.CATEGORY_DEFAULT)
                        }
                        fragment.startActivity(smsIntent)
                    } catch (e: Exception) {
                        Toast.makeText(fragment.activity, "" + fragment.getString(R.string.no_sms_app_found), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            5 -> {
                // Nothing happens when the fragment has no user, and an email that is null or
                // empty shows a toast instead of opening the chooser.
                if (fragment.user != null) {
                    if (fragment.user!!.email != null && fragment.user!!.email != "") {
                        try {
                            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", fragment.user!!.email, null)).apply {
                                    putExtra(Intent.EXTRA_SUBJECT, "")
                                    putExtra(Intent.EXTRA_TEXT, "")
                                }
                            // The intent is wrapped in a chooser so the user picks the mail app,
                            // and any exception here is swallowed without feedback.
                            fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.send_mail)))
                        } catch (e: Exception) {
                        }
                    } else {
                        Toast.makeText(fragment.activity, fragment.getString(R.string.does_not_exist_mail_user), Toast.LENGTH_LONG).show()
                    }
                }
            }

            else -> {
                if (fragment.user != null) {
                    val toChatServiceIntent = Intent(fragment.activity, ConfirmationDialog::class.java)
                    toChatServiceIntent.putExtra("title_dialog", fragment.getString(R.string.confirm_chat_service))
                    toChatServiceIntent.putExtra(
                        "msg_dialog",
                        fragment.getString(R.string.request_chat_service_msg) + "  " + fragment.getString(R.string.before_filtering_message)
                    )
                    // The confirmation screen receives the full dialable number with is_do_call
                    // set to true, and the launch goes through the fragment's editLauncher, whose
                    // registration decides which callback gets the result.
                    toChatServiceIntent.putExtra("msg_second_dialog", AppConstants.CountryCode + fragment.user!!.userNumber)
                    toChatServiceIntent.putExtra("is_do_call", true)
                    toChatServiceIntent.putExtra("BUTTON_TEXT", fragment.getString(R.string.call_label))
                    fragment.editLauncher.launch(toChatServiceIntent)
                }
            }
        }
    }

    override fun onActivityResult(result: Any) {
        when (type) {
            0 -> {
                // The cast only checks that result is a Map, so instances of type 0 and 1 must be
                // registered with a contract that returns a map from permission to granted.
                val permissions = result as Map<String, Boolean>
                // Each entry is handled on its own: for {A: true, B: false}, the pending number is
                // called once and one denial toast shows.
                for (entry in permissions.entries) {
                    if (entry.value) {
                        val pendingPhone = fragment.pendingPhone
                        if (pendingPhone != null) {
                            fragment.callPhone(pendingPhone)
                        }
                    } else {
                        Toast.makeText(fragment.activity, fragment.getString(R.string.permission_phone_call), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            1 -> {
                val permissions = result as Map<String, Boolean>
                for (entry in permissions.entries) {
                    if (entry.value) {
                        fragment.showPhotoDialog()
                    } else {
                        Toast.makeText(fragment.activity, fragment.getString(2132085110), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            2 -> {
                val activityResult = result as ActivityResult
                // Any result other than RESULT_OK, a cancel included, does nothing.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    if (!fragment.requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(2132084526) + AppConstants.CountryCode + fragment.user!!.userNumber,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        fragment.callPhone(AppConstants.CountryCode + fragment.user!!.userNumber)
                    }
                }
            }

            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The user is re-read from storage so the fetch uses the latest saved copy,
                    // and isLoading is cleared before the request starts.
                    fragment.user = UserHelper.getStoredUser()
                    fragment.isLoading = false
                    ApiRequests.fetchUserAds(
                        fragment.activity,
                        0,
                        fragment.PAGE_SIZE, fragment.lastId, fragment.pageIndex, fragment.user!!, false, fragment.category, "", "", fragment.productCallback)

                }
            }

        }
    }

}
