/*
 * Serves the web page's bridge calls for a LiveFragment by routing each one to fragment state,
 * view models or the host activity. Calls that change the UI (opening a CTA, opening or closing
 * the keyboard, going back, hiding read-more) are launched as coroutines on the fragment's
 * lifecycleScope, and most then delegate to the fragment's matching task method. Keyboard queries
 * read the keyboard container in the BubblesActivity binding. Follow actions go to
 * followCreatorsViewModel, and live events go to the fragment's analytics.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.GlanceCreator
import glance.internal.sdk.commons.CommonsConstants
import glance.render.sdk.extensions.isVisible
import glance.render.sdk.jsBridge.callback.CtaCallback
import glance.render.sdk.utils.WebNavigator
import glance.ui.sdk.activity.WebviewActivity
import glance.ui.sdk.bubbles.views.BubblesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveFragmentCallback(private val fragment: LiveFragment) : CtaCallback {
    override fun openCtaUrl(endpoint: String, pkg: Boolean, author: String, drawerHeight: Float?) {
        // Tied to lifecycleScope, so the task is cancelled once the fragment's lifecycle is
        // destroyed; uiContext chooses its dispatcher.
        fragment.lifecycleScope.launch(fragment.uiContext) { fragment.openCtaUrlTask(endpoint, pkg, author, drawerHeight) }
    }

    override fun openWebview(context: Context?, url: String) {
        // A null context skips both steps; hidden is set before the web view activity starts.
        context?.let {
            fragment.hidden = true
            WebviewActivity.start(it, url)
        }
    }

    override fun sendLiveEvent(action: String, liveId: String, timeTaken: Long, endScreenView: String?) {
        // glimpseId and sessionId come from the fragment and are read anew on each event.
        fragment.analytics.liveEvent(
            pkg = "live_pwa",
            action = action,
            liveId = liveId,
            timeTaken = timeTaken,
            glimpseId = fragment.randomId,
            screen = endScreenView,
            sessionId = fragment.onlineFeedViewModel.value.currentSessionId()
        )
    }

    override fun getNativeKeyboardHeight(): Int {
        // A missing keyboard container counts as height 0 before toKeyboardHeight converts it.
        return CommonsConstants.toKeyboardHeight(
            fragment.resources,
            (fragment.activity as BubblesActivity).binding.keyboardContainer?.height ?: 0
        )
    }

    override fun closeNativeKeyboard() {
        fragment.lifecycleScope.launch(fragment.uiContext) { fragment.closeNativeKeyboardTask() }
    }

    override fun openNativeKeyboard() {
        fragment.lifecycleScope.launch(fragment.uiContext) { fragment.openNativeKeyboardTask() }
    }

    override fun isNativeKeyboardEnabled() {
    }

    override fun sendKeyboardData() {
        val activity = fragment.activity
        // Other hosts have no keyboard container, so nothing is sent.
        if (activity !is BubblesActivity) {
            return
        }

        // Null binding or webView drops the update silently.
        fragment.binding?.webView?.setKeyboardState(
            activity.isKeyboardVisible(),
            activity.binding.keyboardContainer?.height ?: 0,
            fragment.resources
        )
    }

    /**
     * Yields null when the keyboard container is null.
     */
    override fun isNativeKeyboardOpen(
    ) = (fragment.activity as BubblesActivity).binding.keyboardContainer?.isVisible()

    override fun isNativeKeyboardAllowed() = fragment.featureRegistry.liveFeature().isEnabled()

    override fun onBackPressed() {
        // Runs on Dispatchers.Main rather than uiContext.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.onBackPressedTask()
        }
    }

    override fun openUrl(url: String) {
        // Without a context the URL is not opened.
        fragment.context?.let { WebNavigator.openUrl(fragment.featureRegistry, url, it, fragment.urlOpenCallback, "live") }
    }

    override fun isFollowingCreator(creatorId: String): Boolean {
        return fragment.followCreatorsViewModel.value.creatorRepository.isFollowing(creatorId)
    }

    override fun followCreator(creator: GlanceCreator?) {
        // A null creator is ignored; "JS" is passed as the source.
        if (creator != null) {
            fragment.followCreatorsViewModel.value.followCreator(null, creator, "JS")
        }
    }

    override fun unFollowCreator(creatorId: String) {
        fragment.followCreatorsViewModel.value.unFollowCreator(null, creatorId, "JS")
    }

    override fun showContentView() {
        fragment.binding?.contentView?.visibility = View.VISIBLE
    }

    override fun hideContentView() {
        // GONE also frees the view's layout space.
        fragment.binding?.contentView?.visibility = View.GONE
    }

    override fun isFragmentVisible(): Boolean {
        return fragment.fragmentVisible
    }

    override fun hideReadMore() {
        fragment.lifecycleScope.launch {
            fragment.actionBottomFragment.hide()
        }
    }
}
