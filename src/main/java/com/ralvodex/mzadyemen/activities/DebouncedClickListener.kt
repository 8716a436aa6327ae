/*
 * Throttles repeated clicks per view and, for clicks that get through, runs the sign-up step of
 * one of two screens. The secondary constructors fix both the interval and a mode, and onClick
 * casts the stored activity back to the matching screen type. Mode 0 sends the registration
 * request again with the activation screen's country and number. Other modes first check the
 * registration screen's phone input and selected country, and show a toast for each failed check
 * or when there is no connection.
 */
package com.ralvodex.mzadyemen.activities

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.ApiRequests
import com.ralvodex.utils.AppUtility
import java.util.WeakHashMap
import kotlin.math.abs

class DebouncedClickListener : View.OnClickListener {
    val debounceIntervalMillis: Long // Minimum time interval between consecutive clicks in milliseconds
    val lastClickTimes = WeakHashMap<View, Long>() // Map to store last click times for views
    /**
     * Selects the branch in onClick: 0 for the activation screen, any other value for the
     * registration screen.
     */
    var mode = 0
    /**
     * Only the secondary constructors set this, so a listener built with the Long constructor
     * alone throws on its first passing click when the activity is read.
     */
    lateinit var activity: AppCompatActivity

    constructor(activity: ActivationActivity) : this(900) {
        mode = 0
        this.activity = activity
    }

    constructor(activity: RegistrationActivity) : this(1500) {
        mode = 1
        this.activity = activity
    }


    constructor(debounceIntervalMillis: Long) {
        this.debounceIntervalMillis = debounceIntervalMillis
    }

    override fun onClick(v: View) {
        val lastClickTime = this.lastClickTimes[v]
        val now = SystemClock.uptimeMillis()

        // The time is stored on every click, including suppressed ones, so steady tapping keeps
        // the block open: with 900 ms, taps at 0, 600 and 1200 ms fire only the first.
        lastClickTimes[v] = now

        // The first click on a view always passes. A gap exactly equal to the interval is still
        // suppressed, because the test is strictly greater.
        if (lastClickTime == null || abs(now - lastClickTime) > debounceIntervalMillis) {
            when (mode) {
                0 -> {
                    val activationActivity = this.activity as ActivationActivity
                    if (AppUtility.isNetworkConnected()) {
                        ApiRequests.registerUser(
                            activationActivity,
                            activationActivity.country,
                            activationActivity.number,
                            activationActivity.activationListener, true
                        )
                    } else {
                        Toast.makeText(activationActivity.self, R.string.noConnection, Toast.LENGTH_LONG).show()
                    }
                    Log.d("TAGj", "onDebouncedClick: ")
                }

                else -> {
                    val registrationActivity = this.activity as RegistrationActivity
                    registrationActivity.storedValue = registrationActivity.phoneInput.text.toString().trim()
                    // The checks below see the string after it has passed through
                    // convertArabicDigits, not the raw trimmed input.
                    registrationActivity.storedValue = AppUtility.convertArabicDigits(registrationActivity.storedValue)
                    val country = registrationActivity.selectedCountry
                    if (TextUtils.isEmpty(registrationActivity.storedValue)) {
                        Toast.makeText(
                            registrationActivity.selfActivity, R.string.enter_your_phone,
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (registrationActivity.storedValue.replace("0", "").isEmpty()) {
                        Toast.makeText(
                            registrationActivity.selfActivity,
                            R.string.you_must_enter_a_valid_phone_number_not_contains_zero_only,
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (country != null) {
                        if (AppUtility.isNetworkConnected()) {
                            val Order = "CODE" + country.code

                            val number = "CODE" + country.phone

                            val code = "CODE" + country.name

                            // The flag passed to registerUser is false only when the country's
                            // phone field equals "+967" and true for every other value.
                            val intentActivation = !country.phone.equals("+967")
                            ApiRequests.registerUser(
                                registrationActivity,
                                country,
                                registrationActivity.storedValue,
                                registrationActivity.countryHandler, intentActivation
                            )
                        } else {
                            Toast.makeText(
                                registrationActivity.selfActivity, R.string.noConnection,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Reached when the number passed both checks but no country is selected.
                        Toast.makeText(registrationActivity.selfActivity, R.string.pleaseSelectYourCountry, Toast.LENGTH_LONG).show()
                    }
                    Log.d("TAGj", "onDebouncedClick: ")
                }
            }
        }
    }
}
