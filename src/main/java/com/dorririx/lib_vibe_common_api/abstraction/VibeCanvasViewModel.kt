package com.dorririx.lib_vibe_common_api.abstraction

/** The canvas of a vibe screen: its shapes and surfaces, released on close. */
interface VibeCanvasViewModel {
    suspend fun close()
}
