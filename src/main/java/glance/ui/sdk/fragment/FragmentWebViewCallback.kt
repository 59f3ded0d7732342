/*
 * Handles WebView callback requests by sending them to a DynamicWebFragment. Follow-state calls go
 * to its followCreatorsViewModel, and session data is read from its fields and tabViewModel. UI
 * changes are posted to the UI thread or the fragment's main-dispatcher lifecycleScope, and they
 * do nothing when the activity or binding is null.
 */
package glance.ui.sdk.fragment

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import glance.content.sdk.model.GlanceCreator
import glance.internal.sdk.commons.Logger
import glance.render.sdk.jsBridge.callback.WebViewCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

// Web view callback backed by a DynamicWebFragment
class FragmentWebViewCallback(private val fragment: DynamicWebFragment) : WebViewCallback {
    /**
     * A null creator is ignored. Follow and unfollow requests are tagged with the source "JS".
     */
    override fun followCreator(creator: GlanceCreator?) {
        creator?.let {
            fragment.followCreatorsViewModel.value.followCreator(null, it, "JS")
        }
    }

    override fun unfollowCreator(creatorId: String) {
        fragment.followCreatorsViewModel.value.unFollowCreator(null, creatorId, "JS")
    }

    override fun isCreatorFollowed(creatorId: String): Boolean {
        return fragment.followCreatorsViewModel.value.contentApi.isCreatorFollowed(creatorId)
    }

    override fun setOverrideUrlLoadingCallback(s: String?) {
        fragment.binding?.webView?.setOverrideUrlLoadingCallback(s)
    }

    /**
     * Posted through runOnUiThread so it can be called from any thread. Any exception is
     * swallowed.
     */
    override fun showProgressBar() {
        try {
            fragment.activity?.runOnUiThread {
                fragment.binding?.progressBar?.isVisible = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only sets the progress back to 0 and leaves visibility alone.
     */
    override fun resetProgressBar() {
        try {
            fragment.activity?.runOnUiThread {
                fragment.binding?.progressBar?.apply {
                    progress = 0
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns early when bottomBarHidden is already set, so a hide request is not posted again
     * while the bar is hidden.
     */
    override fun animateAndHideBottomNavigationBar(durationMillis: Long) {
        if (fragment.bottomBarHidden) {
            return
        }
        try {
            fragment.activity?.runOnUiThread(
                BottomBarHideRunnable(fragment, durationMillis)
            )
        } catch (e: Exception) {
            Logger.logException(e, "Exception in animateAndHideBottomNavigationBar")
        }
    }

    override fun getSessionId(): String {
        return fragment.sessionId
    }

    /**
     * Runs on Dispatchers.Main in the fragment's lifecycleScope, so the clear happens on the UI
     * thread. It is skipped if that scope has already been cancelled.
     */
    override fun clearWebHistory() {
        try {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding?.webView?.clearHistory()
            }
        } catch (e: Exception) {
            Logger.logException(e, "Exception in clearWebHistory")
        }
    }

    override fun isOpenedViaDeeplink(): Boolean {
        return fragment.openedViaDeeplink
    }

    /**
     * This is the mirror of the hide path: it only posts a show request when bottomBarHidden is
     * true.
     */
    override fun animateAndShowBottomNavigationBar(durationMillis: Long) {
        if (!fragment.bottomBarHidden) {
            return
        }
        try {
            fragment.activity?.runOnUiThread(
                BottomBarShowRunnable(
                    fragment,
                    durationMillis
                )
            )
        } catch (e: Exception) {
            Logger.logException(e, "Exception in animateAndShowBottomNavigationBar")
        }
    }

    /**
     * Builds a JSON object with the keys sessionId, impressionId, activitySessionId and gl_id.
     * With org.json, putting a null value removes the key, so null fields are left out. After a
     * JSONException, the fields set so far are still returned.
     */
    override fun getSessionInfoJson(): String {
        val json = JSONObject()
        try {
            json.put("sessionId", fragment.tabViewModel.sessionInfo.sessionId)
            json.put("impressionId", fragment.tabViewModel.sessionInfo.impressionId)
            json.put("activitySessionId", fragment.tabViewModel.sessionInfo.activitySessionId)
            json.put("gl_id", fragment.tabViewModel.sessionInfo.glanceId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

}
