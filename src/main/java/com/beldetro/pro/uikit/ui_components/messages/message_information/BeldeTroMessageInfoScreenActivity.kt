package com.beldetro.pro.uikit.ui_components.messages.message_information

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The chat kit's message information screen. */
open class BeldeTroMessageInfoScreenActivity : AppCompatActivity() {

    companion object {
        /** The back arrow's click: leaves the screen. */
        @JvmStatic
        fun x(activity: BeldeTroMessageInfoScreenActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
