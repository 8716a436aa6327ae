// Stand-in for CharacterPickerWindow of the Android-PickerView character picker (com.pickerview),
// which Maven Central does not serve: a PopupWindow with two wheel columns and a confirm button.
package com.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Collections;
import java.util.List;

/**
 * Shows two NumberPicker columns in a white popup. setPicker fills the first column from options
 * and the second from the list at subOptions row 0. Turning the first column refills the second
 * from that row's list, and an empty or missing list leaves one blank row. The confirm button
 * passes both column indices to the listener and then dismisses the window.
 */
public class CharacterPickerWindow extends PopupWindow {
    private final NumberPicker firstColumn;
    private final NumberPicker secondColumn;
    private List<?> options = Collections.emptyList();
    private List<?> subOptions = Collections.emptyList();
    private OptionsWindowHelper.OnOptionsSelectListener listener;

    public CharacterPickerWindow(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        firstColumn = new NumberPicker(context);
        secondColumn = new NumberPicker(context);

        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionsSelect(firstColumn.getValue(), secondColumn.getValue());
            }
            dismiss();
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.gravity = Gravity.END;
        root.addView(confirm, confirmParams);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        firstColumn.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondColumn.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(firstColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        columns.addView(secondColumn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(columns, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        firstColumn.setOnValueChangedListener((picker, oldValue, newValue) -> fillSecondColumn(newValue));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    void setPicker(List<?> options, List<?> subOptions) {
        this.options = options;
        this.subOptions = subOptions;
        fill(firstColumn, options);
        fillSecondColumn(0);
    }

    void setOnOptionsSelectListener(OptionsWindowHelper.OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    void setSelectOptions(int option1, int option2) {
        firstColumn.setValue(Math.max(firstColumn.getMinValue(), Math.min(option1, firstColumn.getMaxValue())));
        fillSecondColumn(firstColumn.getValue());
        secondColumn.setValue(Math.max(secondColumn.getMinValue(), Math.min(option2, secondColumn.getMaxValue())));
    }

    private void fillSecondColumn(int row) {
        Object items = row < subOptions.size() ? subOptions.get(row) : null;
        fill(secondColumn, items instanceof List ? (List<?>) items : Collections.emptyList());
    }

    private static void fill(NumberPicker column, List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int n = 0; n < items.size(); n++) {
            labels[n] = String.valueOf(items.get(n));
        }
        // Displayed values must never be shorter than the range, so clear them before resizing.
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setWrapSelectorWheel(false);
    }
}
