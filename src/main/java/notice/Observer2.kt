package notice

import androidx.fragment.app.FragmentActivity

/**
 * Told which activity it now works for.
 */
interface Observer2 {
    fun attach(activity: FragmentActivity)
}
