// Stand-in for an obfuscated library internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: the value held by kind 21.
package q8;

public class r_2 {
}
