package tracking

/**
 * A location model of the bundled Huawei location-lite code that gets periodic updates (the
 * idle model ignores them).
 */
interface LocationModel {
    fun update(value: Long)
}
