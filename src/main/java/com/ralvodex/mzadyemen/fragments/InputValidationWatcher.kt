/*
 * Checks typing in two text fields of BannerPlanUploadFragment: inputType 0 drives editText1, and
 * any other value drives editText2. All of the work happens in afterTextChanged, which first calls
 * updateSaveState. While the fragment's flag for that field is set, text is rejected when a
 * character count differs from its length after punctuation and symbols are stripped; the field
 * then reverts to lastValidText and a toast appears. While the flag is clear, text is accepted
 * only if a fragment path string contains it. Accepted text that is only Arabic or Latin, or
 * empty, sets the flag again.
 */
package com.ralvodex.mzadyemen.fragments

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.ralvodex.mzadyemen.R
import com.ralvodex.utils.AppUtility

class InputValidationWatcher(
    val fragmentRef: BannerPlanUploadFragment,
    val inputType: Int
) : TextWatcher {

    /**
     * The last accepted text, kept per watcher instance and starting empty. Every rejection
     * restores it.
     */
    var lastValidText: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (inputType) {
            0 -> onInputA(s, start, count, after)
            else -> onInputB(s, start, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (inputType) {
            0 -> onInputC(s, start, before, count)
            else -> onInputD(s, start, before, count)
        }
    }

    private fun onInputA(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun onInputB(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun onInputC(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    private fun onInputD(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        when (inputType) {
            0 -> {
                fragmentRef.updateSaveState()
                if (fragmentRef.isEnabled) {
                    val count: Int = AppUtility.countArabicChars(s.toString())
                    if (s.toString().isNotEmpty()) {
                        // For example, if countArabicChars returns 4 and the text is five
                        // characters plus a space, stripping the space leaves 5. The counts
                        // differ, so the field reverts. Matching counts store the text as
                        // lastValidText.
                        if (count != s.toString().replace(Regex("[\n\t\r<>@\"~`_|!@#\$%^&\\*()+=\\-/;:\"'\\{\\}\\[\\]<>^?,.¿§«»ω⊙¤°℃℉€¥£¢¡®©• ]"), "").length) {
                            // setText fires this watcher again with lastValidText. That pass
                            // normally accepts it, and setSelection then puts the cursor at the
                            // end.
                            fragmentRef.binding.editText1.setText(lastValidText)
                            fragmentRef.binding.editText1.setSelection(lastValidText.length)
                            Toast.makeText(fragmentRef.mActivity, R.string.onlyarabic, Toast.LENGTH_SHORT).show()
                        }
                        else
                            lastValidText = s.toString()
                    } else
                        lastValidText = s.toString()

                }
                else {
                    // String.contains("") is always true, so clearing the field while the flag is
                    // clear is accepted and sets the flag again.
                    if (fragmentRef.lastPath.contains(s.toString())) {
                        lastValidText = s.toString()
                        if (AppUtility.isArabicOnly(s.toString()) || s.toString().isEmpty())
                            fragmentRef.isEnabled = true
                    } else {
                        fragmentRef.binding.editText1.setText(lastValidText)
                        fragmentRef.binding.editText1.setSelection(lastValidText.length)
                        Toast.makeText(fragmentRef.mActivity, R.string.onlyarabic, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // Same flow as above for editText2, using countLatinDigits, isEnglishTitleValid,
                // isLatinOnly and selectedFilePath.
                fragmentRef.updateSaveState()
                if (fragmentRef.isEnglishTitleValid) {
                    val count = AppUtility.countLatinDigits(s.toString())
                    // These if/else chains nest: the first else belongs to the count check, and
                    // the second else belongs to the isNotEmpty check.
                    if (s.toString().isNotEmpty()) if (count != s.toString()
                            .replace(Regex("[\n\t\r<>@\"~`_|!@#\$%^&\\*()+=\\-/;:\"'\\{\\}\\[\\]<>^?,.¿§«»ω⊙¤°℃℉€¥£¢¡®©• ]"), "").length
                    ) {
                        fragmentRef.binding.editText2.setText(lastValidText)
                        fragmentRef.binding.editText2.setSelection(lastValidText.length)
                        Toast.makeText(fragmentRef.mActivity, R.string.onlyenglish, Toast.LENGTH_SHORT).show()
                    } else
                        lastValidText = s.toString()

                    else
                        lastValidText = s.toString()
                }
                else {
                    if (fragmentRef.selectedFilePath.contains(s.toString())) {
                        lastValidText = s.toString()
                        if (AppUtility.isLatinOnly(s.toString()) || s.toString().isEmpty())
                            fragmentRef.isEnglishTitleValid = true
                    } else {
                        fragmentRef.binding.editText2.setText(lastValidText)
                        fragmentRef.binding.editText2.setSelection(lastValidText.length)
                        Toast.makeText(fragmentRef.mActivity, R.string.onlyenglish, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
