/*
 * Registers the viewer's object graph in a Koin module: two app-wide singletons, factories for the
 * VibeViewerScope and VibeViewerProvider objects, and definitions grouped under four scope types.
 * Definitions declared with scoped are built once per open scope of that type and shared by
 * everything resolved in it, while factory definitions build a new object on every lookup. Each
 * get() call infers the requested type from the constructor parameter it fills, so a dependency is
 * created lazily, the first time something that needs it is resolved. invoke only adds
 * definitions; nothing is instantiated until a lookup happens.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.common.live.invite.InviteStateMachineOperations
import com.dorririx.common.live.invite.StreamInviteDao
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.libVibeViewerImp.concrete.ViewerConcreteSource
import com.dorririx.libVibeViewerImp.parser.ViewerParser
import com.dorririx.libVibeViewerImp.remote.VibeInteractionBackendDSImpl
import com.dorririx.libVibeViewerImp.remote.VibeTimedInteractionRTMDSImpl
import com.dorririx.lib_vibe_common_api.abstraction.ActivityDataSource
import com.dorririx.lib_vibe_common_api.abstraction.CanvasSource
import com.dorririx.lib_vibe_common_api.abstraction.PointsGenerator
import com.dorririx.lib_vibe_common_api.abstraction.SessionController
import com.dorririx.lib_vibe_common_api.abstraction.VibeBridge
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeCommonCallbacks
import com.dorririx.lib_vibe_common_api.abstraction.VibeConfigSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeController
import com.dorririx.lib_vibe_common_api.abstraction.VibeDelegate
import com.dorririx.lib_vibe_common_api.abstraction.VibeEventBridge
import com.dorririx.lib_vibe_common_api.abstraction.VibeFeedSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeHeaderDataSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeLoaderSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeMetricsSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeNetworkSource
import com.dorririx.lib_vibe_common_api.abstraction.VibePlaybackSource
import com.dorririx.lib_vibe_common_api.abstraction.VibePlayer
import com.dorririx.lib_vibe_common_api.abstraction.VibeRtmDataSourceFactory
import com.dorririx.lib_vibe_common_api.abstraction.VibeSecondaryPlayer
import com.dorririx.lib_vibe_common_api.abstraction.VibeSessionSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeStateProvider
import com.dorririx.lib_vibe_common_api.abstraction.VibeTimerSource
import com.dorririx.lib_vibe_common_api.abstraction.VibeViewModelController
import com.dorririx.lib_vibe_common_api.abstraction.ZoomLevelDataSource
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionsEventSource
import com.dorririx.lib_vibe_common_api.datasource.VibeDataSource
import com.dorririx.lib_vibe_common_api.interactions.InteractionListener
import com.dorririx.lib_vibe_common_api.interactions.InteractionsSource
import com.dorririx.lib_vibe_common_api.interactions.MessagingDataSource
import com.dorririx.lib_vibe_common_api.local.LocalVibeShapesSource
import com.dorririx.lib_vibe_common_api.local.LocalVibeSource
import com.dorririx.lib_vibe_common_api.parser.VibeParser
import com.dorririx.lib_vibe_common_api.remote.api.VibeShapesApi
import com.dorririx.lib_vibe_common_api.remote.repository.VibeRemoteRepository
import com.dorririx.lib_vibe_common_api.scopes.CanvasScope
import com.dorririx.lib_vibe_common_api.scopes.DataSourceScope
import com.dorririx.lib_vibe_common_api.scopes.VibeViewModelScope
import com.dorririx.lib_vibe_common_api.scopes.VibeViewerScope
import com.dorririx.lib_vibe_common_imp.interactions.InteractionsImpl
import com.dorririx.lib_vibe_viewer_api.abstraction.ViewerCanvasSource
import com.dorririx.lib_vibe_viewer_api.abstraction.ViewerPlaybackSource
import com.dorririx.lib_vibe_viewer_api.api.ViewerApi
import com.dorririx.lib_vibe_viewer_api.local.ViewerLocalSource
import com.dorririx.lib_vibe_viewer_api.repository.ViewerRepository
import com.dorririx.platform.vibe.VibeViewerProvider
import com.dorririx.platform.vibe.ViewerVibeRtmDataSourceImpl
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerCallback

import org.koin.core.module.Module

/**
 * Implemented as a (Module) -> Unit, so the object itself can be called with a module and adds
 * these definitions to whatever module the caller passes in.
 */
