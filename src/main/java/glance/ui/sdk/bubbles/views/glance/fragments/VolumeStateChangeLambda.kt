package glance.ui.sdk.bubbles.views.glance.fragments

/**
 * Forwards volume state changes to the fragment.
 */
private class VolumeStateChangeLambda(
    private val fragment: GlanceFragment,
): (Boolean?) -> Unit {
    override fun invoke(muted: Boolean?) {
        // A null muted state throws NullPointerException here, so callers must emit non-null.
        fragment.onVolumeStateChanged(muted!!)
    }
}
