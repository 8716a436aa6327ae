/*
 * Shows the same confirmation layout as ConfirmationDialog from intent extras, but without the
 * message list, and with ConfirmationNewClickListener on its three clickable views (indices 0 to
 * 2, each holding this activity). The two buttons default to the cancel and photo_upload1 strings;
 * btn1_text_dialog and btn2_text_dialog replace them, and BUTTON_TEXT then replaces the first.
 * Title, message and second message come from their own extras. Each view is shown only when its
 * text is non-empty, and the resolved texts and views stay in public fields that any holder of the
 * instance can read.
 */
package com.ralvodex.mzadyemen.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.pro.uikit.LocaleHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R
import com.ralvodex.mzadyemen.activities.BaseActivity
import com.ralvodex.utils.AppUtility
import dialog.listeners.ConfirmationNewClickListener

class ConfirmationDialogNew : BaseActivity() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)

        // This must come before setContentView, because window features can't be requested once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.activity_confirmation_dialog)

        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        secondMessageView = findViewById(R.id.secondMessage)
        button2View = findViewById(R.id.button2)
        iconView = findViewById(R.id.ivDelete)
        recyclerView = findViewById(R.id.messageList)
        button1View = findViewById(R.id.button1)
        val profile = findViewById<RelativeLayout>(R.id.profile_view)
        profile?.setBackgroundResource(if (LocaleHelper.isNightMode(this)) R.drawable.white_dialog else R.drawable.tisble_dialog)

        // The defaults are set before the extras are read, so a missing extra leaves them in
        // place.
        button1Text = getString(R.string.cancel)
        button2Text = getString(R.string.photo_upload1)

        if (intent.hasExtra("btn1_text_dialog")) {
            button1Text = intent.getStringExtra("btn1_text_dialog")
        }

        if (intent.hasExtra("btn2_text_dialog")) {
            button2Text = intent.getStringExtra("btn2_text_dialog")
        }

        titleText = intent.getStringExtra("title_dialog")
        intent.getIntExtra("msg_gravity", Gravity.CENTER)

        if (intent.hasExtra("position")) {
            intent.getIntExtra("position", 0)
        }

        message = intent.getStringExtra("msg_dialog")

        intent.getStringExtra("COMMENT_ID")
        intent.getStringExtra("COMMENT")
        intent.getStringExtra("USER_NUMBER")
        intent.getStringExtra("COUNTRY_CODE")

        if (intent.hasExtra("msg_second_dialog")) {
            secondMessage = intent.getStringExtra("msg_second_dialog")
        }

        // This is checked after btn1_text_dialog, so a non-null BUTTON_TEXT decides the first
        // button's text.
        if (intent.getStringExtra("BUTTON_TEXT") != null) {
            button1Text = "" + intent.getStringExtra("BUTTON_TEXT")
        }

        if (TextUtils.isEmpty(titleText)) {
            // INVISIBLE rather than GONE keeps the title's space when there is no title.
            titleView?.setVisibility(View.INVISIBLE)
        } else {
            titleView?.setText(titleText)
            titleView?.setVisibility(View.VISIBLE)
        }

        if (TextUtils.isEmpty(button1Text)) {
            button1View?.setVisibility(View.GONE)
        } else {
            button1View?.setText(button1Text)
            button1View?.setVisibility(View.VISIBLE)
        }

        if (TextUtils.isEmpty(button2Text)) {
            // With no second button text, the icon is shown in the button's place; with text, the
            // icon is hidden.
            button2View?.setVisibility(View.GONE)
            iconView?.setVisibility(View.VISIBLE)
        } else {
            button2View?.setText(button2Text)
            button2View?.setVisibility(View.VISIBLE)
            iconView?.setVisibility(View.GONE)
        }

        if (TextUtils.isEmpty(message)) {
            messageView?.setVisibility(View.GONE)
        } else {
            messageView?.setVisibility(View.VISIBLE)
            messageView?.setText(message)
        }

        if (TextUtils.isEmpty(secondMessage)) {
            secondMessageView?.setVisibility(View.GONE)
        } else {
            secondMessageView?.setVisibility(View.VISIBLE)
            secondMessageView?.setText(secondMessage)
        }

        // The list view is hidden on every call, so no message lines appear whatever extras are
        // sent.
        recyclerView?.setVisibility(View.GONE)

        button1View?.setOnClickListener(ConfirmationNewClickListener(this, 0))
        button2View?.setOnClickListener(ConfirmationNewClickListener(this, 1))
        iconView?.setOnClickListener(ConfirmationNewClickListener(this, 2))
    }

    /**
     * These properties are declared after onCreate but are still initialized when the instance is
     * built, before the system calls onCreate.
     */
    var button1Text: String? = null
    var button2Text: String? = null
    var titleView: CustomTextView? = null
    var messageView: TextView? = null
    var secondMessageView: TextView? = null
    var button2View: TextView? = null
    var iconView: ImageView? = null
    var recyclerView: RecyclerView? = null
    var button1View: TextView? = null
    var titleText: String? = null
    var message: String? = null
    var secondMessage: String? = null

    companion object { const val DEFAULT_CODE = 0 }
}
