/*
 * Shows the receipt-sent confirmation with its layout and theme-based insets, and closes when the
 * action button is pressed. It holds no state beyond its binding.
 */
package com.ralvodex.binding.deposit

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import app.holder2.MultiHolder
import com.beldetro.pro.uikit.ui_resources.constants.UIKitConstants
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility

class ReceptSuccessActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: MultiHolder

    override fun onClick(v: View) {
        // Identity check: only the done button closes this screen.
        if (v === binding.action) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        AppUtility.applyTheme(this)

        binding = MultiHolder.inflateReceiptSent(layoutInflater)
        setContentView(binding.root)

        // The night theme uses the night background color; otherwise the insets are painted white.
        val container = if (UIKitConstants.isNightTheme(this)) R.color.color_night_background else R.color.white
        AppUtility.applyWindowInsets(this, container)

        binding.action.setOnClickListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Resets the inherited click flag whenever the screen comes back to the foreground.
        isBtnClickedEnable = true
    }
}
