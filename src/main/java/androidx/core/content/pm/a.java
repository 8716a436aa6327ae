package androidx.core.content.pm;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import androidx.annotation.RequiresApi;

/**
 * The app's outlined launcher-shortcut helpers that the shrinker placed under this package name
 * (the other two shortcuts go through com.ralvodex.utils.ShortcutHelper). Ranks fix the menu
 * order: add auction, store, website, cart.
 */
@RequiresApi(25)
public final class a {

    private a() {
    }

    /** Places the "store" shortcut second. */
    public static ShortcutInfo.Builder b(ShortcutInfo.Builder builder) {
        return builder.setRank(1);
    }

    /** Builder of the "website" shortcut. */
    public static ShortcutInfo.Builder f(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_website");
    }

    /** Places the "website" shortcut third. */
    public static ShortcutInfo.Builder v(ShortcutInfo.Builder builder) {
        return builder.setRank(2);
    }

    /** Builder of the "cart" shortcut. */
    public static ShortcutInfo.Builder w(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_cart");
    }
}
