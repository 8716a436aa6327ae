// Stand-in for opengl.GLUquadric of PanoramaGL (com.panoramagl), which no registry this project
// reaches serves: the drawing settings of a GLU quadric. Fields keep the short names the app's
// SphereRenderer uses; the values are the GLU constants.
package com.panoramagl.opengl;

public class GLUquadric {
    public static final int GLU_SMOOTH = 100000;
    public static final int GLU_FLAT = 100001;
    public static final int GLU_NONE = 100002;
    public static final int GLU_POINT = 100010;
    public static final int GLU_LINE = 100011;
    public static final int GLU_FILL = 100012;
    public static final int GLU_OUTSIDE = 100020;
    public static final int GLU_INSIDE = 100021;

    /** Normals: GLU_SMOOTH, GLU_FLAT or GLU_NONE. */
    public int a = GLU_SMOOTH;
    /** Texture coordinates: 1 to generate them, 0 not to. */
    public int b;
    /** Which way normals point: GLU_OUTSIDE or GLU_INSIDE. */
    public int c = GLU_OUTSIDE;
    /** Draw style: GLU_FILL, GLU_LINE or GLU_POINT. */
    public int d = GLU_FILL;
}
