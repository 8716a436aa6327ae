/*
 * Shows a configurable confirmation dialog as an activity, built entirely from intent extras.
 * onCreate fills fields with the texts and context values (position, file position, comment, user
 * and country data), then shows or hides each view depending on whether its text is empty. The
 * three clickable views get ConfirmationClickListener instances holding this activity, with
 * indices 0 to 2. Every field is public, so code holding the activity can read the values stored
 * here. A gravity other than center switches on a list of message lines fed by a string list
 * extra.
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
import dialog.listeners.ConfirmationClickListener
import dialog.listeners.MessageListAdapter

class ConfirmationDialog : BaseActivity() {
    var titleText: String? = null
    var position = 0
    var filePosition = 0
    var isVideoDelete = false
    var message: String? = null
    var secondMessage: String? = null
    var button1Text: String? = null
    var button2Text: String? = null
    var userId: Long = 0
    var titleView: CustomTextView? = null
    var messageView: TextView? = null
    var secondMessageView: TextView? = null
    var button2View: TextView? = null
    var button1View: TextView? = null
    var recyclerView: RecyclerView? = null
    var iconView: ImageView? = null
    var userNumber: String? = ""
    var commentId: String? = ""
    var comment: String? = ""
    /**
     * Center is both the default and the value that keeps the message list hidden.
     */
    var gravity = Gravity.CENTER
    var countryCode: String? = ""
    /**
     * This list is filled only when msg_gravity is not center; otherwise it stays empty.
     */
    var membersList: ArrayList<String> = ArrayList()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtility.applyTheme(this)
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

        // These defaults come from string resources and are used when the matching extras are
        // absent.
        button1Text = getString(R.string.cancel)
        button2Text = getString(R.string.photo_upload1)

        // hasExtra is true even for a null value, so an extra set to null leaves button1Text null
        // and the button hidden below.
        if (intent.hasExtra("btn1_text_dialog")) {
            button1Text = intent.getStringExtra("btn1_text_dialog")
        }

        if (intent.hasExtra("btn2_text_dialog")) {
            button2Text = intent.getStringExtra("btn2_text_dialog")
        }

        titleText = intent.getStringExtra("title_dialog")
        gravity = intent.getIntExtra("msg_gravity", Gravity.CENTER)

        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0)
        }

        if (intent.hasExtra("filePosition")) {
            filePosition = intent.getIntExtra("filePosition", 0)
        }

        if (intent.hasExtra("is_video_delete")) {
            isVideoDelete = intent.getBooleanExtra("is_video_delete", false)
        }

        message = intent.getStringExtra("msg_dialog")

        commentId = intent.getStringExtra("COMMENT_ID")
        comment = intent.getStringExtra("COMMENT")
        userNumber = intent.getStringExtra("USER_NUMBER")
        userId = intent.getLongExtra("USER_ID", 0)
        countryCode = intent.getStringExtra("COUNTRY_CODE")

        if (intent.hasExtra("msg_second_dialog")) {
            secondMessage = intent.getStringExtra("msg_second_dialog")
        }

        // This is read after btn1_text_dialog, so BUTTON_TEXT wins: with btn1_text_dialog set to
        // Yes and BUTTON_TEXT set to Delete, the first button shows Delete.
        if (intent.getStringExtra("BUTTON_TEXT") != null) {
            button1Text = "" + intent.getStringExtra("BUTTON_TEXT")
        }

        if (TextUtils.isEmpty(titleText)) {
            // INVISIBLE keeps the title's space in the layout, unlike the GONE used for the other
            // views.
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
            // The icon takes the second button's place: an empty btn2_text_dialog such as "" hides
            // button2 and shows the icon, and any text does the reverse.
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

        // This runs after the block above, so button2 is hidden even when it has text, and the
        // icon keeps the visibility set there.
        if (intent.getExtras() != null && intent.hasExtra("isContactAction")) {
            button2View?.setVisibility(View.GONE)
        }

        // A non-centered message comes with a list of lines to show
        if (gravity != Gravity.CENTER) {
            messageView?.setGravity(gravity)
            // A non-center gravity requires the msg_dialog_1 string list; the !! throws
            // NullPointerException when that extra is missing.
            membersList = intent.getStringArrayListExtra("msg_dialog_1")!!
            recyclerView?.setAdapter(MessageListAdapter(this))
            recyclerView?.setVisibility(View.VISIBLE)
        }

        button1View?.setOnClickListener(ConfirmationClickListener(this, 0))
        button2View?.setOnClickListener(ConfirmationClickListener(this, 1))
        iconView?.setOnClickListener(ConfirmationClickListener(this, 2))
    }

    companion object { const val DEFAULT_CODE = 0 }
}
