package app.auth

import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle

/**
 * A one-shot call to a Facebook app service (the Facebook SDK's PlatformServiceClient): bound with
 * a request, it waits for the reply message, hands the reply bundle on and unbinds.
 */
abstract class FacebookServiceConnection(
    @JvmField val context: Context,
    @JvmField val replyMessage: Int,
) : ServiceConnection {

    /** The reply bundle, or null when the service answered with an error. */
    abstract fun deliverResult(result: Bundle?)
}
