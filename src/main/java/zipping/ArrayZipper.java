// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.dispatch.ApiClient uses: combines an array of values into one.
package zipping;

public interface ArrayZipper {
    Object apply(Object[] values) throws Throwable;
}
