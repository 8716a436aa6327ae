// Stand-in for an obfuscated grpc internal (R8 name), with only what the merged
// app.tsms.auth.ScanRequest uses: the host a connection request goes to.
package d6;

public class m0_2 {
}
