// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: an observer (as io.reactivex.Observer).
package x6;

public interface n_2<T> {
    void onSubscribe(z6.b d);

    /** The next value. */
    void a(T value);

    void onError(Throwable e);

    void onComplete();
}
