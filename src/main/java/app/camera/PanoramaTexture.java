package app.camera;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

import app.bitmapcache.BitmapRef;
import panoramatypes.ColorFormat;

/**
 * A panorama image as an OpenGL texture. The bitmap is uploaded on first use in a GL frame, once
 * the texture is marked ready.
 */
public class PanoramaTexture {
    public BitmapRef bitmapRef;
    /** The format the image is uploaded in; Unknown uploads the bitmap as it is. */
    public ColorFormat colorFormat = ColorFormat.PLTextureColorFormatUnknown;
    /** Set once the image is in place and may be uploaded. */
    public boolean ready;
    /** The mipmap levels the image is uploaded as. */
    public int[] levels;
    public boolean recyclable = true;
    private int textureId;
    private GL10 gl;

    /** True once the image is a GL texture. */
    public boolean isLoaded() {
        return textureId != 0;
    }

    /** The GL texture of the image, uploading it first if needed; 0 when there is none yet. */
    public int getTextureId(GL10 gl) {
        if (textureId == 0 && ready && bitmapRef != null && bitmapRef.getBitmap() instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) bitmapRef.getBitmap();
            if (bitmap.isRecycled()) {
                return 0;
            }
            int[] ids = new int[1];
            gl.glGenTextures(1, ids, 0);
            if (ids[0] == 0) {
                return 0;
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, levels != null && levels.length > 0 ? levels[0] : 0, bitmap, 0);
            textureId = ids[0];
            this.gl = gl;
        }
        return textureId;
    }

    public boolean isRecyclable() {
        return recyclable;
    }

    /** Deletes the GL texture and lets go of the image. */
    public void recycle() {
        if (textureId != 0 && gl != null) {
            gl.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        textureId = 0;
        gl = null;
        if (bitmapRef != null) {
            bitmapRef.release();
            bitmapRef = null;
        }
        ready = false;
    }
}
