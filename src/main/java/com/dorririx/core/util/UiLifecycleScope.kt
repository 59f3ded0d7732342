package com.dorririx.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

class UiLifecycleScope: CoroutineScope, LifecycleObserver {
    /**
     * Set anew on each ON_START, and on ON_RESUME when cancelled. Reading coroutineContext before the first ON_START throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun destroy(){
        // Coroutines launched after ON_PAUSE and before the next ON_RESUME use this cancelled job
        // and are cancelled at once.
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onCreate() {
        job = SupervisorJob()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!job.isActive) job = SupervisorJob()
    }
}
