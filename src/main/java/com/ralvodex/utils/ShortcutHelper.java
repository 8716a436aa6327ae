package com.ralvodex.utils;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * The launcher's dynamic shortcuts (Android 7.1, API 25, and later). Each shortcut has a fixed id
 * and a rank that fixes its place in the launcher menu: add auction, store, website, cart.
 */
@RequiresApi(25)
public final class ShortcutHelper {

    private ShortcutHelper() {
    }

    /**
     * Builder of the "add auction" shortcut.
     */
    public static ShortcutInfo.Builder addAuctionBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_add_auction");
    }

    /**
     * Builder of the "store" shortcut.
     */
    public static ShortcutInfo.Builder storeBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_store");
    }

    /**
     * Places the "add auction" shortcut first.
     */
    public static ShortcutInfo.Builder configureAddAuction(ShortcutInfo.Builder builder) {
        return builder.setRank(0);
    }

    /**
     * Places the "cart" shortcut last of the four.
     */
    public static ShortcutInfo.Builder configureCart(ShortcutInfo.Builder builder) {
        return builder.setRank(3);
    }

    /**
     * Replaces the published dynamic shortcuts with the given ones.
     */
    public static void setDynamicShortcuts(ShortcutManager manager, List<ShortcutInfo> shortcuts) {
        manager.setDynamicShortcuts(shortcuts);
    }
}
