/*
 * Runs one of several unrelated tasks, chosen by the integer passed with the target object, so
 * that a single Runnable type serves many call sites. Each branch casts the stored object to the
 * type its task needs and then works only on that object's state. The first task is the deferred
 * report for the reporter counter in the same package, run under that counter's lock. Others
 * refresh a Room live query, set up and show the languages screen, pause a gesture controller's
 * player, or change a RecyclerView's state.
 */
package androidx.activity

import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.h0
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.a0
import dagger.internal.e
import glance.internal.appinstall.sdk.SdkProviderFactory
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.connectivity.di.ConnectivityInjectorHolder
import glance.internal.sdk.commons.media.di.InjectorHolder
import glance.sdk.analytics.eventbus.di.AnalyticsInjectorHolder
import glance.sdk.online.feed.di.FeedInjectorHolder
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.StringResources
import glance.ui.sdk.ViewIds
import glance.ui.sdk.activity.LanguagesActivity
import glance.ui.sdk.activity.LanguagesActivityInjector
import glance.ui.sdk.bubbles.di.BubblesComponentFactory
import glance.ui.sdk.bubbles.di.Modules
import glance.ui.sdk.bubbles.gestures.BubbleGlanceGestureController
import glance.ui.sdk.bubbles.views.followCreators.FollowedCreatorsActivity
import glance.ui.sdk.profile.presentation.ItemSelectionFragment
import glance.ui.sdk.utils.CoroutineHelper
import java.util.concurrent.Executor

/**
 * Runnable shared by several call sites: [a_4] selects the task and [b_3] is the object it works on.
 */
class o(@JvmField val b_3: Any, @JvmField val a_4: Int) : Runnable {

    /**
     * Each branch casts b_3 to its own type, so an object that doesn't match the type expected for
     * a_4 makes run throw ClassCastException.
     */
    override fun run() {
        when (a_4) {
            0 -> {
                // Runs the report once no reporter is left and nothing has been reported yet.
                val reporter = b_3 as p
                // The lock is the one p uses when counting reporters, so a reporter added or
                // removed while this runs can't change d between the check and the report.
                synchronized(reporter.c) {
                    // The pending flag is cleared first, so a later removal that brings d back to
                    // zero can schedule another run.
                    reporter.e = false
                    if (reporter.d == 0 && !reporter.f) {
                        // The callback b runs before b() sets f and drains the listeners, so those
                        // listeners are only notified after the report callback has returned.
                        reporter.b.invoke()
                        reporter.b()
                    }
                }
            }
            1 -> {
                val helper = b_3 as DownloadHelper
                helper.h_3!!.a(helper)
            }
            2 -> {
                val client = b_3 as androidx.room.q
                try {
                    client.javaClass
                } catch (exception: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", exception)
                }
            }
            3 -> {
                // Refreshes on the transaction executor inside a transaction, else on the query executor.
                val liveData = b_3 as a0
                val isActive = liveData.c_3 > 0
                // compareAndSet runs before the count is checked, so q is set even when c_3 is
                // zero. Only a call that finds q false goes on to schedule t.
                if (liveData.q.compareAndSet(false, true) && isActive) {
                    // n picks between the two executors held by l.
                    val executor: Executor = if (liveData.n) liveData.l.c_3 else liveData.l.b_3
                    executor.execute(liveData.t)
                }
            }
            4 -> {
                val activity = b_3 as LanguagesActivity
                val uiComponent = SdkInjector.getInjector()
                LanguagesActivityInjector.injectRenderConfig(
                    activity,
                    SdkProviderFactory.createRenderConfig(uiComponent.renderConfigSource)
                )
                LanguagesActivityInjector.injectDependency(activity, uiComponent.dependencyProvider.provide())
                val builder = BubblesComponentFactory.builder()
                builder.activityModule = Modules.ActivityModule(activity.application, activity)
                // The content, UI and analytics holders must already be set up before this runs,
                // or the !! throws NullPointerException; the feed, media and connectivity
                // components are assigned without that check.
                builder.contentComponent = ContentInjectorHolder.getComponent()!!
                builder.uiComponent = SdkInjector.getInjector()!!
                builder.analyticsComponent = AnalyticsInjectorHolder.getComponent()!!
                builder.feedComponent = FeedInjectorHolder.getComponent()
                builder.mediaComponent = InjectorHolder.getComponent()
                builder.connectivityComponent = ConnectivityInjectorHolder.getComponent()
                val bubblesComponent = builder.build()
                val renderConfig = bubblesComponent.uiComponent.getRenderConfig()
                e.c(renderConfig)
                LanguagesActivityInjector.injectRenderConfig(activity, renderConfig)
                LanguagesActivityInjector.injectDependency(activity, bubblesComponent.dependencyProvider.get())
                CoroutineHelper.launchWithGlobalScope(androidx.core.view.inputmethod.b(activity, 7))

                // Shows the language picker in the profile container.
                val fragment: Fragment = ItemSelectionFragment()
                val bundle = Bundle()
                bundle.putString("ITEM_TITLE", activity.getString(StringResources.glance_menu_title_languages))
                bundle.putString("ITEM_DESCRIPTION", activity.getString(StringResources.english_language_default))
                bundle.putInt("ITEM_TYPE", 1)
                // The fragment reads its title, description and type from these argument keys.
                fragment.arguments = bundle
                val transaction = androidx.fragment.app.a(activity.supportFragmentManager)
                transaction.f(ViewIds.profileFragmentContainer, fragment, null)
                transaction.h(true)

                // The start time is stored on the activity before the extras are built, and the
                // extras get it under "activityStartTime".
                activity.startTime = System.currentTimeMillis()
                val eventData: BaseBundle = activity.buildSourceExtras()
                eventData.putLong("activityStartTime", activity.startTime)
                CoroutineHelper.launchWithGlobalScope(h0(eventData, 5))
            }
            5 -> {
                val controller = b_3 as BubbleGlanceGestureController
                // The player is paused before isPaused is set, so the flag only becomes true after
                // the pause call has returned.
                controller.player.onPause()
                controller.isPaused = true
            }
            6 -> FollowedCreatorsActivity.initialize(b_3 as FollowedCreatorsActivity)
            else -> {
                // Any a_4 value outside 0 to 6 ends up here and treats b_3 as a RecyclerView.
                val recyclerView = b_3 as RecyclerView
                recyclerView.j0(1)
            }
        }
    }
}
