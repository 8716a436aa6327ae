/*
 * Static string helper: nullToEmpty returns an empty string for null or empty input and otherwise
 * the text itself, so null gives "" and "ab" gives "ab".
 */
package text.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class TextUtil {

    public static final int defaultValue = 0;

    static {
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    }

    public static String nullToEmpty(String text) {
        // 512 is only the starting capacity. Longer input still fits because StringBuilder grows.
        StringBuilder buffer = new StringBuilder(512);
        if (!TextUtils.isEmpty(text)) {
            buffer.append(text);
        }
        return buffer.toString();
    }

}
