// Stand-in for the View extensions visible()/gone() in utils of the Lannotix/Fort payment SDK,
// which no package registry serves.
package com.lannotix.fortpaymentsdk.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
