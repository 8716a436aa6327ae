package handlers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import app.share.ShareUtils
import bitmap.BitmapCallback
import com.ralvodex.binding.activity.BidDetailsActivity
import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility

/**
 * Kind 7: receives the share image of a lot downloaded for BidDetailsActivity and shares the lot
 * (its name and link) with it. Kind 5: only holds the live bidding socket settings in [client].
 */
class ItemClickCallback private constructor(
    @JvmField val kind: Int,
    @JvmField val activity: BidDetailsActivity?,
    @JvmField val flag: Boolean
) : BitmapCallback {

    /** Kind 5: the socket settings (an ImageLoadCallback of kind 21). */
    @JvmField
    var client: Any? = null

    constructor(activity: BidDetailsActivity, kind: Int) : this(kind, activity, false)

    constructor(kind: Int, flag: Boolean) : this(kind, null, flag)

    /** Called on the download thread; a failed download shares the app logo. */
    override fun onBitmapReady(bitmap: Bitmap?) {
        if (kind != 7) return
        val activity = activity!!
        val source = bitmap ?: BitmapFactory.decodeResource(activity.resources, R.drawable.logo_mzad)
        val copy = Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
        Canvas(copy).drawBitmap(source, Matrix(), null)
        val path = AppUtility.saveBitmapToCache(copy)
        activity.runOnUiThread {
            activity.progressDialog?.dismiss()
            activity.isShareInProgress = false
            activity.isBtnClickedEnable = true
            val detail = activity.bidDetail
            val text = (detail?.lotName ?: "") + "\n" + (detail?.productUrl ?: "")
            ShareUtils.shareTextAndFile(path, activity, null, text)
        }
    }
}
