// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: a zip of sources and its zipper.
package operators;

public class ZipSource {
    /** Combines the sources' values (an RxJava Function of the values array). */
    public Object zipper;
}
