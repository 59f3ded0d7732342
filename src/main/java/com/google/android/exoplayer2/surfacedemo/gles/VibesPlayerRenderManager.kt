/*
 * Shares each video frame from one player with many TextureView targets, using a dedicated GL
 * thread. init() starts that thread, creates a surface and makes its context current, then sets
 * initializationStatus to 2. getSurfaceTextureForPlayer() then builds an external OES texture and
 * SurfaceTexture on the thread. Each frame-available callback latches the frame under drawLock and
 * hands it to every registered VibesTextureViewRenderer; these share the context and the transform
 * array. mutex guards the renderer map, texture creation and teardown, and release() resets state
 * at once while leaving GL cleanup to the old thread.
 */
package com.google.android.exoplayer2.surfacedemo.gles

import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.example.myapplication.ActivityItem
import com.dorririx.libVibeViewerImp.gles.OpenGLContextHelper
import com.dorririx.libVibeViewerImp.gles.TextureHelper
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VibesPlayerRenderManager() {

    companion object {
        private const val TAG = "VibesPlayerRenderManager"
        private const val DEBUG_LOGS = false
    }


    internal lateinit var openGLCoroutineScope: ActivityItem

    /**
     * 0 means not started or released, 1 means init's launched setup is pending, and 2 means the
     * context is current; creation refuses any value but 2.
     */
    internal var initializationStatus = 0

    private lateinit var openGLContextHelper: OpenGLContextHelper

    /** The transform matrix to update video frame. */
    internal var mTextureTransform = FloatArray(16)

    internal val textureHelper = TextureHelper()

    /**
     * Serializes frame callbacks, so reading the transform, updateTexImage and the fan-out for one
     * frame finish before the next frame starts.
     */
    internal val drawLock = Mutex()

    /** The id of input player texture. */
    internal var currentPlayerTexId: Int = -1

    internal var currentPlayerST: SurfaceTexture? = null

    /**
     * Keyed by target SurfaceTexture, so a second add for the same texture replaces its map entry.
     */
    private var currentTextureViewRenderers: MutableMap<SurfaceTexture, VibesTextureViewRenderer> =
        mutableMapOf()

    /**
     * Snapshot rebuilt on each add and remove, so updateAllTextureViews iterates a list the map
     * changes cannot alter mid-loop.
     */
    private var currentTextureViewRenderersList: List<VibesTextureViewRenderer> = listOf()

    private var createSurfaceTextureJob: Deferred<SurfaceTexture?>? = null

    internal val mutex = Mutex()

    private suspend fun createSurfaceTextureForPlayer(): SurfaceTexture? {
        // withContext waits for the async child, so creation runs on the GL thread, where
        // generating a texture needs the current context.
        val job = withContext(openGLCoroutineScope.dispatcher) {
            async {
                mutex.withLock {
                    // Reusing the existing SurfaceTexture under mutex makes repeated calls return
                    // one instance.
                    currentPlayerST?.let {
                        return@async it
                    }
                    if (initializationStatus != 2) {
                        throwIfDebug(IllegalStateException("GL context not initialized."))
                        return@async null
                    }
                    // Create a texture for player to render to.
                    currentPlayerTexId = textureHelper.genTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
                    val player = SurfaceTexture(currentPlayerTexId)
                    currentPlayerST = player
                    // The listener can fire off the GL thread, so the work is relaunched on the GL
                    // scope, where updateTexImage has a current context.
                    player.setOnFrameAvailableListener {
                        val scope = openGLCoroutineScope.scope
                        scope.launch {
                            drawLock.withLock {
                                player.getTransformMatrix(mTextureTransform)
                                // release() may already have released this SurfaceTexture; the
                                // latch is then skipped, but the fan-out still runs.
                                if (!it.isReleased) {
                                    it.updateTexImage()
                                }
                                // Blocks until all GL commands finish, so renderers in the shared
                                // context read a complete frame.
                                GLES20.glFinish()
                                updateAllTextureViews()
                            }
                        }
                    }
                    return@async player
                }
            }
        }
        createSurfaceTextureJob = job
        return job.await()
    }

    private fun stopAll() {
        currentTextureViewRenderers.forEach {
            it.value.release()
        }
        currentTextureViewRenderers.clear()
        currentTextureViewRenderersList = listOf()
    }

    val defList = mutableListOf<Deferred<Unit>>()
    internal suspend fun updateAllTextureViews() {
        coroutineScope {
            // tryLock rather than lock: while an add, remove, creation or cleanup holds mutex,
            // this frame's fan-out is dropped instead of queued.
            if (!mutex.tryLock()) {
                return@coroutineScope
            }
            val max = currentTextureViewRenderersList.size
            defList.clear()
            for (index in 0 until max) {
                val tv = currentTextureViewRenderersList[index]
                // Each renderer updates in its own child coroutine; awaitAll rethrows the first
                // failure, and finally still unlocks.
                val deferred = async {
                    tv.updateTexture()
                }
                defList.add(deferred)
            }
            try {
                defList.awaitAll()
            } finally {
                mutex.unlock()
            }
        }
    }

    suspend fun addTargetTextures(texture: SurfaceTexture, width: Int, height: Int) {
        mutex.withLock {
            // -1 means no player texture yet, so getSurfaceTextureForPlayer must succeed before
            // targets can be added.
            if (currentPlayerTexId == -1) {
                throwIfDebug(IllegalStateException("source texture is not init"))
                return@withLock
            }
            // Every renderer gets the shared context and the same transform array, so each frame's
            // matrix reaches all of them without copying.
            val sharedContext: EGLContext = openGLContextHelper.mEGLContext
            val textureRenderer = VibesTextureViewRenderer(
                sharedContext = sharedContext,
                sourceTextureId = currentPlayerTexId,
                targetTexture = texture,
                targetTextureWidth = width,
                targetTextureHeight = height,
                textureTransform = mTextureTransform
            )
            currentTextureViewRenderers[texture] = textureRenderer
            currentTextureViewRenderersList = currentTextureViewRenderers.values.toList()
        }
    }

    /**
     * Returns null when the texture was not registered; otherwise it drops the renderer from the
     * list before releasing it.
     */
    suspend fun removeTargetTextures(texture: SurfaceTexture): Unit? {
        return mutex.withLock {
            currentTextureViewRenderers.remove(texture)?.let {
                currentTextureViewRenderersList = currentTextureViewRenderers.values.toList()
                it.release()
            }
        }
    }

    suspend fun getSurfaceTextureForPlayer(): SurfaceTexture? {
        val st = try {
            // Tries the existing SurfaceTexture, then the earlier job's result, then a new
            // creation; any exception, cancellation included, yields null.
            currentPlayerST ?: createSurfaceTextureJob?.await() ?: createSurfaceTextureForPlayer()
        } catch (ignore: Exception) {
            null
        }
        return st
    }

    fun init() {
        // Only status 0 proceeds, so a second init while running or pending does nothing.
        if (initializationStatus != 0) {
            return
        }
        initializationStatus = 1
        openGLCoroutineScope = ActivityItem("ParentContextThread")
        openGLContextHelper = OpenGLContextHelper(null, 256)
        openGLCoroutineScope.scope.launch {
            mutex.withLock {
                val context = openGLContextHelper.createSurface()
                openGLContextHelper.makeCurrent(context)
                initializationStatus = 2
            }
        }
    }

    fun release() {
        if (initializationStatus == 0) {
            return
        }
        // State resets at once on the calling thread, so a new init can start before the old
        // cleanup runs.
        initializationStatus = 0
        currentPlayerTexId = -1
        createSurfaceTextureJob?.cancel()
        createSurfaceTextureJob = null
        currentPlayerST?.release()
        currentPlayerST = null
        // Cleanup waits for mutex, so it never overlaps an in-progress creation, add or remove.
        // It keeps this thread and context, as an init() right after this call replaces them.
        val glScope = openGLCoroutineScope
        val glContextHelper = openGLContextHelper
        glScope.scope.launch {
            mutex.withLock {
                stopAll()
                glContextHelper.release()
                glScope.scope.cancel()
                glScope.dispatcher.close()
            }
        }
    }

}
