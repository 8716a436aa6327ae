/*
 * Produces one directory's entries for a bottom-up walk. The first call asks the walk's onEnter
 * callback and then lists the directory. Later calls return each child, then the directory itself,
 * and finally null after firing onLeave. The callbacks are read from the owning WalkIterator's
 * FileTreeWalk through HiddenMember.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks2

import app.reflect.HiddenMember
import java.io.File
import kotlin.io.AccessDeniedException
import kotlin.io.FileTreeWalk

class BottomUpNode(val walk: WalkIterator?, rootDir: File) : DirWalkNode(rootDir) {

    var rootVisited: Boolean = false

    var fileList: Array<File>? = null

    var fileIndex: Int = 0

    var listFiles: Boolean = false

    override fun next(): File? {
        // Listing happens once. listFiles marks a failed listing, so a null fileList does not
        // cause another attempt or another onFail.
        if (!listFiles && fileList == null) {
            val onEnter = HiddenMember.get(FileTreeWalk::class.java, "onEnter", walk!!.walk) as ((File) -> Boolean)?
            if (onEnter != null && !onEnter(root)) {
                return null
            }
            fileList = root.listFiles()
            if (fileList == null) {
                (HiddenMember.get(FileTreeWalk::class.java, "onFail", walk!!.walk) as ((File, java.io.IOException) -> Unit)?)?.invoke(
                    root,
                    AccessDeniedException(file = root, reason = "Cannot list files in a directory")
                )
                listFiles = true
            }
        }
        val files = fileList
        if (files != null && fileIndex < files.size) {
            return files[fileIndex++]
        }
        // children first, then the directory itself
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        (HiddenMember.get(FileTreeWalk::class.java, "onLeave", walk!!.walk) as ((File) -> Unit)?)?.invoke(root)
        return null
    }

}
