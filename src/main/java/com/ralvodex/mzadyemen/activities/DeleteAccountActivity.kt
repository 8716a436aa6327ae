/*
 * Shows the account-deletion screen. onCreate inflates the layout, checks that the delete button,
 * progress bar and toolbar exist, and wraps them in a LayoutBinding whose first field is the
 * button and whose third is the toolbar's binding. A click on the toolbar's back image finishes
 * the activity. A click on the delete button opens ConfirmationDialogDeleteAccount through
 * confirmationLauncher, but only when the network is connected. onResume logs a screen view each
 * time the screen comes back to the foreground.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.beldetro.pro.uikit.LocaleHelper
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.custom.CustomCardButton
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.dialogs.ConfirmationDialogDeleteAccount
import com.ralvodex.utils.AppUtility
import app.analytics.EventTracker
import app.binding.LayoutBinding

class DeleteAccountActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: LayoutBinding
    val confirmationLauncher: ActivityResultLauncher<Intent>

    init {
        // Registered while the activity is being constructed, because the Activity Result API
        // refuses registration once the activity has reached STARTED; the result goes to
        // MultiCallbackHandler with code 9.
        confirmationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MultiCallbackHandler(this, 9)
        )
    }


    override fun attachBaseContext(base: Context) {
        // Wraps the base context through LocaleHelper before anything reads resources, so the
        // whole activity resolves resources through the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onClick(view: View) {
        // Views are matched by identity against the views stored in the binding; a click on any
        // other view is ignored.
        if (view == (binding.third as LayoutBinding).first as ImageView) {
            finish()
        } else if (view == binding.first as CustomCardButton) {
            if (AppUtility.isNetworkConnected()) {
                val confirmationIntent = Intent(this, ConfirmationDialogDeleteAccount::class.java)
                confirmationLauncher.launch(confirmationIntent)
            } else {
                // When offline, the confirmation is never launched and only a long toast is shown.
                Toast.makeText(this, R.string.alert1, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)
        // Inflated with no parent so the root can be passed to setContentView itself; each
        // required child is then looked up, and the first missing one raises NullPointerException
        // naming its resource id.
        val inflate = layoutInflater.inflate(R.layout.activity_delete_account, null, false)

        val btnDeleteAccount = ViewBindings.findChildViewById<CustomCardButton?>(inflate, R.id.btnDeleteAccount)
        if (btnDeleteAccount != null) {
            val actionProgressBar = ViewBindings.findChildViewById<ProgressBar?>(inflate, R.id.actionProgressBar)
            if (actionProgressBar != null) {
                val toolbar = ViewBindings.findChildViewById<View?>(inflate, R.id.toolbar)
                if (toolbar != null) {
                    val inflate1: ConstraintLayout = inflate as ConstraintLayout
                    this.binding = LayoutBinding(
                        inflate1,
                        btnDeleteAccount,
                        actionProgressBar,
                        LayoutBinding.bind(toolbar),
                        6
                    )
                    setContentView(inflate1)
                    // Insets get a black background colour in the night theme and a white one
                    // otherwise.
                    AppUtility.applyWindowInsets(
                        this,
                        if (UIKitConstants.isNightTheme(this)) R.color.md_black_1000 else R.color.white
                    )
                    initNotificationData()
                    ((binding.third as LayoutBinding).third as CustomTextView).setVisibility(View.VISIBLE)
                    ((binding.third as LayoutBinding).third as CustomTextView).setText(R.string.deletemyaccount)
                    ((binding.third as LayoutBinding).first as ImageView).setOnClickListener(this)
                    (binding.first as CustomCardButton).setOnClickListener(this)
                    // Returning here is the only way out of onCreate that does not throw.
                    return
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(R.id.toolbar)
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(R.id.actionProgressBar)
                )
            )
        } else {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(R.id.btnDeleteAccount)
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The screen name is logged on every resume, not only on first creation.
        val eventName = "AlsahraaDeleteAccountPage"
        EventTracker.logScreenView(this, eventName)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
