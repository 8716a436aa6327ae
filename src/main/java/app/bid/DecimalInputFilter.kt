/*
 * Keeps a field's text to at most seven digits plus an optional point and one decimal digit; an
 * edit that would break this is dropped by returning "", so typing 5 after 1.2 is refused.
 */
package app.bid

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {
    private val mPattern: Pattern = Pattern.compile("[0-9]{0,7}+((\\.[0-9]{0,1})?)||(\\.)?")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // check the text as it would read after this edit
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        val matcher = mPattern.matcher(result)
        return if (!matcher.matches())
            ""
        else
            null
    }
}
