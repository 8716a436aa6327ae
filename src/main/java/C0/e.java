package C0;

import java.util.ArrayList;

/**
 * OkHttp's Headers.Builder as R8 named it ("e" in package C0): the header names and values added
 * so far, in pairs (name, value, name, value, ...). A type-9 ScanRequest is built from it.
 */
public class e {
    public final ArrayList<String> b = new ArrayList<>(20);
}
