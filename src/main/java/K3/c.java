// Stand-in for an obfuscated rxjava internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: its fatal error check.
package K3;

public final class c {
    private c() {
    }

    /** Throws the error at once when it is fatal (a VM error or linkage error). */
    public static void h(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
