package fensatix

import app.crypto.Logger2
import app.enums.CrashType
import app.enums.CrashUtils
import sdk.FeatureGate
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    /**
     * The weak keys let shielded objects be garbage-collected, and the set drops them when that
     * happens.
     */
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun shield(o: Any, t: Throwable?) {
        // While disabled nothing is recorded, so isShielded keeps returning false.
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        if (FeatureGate.isEnabled()) {
            CrashUtils.report(t)
            Logger2.fromThrowable(t, CrashType.FensaTix).save()
        }
    }

    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
