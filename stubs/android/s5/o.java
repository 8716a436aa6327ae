// Stand-in for an obfuscated PanoramaGL internal (R8 name; not served by the registry), with only what
// the merged app.tsms.auth.ScanRequest uses: told of the GL surface and of the first frame.
package s5;

import javax.microedition.khronos.opengles.GL10;

public interface o {
    void e(GL10 gl);

    void g();
}
