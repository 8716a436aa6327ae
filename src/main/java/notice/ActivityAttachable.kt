package notice

import androidx.fragment.app.FragmentActivity

/**
 * Told which activity it now works for.
 */
interface ActivityAttachable {
    fun attach(activity: FragmentActivity)
}
