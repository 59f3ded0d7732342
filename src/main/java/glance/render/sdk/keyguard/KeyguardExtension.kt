package glance.render.sdk.keyguard

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Extension function to collect unlock state with lifecycle awareness.
 *
 * @param lifecycleOwner The lifecycle owner to bind the collection to.
 * @param minActiveState The minimum lifecycle state for collection.
 * @param collector The collector for unlock state updates.
 */
@Suppress("unused")
fun KeyguardLockManager.collectUnlockStateWithLifecycle(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
  collector: FlowCollector<UnlockState>,
) {
  // Inside the coroutine lambdas, `this` refers to the coroutine scope, so the manager is captured
  // first.
  val thisManager = this
  lifecycleOwner.lifecycleScope.launch {
    // Collection is cancelled when the lifecycle falls below minActiveState and restarted on
    // return, so unlockState() is collected again from the start each time.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
      thisManager.unlockState().collect(collector)
    }
  }
}

/**
 * Convenience function to perform an action after successful unlock.
 *
 * @param context The context for starting the unlock activity.
 * @param analyticsData Optional analytics data for tracking the unlock process.
 * @param action The action to perform after successful unlock.
 */
@Suppress("unused")
suspend fun KeyguardLockManager.performActionAfterUnlock(
  context: Context,
  analyticsData: UnlockAnalyticsData? = null,
  action: () -> Unit,
) {
  // Suspends until the unlock flow completes.
  triggerUnlock(context, analyticsData)
    .collect { result ->
      if (result is UnlockResult.Success) {
        // Runs once per Success emission; other results are ignored.
        action()
      }
    }
}
