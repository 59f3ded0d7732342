package com.dorririx.behold.sdk.features.channel.stories.repo

// Takes the pending retry action off the current data source and runs it once.
class ResetRetryAction(private val sourceFactory: PageKeyedStoryDataSourceFactory) :
    () -> Unit {
    override fun invoke() {
        sourceFactory.sourceLiveData.value?.apply {
            val func = retryAction
            // Cleared before the call, so a repeat invoke never reruns it.
            retryAction = null
            func?.invoke()
        }
    }
}
