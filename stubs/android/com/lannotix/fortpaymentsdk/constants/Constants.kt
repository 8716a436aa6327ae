// Stand-in for constants.Constants of the Lannotix/Fort payment SDK, which no package registry
// serves. Only what the SDK code reads: EXTRAS.SAUDI_NUMBERS_REGEX.
package com.lannotix.fortpaymentsdk.constants

object Constants {
    object EXTRAS {
        /** A Saudi mobile number: 05XXXXXXXX, 5XXXXXXXX or with the 966 country code. */
        @JvmField
        val SAUDI_NUMBERS_REGEX = Regex("^(009665|9665|\\+9665|05|5)[0-9]{8}$")
    }
}
