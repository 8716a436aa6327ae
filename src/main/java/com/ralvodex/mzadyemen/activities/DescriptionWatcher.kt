package com.ralvodex.mzadyemen.activities

import android.text.Editable
import android.text.TextWatcher

/**
 * Watcher EditProfileActivity adds to the short-description field. The screen reads the
 * description only when saving, so edits need no handling while typing.
 */
class DescriptionWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
