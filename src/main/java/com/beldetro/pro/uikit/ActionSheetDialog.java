/*
 * Builds a bottom sheet of text actions entirely in code, with no layout resource. The builder
 * methods only record state: the item list, the cancel text, and flags set straight on the wrapped
 * Dialog. show then creates the whole view tree from that state each time it runs, so items added
 * after a show appear only when show is called again. row and card give every button the same text
 * style and rounded background, colored by the night flag read once in the constructor. dp scales
 * sizes by the context's screen density.
 */
package com.beldetro.pro.uikit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-style action sheet: a rounded card of actions at the bottom of the screen and a separate
 * cancel button below it. Actions are listed in the order added; tapping one closes the sheet and
 * calls its listener with the action's 1-based position. The sheet follows the app's night mode.
 */
public class ActionSheetDialog {

    /**
     * Called with the 1-based position of the tapped action.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * An action's label and its optional listener. A row whose listener is null still closes the
     * sheet when tapped.
     */
    private static final class SheetItem {
        final String text;
        final OnSheetItemClickListener listener;

        SheetItem(String text, OnSheetItemClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    private final Context context;
    private final Dialog dialog;
    private final List<SheetItem> items = new ArrayList<>();
    /**
     * Read once at construction, so a night-mode change while this object lives does not recolor
     * later shows.
     */
    private final boolean night;
    private String cancelText;

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.night = LocaleHelper.isNightMode(context);
        this.dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this has to
        // run here, before show calls setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.cancelText = context.getString(android.R.string.cancel);
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Adds an action below the ones already added.
     */
    public ActionSheetDialog addSheetItem(String text, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, listener));
        return this;
    }

    /**
     * Adds the action only when show is true (e.g. an action only the owner may take).
     */
    public ActionSheetDialog addSheetItem(boolean show, String text, OnSheetItemClickListener listener) {
        // A skipped item takes no position, so later items move up. For example, adding A, then B
        // with show false, then C gives C position 2.
        if (show) {
            items.add(new SheetItem(text, listener));
        }
        return this;
    }

    /**
     * Sets the text of the cancel button (the system "Cancel" by default).
     */
    public ActionSheetDialog updateCancelButton(String text) {
        this.cancelText = text;
        return this;
    }

    public void show() {
        int margin = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackground(card());
        for (int i = 0; i < items.size(); i++) {
            // A divider goes before every row except the first. It is 1 raw pixel tall, not 1 dp.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(night ? Color.parseColor("#3A3A3C") : Color.parseColor("#D1D1D6"));
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final SheetItem item = items.get(i);
            // The position is captured per iteration and offset by one, so the first action
            // reports 1.
            final int which = i + 1;
            TextView row = row(item.text, false);
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs, and a null listener only closes
                // it.
                dialog.dismiss();
                if (item.listener != null) item.listener.onClick(which);
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        // Weight 1 lets the scroll area take the height left after the cancel button, so a long
        // list scrolls while cancel stays on screen.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        root.addView(scroll, scrollParams);

        TextView cancel = row(cancelText, true);
        // The cancel button gets its own card, separate from the card behind the action list.
        cancel.setBackground(card());
        // Cancel only dismisses the sheet; no item listener is called.
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the sheet shows with the default window
        // settings.
        if (window != null) {
            // A transparent window background leaves only the rounded cards visible instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width at the bottom, with the height wrapped to the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String text, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        view.setTextColor(Color.parseColor(night ? "#0A84FF" : "#037BFF"));
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setMinHeight(dp(52));
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    /**
     * A new drawable is made per call, so the list and the cancel button each own one.
     */
    private GradientDrawable card() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(night ? Color.parseColor("#2C2C2E") : Color.WHITE);
        background.setCornerRadius(dp(12));
        return background;
    }

    private int dp(int value) {
        // Rounds to whole pixels: 12 dp at density 2.75 gives 33.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