internal object ViewerDependencies : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // single gives one StreamInviteDao for the whole Koin application, declared outside
            // every scope block, unlike the scoped definitions further down.
            single {
                StreamInviteDao()
            }
            single {
                InviteStateMachineOperations()
            }
            // factory rather than single, so each lookup returns a new VibeViewerScope object
            // instead of one shared by every caller.
            factory {
                VibeViewerScope()
            }
            factory {
                VibeViewerProvider()
            }

            // Definitions in this block are reachable only through a Koin scope opened for
            // VibeViewerScope; scoped instances here live until that scope is closed.
            scope<VibeViewerScope> {
                // VibeViewModelScope is declared only inside the viewer scope, so it can be
                // obtained only from an open viewer scope, and each request makes a new object.
                factory {
                    VibeViewModelScope()
                }

                // One HlsPlayer per viewer scope; its context and sessionController are resolved
                // by get() when the player is first requested, not when the scope opens.
                scoped {
                    HlsPlayer(
                        context = get(),
                        sessionController = get()
                    )
                }
                scoped {
                    VibeController()
                }

                scoped {
                    HlsPlayerCallback()
                }
                scoped {
                    ViewerPlaybackSource(
                        sessionController = get()
                    )
                }
                scoped {
                    ViewerCanvasSource()
                }
                scoped {
                    ViewerConcreteSource(sessionController = get())
                }

                // The factories from here to the end of this block build a new instance on every
                // lookup, so each consumer gets its own object.
                factory {
                    VibeStateProvider()
                }
                // Because this is a factory, all five get() calls run on each lookup; any scoped
                // dependency among them resolves to the instance the scope already holds, or is
                // created and kept by the scope on first use.
                factory {
                    VibeRemoteRepository(
                        viewerApi = get(),
                        viewerParser = get(),
                        canvasSource = get(),
                        concreteSource = get(),
                        sessionSource = get()
                    )
                }
                factory {
                    LocalVibeShapesSource()
                }
                factory {
                    VibeShapesApi()
                }
                factory {
                    VibeParser()
                }
            }

            // Definitions for the per-view-model scope, which hold most of the playback, network
            // and interaction state.
            scope<VibeViewModelScope> {
                scoped {
                    InteractionsSource(concreteSource = get(), proxyExecutor = get())
                }
                // Registered with scoped rather than Koin's viewModel DSL, so this
                // VibeCanvasViewModel lives as long as the scope, not an Android ViewModelStore.
                scoped {
                    VibeCanvasViewModel(
                        context = get(),
                        vibeRemoteRepository = get(),
                        sessionController = get(),
                        canvasSource = get(),
                        localRepository = get()
                    )
                }
                // One SessionController per view-model scope, so every definition in this scope
                // whose parameter resolves to this type shares the same instance.
                scoped {
                    SessionController()
                }
                scoped {
                    VibeFragmentViewModel()
                }
                scoped {
                    VibeCommonCallbacks()
                }
                // collapseSource is passed as a literal null, so no definition is looked up for
                // it, while vibeCollapseSourceOld is still resolved; a new VibeDataSource is built
                // on each lookup.
                factory {
                    VibeDataSource(
                        repository = get(),
                        concreteSource = get(),
                        vibeCollapseSourceOld = get(),
                        collapseSource = null
                    )
                }
                factory {
                    ViewerRepository(
                        remoteSource = get(),
                        consumerId = get(),
                        localSource = get()
                    )
                }

                factory {
                    LocalVibeSource()
                }
                factory {
                    ViewerLocalSource()
                }
                factory {
                    ViewerApi()
                }
                factory {
                    ViewerParser()
                }
                factory {
                    InteractionsImpl()
                }
                // The first lookup of VibeNetworkSource builds it once for the scope; VibeBridge,
                // VibeSecondaryPlayer and VibeDelegate then receive that same object.
                scoped {
                    VibeNetworkSource(
                        repository = get(),
                        sessionController = get(),
                        context = get(),
                        concreteSource = get()
                    )
                }

                // timerSource is resolved here, so if VibePlaybackSource is requested first, the
                // scope's VibeTimerSource is created as a side effect, and later direct lookups of
                // VibeTimerSource return that same object.
                scoped {
                    VibePlaybackSource(
                        repository = get(),
                        sessionController = get(),
                        canvasSource = get(),
                        context = get(),
                        concreteSource = get(),
                        timerSource = get()
                    )
                }

                scoped {
                    VibeLoaderSource(
                        repository = get(),
                        sessionController = get(),
                        canvasSource = get(),
                        context = get(),
                        concreteSource = get()
                    )
                }

                scoped {
                    VibeTimerSource(
                        repository = get(),
                        sessionController = get(),
                        canvasSource = get(),
                        context = get(),
                        concreteSource = get()
                    )
                }

                // VibePlayer and VibeDelegate both resolve vibePlaybackSource to the single scoped
                // VibePlaybackSource, so playback state set through one is seen by the other.
                scoped {
                    VibePlayer(sessionController = get(), vibePlaybackSource = get())
                }
                scoped {
                    VibeBridge(
                        context = get(),
                        vibeNetworkSource = get(),
                        eventSource = get()
                    )
                }
                scoped {
                    VibeSecondaryPlayer(vibeNetworkSource = get())
                }
                scoped {
                    VibeEventBridge()
                }
                scoped {
                    // Each positional get() takes its type from the matching constructor
                    // parameter, so reordering those parameters needs no change here, but adding
                    // one needs another get().
                    InteractionListener(get(), get(), get())
                }
                scoped {
                    MessagingDataSource()
                }
                scoped {
                    ZoomLevelDataSource()
                }
                scoped {
                    // Five positional get() calls, one per constructor parameter, each typed by
                    // the parameter it fills, as with InteractionListener above.
                    VibeHeaderDataSource(get(), get(), get(), get(), get())
                }

                scoped {
                    VibeFeedSource(get())
                }

                scoped {
                    VibeSessionSource(get())
                }

                scoped {
                    ActivityDataSource(get())
                }

                scoped {
                    PointsGenerator()
                }

                // InteractionsEventSource resolves its two arguments from this scope or from
                // definitions Koin can reach from it; being scoped, it is built once per
                // view-model scope.
                scoped {
                    InteractionsEventSource(get(), get())
                }

                scoped {
                    VibeViewModelController()
                }

                scoped {
                    VibeConfigSource()
                }

                scoped {
                    VibeMetricsSource(get())
                }

                // Resolving VibeDelegate forces creation of any of its four scoped sources not
                // built yet, for example VibeFeedSource along with the one dependency it resolves.
                scoped {
                    VibeDelegate(
                        context = get(),
                        vibePlaybackSource = get(),
                        vibeLoaderSource = get(),
                        vibeNetworkSource = get(),
                        vibeFeedSource = get()
                    )
                }

                scoped {
                    VibeRtmDataSourceFactory()
                }

                // Scoped here, so each view-model scope gets its own KeyboardVisibilityListener
                // instead of one shared app-wide.
                scoped {
                    KeyboardVisibilityListener()
                }
            }

            // Definitions for DataSourceScope, holding the RTM and interaction data sources, one
            // of each per open scope of this type.
            scope<DataSourceScope> {
                scoped {
                    // Built on first lookup in a given DataSourceScope and reused there; context,
                    // api, local source and parser are resolved at that moment.
                    ViewerVibeRtmDataSourceImpl(
                        context = get(),
                        viewerApi = get(),
                        viewerLocalSource = get(),
                        viewerParser = get()
                    )
                }
                scoped {
                    VibeInteractionBackendDSImpl()
                }
                scoped {
                    VibeTimedInteractionRTMDSImpl()
                }
            }

            // CanvasScope holds a single definition: one CanvasSource per open canvas scope.
            scope<CanvasScope> {
                scoped {
                    // CanvasSource gathers six dependencies, all resolved when it is first
                    // requested in the scope, so a missing one fails that request rather than
                    // scope creation.
                    CanvasSource(
                        context = get(),
                        vibeShapesApi = get(),
                        localVibeShapesSource = get(),
                        viewerTimerSource = get(),
                        viewerCanvasSource = get(),
                        viewerRepository = get()
                    )
                }
            }
        }
    }
}
