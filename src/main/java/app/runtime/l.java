// Stand-in for an obfuscated grpc internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: starts a stream on a transport.
package app.runtime;

public final class l {
    private l() {
    }

    /** Starts the stream to host at path. */
    public static void k(m_2.State state, d6.m0_2 host, String path) {
    }
}
