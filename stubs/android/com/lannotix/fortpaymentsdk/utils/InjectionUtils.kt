// Stand-in for utils.InjectionUtils of the Lannotix/Fort payment SDK, which no package registry
// serves. Only what the SDK code calls: provideGson.
package com.lannotix.fortpaymentsdk.utils

import com.google.gson.Gson

object InjectionUtils {
    private val gson = Gson()

    @JvmStatic
    fun provideGson(): Gson = gson
}
