package com.melravo.playercore.ui

import android.graphics.SurfaceTexture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The surface textures a player view's TextureView has let go (ScaledSurfaceListener keeps them alive
 * on destroy); PlayerDisposableEffect releases them when the view leaves composition.
 */
class SurfaceTextureListener {
    val surfaceTextures: MutableState<MutableList<SurfaceTexture>> = mutableStateOf(mutableListOf())
}
