/*
 * Lets a broadcast receiver run suspending work past onReceive: goAsync keeps the broadcast
 * pending while CoroutineLauncher runs the work, and finish is called afterwards.
 */
package glance.internal.sdk.commons.util

import android.content.BroadcastReceiver
import glance.internal.sdk.commons.Logger

// Keeps the broadcast alive until the work is done, then finishes the pending result.
fun BroadcastReceiver.executeWithGoAsync(work: SuspendTask) {
    val pendingResult = goAsync()
    CoroutineLauncher.launch {
        try {
            work.execute()
        } finally {
            Logger.d("Finishing pending result")
            // This sits in finally so the pending result is finished even when the work throws.
            pendingResult.finish()
        }
    }
}

/**
 * Same flow, but for a plain suspending lambda.
 */
fun BroadcastReceiver.executeWithGoAsync(work: suspend () -> Unit) {
    val pendingResult = goAsync()
    CoroutineLauncher.launch {
        try {
            work()
        } finally {
            Logger.d("Finishing pending result")
            pendingResult.finish()
        }
    }
}
