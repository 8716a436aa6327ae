// Stand-in for an obfuscated grpc internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: the connection state of a stream.
package app.runtime;

public class m_2 {
    /** The method called (b_2 is its full name). */
    public Method j;
    /** Set when credentials travel with the request. */
    public boolean q;
    /** The transport state. */
    public State n;

    public static class Method {
        public String b_2;
    }

    public static class State {
        /** Guards the transport. */
        public final Object w = new Object();
    }
}
