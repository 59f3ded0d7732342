package glance.ui.sdk.bubbles.views.glance.fragments

/**
 * Stores the mute state of the current session in the UI config store of [LiveFragment].
 */
internal class LiveFragmentMuteStateObserver(
    private val fragment: LiveFragment
) : (Boolean?) -> Unit {
    override fun invoke(isMuted: Boolean?) {
        // A null state is stored as is.
        fragment.config.setSessionDefaultMuted(isMuted)
    }
}
