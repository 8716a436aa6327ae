package com.beldetro.pro.uikit.ui_components.userprofile

import android.view.View
import androidx.fragment.app.Fragment

/** The chat kit's user profile screen. */
open class BeldeTroUserProfile : Fragment() {

    companion object {
        /** The back arrow's click: leaves the screen that shows the profile. */
        @JvmStatic
        fun c(profile: BeldeTroUserProfile, view: View) {
            profile.activity?.onBackPressed()
        }
    }
}
