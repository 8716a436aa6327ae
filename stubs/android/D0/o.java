// Stand-in for an obfuscated Huawei security kit (wisesecurity) internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the key store opened for a context (kind 24).
package D0;

import android.content.Context;

public class o {
    public final Context context;
    public final int kind;

    public o(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
