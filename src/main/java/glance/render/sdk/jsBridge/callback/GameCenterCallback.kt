/*
 * Lists what the game centre page can ask of its tab: opening a game, video, stream or URL,
 * fetching games, install and mute state, section ordering, the bottom bar, analytics, offline
 * downloads and recently played games. All calls are left to the implementing tab.
 */
package glance.render.sdk.jsBridge.callback

import glance.content.sdk.model.domain.game.Game

/** What the game tab does for its game centre page's WebGameCenterJsBridgeImpl calls. */
interface GameCenterCallback {
    fun onGameClicked(game: Game, referrer: String, payload: String?)
    fun onOpenVideoUrlFullScreen(url: String, videoId: String, referrer: String, isTncEnabled: Boolean)
    fun setPwaBackButtonEnabled(enabled: Boolean)
    fun fetchGames(isMobileData: Boolean)
    fun checkAppInstallStatus(packageNames: List<String>)
    fun isMuteAudioEnabled(): Boolean
    /**
     * The section orderings are typed Any?, so the bridge must know the concrete type it receives.
     */
    fun getOfflineSectionOrdering(): Any?
    fun getOnlineSectionOrdering(): Any?
    fun hideBottomNavigationBar()
    fun showBottomNavigationBar()
    fun openLiveStream(streamUrl: String)
    fun openUrl(url: String?, uuid: String?, isParentOncoreParams: Boolean, isThirdPartyCookiesEnabled: Boolean)
    fun openUrlInWebviewActivity(url: String)
    fun sendAnalytics(extras: String)
    fun sendNativeGameClickedAnalyticEvent(gameSource: String?, gameId: String?, type: String, genre: String?, gameName: String?, ctaType: String)
    fun setOverrideUrlLoadingCallback(callback: String?)
    /**
     * The Boolean result is handed back to the page.
     */
    fun submitOfflineGameDownload(gameId: String): Boolean
    fun updateRecentlyPlayedGame(gameId: String)
}
