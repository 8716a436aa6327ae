// Stand-in for an obfuscated reactive streams internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a subscription that takes demand.
package m9;

public interface b {
    /** Asks for n more items. */
    void b(long n);
}
