/*
 * Composable content for the vibe viewing zone. It keeps a remembered state list filled from the
 * view model's compose data source and reads the canvas elements. From these it derives the AV
 * container state and wraps each of up to four tile elements in a composable item. It then emits
 * the canvas content, the widget and the status icons. Results reach later items through Ref
 * holders, so VibeViewingZone3Item6 sees whatever the tile and AV steps stored before it runs.
 */
package com.dorririx.vibeUi.presentation

import androidx.collection.j
import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.u
import androidx.compose.ui.Modifier
import com.dorririx.lib_vibe_common_api.abstraction.VibeElement
import com.dorririx.lib_vibe_common_api.data.ElementType
import com.dorririx.vibeUi.AvContainerState
import com.dorririx.vibeUi.VibeCanvasKt
import com.dorririx.vibeUi.VibeCanvasShapeProvider
import com.dorririx.vibeUi.VibeComposeDataProviderKt
import com.dorririx.vibeUi.avContainer.AvContainerKt
import com.dorririx.vibeUi.statusIcons.StatusIconsKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class VibeViewingZone3(
    val fragment: VibeFragment,
    val isAvVisible: MutableState<Boolean>,
    val isStickyCreationVisible: Boolean,
    val dirty: Int,
    val isMuteIconVisible: MutableState<Boolean>,
    val onShareClick: () -> Unit,
    val isMuteToolTipVisible: MutableState<Boolean>,
    val muted: Boolean,
    val showMuteVolumeUpUIDelegate: State<MutableState<Boolean>>,
    val coroutineScope: CoroutineScope,
    val setProfileVisible: (Boolean) -> Unit
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Skips the whole body when the change bits show nothing new and the composer allows skipping;
     * otherwise everything below is composed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-492369756)
            // The list lives in the slot table, so it is created on first composition and the same
            // instance is reused on every recomposition.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = SnapshotStateList<Any?>()
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val snapshotStateList = remembered as SnapshotStateList<Any?>
            VibeComposeDataProviderKt.provideComposeData(fragment.viewModel().composeDataSource(), snapshotStateList, composer, 56)
            val list = j.h(fragment.viewModel().canvasState().elementsFlow(), composer).value as List<VibeElement>?
            val objectRef = Ref.ObjectRef<Any?>()
            val objectRef2 = Ref.ObjectRef<Any?>()
            val objectRef3 = Ref.ObjectRef<Any?>()
            val objectRef4 = Ref.ObjectRef<Any?>()
            val objectRef5 = Ref.ObjectRef<AvContainerState>()
            val avState = AvContainerKt.buildAvContainerState(list, fragment.shapeProvider.value as VibeCanvasShapeProvider)
            objectRef5.element = avState
            // Written on every pass, so the shared AV visibility flag follows whether the current
            // elements contain an AV element.
            isAvVisible.value = avState.avElement != null
            val list2: ArrayList<VibeElement>?
            if (list != null) {
                list2 = ArrayList()
                for (element in list) {
                    if (element.content().type() == ElementType.Tile) {
                        list2.add(element)
                    }
                }
            } else {
                list2 = null
            }
            if (list2 != null) {
                val vibeFragment = fragment
                // Only the first four tiles get an item. With six tiles, tiles five and six are
                // dropped; with two tiles, the third and fourth holders stay null.
                list2.forEachIndexed { index, element ->
                    when (index) {
                        0 -> objectRef.element = h0.g(composer, -312563423, VibeViewingZone3Item1(element, vibeFragment))
                        1 -> objectRef2.element = h0.g(composer, -590120668, VibeViewingZone3Item2(element, vibeFragment))
                        2 -> objectRef3.element = h0.g(composer, -1599988943, VibeViewingZone3Item3(element, vibeFragment))
                        3 -> objectRef4.element = h0.g(composer, 945004392, VibeViewingZone3Item4(element, vibeFragment))
                    }
                }
            }
            val intRef = Ref.IntRef()
            // With no element list, nothing below is emitted: no mute item, canvas content, widget
            // or status icons.
            if (list == null) {
                return
            }
            // Counts all elements, not only tiles, minus one when an AV element exists; five
            // elements including an AV element give 4.
            var size = list.size
            intRef.element = size
            if (objectRef5.element.avElement != null) {
                size--
                intRef.element = size
            }
            // Its own replaceable group lets the conditional item below appear or disappear. That
            // item is only composed once a first tile item exists.
            composer.startReplaceableGroup(912593893)
            if (objectRef.element != null) {
                u.e(Unit, VibeViewingZone3Item5(fragment, isMuteToolTipVisible, muted, showMuteVolumeUpUIDelegate, null), composer)
            }
            composer.endReplaceableGroup()
            // The recomposition info is built from both the full list and the tile list. The
            // content receives the Ref holders themselves rather than their current values.
            CompositionLocalKt.CompositionLocalProvider(
                arrayOf<ProvidedValue<*>>(VibeCanvasKt.recompositionRequiredInfoLocal.provides(VibeViewingZone3RecompositionInfo(list, list2))),
                h0.g(composer, 749406685, VibeViewingZone3Item6(fragment, objectRef, objectRef2, objectRef3, objectRef4, objectRef5, intRef, isStickyCreationVisible, dirty, coroutineScope, showMuteVolumeUpUIDelegate, snapshotStateList, setProfileVisible)),
                composer,
                56
            )
            VibeFragment.widgetComposable(fragment, isStickyCreationVisible, composer, (dirty and 0xe) or 0x40)
            val horizontalPadding = 12f
            val modifier = com.google.android.play.core.appupdate.d.p0(Modifier, horizontalPadding, 8f, horizontalPadding, 0.0f, 8)
            StatusIconsKt.StatusIcons(fragment.viewModel(), fragment.analyticsHelper(), isStickyCreationVisible, isMuteIconVisible, onShareClick, modifier, composer, ((dirty shl 6) and 0x380) or 0xc48 or ((dirty shl 3) and 0xe000), 0)
        }
    }
}
