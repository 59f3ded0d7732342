package glance.ui.sdk.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineHelper {
    /**
     * GlobalScope is bound to no lifecycle, so the task keeps running after the caller is gone.
     */
    @JvmStatic
    public fun launchWithGlobalScope(voidTask: VoidTask) {
        // Background scheduler dispatcher for the task
        GlobalScope.launch(Dispatchers.Default) {
            voidTask.run()
        }
    }

    @JvmStatic
    public fun <T> launchWithScope(lifecycleOwner: LifecycleOwner, resultTask: ResultTask, resultCallback: ResultCallback<T>) {
        // Background scheduler dispatcher for the task, main dispatcher for the result
        val taskDispatcher = Dispatchers.Default
        val resultDispatcher = Dispatchers.Main
        // Coroutine scope tied to the owner's lifecycle
        lifecycleOwner.lifecycleScope.launch {
            // If the task throws, the callback is never invoked.
            val result = withContext(taskDispatcher) { resultTask.execute() }
            withContext(resultDispatcher) { @Suppress("UNCHECKED_CAST") resultCallback.onResult(result as T) }
        }
    }
}
