/*
 * Draws a camera SurfaceTexture's image as a full-viewport quad with OpenGL ES 2.0. initialize
 * must run first on a thread with a current GL context: it links the shader pair, looks up
 * attribute and uniform locations and creates an external OES texture. drawFrame binds that
 * texture, so the SurfaceTexture must be attached to the id from getTextureId for its image to
 * appear. Shader and location failures throw, while errors GL reports later are only logged and
 * clear glOk.
 */
package com.zaldedor.fphiwidgetcore;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.*;

public class SurfaceTextureRenderer {
    private int program;
    /**
     * Becomes false once checkGlError sees any error, and nothing here sets it back to true.
     */
    public boolean glOk = true;
    private static final String TAG = "HkC";
    /**
     * Interleaved x, y, s, t for each of four vertices in triangle-strip order: bottom-left,
     * bottom-right, top-left, top-right. Each vertex is 16 bytes.
     */
    private final float[] quadVertices = {
        -1.0f, -1.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 1.0f, 0.0f,
            -1.0f,  1.0f, 0.0f, 1.0f,
            1.0f,  1.0f, 1.0f, 1.0f};
    private FloatBuffer vertexBuffer;
    private int positionHandle;
    private int textureCoordHandle;
    /**
     * Rebuilt on every frame and holds only a scale.
     */
    private float[] mvpMatrix = new float[16];
    /**
     * Identity until the first drawFrame replaces it with the SurfaceTexture's transform.
     */
    private float[] stMatrix = new float[16];
    private int mvpMatrixHandle;
    private int stMatrixHandle;

    /**
     * Positions pass through uMVPMatrix and texture coordinates through uSTMatrix, keeping only
     * the xy result.
     */
    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uSTMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                    "}\n";

    /**
     * Sampling a samplerExternalOES needs the external image extension named on its first line.
     */
    private static final String fragmentShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";

    /**
     * Placeholder until initialize stores the texture name GL generates.
     */
    private int textureId = -12345;

    public int getTextureId() {
        return textureId;
    }

    /**
     * A direct buffer in native order is needed to hand vertices to glVertexAttribPointer from
     * client memory. Sixteen floats times four bytes gives a 64-byte buffer, rewound after filling
     * so reads start at the first float.
     */
    public SurfaceTextureRenderer() {
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(quadVertices).position(0);
        Matrix.setIdentityM(stMatrix, 0);
    }

    /**
     * Throws if the program fails to link or any of the four shader variables has no location.
     */
    public void initialize()
    {
        program = createProgram(vertexShaderCode, fragmentShaderCode);
        if (program == 0)
            throw new RuntimeException( "failed creating program");
        positionHandle = glGetAttribLocation(program, "aPosition");
        checkLocation( positionHandle, "aPosition");
        textureCoordHandle = glGetAttribLocation(program, "aTextureCoord");
        checkLocation(textureCoordHandle, "aTextureCoord");
        mvpMatrixHandle = glGetUniformLocation(program, "uMVPMatrix");
        checkLocation(mvpMatrixHandle, "uMVPMatrix");
        stMatrixHandle = glGetUniformLocation(program, "uSTMatrix");
        checkLocation(stMatrixHandle, "uSTMatrix");

        int[] textures = new int[1];
        glGenTextures(1, textures, 0);
        textureId = textures[0];
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture mTextureID");
        // Linear filtering and clamp-to-edge wrapping are set on the external texture target, not
        // on GL_TEXTURE_2D.
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameter");
    }

    /**
     * With invert true, scaleY is -1 and the image is flipped vertically. The quad covers all of
     * clip space, so the green clear colour shows only where nothing gets drawn.
     */
    public void drawFrame(SurfaceTexture st, boolean invert) {
        checkGlError("onDrawFrame start");
        st.getTransformMatrix(stMatrix);
        float scaleX = 1;
        float scaleY = invert ? -1 : +1;


        glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
        glClear(GLES20.GL_COLOR_BUFFER_BIT);

        glUseProgram(program);
        checkGlError("glUseProgram");

        glActiveTexture(GLES20.GL_TEXTURE0);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // Offset 0 points the position attribute at x, y, with a 16-byte stride that skips each
        // vertex's s, t.
        vertexBuffer.position(0);
        glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 4 * 4,
                vertexBuffer);
        checkGlError("glVertexAttribPointer maPosition");
        glEnableVertexAttribArray(positionHandle);
        checkGlError("glEnableVertexAttribArray maPositionHandle");

        // Offset 2 floats points the texture attribute at s, t with the same 16-byte stride.
        vertexBuffer.position(2);
        glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 4 * 4,
                vertexBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");
        glEnableVertexAttribArray(textureCoordHandle);
        checkGlError("glEnableVertexAttribArray maTextureHandle");

        // Example: invert gives diagonal (1, -1, 1, 1), so vertex y = -1 lands at the top edge.
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1.0f);

        glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");
        // Unbinds the external texture so later GL code does not draw with it by accident.
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }



    /**
     * Returns 0 after logging and deleting the shader if compilation fails, so callers test for 0.
     */
    private int compileShader(int shaderType, String source) {
        int shader = glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        glShaderSource(shader, source);
        glCompileShader(shader);
        int[] compiled = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader " + shaderType + ":");
            Log.e(TAG, " " + glGetShaderInfoLog(shader));
            glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Returns 0 if either shader fails to compile or the program fails to link; initialize turns
     * that 0 into an exception.
     */
    private int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0)
            return 0;
        int pixelShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0)
            return 0;
        int program = glCreateProgram();
        if (program == 0)
            Log.e(TAG, "Could not create program");
        glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        glAttachShader(program, pixelShader);
        checkGlError("glAttachShader");
        glLinkProgram(program);
        int[] linkStatus = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: ");
            Log.e(TAG, glGetProgramInfoLog(program));
            glDeleteProgram(program);
            program = 0;
        }
        return program;
    }

    /**
     * Loops because GL can hold several error flags at once, and each glGetError call clears one.
     * Every queued error is logged before glOk is cleared.
     */
    public void checkGlError(String op) {
        int error;
        boolean reportError = false;
        while ((error = glGetError()) != GL_NO_ERROR){
            Log.e(TAG, op + ": glError " + error);
            reportError = true;
        }
        if(reportError)
            glOk = false;
    }

    /**
     * GL returns -1 for a name that is not an active variable in the linked program, which this
     * turns into an exception naming it.
     */
    public static void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }
}
