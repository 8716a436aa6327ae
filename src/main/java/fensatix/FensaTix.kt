/*
 * Records objects that hit a throwable in a weak-keyed set, so entries vanish once the object is
 * garbage-collected, and lets callers ask whether an object is recorded. Recording happens only
 * while enabled is true, and the throwable is analyzed and saved as a CrashShield diagnostic only
 * when Facebook automatic app-event logging is on. The four extra functions are aliases of shield
 * and isShielded.
 */
package fensatix

import app.crypto.Diagnostics
import com.facebook.internal.instrument.InstrumentData.Type
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun shield(o: Any, t: Throwable?) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(t)
            Diagnostics.fromThrowable(t, Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }

    // The callers name the same two checks in several ways.
    @JvmStatic fun isDisabled(o: Any): Boolean = isShielded(o)

    @JvmStatic fun isCrashing(o: Any): Boolean = isShielded(o)

    @JvmStatic fun handleThrowable(o: Any, t: Throwable?) = shield(o, t)

    @JvmStatic fun reportCrash(o: Any, t: Throwable?) = shield(o, t)
}
