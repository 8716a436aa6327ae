/*
 * Runs a countdown for one of two screens, chosen by the constructor. The BankConfirmOtpActivity
 * constructor runs for 60 seconds, swapping the resend row for a countdown text on each tick and
 * swapping it back with a prompt at the end. The other constructor takes any duration, ignores
 * ticks and, on finish, sets the callSessionAPI preference and broadcasts sessionApiCallTime
 * locally.
 */
package com.ralvodex.mzadyemen.activities

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.beldetro.pro.uikit.SharedPreferencesHelper
import com.ralvodex.custom.CustomTextView
import com.ralvodex.mzadyemen.R

// mode 0: OTP resend countdown; mode 1: session API timer
class OtpCountdownTimer : CountDownTimer {
    @JvmField
    val mode: Int
    @JvmField
    val activity: AppCompatActivity

    constructor(timerDuration: Long, activity: com.eltavik.ecomm.ui.activity.BaseActivity) :
        super(timerDuration, 1000L) {
        mode = 1
        this.activity = activity
    }

    constructor(activity: BankConfirmOtpActivity) : super(60000L, 1000L) {
        mode = 0
        this.activity = activity
    }

    private fun onIdleTick(millis: Long) {}

    override fun onTick(millisRemaining: Long) {
        when (mode) {
            0 -> {
                // Seconds are taken modulo 60: 45500 ms gives 45, while a full 60000 ms gives 0.
                // That value, like a final tick under one second, leaves the UI as it was.
                val seconds = millisRemaining / 1000 % 60
                if (seconds > 0) {
                    val otpActivity = activity as BankConfirmOtpActivity
                    val binding = otpActivity.binding
                    (binding.payload as LinearLayout).visibility = View.GONE
                    (binding.tid as CustomTextView).visibility = View.VISIBLE
                    (binding.tid as CustomTextView).setText(
                        otpActivity.getString(R.string.resend_in, seconds.toString())
                    )
                }
            }

            else -> {}
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> {
                val otpActivity = activity as BankConfirmOtpActivity
                val binding = otpActivity.binding
                (binding.payload as LinearLayout).visibility = View.VISIBLE
                (binding.tid as CustomTextView).visibility = View.GONE
                val text = otpActivity.getString(R.string.you_need_to_use_the_last_otp_or_get_a_new_one_otp)
                (binding.tid as CustomTextView).text = text
            }

            else -> {
                // The flag is stored before the broadcast, so it is already set when any receiver
                // reads it.
                SharedPreferencesHelper.getInstance().setBoolean("callSessionAPI", true)
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(Intent("sessionApiCallTime"))
            }
        }
    }
}
