/*
 * Exposes a BufferedReader's lines as a Sequence, and every iterator consumes the same reader.
 */
package app.callbacks2

import java.io.BufferedReader

import kotlin.sequences.Sequence

class LineSequence(val reader: BufferedReader) : Sequence<String> {


    override fun iterator(): Iterator<String> {
        return reader.lineSequence().iterator()
    }

}
