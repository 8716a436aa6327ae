/*
 * Renderer that draws a textured sphere, preferring a preview texture over the main one.
 * drawContent rotates the matrix and postRender undoes those rotations, so the two must bracket
 * drawBackground. initialize prepares the quadric and sets slices and stacks to 50, both of which
 * drawBackground reads.
 */
package app.camera;

import com.panoramagl.opengl.GLUES;
import com.panoramagl.opengl.GLUquadric;

import javax.microedition.khronos.opengles.GL10;

public final class SphereRenderer extends PanoramaRenderer {
    public GLUquadric sphere;
    public int slices;
    public int stacks;

    @Override
    public void initialize() {
        super.initialize();
        float[] matrix = GLUES.a_3;
        GLUquadric newSphere = new GLUquadric();
        newSphere.c = 100020;
        newSphere.d = 100012;
        this.sphere = newSphere;
        this.sphere.a = 100000;
        this.sphere.b = 1;
        this.slices = 50;
        this.stacks = 50;
    }

    @Override
    public void drawContent(GL10 gl, SceneRenderer renderer) {
        super.drawContent(gl, renderer);
        gl.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
        gl.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public void finalize() {
        GLUquadric quadric;
        if (this.sphere != null) {
            float[] matrix = GLUES.a_3;
            quadric = null;
            this.sphere = quadric;
        }
        super.finalize();
    }

    @Override
    public void postRender(GL10 gl, SceneRenderer renderer) {
        // Reverses the drawContent rotations in the opposite order, restoring the matrix before
        // super.postRender runs.
        gl.glRotatef(-180.0F, 0.0F, 1.0F, 0.0F);
        gl.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
        super.postRender(gl, renderer);
    }

    @Override
    public void drawBackground(GL10 gl) {
        boolean preview;
        PanoramaTexture[] textures = this.textures;
        PanoramaTexture texture = textures[0];
        PanoramaTexture[] previews = this.previews;
        PanoramaTexture previewTexture = previews[0];

        // The preview wins only when it exists and reports a nonzero id; when neither texture is
        // usable, nothing is drawn.
        preview = previewTexture != null && previewTexture.getTextureId(gl) != 0;

        if (!preview && (texture == null || texture.getTextureId(gl) == 0)) {
            return;
        }

        gl.glEnable(3553);

        int subdivisions;
        if (preview) {
            // Preview drawing uses stacks for both subdivision arguments and main-texture drawing
            // uses slices; both are 50 after initialize.
            subdivisions = this.stacks;
            gl.glBindTexture(3553, previewTexture.getTextureId(gl));

            // Once the preview is bound, the main texture slot is released.
            if (texture != null) {
                // Recycles the main texture if it allows it and empties its slot under the array's
                // lock, so later frames fall to the preview path while the preview stays valid.
                textures = this.textures;
                PanoramaTexture current;
                if ((current = textures[0]) != null) {
                    synchronized (textures) {
                        if (current.isRecyclable()) {
                            current.recycle();
                        }
                        textures[0] = null;
                    }
                }
            }
        }
        else {
            subdivisions = this.slices;
            gl.glBindTexture(3553, texture.getTextureId(gl));
        }

        GLUES.c(gl, this.sphere, subdivisions, subdivisions);
        gl.glDisable(3553);
    }

}
