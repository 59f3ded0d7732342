package glance.ui.sdk.bubbles.views

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.selrofen.internet.R
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.Logger
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.StyleResources
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.di.DaggerBubbleComponent
import glance.ui.sdk.bubbles.di.modules.BubbleModule
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.di.koinScopes.BubbleKoinScope
import glance.ui.sdk.bubbles.di.koinScopes.BubbleScopes
import glance.ui.sdk.navigation.NavigationController
import glance.ui.sdk.navigation.TabNavigationState
import glance.ui.sdk.nudge.NudgeEvent
import org.koin.core.parameter.parametersOf
import glance.ui.sdk.databinding.ActivityBubblesFeedBinding

/**
 * The highlights (bubbles) feed screen that IntentLauncher's peek and feed intents open, over the
 * lock screen: it hosts BubbleContainerFragment, whose BubbleViewModel and OnlineFeedViewModel page
 * through the stored glances, opened at the glance the peek names ("glanceId").
 */
class BubblesActivity : LockScreenActivity() {

    /** The feed's dependencies, which its fragments inject from (BubbleContainerFragment). */
    lateinit var component: BubbleComponent

    fun getBubblesComponent(): BubbleComponent = component

    /** The highlights' tabs (TabInfoProviderImpl), from the component. */
    lateinit var tabInfoProvider: TabNavigationState

    /**
     * The feed's navigation scope (BubbleActivityModule), closed with the screen. The screen supplies the scope's tab
     * state (its tabs), which the scope's members (the hub, the tab deep-link strategies) take.
     */
    val navigationScope by lazy {
        BubbleKoinScope().scope.also {
            BubbleScopes.bindScope(this, it)
            it.declare<TabNavigationState>(tabInfoProvider)
        }
    }

    /** Where the feed's pages open their CTAs: the open CTA's dialog shows over the feed (CtaFragmentNavigator, no container). */
    val navigationController: NavigationController by lazy {
        navigationScope.get<NavigationController> { parametersOf(supportFragmentManager, 0) }
    }

    /** The screen's views: the container and the native keyboard its web pages type with. */
    lateinit var binding: ActivityBubblesFeedBinding

    /** Whether the native keyboard shows. */
    fun isKeyboardVisible(): Boolean = binding.keyboardContainer?.visibility == View.VISIBLE

    /** Puts the native keyboard away. */
    fun hideKeyboard() {
        binding.keyboardContainer?.visibility = View.GONE
        binding.keyboardView?.setInputConnection(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleResources.GlanceTheme_Dark)
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        Logger.debug("BubblesActivity %s for %s from %s", intent.getStringExtra("bingeType"),
            intent.getStringExtra("glanceId"), intent.getStringExtra("peekSource"))
        component = DaggerBubbleComponent.builder()
            .bubbleModule(BubbleModule(application, this))
            .contentModule(ContentInjectorHolder.getInjector())
            .appModule(SdkInjector.getInjector())
            .analyticsModule(AnalyticsComponentHolder.getComponent())
            .build()
        component.inject(this)
        setContentView(R.layout.activity_bubbles_feed)
        binding = ActivityBubblesFeedBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The container keeps no saved fragments (BubbleContainerFragment.onSaveInstanceState): it is added anew.
        if (supportFragmentManager.findFragmentById(R.id.bubbles_container) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.bubbles_container, BubbleContainerFragment()).commit()
        }
    }

    /** The feed's view model (BubbleContainerFragment's, the activity's own), as the nudge flow reads it. */
    val viewModel: BubbleViewModel by viewModels { (component as DaggerBubbleComponent.BubbleComponentImpl).viewModelFactory }

    /** The global nudge sheet that openGlobalNudgeView shows, one per screen. */
    internal val actionBottomNudgeFragment by lazy { ActionBottomNudgeFragment() }

    /** A global nudge that was not shown: why (the event's name), and for which glance and nudge. */
    fun logNudgeEvent(eventName: String, nudgeEvent: NudgeEvent?) {
        viewModel.analytics.sendEvent(eventName, Bundle().apply {
            putString("glanceId", nudgeEvent?.glanceId)
            nudgeEvent?.nudgeItem?.id?.let { putInt("nudgeId", it) }
        })
    }
}
