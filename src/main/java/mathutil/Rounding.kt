package mathutil

import kotlin.math.roundToInt

/** Rounds to the nearest Int (halves round up), as kotlin.math's roundToInt does. */
object Rounding {
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
