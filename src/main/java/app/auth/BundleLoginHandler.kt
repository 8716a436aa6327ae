package app.auth

import android.os.Bundle
import com.facebook.FacebookException

/**
 * A login handler that finishes from the values bundle a web login returns (stands in for
 * facebook-login's WebLoginMethodHandler, which the registry does not serve).
 */
abstract class BundleLoginHandler {
    /** Exchanges a returned code for the login values; throws FacebookException on failure. */
    abstract fun prepareLogin(request: LoginRequest, values: Bundle): Bundle

    /** Completes the login with the values, or with the error when values is null. */
    abstract fun completeLogin(request: LoginRequest, values: Bundle?, error: FacebookException?)
}
