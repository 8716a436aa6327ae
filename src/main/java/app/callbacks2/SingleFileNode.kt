package app.callbacks2

import java.io.File

/**
 * Node for a walk whose start is a plain file: next() yields root once, then null.
 */
class SingleFileNode(rootFile: File) : WalkNode(rootFile) {

    var visited: Boolean = false

    override fun next(): File? {
        if (visited) return null
        visited = true
        return root
    }
}
