package glance.ui.sdk.utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0
import kotlinx.coroutines.withContext

/**
 * GlobalScope is bound to no lifecycle, so the task keeps running after the caller is gone.
 */
public fun launchWithGlobalScope(voidTask: VoidTask) {
    // Background scheduler dispatcher for the task
    GlobalScope.launch(t0.b_3) {
        voidTask.invoke()
    }
}

public fun launchWithScope(lifecycleOwner: LifecycleOwner, resultTask: ResultTask, resultCallback: ResultCallback) {
    // Background scheduler dispatcher for the task, main dispatcher for the result
    val taskDispatcher = t0.b_3
    val resultDispatcher = Dispatchers.Main
    // Coroutine scope tied to the owner's lifecycle
    com.google.android.play.core.appupdate.d.n(lifecycleOwner).launch {
        // If the task throws, the callback is never invoked.
        val result = withContext(taskDispatcher) { resultTask.invoke() }
        withContext(resultDispatcher) { resultCallback.invoke(result) }
    }
}
