package K0;

/**
 * Character tables of the image loader's key hashing.
 */
public final class q_2 {
    /** Hex digits, lower case. */
    public static final char[] a = "0123456789abcdef".toCharArray();
    /** Shared output buffer for a SHA-256 digest in hex (32 bytes, 64 chars); lock it while used. */
    public static final char[] b = new char[64];

    private q_2() {
    }
}
