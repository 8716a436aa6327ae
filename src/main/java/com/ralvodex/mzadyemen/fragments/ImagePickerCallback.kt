/*
 * Offers a three-item sharing action sheet and, as a BitmapCallback, turns a delivered bitmap into
 * a cached image file. The image file is shared together with the profile URL of the viewed user.
 * The sheet items hand ContactOptionsListener the codes 4, 5 and 6. onBitmapReady writes the cache
 * result to fragment.keyword before it signals uiHandler2 and calls ShareUtils, which reads that
 * field back.
 */
package com.ralvodex.mzadyemen.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.beldetro.pro.uikit.ActionSheetDialog
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility
import bitmap.BitmapCallback
import app.share.ShareUtils

class ImagePickerCallback(val fragment: UserProductListFragment) : BitmapCallback {
    fun showImageSourceDialog() {
        ActionSheetDialog(fragment.activity)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .addSheetItem(
                fragment.getString(R.string.share_file_image),
                ContactOptionsListener(fragment, 4)
            )
            .addSheetItem(
                fragment.getString(R.string.share_file_video),
                ContactOptionsListener(fragment, 5)
            )
            .addSheetItem(fragment.getString(R.string.share_file_file), ContactOptionsListener(fragment, 6))
            .updateCancelButton(fragment.getString(R.string.action_button_cancel))
            .show()
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Fall back to a bundled drawable, then copy the image into a fresh bitmap before caching it
        val image = bitmap ?: BitmapFactory.decodeResource(fragment.resources, R.drawable.icon_world)
        // The non-null assertion on config throws if the source bitmap reports no config, so the
        // copy only works for bitmaps with a known config.
        val newImage = Bitmap.createBitmap(image.width, image.height, image.config!!)
        Canvas(newImage).drawBitmap(image, Matrix(), null)
        // keyword must be assigned before shareTextAndFile below, because that call receives
        // fragment.keyword as the file to share.
        fragment.keyword = AppUtility.saveBitmapToCache(newImage)
        // searchQuery holds the profile URL that ProfileResponseHandler stores after a profile
        // load, so before that load it may be unset.
        val profileUrl = fragment.searchQuery
        fragment.uiHandler2.sendEmptyMessage(0)
        ShareUtils.shareTextAndFile(fragment.keyword, fragment.activity, fragment.user, profileUrl)
    }
}
