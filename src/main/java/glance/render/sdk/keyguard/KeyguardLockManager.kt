package glance.render.sdk.keyguard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The phone's lock state as screens over the lock screen see it: true while locked. */
interface KeyguardLockManager {
    fun lockState(): Flow<Boolean>
}

/** Hands each lock state to [callback] while [owner] is started. */
fun KeyguardLockManager.setupWithCallback(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
    val manager = this
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            manager.lockState().collect { callback(it) }
        }
    }
}
