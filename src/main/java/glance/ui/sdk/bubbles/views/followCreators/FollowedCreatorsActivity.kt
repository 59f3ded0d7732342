/*
 * Shows a Compose screen listing the creators the user follows, lets them follow or unfollow from
 * it, and reports open and close analytics events. onCreate defers all setup to the SDK-init
 * callback, where a Dagger component supplies the IO coroutine context and the view model factory.
 * It then records the start time, sends the opened event and sets the screen content from the view
 * model's followed-creators flow. Toggles from the screen go through followCreator to the view
 * model. onDestroy sends a closed event with the elapsed time, and sendCustomEvent drops events
 * until the SDK and the injected context are ready.
 */
package glance.ui.sdk.bubbles.views.followCreators

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import glance.content.sdk.model.GlanceCreator
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.ui.sdk.AnimRes
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.activity.ThemeBasedPreferencesActivity
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.view.compose.GlanceTheme
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class FollowedCreatorsActivity : ThemeBasedPreferencesActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coroutineContext: CoroutineContext

    /**
     * Assigned only inside the SDK-init callback, so it must not be touched before that callback
     * has run.
     */
    lateinit var viewModel: FollowCreatorsViewModel

    /**
     * Set in the same callback that assigns coroutineContext, so any closed event that passes the
     * guard in sendCustomEvent measures its duration from this value.
     */
    var startTime: Long = 0

    override fun finish() {
        super.finish()
        // The left-to-right transition is applied after finish so it replaces the default exit
        // animation.
        overridePendingTransition(AnimRes.slide_in_ltr, AnimRes.slide_out_ltr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setCanHandleAsyncInit(true)
        super.onCreate(savedInstanceState)
        performOnSdkInit {
            val component = DaggerBubbleComponent.builder()
                .bubbleModule(BubbleModule(application, this))
                .contentModule(ContentInjectorHolder.getInjector())
                .analyticsModule(AnalyticsComponentHolder.getComponent())
                .appModule(SdkInjector.getInjector())
                .build()
            // Assigning this is what lets sendCustomEvent pass its isInitialized check.
            coroutineContext = component.ioContextProvider.get()
            viewModelFactory = component.viewModelFactory
            viewModel =
                ViewModelProvider(
                    this,
                    viewModelFactory
                ).get(FollowCreatorsViewModel::class.java)

            startTime = System.currentTimeMillis()

            val bundle = Bundle()
            // The source extra is copied only when present, so an intent without it yields an
            // event carrying just the start time.
            intent?.extras?.getString("source")?.let {
                bundle.putString("source", it)
            }
            bundle.putLong("activityStartTime", startTime)
            sendCustomEvent(bundle, "followedCreatorsActivityOpened")

            setContent {

                // The screen shows an empty list until the flow, collected on the view model's IO
                // context, emits its first value.
                val followedCreators = viewModel.allFollowedCreators.flowOn(viewModel.ioContext)
                    .collectAsState(emptyList())

                GlanceTheme {
                    FollowCreatorsScreen(followedCreators, ::followCreator) {
                        //Back button pressed
                        onBackPressed()
                    }

                }
            }
        }
    }

    /**
     * isFollowing true follows the creator; false unfollows by id, and a null id is passed as an
     * empty string.
     */
    private fun followCreator(isFollowing: Boolean, creator: GlanceCreator) {
        if (isFollowing) {
            viewModel.followCreator(
                null,
                creator,
                "profileFollowing"
            )
        } else {
            viewModel.unFollowCreator(null, creator.id.orEmpty(), "profileFollowing")
        }
    }

    override fun onDestroy() {
        // Any failure while building or sending the event is logged, so super.onDestroy still
        // runs.
        try {
            val bundle = Bundle()
            intent?.extras?.getString("source")?.let {
                bundle.putString("source", it)
            }
            // For example, opened at 1000 ms and destroyed at 4500 ms gives a duration of 3500.
            bundle.putLong("duration", System.currentTimeMillis() - startTime)
            sendCustomEvent(bundle, "followedCreatorsActivityClosed")
        } catch (e: Exception) {
            Logger.error(e, "Exception in FollowedCreatorsActivity onDestroy")
        }
        super.onDestroy()
    }

    fun sendCustomEvent(bundle: Bundle?, eventName: String) {
        // Events before SDK init or before the callback injected coroutineContext are dropped
        // rather than queued.
        if (GlanceSdkRegistry.isInitialized() && this::coroutineContext.isInitialized) {
            GlobalScope.launch(coroutineContext) {
                val glanceController: GlanceController =
                    GlanceSdkRegistry.getGlanceSdk() as GlanceController
                val analytics = glanceController.analytics
                analytics.trackEvent(System.currentTimeMillis(), bundle, eventName)
            }
        }
    }

}
