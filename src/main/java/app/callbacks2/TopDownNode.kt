/*
 * Produces one directory's entries for a top-down walk. It returns the directory itself first,
 * once onEnter allows it, then each child in listing order, then null. onEnter, onFail and onLeave
 * come from the owning WalkIterator's FileTreeWalk through HiddenMember, and onLeave fires once
 * the children run out or none could be listed.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks2

import app.reflect.HiddenMember
import java.io.File
import kotlin.io.AccessDeniedException
import kotlin.io.FileTreeWalk

class TopDownNode(val walk: WalkIterator?, rootDir: File) : DirWalkNode(rootDir) {

    var rootVisited = false

    var fileList: Array<File>? = null

    var fileIndex: Int = 0

    override fun next(): File? {
        // the directory itself first, then its children
        if (!rootVisited) {
            // A false from onEnter makes this node return null at once, so neither the directory
            // nor its children are visited.
            val onEnter = HiddenMember.get(FileTreeWalk::class.java, "onEnter", walk!!.walk) as ((File) -> Boolean)?
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            rootVisited = true
            return root
        }
        val files = fileList
        if (files != null && fileIndex >= files.size) {
            (HiddenMember.get(FileTreeWalk::class.java, "onLeave", walk!!.walk) as ((File) -> Unit)?)?.invoke(root)
            return null
        }
        if (files == null) {
            fileList = root.listFiles()
            if (fileList == null) {
                (HiddenMember.get(FileTreeWalk::class.java, "onFail", walk!!.walk) as ((File, java.io.IOException) -> Unit)?)?.invoke(
                    root,
                    AccessDeniedException(file = root, reason = "Cannot list files in a directory")
                )
            }
            val listed = fileList
            // An unreadable directory fires onFail and then onLeave, and an empty one fires only
            // onLeave.
            if (listed == null || listed.isEmpty()) {
                (HiddenMember.get(FileTreeWalk::class.java, "onLeave", walk!!.walk) as ((File) -> Unit)?)?.invoke(root)
                return null
            }
        }
        return fileList!![fileIndex++]
    }

}
