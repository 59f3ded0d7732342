package com.dorririx.lib_vibe_common_api.abstraction

/** A canvas shape's source: the loader that reads its outline (an android Path on a 336-unit canvas). */
interface ShapeSource {
    fun getShapeLoader(): ShapeLoader
}

interface ShapeLoader {
    suspend fun loadShape(): Any?
}
