package com.dorririx.lib_vibe_common_api

/** The activity board's zoom steps, from the whole board (LEVEL_ZERO) to the closest view. */
enum class ZoomLevel {
    LEVEL_ZERO, LEVEL_ONE, LEVEL_TWO, LEVEL_THREE, LEVEL_FOUR, LEVEL_FIVE, LEVEL_SIX
}

/** Between a zoom level, the board's scale (1x at LEVEL_ZERO, half a step more each level) and its percentage. */
object ZoomLevelConverter {
    private const val STEP = 0.5f

    fun scaleOf(level: ZoomLevel): Float = 1f + level.ordinal * STEP

    /** The board's scale bounds: the whole board, the closest view, and the closest at which a pinch still fits the board. */
    val minZoomLevel: Float = scaleOf(ZoomLevel.LEVEL_ZERO)
    val maxZoomLevel: Float = scaleOf(ZoomLevel.LEVEL_SIX)

    fun maxFitZoomLevel(): Float = scaleOf(ZoomLevel.LEVEL_TWO)

    fun toPercentage(level: ZoomLevel): Int = (scaleOf(level) * 100).toInt()

    /** The scale a tap on the board zooms to: level four's, where a sticky shows its text, writer and reactions. */
    fun tapZoomPercent(): Float = scaleOf(ZoomLevel.LEVEL_FOUR)

    /** At the closest level a tap keeps the board there. */
    val levelSixTapZoomPercent: Lazy<Float> = lazy { maxZoomLevel }

    /** The highest level whose scale the given scale reaches. */
    fun fromScale(scale: Float): ZoomLevel =
        ZoomLevel.entries.lastOrNull { scaleOf(it) <= scale } ?: ZoomLevel.LEVEL_ZERO
}
