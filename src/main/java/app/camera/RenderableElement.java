/*
 * Base for drawable panorama elements, holding transform, scale and per-axis limits. initialize
 * builds the fields that render, clampAngle and the apply methods read, and finalize clears them.
 * render runs drawContent, drawBackground and postRender in that order and flags rendering
 * meanwhile. renderFrame hides the element, waits for that flag to drop, then calls update.
 * applyRotation and applyTranslation feed the stored angles and offset into the GL matrix.
 */
package app.camera;

import app.camera.model.FovRange;
import app.camera.model.Rotation;
import app.camera.model.Vector3;
import app.share.BaseRenderer;
import app.view.lookup.PanoramaLog;

import javax.microedition.khronos.opengles.GL10;

public abstract class RenderableElement extends BaseRenderer
implements ApiClient
{
    public float scaleX;

    public float scaleY;

    public Rotation rotation;

    public Vector3 translation;

    public boolean flipped;

    public boolean inverted;

    public boolean enabled;

    /**
     * render draws nothing while false; renderFrame clears it for the duration of update.
     */
    public boolean visible;

    public boolean rendering;

    public FovRange rangeX;

    public FovRange rangeY;

    public FovRange rangeZ;

    public FovRange pitchRange;

    public FovRange yawRange;

    public FovRange rollRange;

    /**
     * Scratch range that each clampAngle call overwrites with the negated bounds it used.
     */
    public FovRange clampResult;

    public boolean rotateXEnabled;

    public boolean rotateYEnabled;

    public boolean rotateZEnabled;

    public boolean translateXEnabled;

    public boolean translateYEnabled;
    public boolean translateZEnabled;

    @Override
    public void initialize() {
        // The X, Y and Z ranges run from -1000000 up to Float.MAX_VALUE; pitch is limited to ±90,
        // and yaw and roll to ±180.
        rangeX = FovRange.of(-1000000.0F, 3.4028235E+38F);
        rangeY = FovRange.of(-1000000.0F, 3.4028235E+38F);
        rangeZ = FovRange.of(-1000000.0F, 3.4028235E+38F);
        pitchRange = FovRange.of(-90.0F, 90.0F);
        yawRange = FovRange.of(-180.0F, 180.0F);
        rollRange = FovRange.of(-180.0F, 180.0F);
        clampResult = FovRange.of(0.0F, 0.0F);
        translateXEnabled = (translateYEnabled = translateZEnabled = true);
        rotateXEnabled = (rotateYEnabled = rotateZEnabled = true);
        flipped = true;
        inverted = false;
        translation = new Vector3(0.0F, 0.0F, 0.0F);
        rotation = new Rotation(0.0F, 0.0F, 0.0F);
        scaleX = (scaleY = 1.0F);
        enabled = (visible = true);
        rendering = false;
    }

    @Override
    public void finalize() {
        try {
            clampResult = null;
            rangeZ = null;
            rangeY = null;
            rangeX = null;
            rotation = null;
            translation = null;
            rollRange = null;
            yawRange = null;
            pitchRange = null;
            super.finalize();
        } catch (Throwable t) {
            // sneakyThrow never returns normally; it rethrows the original Throwable unchanged,
            // including checked ones.
            throw sneakyThrow(t);
        }
    }

    public final void renderFrame() {
        boolean visible = this.visible;
        // Only an element that was visible is hidden and later restored, so one that was already
        // hidden stays hidden.
        if (visible) this.visible = false;
        // Waits until a render in progress has finished.
        while (rendering);
        update();
        if (visible) this.visible = true;
    }

    /**
     * The bounds are negated: lower is -range.max and upper is -range.min. For pitch (-90, 90), an
     * angle of 270 wraps to 90 and stays 90, while 200 wraps to -160 and clamps to -90.
     */
    public final float clampAngle(float angle, FovRange range) {
        FovRange clamped = clampResult;
        float lower = -range.max;
        float upper = -range.min;
        clamped.min = lower;
        clamped.max = upper;

        // A negative lower bound wraps angles into (-180, 180]; otherwise they wrap into [0, 360),
        // so the clamp compares values in the same span.
        if (lower < 0) {
            while (angle <= -180) { angle += 360; }
            while (angle > 180) { angle -= 360; }
        } else {
            while (angle < 0) { angle += 360; }
            while (angle >= 360) { angle -= 360; }
        }

        angle = Math.max(lower, Math.min(angle, upper));
        return angle;
    }

    public boolean render(GL10 gl, SceneRenderer renderer) {
        try {
            // Returns true only when both flags are set and no hook throws; a Throwable resets
            // rendering, is logged and yields false.
            if (this.visible && this.enabled) {
                this.rendering = true;
                drawContent(gl, renderer);
                drawBackground(gl);
                postRender(gl, renderer);
                this.rendering = false;
                return true;
            }
        } catch (Throwable t) {
            this.rendering = false;
            PanoramaLog.error("PLRenderableElementBase::render", t);
        }
        return false;
    }

    public abstract void drawContent(GL10 gl, SceneRenderer renderer);

    public abstract void drawBackground(GL10 gl);

    public abstract void postRender(GL10 gl, SceneRenderer renderer);

    public abstract void update();

    /**
     * Angles are negated unless inverted is set. With flipped, yaw turns about Y and roll about Z;
     * otherwise yaw turns about Z and roll about Y.
     */
    public final void applyRotation(GL10 gl) {
        boolean flipped = this.flipped;
        boolean inverted = this.inverted;
        Rotation angles = this.rotation;

        float axisY = flipped ? 1.0F : 0.0F;
        float axisZ = flipped ? 0.0F : 1.0F;

        // Rotations apply in X, Y, Z order, and disabled axes are skipped. With pitch 30 and
        // inverted false, the call is glRotatef(-30, 1, 0, 0).
        if (this.rotateXEnabled) {
            float x = inverted ? angles.pitch : -angles.pitch;
            gl.glRotatef(x, 1.0F, 0.0F, 0.0F);
        }

        if (this.rotateYEnabled) {
            float y = inverted ? angles.yaw : -angles.yaw;
            gl.glRotatef(y, 0.0F, axisY, axisZ);
        }

        if (this.rotateZEnabled) {
            float z = inverted ? angles.roll : -angles.roll;
            gl.glRotatef(z, 0.0F, axisZ, axisY);
        }
    }

    public final void applyTranslation(GL10 gl) {
        boolean flipped = this.flipped;
        Vector3 offset = this.translation;
        // Flipped swaps y and z: translation (1, 2, 3) becomes glTranslatef(1, 3, 2). A disabled
        // axis contributes 0.
        float offsetY = flipped ? offset.z : offset.y;
        float offsetZ = flipped ? offset.y : offset.z;
        float x = this.translateXEnabled ? offset.x : 0.0F;
        float y = this.translateYEnabled ? offsetY : 0.0F;
        float z = this.translateZEnabled ? offsetZ : 0.0F;
        gl.glTranslatef(x, y, z);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
