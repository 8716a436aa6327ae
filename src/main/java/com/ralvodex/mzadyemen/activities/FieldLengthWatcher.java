/*
 * A TextWatcher shared by several advert text fields, with its behaviour chosen by kind. On each
 * change, onTextChanged posts a message to the activity once a title field reaches 33 characters
 * or a description field reaches 700. afterTextChanged first asks the activity to recompute the
 * submit state. Then, for kinds 0 to 3, it may set the matching validity flag on the activity to
 * true: a name or description field that contains the edited text counts as valid when that text
 * is all Latin (English fields) or all Arabic (Arabic fields), or empty. beforeTextChanged does
 * nothing for any kind.
 */
package com.ralvodex.mzadyemen.activities;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.UiUtils;
import com.ralvodex.utils.AppUtility;

public final class FieldLengthWatcher implements TextWatcher {
    // 0 and 1 watch the title fields, 2 and 3 the description fields
    public final int kind;
    public final AddEditAdvertiseActivity activity;

    public FieldLengthWatcher(AddEditAdvertiseActivity addEditAdvertiseActivity, int i6) {
        this.kind = i6;
        this.activity = addEditAdvertiseActivity;
    }

    private final void watchAdText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    private final void watchDescriptionText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    private final void watchLocationText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    private final void watchPhoneText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    private final void watchPriceText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    private final void watchTitleText(CharSequence charSequence, int i6, int i7, int i8) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each case refreshes the submit state before it may set a flag, so that refresh still
        // sees the flag's old value. This watcher never sets a flag back to false.
        switch (this.kind) {
            case 0:
                AddEditAdvertiseActivity addEditAdvertiseActivity = this.activity;
                addEditAdvertiseActivity.updateSubmitState();
                // Once the English title flag is true, only the Latin counting helper runs for
                // later edits.
                if (addEditAdvertiseActivity.englishNameValid) {
                    AppUtility.countLatinDigits(editable.toString());
                    editable.toString();
                    return;
                } else {
                    if (addEditAdvertiseActivity.nameEnglish.contains(editable)) {
                        editable.toString();
                        // Text with any non-Latin character leaves the flag false; empty text
                        // counts as valid.
                        if (AppUtility.isLatinOnly(editable.toString()) || editable.toString().isEmpty()) {
                            addEditAdvertiseActivity.englishNameValid = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 1:
                AddEditAdvertiseActivity addEditAdvertiseActivity2 = this.activity;
                addEditAdvertiseActivity2.updateSubmitState();
                if (addEditAdvertiseActivity2.arabicNameValid) {
                    AppUtility.countArabicChars(editable.toString());
                    editable.toString();
                    return;
                } else {
                    if (addEditAdvertiseActivity2.nameArabic.contains(editable)) {
                        editable.toString();
                        // Mirrors kind 0 with Arabic in place of Latin: text that is all Arabic,
                        // or empty, marks the Arabic title valid.
                        if (AppUtility.isArabicOnly(editable.toString()) || editable.toString().isEmpty()) {
                            addEditAdvertiseActivity2.arabicNameValid = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 2:
                AddEditAdvertiseActivity addEditAdvertiseActivity3 = this.activity;
                addEditAdvertiseActivity3.updateSubmitState();
                if (addEditAdvertiseActivity3.englishDescValid) {
                    AppUtility.countLatinDigits(editable.toString());
                    editable.toString();
                    return;
                } else {
                    if (addEditAdvertiseActivity3.descriptionEnglish.contains(editable)) {
                        editable.toString();
                        // Same rule as the English title, applied to the English description flag.
                        if (AppUtility.isLatinOnly(editable.toString()) || editable.toString().isEmpty()) {
                            addEditAdvertiseActivity3.englishDescValid = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 3:
                AddEditAdvertiseActivity addEditAdvertiseActivity4 = this.activity;
                addEditAdvertiseActivity4.updateSubmitState();
                if (addEditAdvertiseActivity4.arabicDescValid) {
                    AppUtility.countArabicChars(editable.toString());
                    editable.toString();
                    return;
                } else {
                    if (addEditAdvertiseActivity4.descriptionArabic.contains(editable)) {
                        editable.toString();
                        // Same Arabic rule, applied to the Arabic description flag.
                        if (AppUtility.isArabicOnly(editable.toString()) || editable.toString().isEmpty()) {
                            addEditAdvertiseActivity4.arabicDescValid = true;
                            return;
                        }
                        return;
                    }
                    return;
                }
            // Fields with other kinds have no script check and only refresh the submit state.
            default:
                this.activity.updateSubmitState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                // The length checked is that of the whole new text, so the message is posted on
                // every change while the field holds 33 or more characters, deletions included; 32
                // characters post nothing.
                if (charSequence.length() >= 33) {
                    UiUtils.postToUi(this.activity, 2132085429);
                    return;
                }
                return;
            case 1:
                if (charSequence.length() >= 33) {
                    UiUtils.postToUi(this.activity, 2132085429);
                    return;
                }
                return;
            case 2:
                // Description fields use 700 as their limit: 699 characters post nothing, and 700
                // or more post the same message as the titles.
                if (charSequence.length() >= 700) {
                    UiUtils.postToUi(this.activity, 2132085429);
                    return;
                }
                return;
            case 3:
                if (charSequence.length() >= 700) {
                    UiUtils.postToUi(this.activity, 2132085429);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
