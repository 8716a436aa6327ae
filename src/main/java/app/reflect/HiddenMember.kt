package app.reflect

import java.lang.reflect.InvocationTargetException

/**
 * Reaches private, synthetic (lambda$...) or R8-only members of served library classes by name, for
 * the branches R8 merged in from those libraries (same approach as app.widget.TickerViewAccess).
 * Exceptions thrown by the called member propagate unwrapped, as with a direct call.
 */
object HiddenMember {
    /** Invokes the declared method [name] of [type] taking args.size parameters; receiver null for static. */
    @JvmStatic
    fun call(type: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? {
        val method = type.declaredMethods.first { it.name == name && it.parameterTypes.size == args.size }
        method.isAccessible = true
        try {
            return method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /** Reads the declared field [name] of [type] from [receiver] (null for static). */
    @JvmStatic
    fun get(type: Class<*>, name: String, receiver: Any?): Any? {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        return field.get(receiver)
    }

    /** Writes the declared field [name] of [type] on [receiver] (null for static). */
    @JvmStatic
    fun set(type: Class<*>, name: String, receiver: Any?, value: Any?) {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(receiver, value)
    }
}
