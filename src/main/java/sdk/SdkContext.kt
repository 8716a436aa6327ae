// Stand-in for an R8-merged accessor of the Facebook SDK (facebook-core), with only what the
// merged app.dispatch.ApiClient uses: the SDK's application context and graph version.
package sdk

import android.content.Context
import com.facebook.FacebookSdk

object SdkContext {
    @JvmStatic
    fun get(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun getGraphApiVersion(): String = FacebookSdk.getGraphApiVersion()
}
