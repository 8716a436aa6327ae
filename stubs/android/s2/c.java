// Stand-in for an obfuscated Huawei Location Kit internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the activity transition provider.
package s2;

import java.util.List;

public abstract class c {
    /** The last detected activities. */
    public List<?> a;
    /** The adopted status (-2 none yet, -1 given up). */
    public int b_2 = -2;
    /** The status of the last result. */
    public int c;
    /** The candidate status. */
    public int d = -2;
    public int e;
    public int f;
    public int g;
    public int h;

    /** Reports a transition of status (1 enter, 2 exit). */
    public abstract void a(int status, int transition);
}
