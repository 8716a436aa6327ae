package serialcache

import kotlin.reflect.KType

/** Wraps a type argument so that lists of them can key a map: equal types give equal keys. */
data class TypeKeyWrapper(val origin: KType)
