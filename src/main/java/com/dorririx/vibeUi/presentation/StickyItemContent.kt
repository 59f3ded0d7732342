/*
 * Composes one sticky on the activity board inside an engagement event. After the shared change
 * check and skip, it reads the zoom level state, builds analytics params from the fragment's
 * visible height and sticky count, and calls stickyComposable in the ActivityBoard style.
 * StickyTapHandler gets this scope for tap logging, StickyReactionHandler forwards reactions to
 * the view model's listener, and StickyEntryUpdateHandler writes each reported entry into
 * gestureUtil.stickyCoordinates, removing the id when the entry is null.
 */
package com.dorririx.vibeUi.presentation

import androidx.collection.j
import androidx.compose.runtime.Composer
import com.dorririx.common.extentions.LottieExt
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.sticky.view.stickyComposable
import com.dorririx.vibeUi.sticky.view.style.StickyStyle
import java.util.HashMap

/**
 * Content of a sticky's engagement event on the activity board. Renders the
 * [StickyItem] at the current zoom level with its tap, reaction and entry
 * update callbacks.
 */
internal class StickyItemContent(
    private val fragment: VibeFragment,
    private val item: StickyItem,
    private val lottieExt: LottieExt,
    private val recompositionState: Boolean,
    private val dirty: Int,
    private val dirty1: Int
) : (EngagementScope, Composer, Int) -> Unit {

    override fun invoke(scope: EngagementScope, composer: Composer, changed: Int) {
        var dirtyFlags = changed
        // Only when the caller passed no change bits for scope does the composer decide, adding 4
        // for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirtyFlags = dirtyFlags or if (composer.changed(scope)) 4 else 2
        }
        // A dirtyFlags of 18 with composer.skipping true skips the sticky; the 2 from an unchanged
        // scope alone does not.
        if ((dirtyFlags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val selectedStyle = StickyStyle.ActivityBoard
            // The zoom level is read through zoomLevelState() during composition, while the tap
            // handlers read zoomLevel().value at tap time.
            val zoomLevel: ZoomLevel =
                j.h(fragment.viewModel.zoomController().zoomLevelState(), composer).value
            // Height here comes from visibleHeight truncated by toInt(), so 812.7 becomes "812",
            // unlike the size height that the tap handlers log.
            val analyticsMap: HashMap<String, String> =
                fragment.analyticsLogger.buildParams(
                    fragment.visibleHeight.value.toInt().toString(),
                    fragment.gestureUtil.getStickyCount().toString()
                )
            // The first flag word is 0x9006 plus dirty shifted left three and masked to 0x70
            // (dirty 6 gives 0x9036); the second is dirty1 shifted right twelve and masked to 0xe
            // (0x6000 gives 6). New handler instances are created on each pass through this
            // branch.
            stickyComposable(
                selectedStyle,
                item,
                zoomLevel,
                lottieExt,
                analyticsMap,
                StickyTapHandler(fragment, scope),
                StickyReactionHandler(fragment),
                false,
                StickyEntryUpdateHandler(fragment),
                false,
                recompositionState,
                composer,
                0x9006 or ((dirty shl 3) and 0x70),
                (dirty1 shr 12) and 0xe,
                640
            )
        }
    }
}
