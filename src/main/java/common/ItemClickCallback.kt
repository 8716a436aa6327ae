package common

/**
 * A small holder whose kind says what [data] is; kind 13 holds the QuadTree of map items a
 * GoogleClusterManager groups into clusters.
 */
class ItemClickCallback(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var data: Any? = null
}
