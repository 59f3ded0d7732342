/*
 * Holds the canvas view model, data sources and optional controllers passed to the constructor,
 * and exposes them as a VibeFragmentViewModel. Its two lifecycle methods fan out to these parts:
 * open starts the interaction and session controllers, and close shuts those down along with the
 * canvas view model.
 */
package com.dorririx.lib_vibe_common_imp

import com.dorririx.lib_vibe_common_api.abstraction.ActivityDataSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeConfigSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeController
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeHeaderDataSource
import com.dorririx.lib_vibe_common_api.abstraction.ZoomLevelDataSource
import com.dorririx.lib_vibe_common_api.abstraction.SessionController
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener
import com.shop.common.api.deeplink.CoroutineContextProvider
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * The session, interaction, repository and config members may be null, and open and close skip any
 * controller that is null.
 */
class VibeFragmentViewModelImpl(
    override val vibeCanvasViewModel: VibeCanvasViewModel,
    override val zoomLevelDataSource: ZoomLevelDataSource,
    override val activityDataSource: ActivityDataSource,
    override val vibeHeaderDataSource: VibeHeaderDataSource,
    override val sessionController: SessionController?,
    override val interactionController: InteractionListener?,
    override val vibeRepository: VibeController?,
    override val vibeConfigSource: VibeConfigSource?
) : VibeFragmentViewModel, KoinComponent {

    override suspend fun close() {
        // Each close call runs in its own launch inside the provider's scope, so this code sets no
        // order between the three.
        CoroutineContextProvider.withScope {
            launch {
                vibeCanvasViewModel.close()
            }
            launch {
                interactionController?.close()
            }
            launch {
                sessionController?.close()
            }
        }
    }

    /**
     * Unlike close, open does not touch the canvas view model.
     */
    override suspend fun open() {
        CoroutineContextProvider.withScope {
            launch {
                interactionController?.open()
            }
            launch {
                sessionController?.open()
            }
        }
    }

}
