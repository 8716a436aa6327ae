// Stand-in for AndroidX Emoji (androidx.emoji:emoji and emoji-bundled are not served by the registry):
// init keeps the configuration it is given and returns the instance; the stand-in bundles no emoji
// font, so text is left as the platform draws it.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        EmojiCompat compat = new EmojiCompat(config);
        instance = compat;
        return compat;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
