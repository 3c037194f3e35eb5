/*
 * Renders an external OES video texture onto a Projection's triangle mesh with one GL program.
 * setProjection publishes through a volatile field, while init, draw and release run on the GL
 * thread. draw does nothing until init has compiled the program and a supported projection is set.
 * It builds float buffers once per new projection and picks the eye's part of the frame through
 * the texture matrix.
 */
package app.video;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.GlUtil;

import app.projection.Projection;

import java.nio.FloatBuffer;

/**
 * Draws the video texture (an external OES texture) on a projection's mesh. For a stereo video
 * each eye takes its half of the frame: the top or left half, or with the third argument of draw
 * the bottom or right half.
 */
public final class ProjectionDrawer {

    /**
     * The texture coordinate is treated as a 2D point with w=1, so the texture matrix's third
     * column acts as a translation.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
                    + "uniform mat3 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoords;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMvpMatrix * aPosition;\n"
                    + "  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "varying vec2 vTexCoords;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoords);\n"
                    + "}\n";

    /**
     * Zero means not compiled or already released; draw checks it before touching GL.
     */
    private int program;
    private int mvpMatrixHandle;
    private int texMatrixHandle;
    private int positionHandle;
    private int texCoordsHandle;
    private int textureHandle;

    /**
     * Read once per draw into a local, so one frame uses a single projection even if it changes
     * meanwhile.
     */
    @Nullable
    private volatile Projection projection;
    @Nullable
    private FloatBuffer vertexBuffer;
    @Nullable
    private FloatBuffer texCoordsBuffer;
    /**
     * The projection whose arrays vertexBuffer and texCoordsBuffer now hold, compared by identity
     * in draw.
     */
    @Nullable
    private Projection buffered;

    /** A projection can be drawn when it has whole triangles and a known stereo mode. */
    public static boolean isSupported(Projection projection) {
        // For example, 6 vertices pass only with 6 * TEXTURE_COORDS_PER_VERTEX texture
        // coordinates, while 7 vertices fail the multiple-of-three test.
        return projection.vertexCount > 0
                && projection.vertexCount % 3 == 0
                && projection.textureCoords.length == projection.vertexCount * Projection.TEXTURE_COORDS_PER_VERTEX
                && projection.stereoMode >= 0 && projection.stereoMode <= 2;
    }

    public void setProjection(Projection projection) {
        if (isSupported(projection)) {
            this.projection = projection;
        }
    }

    /** Compiles the program; runs on the GL thread. */
    public void init() {
        program = GlUtil.compileProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMvpMatrix");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordsHandle = GLES20.glGetAttribLocation(program, "aTexCoords");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
    }

    public void draw(int textureId, float[] mvpMatrix, boolean secondEye) {
        Projection current = projection;
        if (current == null || program == 0) {
            return;
        }
        // A different Projection object, even one with equal arrays, rebuilds both buffers.
        if (current != buffered) {
            vertexBuffer = GlUtil.createBuffer(current.vertices);
            texCoordsBuffer = GlUtil.createBuffer(current.textureCoords);
            buffered = current;
        }
        GLES20.glUseProgram(program);
        GlUtil.checkGlError();
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordsHandle);
        // Matrices are column-major, so transpose is false; texMatrix builds its array in the same
        // layout.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix3fv(texMatrixHandle, 1, false, texMatrix(current.stereoMode, secondEye), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        GLES20.glVertexAttribPointer(positionHandle, Projection.POSITION_COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                Projection.POSITION_COORDS_PER_VERTEX * 4, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordsHandle, Projection.TEXTURE_COORDS_PER_VERTEX, GLES20.GL_FLOAT, false,
                Projection.TEXTURE_COORDS_PER_VERTEX * 4, texCoordsBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, current.vertexCount);
        GlUtil.checkGlError();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordsHandle);
    }

    /**
     * Zeroing the handle makes a second release a no-op and makes draw return early until init
     * runs again.
     */
    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * The texture transform (column-major 3x3): picks the eye's half of a stereo frame and turns
     * the frame upside down, as a SurfaceTexture's image starts at the bottom.
     */
    private static float[] texMatrix(int stereoMode, boolean secondEye) {
        float scaleU = 1f;
        float scaleV = 1f;
        float offsetU = 0f;
        float offsetV = 0f;
        // Top-bottom stereo (mode 1): the first eye maps v to 1 - 0.5v, spanning 1 down to 0.5;
        // the second eye maps v to 0.5 - 0.5v, spanning 0.5 down to 0.
        if (stereoMode == 1) {
            scaleV = 0.5f;
            offsetV = secondEye ? 0.5f : 0f;
        } else if (stereoMode == 2) {
            scaleU = 0.5f;
            offsetU = secondEye ? 0.5f : 0f;
        }
        return new float[]{
                scaleU, 0f, 0f,
                0f, -scaleV, 0f,
                offsetU, 1f - offsetV, 1f};
    }
}
