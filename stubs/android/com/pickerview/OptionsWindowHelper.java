// Stand-in for OptionsWindowHelper of the Android-PickerView character picker (com.pickerview),
// which Maven Central does not serve: builds the two-column options window. Only the calls the app
// makes.
package com.pickerview;

import android.content.Context;

import java.util.List;

public final class OptionsWindowHelper {

    /** Told the row and column chosen when the user confirms. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2);
    }

    private OptionsWindowHelper() {
    }

    /**
     * A window whose first column lists options and whose second column lists
     * subOptions.get(row) for the row picked in the first; subOptions holds one List per option.
     * Items show as String.valueOf(item).
     */
    public static CharacterPickerWindow builder(List<?> options, List<?> subOptions, Context context,
                                                OnOptionsSelectListener listener) {
        CharacterPickerWindow window = new CharacterPickerWindow(context);
        window.setPicker(options, subOptions);
        window.setOnOptionsSelectListener(listener);
        return window;
    }

    /** Selects the given row and column (each clamped to what exists). */
    public static void setCurrentPositions(CharacterPickerWindow window, int option1, int option2) {
        window.setSelectOptions(option1, option2);
    }
}
