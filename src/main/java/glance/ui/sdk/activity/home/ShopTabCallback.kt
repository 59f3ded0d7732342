package glance.ui.sdk.activity.home

import androidx.lifecycle.lifecycleScope
import glance.render.sdk.jsBridge.callback.BridgeCallbackHandler
import kotlinx.coroutines.launch

/**
 * Every getter reads the fragment at call time, not at construction.
 */
class ShopTabCallback(private val fragment: ShopFragment) : BridgeCallbackHandler {
    // Empty while the lateinit property is not set yet
    override fun getGpid(): String = try {
        fragment.gpId
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    override fun getUserId() = fragment.userManager.getUserId()
    // Empty while the lateinit property is not set yet
    override fun getTabSessionId(): String = try {
        fragment.shopSessionId
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    override val isLive get() = fragment.getBubbleViewModel().featureRegistry.featureLivePwaEnabled.isEnabled()
    /**
     * Back requests from the bridge take the same path as system back presses (the fragment's onBackPressed).
     */
    override fun onBackPressed() {
        fragment.lifecycleScope.launch {
            fragment.onBackPressed()
        }
    }
}
