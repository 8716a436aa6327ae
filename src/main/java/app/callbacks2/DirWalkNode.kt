/*
 * Common parent of the top-down and bottom-up directory nodes.
 */
package app.callbacks2

import java.io.File

abstract class DirWalkNode(rootDir: File) : WalkNode(rootDir)
