/*
 * Adapts a Kotlin lambda to a lifecycle Observer and passes each onChanged value to it. Equality
 * and hash code depend only on the wrapped function, so two wrappers of the same lambda are equal.
 */
package com.ralvodex.mzadyemen.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T : Any?>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean {
        return when(other) {
            is Observer<*> -> other is FunctionAdapter && function == other.getFunctionDelegate()
            else -> false
        }
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
