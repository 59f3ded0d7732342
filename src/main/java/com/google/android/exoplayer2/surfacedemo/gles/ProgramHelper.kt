/*
 * Builds an OpenGL ES 2.0 program that samples an external OES texture onto a full-screen quad,
 * and holds the shared vertex data for it. getSimpleShader compiles both shader sources through
 * loadShader, links them, and returns the program id. It throws with the GL info log if either
 * step fails. It needs a current GL context on the calling thread.
 */
package com.google.android.exoplayer2.surfacedemo.gles

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class ProgramHelper {
    fun getSimpleShader(): Int {
        // The vertex shader multiplies each texture coordinate by mainTextureTransform, then
        // divides x and y by w.
        val vertexShader: Int = loadShader(
            GLES20.GL_VERTEX_SHADER,
            "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\nuniform mat4 mainTextureTransform;\nvoid main() {\n    gl_Position = aPosition;\n    vec4 transformedTexCoord = (mainTextureTransform * vec4(aTexCoord, 0.0, 1.0));\n    vTexCoord = vec2(transformedTexCoord.x / transformedTexCoord.w, transformedTexCoord.y / transformedTexCoord.w);\n}"
        )
        val fragmentShader: Int = loadShader(
            GLES20.GL_FRAGMENT_SHADER,
            "#extension GL_OES_EGL_image_external : require\n\nprecision mediump float;\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoord;\nvoid main() {\n    gl_FragColor = texture2D(uTexture, vTexCoord);\n}"
        )
        val program: Int = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val intArray = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, intArray, 0)
        if (intArray[0] == GLES20.GL_TRUE) {
            // The shaders stay attached to the linked program, so deleting them here only flags
            // them for release along with the program.
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return program
        }
        throw RuntimeException("Shader program linking failed:\n" + GLES20.glGetProgramInfoLog(program))
    }

    private fun loadShader(shaderType: Int, shaderSource: String): Int {
        val shader: Int = GLES20.glCreateShader(shaderType)
        GLES20.glShaderSource(shader, shaderSource)
        GLES20.glCompileShader(shader)
        val intArray = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, intArray, 0)
        // 1 is the value of GL_TRUE, matching the link check above.
        if (intArray[0] == 1) {
            return shader
        }
        throw RuntimeException("Shader compilation failed:\n" + GLES20.glGetShaderInfoLog(shader))
    }

    companion object {
        /**
         * These are clip-space corners in the order bottom-left, bottom-right, top-left,
         * top-right. texCoordData maps the same corners onto 0..1.
         */
        private val positionData: FloatArray = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)
        private val texCoordData: FloatArray = floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f)
        val positionBuffer: FloatBuffer
        val texCordBuffer: FloatBuffer

        init {
            // The buffer is 8 floats × 4 bytes = 32 bytes, direct and in native byte order so GL
            // can read it.
            positionBuffer = ByteBuffer
                .allocateDirect(positionData.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
            positionBuffer.put(positionData)
            // This rewinds the buffer after put, so GL reads from the first vertex.
            positionBuffer.position(0)
            texCordBuffer = ByteBuffer
                .allocateDirect(texCoordData.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
            texCordBuffer.put(texCoordData)
            texCordBuffer.position(0)
        }
    }
}
