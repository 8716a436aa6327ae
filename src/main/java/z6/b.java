// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a disposable (as io.reactivex.disposables.Disposable).
package z6;

public interface b {
}
