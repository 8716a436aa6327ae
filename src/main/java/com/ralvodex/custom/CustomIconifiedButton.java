/*
 * Builds a compound button from XML attributes. The constructor reads the ICONIFIED_BUTTON
 * styleable once and inflates one of two layouts into itself. It then looks up its title, icon,
 * container and background children and applies width mode, text size, padding, icon, text,
 * typeface and colours before recycling the attribute array. The public child-view fields are
 * fixed once the constructor returns, so callers can style them directly, and the two setters
 * afterwards change only the title.
 */
package com.ralvodex.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldetro.pro.uikit.LocaleHelper;
import com.ralvodex.mzadyemen.R;

public class CustomIconifiedButton extends RelativeLayout {

    /**
     * Root returned by inflate with attachToRoot true, which is this view itself, so the lookups
     * below search the inflated children.
     */
    public final View rootView;
    public final TextView titleView;
    public final ImageView iconView;
    public final LinearLayout containerLayout;
    public final LinearLayout backgroundLayout;

    public CustomIconifiedButton(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.ICONIFIED_BUTTON);

        // Only the exact string "0x2" picks the alternate layout; an absent, empty or any other
        // value falls back to the default one, so both layouts must hold the container,
        // background_layout, title_view and icon_image_view ids looked up below.
        String buttonStyle = typedArray.getString(R.styleable.ICONIFIED_BUTTON_button_style);
        if (TextUtils.isEmpty(buttonStyle))
            rootView = inflater.inflate(R.layout.custom_iconified_button, this, true);
        else if (buttonStyle.equals("0x2"))
            rootView = inflater.inflate(R.layout.material_button_style, this, true);
        else rootView = inflater.inflate(R.layout.custom_iconified_button, this, true);

        containerLayout = rootView.findViewById(R.id.container);
        backgroundLayout = rootView.findViewById(R.id.background_layout);
        titleView = rootView.findViewById(R.id.title_view);
        titleView.setSingleLine(true);
        iconView = rootView.findViewById(R.id.icon_image_view);

        // fillParent only switches the container between full width and content width; height
        // always wraps content.
        boolean fillParent = typedArray.getBoolean(R.styleable.ICONIFIED_BUTTON_android_fillParent, false);
        if (fillParent) {
            containerLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        } else {
            containerLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }

        //text_size
        int textSize = typedArray.getDimensionPixelSize(R.styleable.ICONIFIED_BUTTON_text_size, 0);
        // The pixel value is divided by the system density because setTextSize(float) takes scaled
        // pixels; for example 48 px at density 3.0 gives 16, and the int cast drops fractions, so
        // 50 px also gives 16. The default of 0 keeps the layout's own text size.
        if (textSize > 0) {
            float dpi = Resources.getSystem().getDisplayMetrics().density;
            textSize = (int) (textSize / dpi);
            titleView.setTextSize(textSize);
        }

        //padding
        int paddingTop = typedArray.getDimensionPixelSize(R.styleable.ICONIFIED_BUTTON_text_paddingTop, 0);
        int paddingLeft = typedArray.getDimensionPixelSize(R.styleable.ICONIFIED_BUTTON_text_paddingLeft, 0);
        int paddingRight = typedArray.getDimensionPixelSize(R.styleable.ICONIFIED_BUTTON_text_paddingRight, 0);
        int paddingBottom = typedArray.getDimensionPixelSize(R.styleable.ICONIFIED_BUTTON_text_paddingBottom, 0);

        // setPadding replaces all four sides, so any side not given in XML becomes 0 even if the
        // layout set it.
        titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        //icon
        int buttonIcon = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_icon, -1);
        // -1 is the default returned when no icon is given, so the icon is removed from layout
        // rather than left blank.
        if (buttonIcon == -1) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageResource(buttonIcon);
            iconView.setVisibility(VISIBLE);
        }
        //title
        String buttonTitle = typedArray.getString(R.styleable.ICONIFIED_BUTTON_text);
        // Empty or missing text hides the title, leaving an icon-only button until setTextStr
        // shows it.
        if (TextUtils.isEmpty(buttonTitle)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(buttonTitle);
            titleView.setVisibility(VISIBLE);
        }

        // font_type
        String fontType = typedArray.getString(R.styleable.ICONIFIED_BUTTON_font_style);
        // Without font_style the regular font named by the font_regular string is loaded from the
        // assets fonts folder; otherwise font_style is taken as a file name in that folder.
        if (fontType == null) {
            Context context = getContext();
            Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + context.getString(R.string.font_regular));
            Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + context.getString(R.string.font_regular));
            titleView.setTypeface(myTypeface);
        } else {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/" + fontType);
            titleView.setTypeface(myTypeface);
        }

        // theme auto-switch
        boolean stateListSelectedDrawable = typedArray.getBoolean(R.styleable.ICONIFIED_BUTTON_state_list_selected_drawable, false);
        boolean nightModeSupport = typedArray.getBoolean(R.styleable.ICONIFIED_BUTTON_night_mode_support, false);
        int colors;
        // The selected style takes precedence over night mode: background, text and icon colours
        // come from the selected attributes, defaulting to btn_selected and white, and SRC_IN
        // tints only the icon's opaque shape.
        if (stateListSelectedDrawable) {
            colors = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_background_selected, R.drawable.btn_selected);
            int textColor = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_text_selected_color, R.color.white);
            int iconColor = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_icon_selected_color, R.color.white);
            backgroundLayout.setBackgroundResource(colors);
            titleView.setTextColor(ContextCompat.getColor(mContext, textColor));
            iconView.setColorFilter(ContextCompat.getColor(mContext, iconColor), PorterDuff.Mode.SRC_IN);
        } else {
            colors = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_background, R.drawable.btn_not_selected);
            // Reads the same background attribute as the line above, so the two values differ only
            // when it is unset, in which case night mode gets btn_not_selected_night.
            int nightcolors = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_background, R.drawable.btn_not_selected_night);
            int textColor = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_text_normal_color, R.color.black);
            int iconColor = typedArray.getResourceId(R.styleable.ICONIFIED_BUTTON_icon_normal_color, R.color.black);
            // The night background needs both LocaleHelper.isNightMode to report true and
            // night_mode_support set in XML; text and icon colours are the same in either mode.
            if (LocaleHelper.isNightMode(mContext) && nightModeSupport)
                backgroundLayout.setBackgroundResource(nightcolors);
            else
                backgroundLayout.setBackgroundResource(colors);
            titleView.setTextColor(ContextCompat.getColor(mContext, textColor));
            iconView.setColorFilter(ContextCompat.getColor(mContext, iconColor), PorterDuff.Mode.SRC_IN);
        }
        // Recycled only after every attribute read above; typedArray must not be read after this.
        typedArray.recycle();

    }


    /**
     * Sets the title and forces it visible, since the constructor hides it when the XML gave no
     * text.
     */
    public void setTextStr(String str) {
        titleView.setText(str);
        titleView.setVisibility(VISIBLE);
    }


    /**
     * Unlike the constructor, this passes size straight to TextView, so it is in scaled pixels
     * with no density division.
     */
    public void setTextsize(float size) {
        titleView.setTextSize(size);
    }

}
