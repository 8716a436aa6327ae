// Stand-in for AndroidX Emoji (androidx.emoji:emoji and emoji-bundled are not served by the registry):
// the configuration for the emoji font bundled with the app. The stand-in bundles no font; it only
// holds the context.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        super();
        this.context = context;
    }
}
