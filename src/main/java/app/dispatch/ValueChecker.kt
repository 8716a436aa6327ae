package app.dispatch

/** The check ActionRunnable kind 1 runs for a CheckRequest: a value is valid when it is not blank. */
object ValueChecker {
    @JvmStatic
    fun check(value: Any?): Boolean = value != null && value.toString().isNotBlank()
}
