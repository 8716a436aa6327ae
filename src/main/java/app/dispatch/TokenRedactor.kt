package app.dispatch

/**
 * The Facebook SDK logger's table of strings to blank out of log lines (com.facebook.internal
 * .Logger's replacements, which the SDK keeps private): original text to its replacement.
 */
object TokenRedactor {
    @JvmField
    val replacements = HashMap<String, String>()
}
