package app.callbacks2

import java.io.File

/**
 * One level of a file walk. Here root is the file or directory that this node yields and lists.
 */
abstract class WalkNode(val root: File) {

    /** Returns the next file to visit, or null when there is nothing more to visit. */
    abstract fun next(): File?
}
