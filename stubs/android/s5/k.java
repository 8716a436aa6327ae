// Stand-in for an obfuscated PanoramaGL internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: the renderer state.
package s5;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public abstract class k {
    /** The context whose main looper runs the posted work. */
    public Context a_3;
    /** The GL handle. */
    public Object d;
    /** Set once p() ran. */
    public boolean o;

    /** Runs once, at the first frame. */
    public abstract void p();
}
