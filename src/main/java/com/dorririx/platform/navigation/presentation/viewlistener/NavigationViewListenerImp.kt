/*
 * Builds the listener objects a navigation screen hands to its views: root-tab callbacks, a follow
 * handler and a profile opener. Each one works through the view, navigator or data listener given
 * to the constructor. The follow path waits for guest login and skips the session user's own id.
 * It then reads cached follow state, shows a custom toast near the top, logs a follow or unfollow
 * event, and reports the action to the data listener. Actions are passed on only while the view is
 * attached.
 */
package com.dorririx.platform.navigation.presentation.viewlistener

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.dorririx.core.appinit.HomeTabs
import com.dorririx.core.guestlogin.data.GuestLoginData
import com.dorririx.platform.navigation.presentation.viewlistener.RootTabCallbacks
import com.dorririx.core.util.AnalyticsTracker
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.util.AppSession
import com.dorririx.core.util.DeepLinkHandler
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.base.data.datasource.DataBroadcastSource
import com.dorririx.platform.channels.data.SwitchRootTabBroadcast
import com.dorririx.platform.feed.data.source.FollowDataSource
import com.dorririx.platform.live.page.presentation.viewlistener.FollowViewListener
import com.dorririx.platform.live.page.presentation.viewlistener.ProfileClickListener
import com.dorririx.platform.navigation.domain.datalistener.NavigationDataListenerImp
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.navigation.presentation.navigator.NavigationNavigator
import com.dorririx.platform.navigation.presentation.util.NavigationAction

/**
 * Abstract, so a subclass supplies the instance. The three listener fields are created once per
 * instance and capture the constructor arguments.
 */
abstract class NavigationViewListenerImp(private val navigationView: NavigationView, private val navigationNavigator: NavigationNavigator, private val navigationDataListener: NavigationDataListenerImp) {

    val rootTabListener = object : RootTabCallbacks {
        override fun switchToRootTab() {
             // Broadcasts the home tab position, read at call time, under the "SWITCH_ROOT_TAB"
             // key for any receiver of that key.
             DataBroadcastSource.broadcastData("SWITCH_ROOT_TAB", SwitchRootTabBroadcast(HomeTabs.getTabPosition()))
        }
        override fun refresh() {
            navigationView.refresh()
        }

        override fun exitApp() {
            // Ends the whole process with status 0 rather than finishing a single activity.
            System.exit(0)
        }
    }
    val liveFollowViewListener = object : FollowViewListener {
        override fun followUser(context: Context, userId: String?, userName: String?, followMode: String?, cohortType: Int?, onFollow: (() -> Unit)?) {
            // The follow logic runs only inside this callback, with the user name carried in the
            // guest login data.
            navigationView.runAfterGuestLogin(GuestLoginData(userName)) {
                 // Skips acting on the signed-in user's own id. A null userId still passes when
                 // the session id is non-null.
                 if (userId != AppSession.getInstance().userId) {
                     // With no cached entry, existing and isFollowing are both null, so the
                     // unfollow branch is taken.
                     val existing = FollowDataSource.getFollowInfo(userId)
                     val isFollowing = existing?.isFollowing

                     // A missing follow state is treated as true before the check.
                     if (!(isFollowing ?: true)) {
                         // Reached only when the cached state is explicitly false. onFollow fires
                         // before the toast is built.
                         onFollow?.invoke()
                         val toast = Toast(AppContextHolder.context)
                         var text = navigationNavigator.resourceProvider.getString(ResourceStrings.following_text)
                         // A present user name is appended after a space to the localized
                         // following text.
                         userName?.let {
                             text = "$text $it"
                         }

                         val textView = TextView(navigationNavigator.context)
                         // Padding of 16 horizontally and 8 vertically goes through toPixelSize
                         // before use.
                         textView.setPadding(AnalyticsTracker.toPixelSize(16), AnalyticsTracker.toPixelSize(8), AnalyticsTracker.toPixelSize(16), AnalyticsTracker.toPixelSize(8))
                         textView.setTextColor(Color.WHITE)
                         textView.textSize = 12.0f
                         textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
                         textView.text = text

                         val gradientDrawable = GradientDrawable()
                         // A Float.MAX_VALUE radius fully rounds the ends into a pill, whatever
                         // the text length.
                         gradientDrawable.cornerRadius = Float.MAX_VALUE
                         gradientDrawable.setColor(Color.parseColor("#000000"))
                         // Alpha 51 of 255 makes the black background about 20% opaque.
                         gradientDrawable.alpha = 51
                         textView.background = gradientDrawable

                         toast.view = textView
                         // The toast sits 55dp below the top edge.
                         toast.setGravity(Gravity.TOP, 0, AnalyticsTracker.toPixelSize(55))
                         toast.show()
                         // The logger is nullable, so logging is skipped when it is absent.
                         navigationDataListener.navigationLogger?.logFollowEvent(userId, followMode, cohortType, "follow")
                     } else {
                         navigationDataListener.navigationLogger?.logFollowEvent(userId, followMode, cohortType, "unFollow")
                     }
                     // Receives the state read before the action (null, true or false). The cohort
                     // type is passed as a string, so a null cohortType becomes "null".
                     navigationDataListener.trackFollow(context, userId, isFollowing, cohortType.toString())
                }
            }
        }
    }
    val profileListener = object : ProfileClickListener {
        // Opens "/profile/<handle>" as a deep link only when the navigator's context is an
        // Activity, and does nothing otherwise. A null handle yields "/profile/null".
        override fun openProfile(handle: String?) {
            (navigationNavigator.context as? Activity)?.let { DeepLinkHandler.getInstance().openDeepLink(it, "/profile/$handle", null, null) }
        }
    }

    /** Forwards the action to the data listener while the view is attached. */
    fun dispatchAction(requestCode: Int, action: NavigationAction) {
        // Actions arriving while the view is detached are dropped, not queued.
        if (navigationView.isAttached) {
            navigationDataListener.handleAction(requestCode, action)
        }
    }

}
