// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: a cloneable call.
package n7;

public interface p_2 {
    Object clone() throws CloneNotSupportedException;
}
