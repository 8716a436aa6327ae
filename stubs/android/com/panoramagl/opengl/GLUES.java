// Stand-in for opengl.GLUES (GLU helpers for OpenGL ES) of PanoramaGL (com.panoramagl), which no
// registry this project reaches serves. Members keep the short names the app's SphereRenderer uses.
package com.panoramagl.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class GLUES {
    /** Scratch 4x4 matrix. */
    public static final float[] a_3 = new float[16];

    private GLUES() {
    }

    /**
     * Draws a sphere of radius 1 around the origin with the quadric's settings, as slices strips
     * around the vertical axis and stacks bands from pole to pole (like gluSphere).
     */
    public static void c(GL10 gl, GLUquadric quadric, int slices, int stacks) {
        // Too few slices or stacks are raised here to 3 and 2 and the sphere is still drawn,
        // unlike GLU's gluSphere, which flags GLU_INVALID_VALUE and draws nothing for fewer than 2
        // slices or 1 stack.
        slices = Math.max(3, slices);
        stacks = Math.max(2, stacks);
        int perBand = (slices + 1) * 2;
        FloatBuffer vertices = buffer(stacks * perBand * 3);
        FloatBuffer normals = buffer(stacks * perBand * 3);
        FloatBuffer texCoords = buffer(stacks * perBand * 2);
        float normalSign = quadric.c == GLUquadric.GLU_INSIDE ? -1f : 1f;
        for (int stack = 0; stack < stacks; stack++) {
            for (int slice = 0; slice <= slices; slice++) {
                for (int edge = 0; edge < 2; edge++) {
                    double phi = Math.PI * (stack + edge) / stacks;
                    double theta = 2 * Math.PI * slice / slices;
                    float x = (float) (-Math.sin(theta) * Math.sin(phi));
                    float y = (float) (Math.cos(theta) * Math.sin(phi));
                    float z = (float) Math.cos(phi);
                    vertices.put(x).put(y).put(z);
                    normals.put(x * normalSign).put(y * normalSign).put(z * normalSign);
                    texCoords.put(1f - (float) slice / slices).put((float) (stack + edge) / stacks);
                }
            }
        }
        vertices.position(0);
        normals.position(0);
        texCoords.position(0);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        boolean withNormals = quadric.a != GLUquadric.GLU_NONE;
        if (withNormals) {
            gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
            gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
        }
        boolean withTexture = quadric.b != 0;
        if (withTexture) {
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        }
        int mode = quadric.d == GLUquadric.GLU_POINT ? GL10.GL_POINTS
                : quadric.d == GLUquadric.GLU_LINE ? GL10.GL_LINE_STRIP : GL10.GL_TRIANGLE_STRIP;
        for (int stack = 0; stack < stacks; stack++) {
            gl.glDrawArrays(mode, stack * perBand, perBand);
        }
        if (withTexture) gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        if (withNormals) gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    private static FloatBuffer buffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
