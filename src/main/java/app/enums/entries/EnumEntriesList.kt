@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE",
    "SEALED_INHERITOR_IN_DIFFERENT_MODULE"
)

package app.enums.entries

import java.io.Serializable

import kotlin.collections.AbstractList
import kotlin.collections.getOrNull
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

/**
 * Provides a list of enum constants for the specified enum class [E].
 *
 * @param entries an array of enum constants for the the specified enum class [E].
 */
class EnumEntriesList<E: Enum<E>>(@JvmField val entries: Array<out E>):
    AbstractList<E>(), EnumEntries<E>, Serializable {
    /**
     * Serialization writes a proxy instead of this list, so the backing array is never serialized
     * with it.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    override val size: Int get() = entries.size

    /**
     * This relies on entries holding the constants in ordinal order. The identity check rejects a
     * constant of another enum that has the same ordinal.
     */
    override fun contains(element: E): Boolean = element.ordinal in entries.indices && entries[element.ordinal] === element

    override fun get(index: Int): E {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // getOrNull yields null when the ordinal is out of range, so the result is -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants occur once each, so the first and last index are the same.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)
}
