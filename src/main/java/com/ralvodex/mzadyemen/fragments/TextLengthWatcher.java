/*
 * Watches two text fields of the advertise fragment: kind 0 and any other kind. onTextChanged
 * posts the allowed_char message once the length reaches the field's limit, 33 for kind 0 and 700
 * otherwise. afterTextChanged sets ENGLISH_ONLY or ENGLISH_ONLY2 when arrayOfString or
 * arrayOfString2 contains the Editable and the text is Latin-only or empty. No branch here sets
 * the flags back to false.
 */
package com.ralvodex.mzadyemen.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralvodex.mzadyemen.R;
import com.ralvodex.utils.AppUtility;

import app.dialogs.UiUtils;

public final class TextLengthWatcher implements TextWatcher {
    public final int kind;
    public final AddEditAdvertiseFragment owner;

    public TextLengthWatcher(AddEditAdvertiseFragment addEditAdvertiseFragment, int i) {
        this.kind = i;
        this.owner = addEditAdvertiseFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        AddEditAdvertiseFragment addEditAdvertiseFragment = this.owner;
        switch (i) {
            case 0:
                // Once the flag is set, this branch returns without changing any fragment state.
                if (addEditAdvertiseFragment.ENGLISH_ONLY) {
                    AppUtility.countLatinDigits(editable.toString());
                    editable.toString();
                    return;
                } else if (addEditAdvertiseFragment.arrayOfString.contains(editable)) {
                    editable.toString();
                    // Empty text sets the flag as well as Latin-only text.
                    if (AppUtility.isLatinOnly(editable.toString()) || editable.toString().isEmpty()) {
                        addEditAdvertiseFragment.ENGLISH_ONLY = true;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                if (addEditAdvertiseFragment.ENGLISH_ONLY2) {
                    AppUtility.countLatinDigits(editable.toString());
                    editable.toString();
                    return;
                } else if (addEditAdvertiseFragment.arrayOfString2.contains(editable)) {
                    editable.toString();
                    if (AppUtility.isLatinOnly(editable.toString()) || editable.toString().isEmpty()) {
                        addEditAdvertiseFragment.ENGLISH_ONLY2 = true;
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // The limit is inclusive: 32 characters post nothing and 33 post the message. It
                // fires on every change at or above the limit, and the text itself is not cut
                // here.
                if (charSequence.length() >= 33) {
                    UiUtils.postToUi(this.owner.activity, R.string.allowed_char);
                    return;
                }
                return;
            default:
                // Same rule with a limit of 700, so 699 characters are silent and 700 post the
                // message.
                if (charSequence.length() >= 700) {
                    UiUtils.postToUi(this.owner.activity, R.string.allowed_char);
                    return;
                }
                return;
        }
    }
}
