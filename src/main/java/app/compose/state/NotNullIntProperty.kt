/*
 * Delegated Int property that stays unset until first written; a read before any setValue throws
 * IllegalStateException naming the property.
 */
package app.compose.state

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullIntProperty() : ReadWriteProperty<Any?, Int> {
    @JvmField
    var value: Int? = null

    /**
     * The flags argument is ignored; this builds the same unset delegate as the no-argument
     * constructor.
     */
    constructor(flags: Int) : this()

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        this.value = value
    }

    override fun toString(): String {
        return "NotNullProperty(${ if (value != null) "value=$value" else "value not initialized yet" })"
    }
}
