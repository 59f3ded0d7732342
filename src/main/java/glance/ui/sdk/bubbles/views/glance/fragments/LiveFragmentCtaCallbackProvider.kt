package glance.ui.sdk.bubbles.views.glance.fragments

import glance.render.sdk.jsBridge.callback.CtaCallback

/**
 * Supplies the lazily created [CtaCallback] of [LiveFragment].
 */
internal class LiveFragmentCtaCallbackProvider(
    private val fragment: LiveFragment
) : () -> CtaCallback? {
    /**
     * Reads the callback on each call; the result may be null.
     */
    override fun invoke(): CtaCallback? = fragment.callback
}
