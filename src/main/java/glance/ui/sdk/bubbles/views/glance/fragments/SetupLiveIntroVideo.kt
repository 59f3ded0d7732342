/*
 * Configures the cached live video view to play a glance's intro video ahead of its live stream.
 * It resolves the intro URI and attaches state callbacks and the fragment's mute toggle listener.
 * It then calls setUp with local, bundled, mute and repeat flags and applies the scale mode.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.widget.CompoundButton
import glance.internal.content.sdk.store.CachedUriStore
import glance.internal.sdk.commons.Logger
import glance.render.sdk.LiveNativeVideoView
import glance.ui.sdk.ResourceIds
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.utils.getIntroVideoUri

internal suspend fun setupLiveIntroVideo(fragment: FusionVideoGlanceFragment, glance: BubbleGlance) {
    val context = fragment.requireContext()
    val introVideoUrl = glance.peek.fusionVideoPeek.introVideoUrl
    val introVideoUri = getIntroVideoUri(context, introVideoUrl) as String
    Logger.log("${fragment.logTag} setupLiveIntroVideo URI => $introVideoUri")
    // All view configuration below is skipped when the cached view is absent.
    val fusionVideoView = fragment.getCachedView(ResourceIds.fusionVideoView) as LiveNativeVideoView?

    fusionVideoView?.apply {
        setStateChangeCallback(NativeLiveStateCallback(fragment))

        setStateCallbackForFusionPlayer(FusionPlayerStateListener(fragment))

        setupIntroMuteStateListener(fragment.muteToggleListenerLazy.value as CompoundButton.OnCheckedChangeListener)

        // The first bundled URI counts as a local file as well
        setUp(
            glance.glanceId,
            introVideoUri,
            glance.peek.fusionVideoPeek.liveStreamUrl ?: "",
            (introVideoUri == CachedUriStore.BundledAssets.getUris().get(0)) || introVideoUri.startsWith("file"),
            (introVideoUri == CachedUriStore.BundledAssets.getUris().get(0)),
            fragment.isMuted(),
            fragment.fusionVideoPeek?.shouldRepeatIntroVideo != false
        )

        // The fragment is flagged to play the intro only once when repeating is explicitly off; a
        // missing peek counts as repeating.
        if (fragment.fusionVideoPeek?.shouldRepeatIntroVideo == false) {
            fragment.shouldPlayIntroOnce = true
        }
        // A missing peek or overflow value falls back to false.
        setScaleMode(fragment.fusionVideoPeek?.overflow ?: false)
        androidx.compose.animation.core.j.l0(this)
    }
    Logger.log("${fragment.logTag} setupLiveIntroVideo done")
}
