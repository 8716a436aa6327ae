/*
 * A text input wrapped in a card. The constructor inflates custom_card_edit_text into this layout,
 * finds the inner CustomEditText, the trailing label, the start and end icons and the containers,
 * then applies the CustomCardEditText styleable and recycles it. XML controls margins, elevation,
 * background, icons, length limit, input type, IME action, padding, minimum height and line count.
 * The line count also picks single-line or multi-line mode, and LocaleHelper.getLanguage picks
 * left or right alignment. Most public methods forward to the inner edit text; setFilterValue
 * restyles the field as a flat number or text box.
 */
package com.ralvodex.custom;

import attrs.AutoScrollStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.R;

public class CustomCardEditText extends RelativeLayout {

    public final CustomEditText editText;
    /**
     * Holds the trailing text that getPriceText returns. It becomes visible only through
     * setEndTextViewString.
     */
    public final CustomTextView endTextView;
    public final ImageView startIcon, endIcon;
    public final RelativeLayout container;
    public final LinearLayout innerLayout;
    public final CardView cardView;
    public final View rootView;
    public final Context context;


    public CustomCardEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_card_edit_text, this, true);

        container = rootView.findViewById(R.id.container);
        editText = rootView.findViewById(R.id.editText);
        endTextView = rootView.findViewById(R.id.endTextView);
        startIcon = rootView.findViewById(R.id.start_icon);
        endIcon = rootView.findViewById(R.id.end_icon);
        cardView = rootView.findViewById(R.id.card_view);
        innerLayout = rootView.findViewById(R.id.innerLayout);

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AutoScrollStyleable.CustomCardEditText);

        final String priceText = typedArray.getString(22);
        // Only non-empty trailing text makes the label visible. Otherwise its visibility stays as
        // the inflated layout sets it.
        if (!TextUtils.isEmpty(priceText)) {
            setEndTextViewString(priceText);
        }


        final int marginStart = typedArray.getDimensionPixelSize(9, 0);

        final int marginEnd = typedArray.getDimensionPixelSize(7, 0);
        final int marginTop = typedArray.getDimensionPixelSize(8, 0);
        final int marginBottom = typedArray.getDimensionPixelSize(6, 0);

        final int cardElevation = typedArray.getDimensionPixelSize(4, 0);
        final boolean isFlat = typedArray.getBoolean(5, false);

        final String hint = typedArray.getString(15);
        // The -1 defaults for maxLength and inputType mean "leave unchanged". minLines defaults to
        // 1, which selects the single-line branch further down.
        final int maxLength = typedArray.getInt(1, -1);
        final int minLines = typedArray.getInt(18, 1);
        final int inputType = typedArray.getInt(2, -1);
        final int imeOptions = typedArray.getInt(3, EditorInfo.IME_ACTION_NEXT);
        final boolean enabled = typedArray.getBoolean(14, true);
        final int iconStartResId = typedArray.getResourceId(17, 0);
        final int iconEndResId = typedArray.getResourceId(16, 0);
        typedArray.getResourceId(0, 0);
        final boolean removeEndMargins = typedArray.getBoolean(20, false);

        // Attributes for padding
        final int editTextPaddingStart = typedArray.getDimensionPixelSize(11, editText.getPaddingLeft());
        // The padding defaults are the current paddings, so attributes that are not set keep the
        // inflated values.
        final int editTextPaddingEnd = typedArray.getDimensionPixelSize(12, editText.getPaddingRight());

        final int innerMargins = typedArray.getDimensionPixelSize(10, 0);
        // Defaults to the edit text's existing minimum height, so setMinHeight below is a no-op
        // unless XML supplies a value.
        final int minEditTextHeight = typedArray.getDimensionPixelSize(19, editText.getMinHeight());
        final int editTextBackgroundResId = typedArray.getResourceId(13, 0);

        // Apply editTextBackgroundResId attribute
        if (editTextBackgroundResId != 0) {
            // A custom background zeroes elevation here. A positive elevation attribute still
            // applies afterwards, because the isFlat/elevation step runs later unless isFlat is
            // set.
            cardView.setElevation(0);
            cardView.setBackgroundResource(editTextBackgroundResId);
        }

        if (iconStartResId != 0) {
            startIcon.setImageResource(iconStartResId);
            startIcon.setVisibility(VISIBLE);
        } else {
            startIcon.setVisibility(GONE);
        }

        if (iconEndResId != 0) {
            endIcon.setImageResource(iconEndResId);
            endIcon.setVisibility(VISIBLE);
        } else {
            endIcon.setVisibility(GONE);
        }

        if (maxLength != -1) {
            // setFilters replaces the whole filter array, so the length limit becomes the only
            // input filter.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Disabling only stops clicks and focus on the field. setEnabled is not called, so the
        // field keeps its normal appearance.
        setEnable(enabled);

        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Margins are applied exactly as read, in left, top, right, bottom order, with no
        // right-to-left swap.
        layoutParams.setMargins(marginStart, marginTop, marginEnd, marginBottom);
        cardView.setLayoutParams(layoutParams);

        if (removeEndMargins) {
            // Set margins to the parent layout
            final RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            // The cast requires container's layout params to be RelativeLayout.LayoutParams, or a
            // ClassCastException is thrown. All four margins are zeroed, not only the end margin.
            parentParams.setMargins(0, 0, 0, 0);
        }
        // Apply isFlat attribute
        if (isFlat) {
            // isFlat takes priority and forces elevation to 0 whatever cardElevation says.
            cardView.setElevation(0);
        } else if (cardElevation > 0) {
            cardView.setElevation(cardElevation);
        }

        if (innerMargins != 0) {
            // Only the horizontal padding changes; the inner layout keeps its top and bottom
            // padding.
            innerLayout.setPadding(innerMargins, innerLayout.getPaddingTop(), innerMargins, innerLayout.getPaddingBottom());

        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (inputType != -1) {
            editText.setInputType(inputType);
        }

        // Always applied, so without the attribute the keyboard action is IME_ACTION_NEXT.
        editText.setImeOptions(imeOptions);

        editText.setPadding(editTextPaddingStart, editText.getPaddingTop(),
                editTextPaddingEnd, editText.getPaddingBottom());

        editText.setMinHeight(minEditTextHeight); // Set minimum height based on attribute

        // Set minimum lines
        editText.setLines(minLines);

        // More than one line gives top alignment: left when the language is "en" and right for any
        // other language. For example, minLines 3 with "ar" gives TOP|RIGHT.
        if (minLines > 1) {
            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("en"))
                editText.setGravity(Gravity.TOP | Gravity.LEFT);
            else {
                editText.setGravity(Gravity.TOP | Gravity.RIGHT);
            }
        } else {
            // Single-line mode centers the text vertically. For "en", long text is cut at the end
            // on the left side; for other languages, it is cut at the start on the right side.
            editText.setSingleLine(true);
            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("en")) {
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                editText.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                editText.setEllipsize(TextUtils.TruncateAt.START);
            }
        }

        typedArray.recycle();
    }

    public void setEndTextViewString(final String endText) {
        endTextView.setText(endText);
        endTextView.setVisibility(VISIBLE); // Make visible when setting text
    }

    public void setError(final String error) {
        editText.setError(error);
    }

    public final void addTextWatcher(final TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public String getText() {
        return editText.getText().toString();
    }
    public String getPriceText() {
        return endTextView.getText().toString();
    }


    public CustomEditText getEditText() {
        return editText;
    }

    public void setText(final String text) {
        editText.setText(text);
    }

    public void setHint(final String hint) {
        editText.setHint(hint);
    }

    public void setSelection(final int position) {
        editText.setSelection(position);
    }

    // Enable or disable editing

    public void setEnable(final boolean enable) {

        // Toggles click and focus on the field and touch-mode focus on the card. Visibility and
        // the enabled state are left unchanged.
        editText.setClickable(enable);
        editText.setFocusable(enable);
        cardView.setFocusableInTouchMode(enable);


    }

    public void setInputType(final int inputType) {
        editText.setInputType(inputType);
    }


    public void setImeOptions(final int imeOptions) {
        editText.setImeOptions(imeOptions);
    }

    public void setFilterValue(final String fieldType) {
        // Replaces container's params with new match-parent/wrap-content ones, which drops any
        // margins they held. It also removes elevation and hides both icons.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        container.setLayoutParams(layoutParams);
        cardView.setCardElevation(0);
        startIcon.setVisibility(GONE);
        endIcon.setVisibility(GONE);
        // fieldType must be non-null because equals is called on it. Only the exact string
        // "number" gives numeric input; anything else, "" included, gives plain text.
        if (fieldType.equals("number")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Background follows night mode: corner_draw_on_solid_white_night at night,
        // corner_draw_on_solid_white otherwise.
        cardView.setBackgroundResource(LocaleHelper.isNightMode(context) ? R.drawable.corner_draw_on_solid_white_night : R.drawable.corner_draw_on_solid_white);
    }

    public void setOnEditorActionListener(final TextView.OnEditorActionListener actionListener) {
        editText.setOnEditorActionListener(actionListener);
    }

    public void setTextColor(final int color) {
        editText.setTextColor(color);
    }
}
