package views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.nostra13.universalimageloader.core.imageaware.ImageAware
import java.lang.ref.Reference

/**
 * Target of a Universal Image Loader load: the image view, held weakly so a pending load does not
 * keep it alive ([viewReference]). When [enabled] is set, the view's measured or layout size is
 * the size to decode for. [kind] tells the call sites apart (4: the profile photo).
 */
class ViewAware(@JvmField val kind: Int) : ImageAware {

    @JvmField
    var viewReference: Reference<out View>? = null

    @JvmField
    var enabled: Boolean = false

    private val imageView: ImageView? get() = viewReference?.get() as ImageView?

    override fun getWidth(): Int {
        val view = imageView ?: return 0
        if (enabled && view.width > 0) return view.width
        return view.layoutParams?.width?.takeIf { it > 0 } ?: 0
    }

    override fun getHeight(): Int {
        val view = imageView ?: return 0
        if (enabled && view.height > 0) return view.height
        return view.layoutParams?.height?.takeIf { it > 0 } ?: 0
    }

    override fun getScaleType(): ViewScaleType {
        val view = imageView ?: return ViewScaleType.CROP
        return ViewScaleType.fromImageView(view)
    }

    override fun getWrappedView(): View? = viewReference?.get()

    override fun isCollected(): Boolean = viewReference?.get() == null

    override fun getId(): Int {
        val view = viewReference?.get()
        return view?.hashCode() ?: super.hashCode()
    }

    override fun setImageDrawable(drawable: Drawable?): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) return false
        val view = imageView ?: return false
        view.setImageDrawable(drawable)
        return true
    }

    override fun setImageBitmap(bitmap: Bitmap?): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) return false
        val view = imageView ?: return false
        view.setImageBitmap(bitmap)
        return true
    }
}
