// Stand-in for an obfuscated library helper (not served by the registry; R8 gave this name to an
// outlined call): parses HTML with the API 24 Html.fromHtml, in legacy mode.
package com.huawei.location.sdm;

import android.text.Html;
import android.text.Spanned;

public final class b {
    private b() {
    }

    public static Spanned j(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
