/*
 * Walks a FileTreeWalk lazily with a stack that holds one node per open directory, reading start,
 * direction and maxDepth from the walk through HiddenMember. Each computeNext asks the top node
 * for a file. It pops nodes that return null and pushes a new node for any subdirectory that is
 * still within maxDepth.
 */
package app.callbacks2

import app.reflect.HiddenMember
import java.io.File
import java.util.ArrayDeque
import kotlin.collections.AbstractIterator
import kotlin.io.FileTreeWalk
import kotlin.io.FileWalkDirection

class WalkIterator(val walk: FileTreeWalk) : AbstractIterator<File>() {

    val stack = ArrayDeque<WalkNode>()

    init {
        if ((HiddenMember.get(FileTreeWalk::class.java, "start", walk) as File).isDirectory) {
            stack.push(directoryNode((HiddenMember.get(FileTreeWalk::class.java, "start", walk) as File)))
        } else if ((HiddenMember.get(FileTreeWalk::class.java, "start", walk) as File).isFile) {
            stack.push(SingleFileNode((HiddenMember.get(FileTreeWalk::class.java, "start", walk) as File)))
        } else {
            done()
        }
    }

    public override fun computeNext() {
        var file: File?
        while (true) {
            val node = stack.peek()
            if (node == null) {
                file = null
                break
            }
            file = node.next()
            if (file == null) {
                stack.pop()
                continue
            }
            // A node's own root is emitted and not entered again. With maxDepth 1 the stack holds
            // only the start node, so the start's subdirectories are emitted but never entered.
            if (file == node.root || !file.isDirectory || stack.size >= (HiddenMember.get(FileTreeWalk::class.java, "maxDepth", walk) as Int)) {
                break
            }
            stack.push(directoryNode(file))
        }
        if (file != null) {
            setNext(file)
        } else {
            done()
        }
    }

    fun directoryNode(file: File): DirWalkNode {
        return when (HiddenMember.get(FileTreeWalk::class.java, "direction", walk) as FileWalkDirection) {
            FileWalkDirection.TOP_DOWN -> TopDownNode(this, file)
            FileWalkDirection.BOTTOM_UP -> BottomUpNode(this, file)
        }
    }

}
