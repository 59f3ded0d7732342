package glance.render.sdk.keyguard

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import glance.ui.sdk.navigation.KeyguardLockManagerImpl
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

/** Asks the keyguard to unlock before an action ([performActionAfterUnlock]) and tells how the last request went. */
interface KeyguardLockManager {
    /** One request: emits its [UnlockResult], then completes. */
    fun triggerUnlock(context: Context, analyticsData: UnlockAnalyticsData?): Flow<UnlockResult>

    fun unlockState(): Flow<UnlockState>
}

/** What an unlock request ended in. */
sealed interface UnlockResult {
    data object Success : UnlockResult
    /** The keyguard stayed: the user cancelled, it failed, or no activity could ask for it. */
    data object Failed : UnlockResult
}

/** Hands each unlock state to [callback] while [owner] is started. */
fun KeyguardLockManager.setupWithCallback(owner: LifecycleOwner, callback: FlowCollector<UnlockState>) =
    collectUnlockStateWithLifecycle(owner, collector = callback)

sealed interface UnlockState {
    data object Idle : UnlockState
    data object Unlocking : UnlockState
    data object Unlocked : UnlockState
}

/** Where an unlock was asked from, for the unlock's analytics (no caller gives one yet). */
class UnlockAnalyticsData

/** The SDK's keyguard dismissal ([KeyguardLockManagerImpl]: an unlocked phone goes on at once) as a [KeyguardLockManager]. */
class DefaultKeyguardLockManager(private val launcher: KeyguardLockManagerImpl = KeyguardLockManagerImpl()) : KeyguardLockManager {
    private val state = MutableStateFlow<UnlockState>(UnlockState.Idle)

    override fun unlockState(): StateFlow<UnlockState> = state.asStateFlow()

    override fun triggerUnlock(context: Context, analyticsData: UnlockAnalyticsData?): Flow<UnlockResult> = callbackFlow {
        fun end(result: UnlockResult) {
            state.value = if (result == UnlockResult.Success) UnlockState.Unlocked else UnlockState.Idle
            trySend(result)
            close()
        }
        launcher.showConfirmationDialog(
            context,
            onStart = { state.value = UnlockState.Unlocking },
            onUnlocked = { end(UnlockResult.Success) },
            onFallback = { end(UnlockResult.Failed) },
            onDismiss = { end(UnlockResult.Failed) },
        )
        awaitClose()
    }
}
