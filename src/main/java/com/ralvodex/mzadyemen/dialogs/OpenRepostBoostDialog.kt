/*
 * Shows a transparent, title-less activity styled as a dialog and fills it from intent extras: the
 * title, message and second-button text go into binding views, and two DialogClickListener
 * instances, indexed 0 and 1, handle clicks on the label and the image. The background of
 * binding.caption follows the night-mode check, and resultLauncher is registered when the activity
 * is constructed, so it exists before the activity starts.
 */
package com.ralvodex.mzadyemen.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.enums.ActivityResultHandler
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility
import app.binding2.ToolbarContentBinding
import dialog.listeners.DialogClickListener

class OpenRepostBoostDialog : BaseActivity() {
    private lateinit var binding: ToolbarContentBinding
    private var title = ""
    private var message = ""
    private var secondButtonText = ""
    private var from = ""
    /**
     * This is a property initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED, and registering later, such as from a click,
     * throws.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(3)
    )

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    @SuppressLint("WrongConstant")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ToolbarContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getStringExtra returns null for a missing key, and Kotlin's toString on null gives the
        // text "null", so a missing extra shows that word.
        title = getIntent().getStringExtra("title_dialog").toString()
        message = getIntent().getStringExtra("msg_dialog").toString()
        secondButtonText = getIntent().getStringExtra("btn2_text_dialog").toString()
        from = getIntent().getStringExtra("FROM").toString()
        (binding.badge as TextView).setText(title)
        (binding.container as TextView).setText(message)
        (binding.image as TextView).setText(secondButtonText)
        val indeRes = if (LocaleHelper.isNightMode(this)) R.drawable.background_bottom_upgrade_dark else R.drawable.background_bottom_upgrade
        (binding.caption as View).setBackgroundResource(indeRes)

        binding.label.setOnClickListener(DialogClickListener(this, 0))
        (binding.image as TextView).setOnClickListener(DialogClickListener(this, 1))
    }

    companion object {
        const val NO_RESULT_CODE: Int = 0
    }
}
