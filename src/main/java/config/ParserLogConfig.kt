package config

/**
 * The release-build flag as the response parsers read it (`if (!ParserLogConfig.logsDisabled) Log.d`);
 * off in this debug build, so parse errors are logged.
 */
object ParserLogConfig {
    const val logsDisabled = false
}
