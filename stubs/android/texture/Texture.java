// Stand-in for PLTexture of PanoramaGL (not served by any package registry), with only what the
// merged app.dispatch2.ActionTask uses: the GL texture name(s), the GL context it was made in and
// whether it is uploaded.
package texture;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    /** textureIds[0] is the GL texture name; 0 when there is none. */
    public final int[] textureIds = new int[1];
    public GL10 gl;
    public boolean initialized;
}
