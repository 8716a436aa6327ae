package serialcache

import java.util.concurrent.ConcurrentHashMap

/** The cached results of one class, keyed by its wrapped type arguments. */
class ParametrizedEntry {
    @JvmField
    val serializers = ConcurrentHashMap<List<TypeKeyWrapper>, Result<Any?>>()
}
