package glance.ui.sdk.bubbles.views.glance.fragments

import glance.render.sdk.PlayStoreDialogUseCaseType
import glance.render.sdk.jsBridge.callback.PlayStoreDialogCallback

/**
 * Forwards play store dialog requests from JS to the bubble view model as web triggers.
 */
internal class LiveFragmentPlayStoreCallback(
    private val fragment: LiveFragment
) : PlayStoreDialogCallback {
    /**
     * Every request is reported as WEB_TRIGGER, whatever type JS passes.
     */
    override fun showDialog(playStoreDialogUseCaseType: PlayStoreDialogUseCaseType) {
        fragment.bubbleViewModel.showPlayStoreDialog(PlayStoreDialogUseCaseType.WEB_TRIGGER)
    }
}
