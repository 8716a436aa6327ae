/*
 * An immutable holder of a data class, a resource class and a transcoder, each set once in the
 * constructor.
 */
package app.bitmap;

public final class TranscoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Transcoder transcoder;

    public TranscoderEntry(Class dataClass, Class resourceClass, Transcoder transcoder) {
        super();
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcoder = transcoder;
    }
}
