package serialcache

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** A cache of values computed per class and list of type arguments (MultiHolder kind 14). */
interface ParametrizedCache {
    fun get(key: KClass<Any>, types: ArrayList<KType>): Result<Any?>
}
