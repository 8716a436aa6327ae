package chips

import android.util.Log
import app.config.DebugConfig
import bridge.ResultSink
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import result.Status
import java.util.LinkedList

/**
 * A stateless callback whose kind says where it is used:
 *  6, 7 held as shared constants (crash reporting, player helpers) and never called,
 * 17 the answer to logging the user in to Intercom (only logged),
 * 18, 19 row strategies handed out by SdkHelper.sinkFor for the chips layout; both keep the row
 *    as it was laid out.
 */
class ChipsOrderPolicy(@JvmField val kind: Int) : IntercomStatusCallback, ResultSink {

    override fun onSuccess() {
        if (!DebugConfig.logsDisabled) Log.d("Intercom", "login success")
    }

    override fun onFailure(intercomError: IntercomError) {
        if (!DebugConfig.logsDisabled) Log.d("Intercom", "login failed: " + intercomError.errorMessage)
    }

    override fun onResult(status: Status?, factories: LinkedList<*>?) {
    }
}
