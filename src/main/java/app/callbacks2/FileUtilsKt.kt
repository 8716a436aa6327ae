package app.callbacks2

import java.io.File

/**
 * Resolves the "image_cache" path against [file];
 * an absolute "image_cache" path is returned as is.
 */
fun resolve(file: File): File {
    val relative = File("image_cache")
    // A relative name has root length 0, so it is joined onto file.
    val prefixLength = getRootLength(relative.path)
    if (prefixLength > 0) {
        return relative
    }
    val base = file.toString()
    // A separator is added only when base lacks one. For example, "/data" and "/data/" both give
    // "/data/image_cache", and an empty base gives "image_cache".
    return if (base.isNotEmpty() && !base.endsWith(File.separatorChar))
        File(base + File.separatorChar + relative)
    else
        File(base + relative)
}

/**
 * @return the length of the "root" part of this path,
 *         or 0 if this is a relative path.
 */
private fun getRootLength(path: String): Int {
    val separatorChar = File.separatorChar
    val first = path.indexOf(separatorChar)
    if (first == 0) {
        // A leading double separator means a UNC path, and its root runs through the separator
        // after the share name.
        if (path.length > 1 && path[1] == separatorChar) {
            val indexOf = path.indexOf(separatorChar, 2)
            if (indexOf >= 0) {
                val indexOf2 = path.indexOf(separatorChar, indexOf + 1)
                return if (indexOf2 >= 0) indexOf2 + 1 else path.length
            }
        }
        return 1
    }
    // A drive prefix followed by a separator, like "C:\", has root length 3.
    if (first > 0 && path[first - 1] == ':') {
        return first + 1
    }
    if (first == -1 && path.endsWith(':')) {
        return path.length
    }
    return 0
}

fun File.deleteRecursively(): Boolean {
    var flag = true
    for (f in walkBottomUp()) {
        // Children are deleted before their directory, and a file already gone counts as deleted.
        // One failure makes the result false without stopping the walk.
        flag = (f.delete() || !f.exists()) && flag
    }
    return flag
}
