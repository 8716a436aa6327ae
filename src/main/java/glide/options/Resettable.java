package glide.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that feeds itself into a cache key's digest; equal objects must feed equal bytes.
 */
public interface Resettable {
    /** The charset option keys are turned into bytes with. */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
