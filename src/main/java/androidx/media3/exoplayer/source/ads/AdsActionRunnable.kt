/*
 * Runs one of four actions chosen by taskType, casting target and arg per branch. Value 1 passes
 * the result of target.c() to arg.b, or any exception to arg.a. Value 2 admits a game into the
 * cached game queue after evicting entries from the end of the cached list. Any value other than
 * 0, 1 or 2 moves a ViewPager2 to the next page, through a smooth scroller when arg carries a
 * position.
 */
package androidx.media3.exoplayer.source.ads

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.q
import glance.content.sdk.AnalyticsCallbacks
import glance.internal.content.sdk.ContentHost
import glance.internal.content.sdk.store.room.games.repository.GamesRepository
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.CollectionUtils
import glance.ui.sdk.eventbus.PagerSmoothScroller

/** @suppress */
class AdsActionRunnable(val taskType: Int,
                                 val target: Any?,
                                 val arg: Any?
) : Runnable {
	override fun run() {
       when(taskType) {
           0 -> {  // For AdsMediaSource
               target as AdsMediaSource
               throw NullPointerException()
           }
           1 ->  {
                target as q
                arg as TaskCompletionSource<Any?>
                try {
                    var token = target.c()
                        arg.b(token)
                } catch (e: Exception) {
                    arg.a(e)
                }
           }
           2 -> {  // For ContentHost.updateCachedGameQueue
               target as ContentHost
               arg as String?
               var repository: GamesRepository? = target.gamesRepository
               if (repository != null) {
                   try {
                        var g = repository.getGame(arg)
                        // Only a cacheable game with no download path yet is queued; with a queue
                        // size of zero or less, nothing is evicted or enqueued.
                        if (g != null && g.cacheable && TextUtils.isEmpty(g.downloadPath)) {
                            var cacheSize = target.configApi.getCacheableGameQueueSize()
                            if (cacheSize > 0) {
                                  var list = repository.getCachedGames()
                                if (!CollectionUtils.isEmpty(list)) {
                                    var f = list.size
                                    var i = cacheSize
                                    // Entries are evicted from the end until fewer than cacheSize
                                    // remain, leaving room for the new game: with 5 cached and
                                    // cacheSize 3, indexes 4, 3 and 2 are cleared, leaving 2. Each
                                    // evicted game gets an empty download path and, when callbacks
                                    // exist, an onGameRemovedFromCache report.
                                    while (f >= i) {
                                        var h = list[f - 1]
                                        repository.updateDownloadPath(h.id, "")
                                        var h2: AnalyticsCallbacks? = target.analyticsCallbacks
                                        if (h2 != null) {
                                            h2.onGameRemovedFromCache(h.id)
                                        }
                                        f--
                                    }
                                }
                                // The game is enqueued even when the cached list is empty; any
                                // exception in this branch is logged as a warning and swallowed.
                                target.cachedGameQueue.enqueue(g)
                            }
                        }
                    } catch (e: Exception) {
                        Logger.warnWithCause(e, "Exception in " + "updateCachedGameQueue")
                    }
               }
           }
           else -> {  // For GlanceContainerFragment
                target as ViewPager2
                arg as Int?
               var isSmoothScrollRequired = (arg != null)
               // Nothing happens while target.d() returns true.
               if (!target.d()) {
                   if (isSmoothScrollRequired) {
                       // The scroller gets the page after the current one in its a field and the
                       // position from arg; if the first child is not a RecyclerView or has no
                       // layout manager, no scroll starts.
                       var smoothScrollStartPosition = target.getCurrentItem() + 1
                       var smoothScrollPosition = arg
                       var recyclerView: RecyclerView? = null
                       var child: View? = target.getChildAt(0)
                       if (child is RecyclerView) {
                           recyclerView = child
                       }
                       if (recyclerView != null) {
                           var layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
                           if (layoutManager != null) {
                               var context: Context = target.getContext()
                               var scroller: RecyclerView.v = PagerSmoothScroller(context, smoothScrollPosition!!)
                               scroller.a = smoothScrollStartPosition
                               layoutManager.startSmoothScroll(scroller)
                           }
                       }
                   } else {
                       // Without arg, z is true only when the scroll state is 0, ViewPager2's idle
                       // state, and it is passed to g along with the next page index.
                       var z = target.getScrollState() == 0
                       target.g(target.getCurrentItem() + 1, z)
                   }
               }
           }
       }
    }
}
