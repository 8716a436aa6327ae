package app.auth

import android.os.Bundle

/**
 * A login handler that finishes from the result extras of the native login app (stands in for
 * facebook-login's NativeAppLoginMethodHandler, which the registry does not serve).
 */
abstract class ResultLoginHandler {
    /** Exchanges a returned code for the login extras; throws FacebookException on failure. */
    abstract fun prepareLogin(request: LoginRequest, extras: Bundle): Bundle

    /** Completes the login from the extras. */
    abstract fun handleSuccess(request: LoginRequest, extras: Bundle)

    /** Completes the login with an error type, message and code (each may be null). */
    abstract fun handleError(request: LoginRequest, errorType: String?, errorMessage: String?, errorCode: String?)
}
