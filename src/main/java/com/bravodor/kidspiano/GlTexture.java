/*
 * Wraps one drawable resource as an OpenGL ES 1.0 texture. load decodes the bitmap and zeroes the
 * texture name. The first bind on the GL thread then generates a name and uploads the bitmap;
 * later binds only rebind and set wrapping. draw scales the renderer's quad to the size given, and
 * release deletes the texture and drops the bitmap.
 */
package com.bravodor.kidspiano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite of the stage: a drawable uploaded as a GL texture on its first draw and drawn on the
 * unit quad the renderer has set as the vertex pointer. Its size is the bitmap's, in stage units.
 */
public class GlTexture {
    private static final FloatBuffer TEX_COORDS;

    static {
        // The 32 bytes hold 8 floats, the (s, t) coordinates of the four corners of a triangle
        // strip. GL reads pointer arrays from direct buffers in native byte order.
        TEX_COORDS = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        TEX_COORDS.put(new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F});
        TEX_COORDS.position(0);
    }

    private final int drawableId;
    private final int[] texture = new int[1];
    private Bitmap bitmap;
    private int width, height;

    public GlTexture(int drawableId) {
        this.drawableId = drawableId;
    }

    /** Decodes the drawable; the upload waits for the first bind on the GL thread. */
    public void load(Context context) {
        bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // A zero name makes the next bind upload the newly decoded bitmap.
        texture[0] = 0;
    }

    public void bind(GL10 gl, int wrapMode) {
        if (texture[0] == 0 && bitmap != null) {
            gl.glGenTextures(1, texture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrapMode);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrapMode);
    }

    /** Draws at (x, y), the top-left corner in surface pixels, turned by angle degrees about its centre. */
    public void draw(GL10 gl, float x, float y, float w, float h, float angle) {
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEX_COORDS);
        gl.glPushMatrix();
        // The calls translate to the centre, rotate about z, then scale the quad to w by h.
        // Matrices apply to vertices in reverse order, so the scaling happens first.
        gl.glTranslatef(x + w / 2.0F, y + h / 2.0F, 0.0F);
        gl.glRotatef(angle, 0.0F, 0.0F, 1.0F);
        gl.glScalef(w, h, 0.0F);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void release() {
        if (texture[0] != 0) {
            // This uses the static GLES10 call, so it must run on the GL thread with the context
            // current.
            android.opengl.GLES10.glDeleteTextures(1, texture, 0);
            texture[0] = 0;
        }
        bitmap = null;
    }
}
