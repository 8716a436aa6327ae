/*
 * Looks up Throwable.addSuppressed by reflection once, when the object is initialized. The field
 * is null when the runtime's Throwable has no public addSuppressed taking a single Throwable, so
 * callers must check for null before invoking it.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method? = findMethod()

    private fun findMethod(): Method? {
        val throwableMethods = Throwable::class.java.methods
        var addSuppressed: Method? = null
        for (method in throwableMethods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes
                // Matching on the exact parameter type keeps any other overload with the same name
                // from being picked.
                if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                    addSuppressed = method
                    break
                }
            }
        }

        // Also scans for getSuppressed; the result is not used
        for (method in throwableMethods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
        return addSuppressed
    }
}
