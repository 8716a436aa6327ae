package com.ralvodex.utils

import android.view.View
import app.categoryfilter.DatabaseHolder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.HomeTabResultCallback

/**
 * Follows a flexible in-app update of the home screen. Once the new version is downloaded, a
 * snackbar offers to install it; its action asks the update manager of [helper] to complete the
 * update.
 */
class AppUpdateListener(
    @JvmField val callback: HomeTabResultCallback,
    @JvmField val helper: DatabaseHolder
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() != InstallStatus.DOWNLOADED) return
        val activity = callback.activity
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(root, activity.getString(R.string.app_update_required), Snackbar.LENGTH_INDEFINITE)
            .setAction(activity.getString(R.string.update)) {
                (helper.appUpdateManager as AppUpdateManager?)?.completeUpdate()
            }
            .show()
    }
}
