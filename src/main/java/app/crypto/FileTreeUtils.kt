/*
 * Holds three helpers. One rethrows only fatal JVM errors. One builds a StringBuilder from a
 * nullable string. The third walks an okio file tree depth-first inside a sequence builder,
 * yielding each path before or after its children and sharing one stack of resolved directories to
 * detect symlink cycles.
 */
package app.crypto

import okio.FileSystem
import okio.Path
import java.io.IOException
import kotlin.collections.ArrayDeque
import kotlin.sequences.SequenceScope

object FileTreeUtils {
    /**
     * Returns normally for any throwable other than these three kinds, so the caller still handles
     * it.
     */
    @JvmStatic
    fun rethrowIfFatal(e: Throwable) {
        if (e is VirtualMachineError) {
            throw e
        }
        if (e is ThreadDeath) {
            throw e
        }
        if (e is LinkageError) {
            throw e
        }
    }

    /**
     * The caller passes an empty stack, and each recursion level pushes one resolved directory.
     * listOrNull giving null, as for a plain file, is treated as having no children, so that path
     * is only yielded.
     */
    @JvmStatic
    suspend fun SequenceScope<Path>.walkRecursively(
        fs: FileSystem, stack: ArrayDeque<Path>, current: Path, followSymlinks: Boolean, postorder: Boolean
    ) {
        if (!postorder) {
            yield(current)
        }
        val children = fs.listOrNull(current).orEmpty()
        if (children.isNotEmpty()) {
            var resolved = current
            var symlinkHops = 0
            var canDescend: Boolean
            // Resolve the symlink chain; a symlinked directory is only entered when following symlinks.
            while (true) {
                // A path already on the stack means the link chain loops back into the current
                // descent.
                if (followSymlinks && resolved in stack) {
                    throw IOException("symlink cycle at $current")
                }
                val dest = fs.metadata(resolved).symlinkTarget
                // The link target is resolved against the link's parent directory. Each hop counts
                // toward symlinkHops.
                val hopTarget = if (dest == null) null else resolved.parent!!.resolve(dest, false)
                if (hopTarget == null) {
                    // A directory that is not a symlink (0 hops) is always entered. One reached
                    // through one or more links is entered only when following symlinks.
                    canDescend = followSymlinks || symlinkHops == 0
                    break
                }
                resolved = hopTarget
                symlinkHops++
            }
            if (canDescend) {
                stack.addLast(resolved)
                try {
                    for (child in children) {
                        walkRecursively(fs, stack, child, followSymlinks, postorder)
                    }
                } finally {
                    // Runs even if a child throws or the sequence is abandoned, so the stack
                    // matches the current depth.
                    stack.removeLast()
                }
            }
        }
        if (postorder) {
            yield(current)
        }
    }

    @JvmStatic
    fun newStringBuilder(str: String?): StringBuilder = StringBuilder().append(str)
}
