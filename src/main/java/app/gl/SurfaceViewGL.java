/*
 * Combines the GL10, GL10Ext, GL11 and GL11Ext interfaces into one type that also exposes a
 * GLSurfaceView through getSurfaceView.
 */
package app.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public interface SurfaceViewGL extends GL, GL10, GL10Ext, GL11, GL11Ext {
    GLSurfaceView getSurfaceView();
}
