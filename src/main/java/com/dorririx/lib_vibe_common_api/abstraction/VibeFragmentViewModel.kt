package com.dorririx.lib_vibe_common_api.abstraction

import com.dorririx.lib_vibe_common_api.interactions.InteractionListener

/**
 * The parts of one vibe screen (lib_vibe_common_api is written nowhere: its members are the ones that
 * VibeFragmentViewModelImpl implements and VibeFragment calls). The fragment's names for the parts
 * (session(), vibeController(), start() ...) read the implemented ones.
 */
interface VibeFragmentViewModel {
    val vibeCanvasViewModel: VibeCanvasViewModel
    val zoomLevelDataSource: ZoomLevelDataSource
    val activityDataSource: ActivityDataSource
    val vibeHeaderDataSource: VibeHeaderDataSource
    val sessionController: SessionController?
    val interactionController: InteractionListener?
    val vibeRepository: VibeController?
    val vibeConfigSource: VibeConfigSource?

    suspend fun open()

    suspend fun close()

    fun session(): SessionController? = sessionController

    fun vibeController(): VibeController? = vibeRepository

    fun zoomController(): ZoomLevelDataSource = zoomLevelDataSource

    fun interactionListener(): InteractionListener? = interactionController

    fun nudgeConfig(): NudgeConfig = vibeConfigSource?.nudgeConfig() ?: NudgeConfig(false)

    fun widgetConfig(): String? = vibeConfigSource?.widgetConfig()

    suspend fun start() = open()

    suspend fun stop() = close()
}
