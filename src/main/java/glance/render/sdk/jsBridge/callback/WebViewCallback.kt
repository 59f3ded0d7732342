/*
 * Lists what a dynamic web page can ask of its tab: session id, URL-override callback, creator
 * follows, deep-link origin, history, glance info and bottom-bar visibility.
 */
package glance.render.sdk.jsBridge.callback

import glance.content.sdk.model.GlanceCreator

/** What a dynamic web tab does for its page's DynamicWebJsBridgeImpl calls. */
interface WebViewCallback {
    fun getTabSessionId(): String
    fun setOverrideUrlLoadingCallback(jsCallback: String?)
    fun isFollowingCreator(creatorId: String): Boolean
    fun followCreator(creator: GlanceCreator?)
    fun unfollowCreator(creatorId: String)
    fun isOpenedViaDeeplink(): Boolean
    fun clearWebHistory()
    fun getCurrentGlanceInfo(): String
    fun hideBottomNavigationBar()
    fun showBottomNavigationBar()
    /**
     * The animated variants take their duration in milliseconds.
     */
    fun animateHideBottomNavigationBar(durationMillis: Long)
    fun animateShowBottomNavigationBar(durationMillis: Long)
}
