/*
 * Keeps a StateFlow of whether the lock shows, which show, dismiss and a successful keyguard
 * dismissal set, and which getStateFlow exposes. The activity is held weakly and must be attached
 * before show or unlock can have effect. release detaches it and cancels the scope, after which
 * unlock launches nothing that runs.
 */
package com.selrofen.injector.ui.sdk

import android.app.KeyguardManager
import android.content.Context
import androidx.fragment.app.FragmentManager
import glance.internal.sdk.commons.extensions.isKeyguardLocked
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.navigation.LockScreenNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The lock state of the bubbles screen: whether its lock (the keyguard above it) shows, and the
 * keyguard dismissal that unlocks it.
 */
internal class LockScreenNavigatorImpl(
    private val context: Context,
    dispatchers: AppDispatchers,
    private val featureRegistry: FeatureRegistry,
    eventBus: EventBus
) : LockScreenNavigator {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; launches run on the main
     * dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)
    /**
     * Held weakly so that a finished activity can be collected; a collected one counts as detached
     * in canShowLockScreen and unlock.
     */
    private var activity: WeakReference<LockScreenActivity>? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Gates only dismiss; the success callback in unlock hides the lock regardless.
     */
    private var dismissible = false
    private val showing = MutableStateFlow(false)

    override fun attachAndSetVisible(activity: LockScreenActivity, isBubbleLevelContext: Boolean) {
        attach(activity)
        if (isBubbleLevelContext) show()
    }

    override fun attach(activity: LockScreenActivity) {
        this.activity = WeakReference(activity)
    }

    override fun detach() {
        activity = null
        fragmentManager = null
    }

    override fun show() {
        // This can also set false: with no live activity or no locked keyguard, the lock stays
        // hidden.
        showing.value = canShowLockScreen()
    }

    override fun isShowing() = showing.value

    override fun dismiss() {
        if (dismissible) showing.value = false
    }

    override fun setDismissible(isDismissible: Boolean) {
        dismissible = isDismissible
    }

    /**
     * Both must hold, so a shown lock whose keyguard is already gone is not visible.
     */
    override fun isLockVisible() = showing.value && context.isKeyguardLocked()

    /**
     * Asks the system to dismiss the keyguard over the attached activity; the lock hides once it is
     * gone.
     */
    override fun unlock() {
        // Returns without effect when nothing is attached or the activity was collected.
        val activity = activity?.get() ?: return
        scope.launch {
            val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissSucceeded() {
                    showing.value = false
                }
            })
        }
    }

    override fun isUnlocked() = !context.isKeyguardLocked()

    override fun release() {
        detach()
        scope.cancel()
    }

    override fun attachFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun isEnabled3() = featureRegistry.isTabDeeplinkUnlockEnabled.isEnabled

    /**
     * Any non-null route counts as locked while the keyguard is locked; null never does.
     */
    override fun isRouteLocked(route: String?) = route != null && !isUnlocked()

    override fun canShowLockScreen() = activity?.get() != null && context.isKeyguardLocked()

    override fun getStateFlow() = showing
}
