package com.ralvodex.utils

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.adapters.DelayedCallbackTask
import app.ui.adapters.HomeCategoryAdapter
import com.ralvodex.custom.CustomTextView
import com.squareup.picasso.Callback

/**
 * An image-load callback, or a plain holder, chosen by kind:
 * 17, 18 a category or sub-category icon loading into a row: its spinner ([view]) hides when the
 *        load ends either way;
 * 19 an icon of the home search ticker: when it is loaded (or failed), the ticker titles of the
 *    HomeCategoryAdapter in [owner] show 50 ms later;
 * 20, 21 the socket settings of the live bidding screen (host, channels and connection), only
 *        held.
 */
class ImageLoadCallback(@JvmField val kind: Int) : Callback {

    @JvmField
    var view: View? = null
    @JvmField
    var url: String? = null
    @JvmField
    var holder: Any? = null

    /** Kind 19: the HomeCategoryAdapter and the ticker's views. */
    @JvmField
    var owner: Any? = null
    @JvmField
    var label: CustomTextView? = null
    @JvmField
    var icon: AppCompatImageView? = null

    /** Kinds 20 and 21. */
    @JvmField
    var host: Any? = null
    @JvmField
    var channels: Any? = null
    @JvmField
    var connection: Any? = null

    constructor(view: View, kind: Int, url: String?, holder: Any?) : this(kind) {
        this.view = view
        this.url = url
        this.holder = holder
    }

    constructor(owner: HomeCategoryAdapter, label: CustomTextView, icon: AppCompatImageView) : this(19) {
        this.owner = owner
        this.label = label
        this.icon = icon
    }

    override fun onSuccess() {
        finish(0)
    }

    override fun onError(e: Exception?) {
        finish(1)
    }

    private fun finish(action: Int) {
        when (kind) {
            17, 18 -> view?.visibility = View.GONE
            19 -> (owner as HomeCategoryAdapter).handler.postDelayed(DelayedCallbackTask(this, label, icon, action), 50L)
        }
    }
}
