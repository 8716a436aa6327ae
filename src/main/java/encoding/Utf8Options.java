package encoding;

/**
 * Options of the engine.io UTF-8 codec (engine.io-client's UTF8.Options). strict rejects lone
 * surrogates; the kind of this R8-merged holder is not read.
 */
public final class Utf8Options {
    public final int kind;
    public boolean strict = true;

    public Utf8Options(int kind) {
        this.kind = kind;
    }
}
