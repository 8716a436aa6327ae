package com.ralvodex.mzadyemen.fragments

import android.app.Activity
import android.graphics.Bitmap
import app.share.ShareUtils
import com.ralvodex.models.Product
import com.ralvodex.utils.AppUtility

/**
 * Shares an ad together with its downloaded image.
 */
object DynamicLinkController {

    /** Caches the image as a file and opens the share sheet for the ad with it. */
    @JvmStatic
    fun shareProduct(activity: Activity, product: Product, image: Bitmap) {
        val path = AppUtility.saveBitmapToCache(image)
        ShareUtils.shareProduct(path, product, activity, false, null)
    }
}
