package config

/**
 * The release-build flag as the response parsers read it (`if (!AppConfig2.logsDisabled) Log.d`);
 * off in this debug build, so parse errors are logged.
 */
object AppConfig2 {
    const val logsDisabled = false
}
