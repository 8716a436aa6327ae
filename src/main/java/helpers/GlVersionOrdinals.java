package helpers;

/**
 * Helper R8 left after turning the panorama OpenGL-version enum into ints ("enum unboxing"): a
 * version is stored as its ordinal + 1 (1 = 1.0, 2 = 1.1, 3 = 2.0, 4 = 3.0, 5 = 3.1).
 */
public final class GlVersionOrdinals {

    private GlVersionOrdinals() {
    }

    /**
     * The version compared with OpenGL 1.1 (as Enum.compareTo does, by ordinal): above 0 means a
     * version newer than 1.1, so 3 (2.0) gives 1 and 2 (1.1) gives 0.
     */
    public static int indexOf(int glVersion) {
        return (glVersion - 1) - 1;
    }
}
