// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a marker interface of the merged class.
package e5;

public interface c {
}
