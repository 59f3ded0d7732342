package glance.ui.sdk.activity.home

import com.google.android.play.core.appupdate.d
import glance.render.sdk.jsBridge.callback.BridgeCallbackHandler

/**
 * Every getter reads the fragment at call time, not at construction.
 */
class ShopTabCallback(private val fragment: ShopFragment) : BridgeCallbackHandler {
    // Empty while the lateinit property is not set yet
    override fun getGpId(): String = try {
        fragment.gpId
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    override fun getUserId() = fragment.userManager.getUserId()
    // Empty while the lateinit property is not set yet
    override fun getShopSessionId(): String = try {
        fragment.shopSessionId
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    override fun isLivePwaEnabled() = fragment.getBubbleViewModel().featureRegistry.featureLivePwaEnabled.isEnabled()
    /**
     * Back requests from the bridge take the same handleBackPress path as system back presses.
     */
    override fun onBackPressed() {
        d.n(fragment).c {
            fragment.handleBackPress()
        }
    }
}
