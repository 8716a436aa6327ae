/*
 * Callback that passes a Bitmap through a method named getFCMToken.
 */
package com.ralvodex.models

import android.graphics.Bitmap

interface FCMImageCallback {

    fun getFCMToken(bitmap: Bitmap)
}
