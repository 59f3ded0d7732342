package com.dorririx.lib_vibe_common_imp

import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.lib_vibe_common_api.abstraction.ActivityDataSource
import com.dorririx.lib_vibe_common_api.abstraction.SessionController
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeHeaderDataSource
import com.dorririx.lib_vibe_common_api.abstraction.RequestToJoinViewRenderer
import com.dorririx.lib_vibe_common_api.data.RequestToJoinData
import com.dorririx.platform.vibe.RequestToJoinViewRendererImpl
import com.dorririx.platform.vibe.ToolTipViewModelImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The vibe's Koin scope: a scope of it, whose source is the vibe's stream id, is what `VibeFragment.newInstance` takes. */
val VIBE_SCOPE = named("vibe")

/**
 * One vibe screen's parts per vibe scope: its session, its data over the live backend ([VibeRepositoryImpl]: loader,
 * interactions; its nudges are `ToolTipViewModelImpl`'s tooltips), its zoom and settings. The canvas's tiles, the
 * board's entries and the header are not built, so the canvas holds nothing to release and the board and header
 * sources have nothing to give.
 */
val vibeModule = module {
    scope(VIBE_SCOPE) {
        scoped { SessionController() }
        scoped { KeyboardVisibilityListener() }
        // The request-to-join card's renderer for the vibe's stream (its data is the caller's parameter).
        factory<RequestToJoinViewRenderer> { (data: RequestToJoinData) -> RequestToJoinViewRendererImpl(data) }
        scoped { VibeRepositoryImpl(requireNotNull(getSource<String>()), ToolTipViewModelImpl()) }
        scoped<VibeFragmentViewModel> {
            val vibe = get<VibeRepositoryImpl>()
            VibeFragmentViewModelImpl(
                object : VibeCanvasViewModel {
                    override suspend fun close() {}
                },
                ZoomLevelDataSourceImpl(), object : ActivityDataSource {}, object : VibeHeaderDataSource {},
                get(), vibe, vibe, VibeConfigSourceImpl()
            )
        }
    }
}
